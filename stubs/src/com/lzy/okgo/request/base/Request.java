// Stand-in for OkGo 3.x (not served here): a request that runs on okhttp3 and reports to a Callback on the main looper.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                this.params.urlParamsMap.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            // a malformed URL fails like a call that could not connect
            delivery.post(() -> {
                callback.onError(Response.<T>error(null, null, e));
                callback.onFinish();
            });
            return;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This stub reports a failure at once, whereas OkGo first retries a call that
                // timed out, up to its retry count.
                delivery.post(() -> {
                    if (call.isCanceled()) {
                        return;
                    }
                    callback.onError(Response.<T>error(call, null, e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    // Every HTTP status goes to the converter in this stub; OkGo reports a 404 or
                    // 5xx reply as an error without converting it.
                    response = Response.success(callback.convertResponse(raw), call, raw);
                } catch (Throwable t) {
                    response = Response.error(call, raw, t);
                }
                final Response<T> result = response;
                delivery.post(() -> {
                    // a call cancelled by its tag reports nothing, even when its reply came first
                    if (call.isCanceled()) {
                        return;
                    }
                    if (result.getException() == null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
