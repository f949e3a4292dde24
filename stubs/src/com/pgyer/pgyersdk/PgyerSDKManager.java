// Stand-in for the Pgyer SDK (not served here): asks the update server set in prefs "pgyer"/"server" for the newest build.
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;
import com.pgyer.pgyersdk.pgyerenum.Features;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PgyerSDKManager {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8086";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * The SDK's setup chain; the check needs nothing from it, since it reads the activity's context.
     */
    public static class Init {

        public Init setContext(Application app) {
            return this;
        }

        public Init enable(Features feature) {
            return this;
        }

        public void start() {
        }
    }

    /** The server's JSON reply. */
    private static class Reply {
        int code;
        String message;
        CheckSoftModel data;
    }

    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callback) {
        final Context app = activity.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        final int versionCode;
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            main.post(() -> callback.onFail("读取版本号失败: " + e));
            return;
        }
        String server = app.getSharedPreferences("pgyer", Context.MODE_PRIVATE).getString("server", DEFAULT_SERVER);
        Request request;
        try {
            request = new Request.Builder().url(server + "/pgyer/app-check").get().build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onFail("更新服务器地址无效: " + server));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail("无法连接更新服务器: " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Reply reply = null;
                String failure = null;
                try {
                    if (!response.isSuccessful()) {
                        failure = "更新服务器错误: HTTP " + response.code();
                    } else {
                        reply = new Gson().fromJson(response.body().string(), Reply.class);
                        if (reply == null || reply.code != 200 || reply.data == null) {
                            failure = reply == null || reply.message == null ? "更新检查失败" : reply.message;
                        }
                    }
                } catch (Exception e) {
                    failure = "无法读取更新信息: " + e.getMessage();
                } finally {
                    response.close();
                }
                final Reply result = reply;
                final String error = failure;
                main.post(() -> {
                    if (error != null) {
                        callback.onFail(error);
                    } else if (result.data.getBuildVersionNo() > versionCode) {
                        callback.onNewVersionExist(result.data);
                    } else {
                        callback.onNonentityVersionExist(result.message);
                    }
                });
            }
        });
    }
}
