package com.weldeto.petrochemical.net;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 * Builds the app's requests on OkGo. Each request is tagged with its URL, so cancelTag(url) stops
 * it. The raw request types let callers execute with any callback type.
 */
public class HttpUtil {

    public static void init(Context context) {
        OkGo.getInstance().init((Application) context.getApplicationContext());
    }

    public static GetRequest get(String url, HttpParams params) {
        return OkGo.get(url).tag(url).params(params);
    }

    public static GetRequest getFile(String url) {
        return OkGo.get(url).tag(url);
    }

    /**
     * Sends the map as a JSON body.
     */
    public static PostRequest postJson(String url, Map<String, Object> params) {
        return OkGo.post(url).tag(url).upJson(new Gson().toJson(params));
    }

    public static void cancelTag(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }
}
