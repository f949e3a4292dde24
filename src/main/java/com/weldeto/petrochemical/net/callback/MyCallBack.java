/*
 * Turns OkGo's parsed response into two outcomes for subclasses: success with the parsed body, or
 * error with a message string. onSuccess expects the body to be a BaseResult: code 200 reaches
 * success, 302 is dropped with no callback, and any other code reaches error with the server
 * message. onError maps network, HTTP, storage and conversion failures to readable messages before
 * calling error.
 */
package com.weldeto.petrochemical.net.callback;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * ================================================
 * 描    述：网络执行结果的回调。
 * ================================================
 */
public abstract class MyCallBack<T> extends JsonCallback<T> {

    private static final String TAG = MyCallBack.class.getSimpleName();

    public MyCallBack() {
        super();
    }

    public MyCallBack(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public void onSuccess(Response<T> response) {
        T result = response.body();
        if (result != null) {
            BaseResult baseResult;
            // A body that is not a BaseResult fails this cast and is rethrown as a
            // ClassCastException naming the generic type expected.
            try {
                baseResult = (BaseResult) result;
            } catch (Exception e) {
                e.printStackTrace();
                throw new ClassCastException("类型转换异常,请使用正确的泛型参数BaseResult<you bean>");
            }
            // For example, code 200 calls success with the whole BaseResult, not just its data;
            // code 302 matches neither branch, so no callback runs; code 500 calls error.
            if (baseResult.getCode() == 200) {
                success(result);
            } else if (baseResult.getCode() != 302) {
                // An empty message falls back to the data as text, "null" when data is null too.
                error(TextUtils.isEmpty(baseResult.getMessage()) ? String.valueOf(baseResult.getData()) : baseResult.getMessage());
            }
        } else {
            // A null body reports the response's own message instead.
            error(response.message());
        }
    }

    /**
     * 这里的异常一般都是网络请求失败，按异常类型转换为错误提示
     */
    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();

        /*   //对异常的分类说明：
         * 1、网络请求错误，如：断网，域名解析失败，连接超时  --------> exception ：UnknownHostException，ConnectException，SocketTimeoutException
         * 2、接口请求异常，HttpCode=404，HttpCode=500等     --------> exception ：HttpException
         * 3、读取缓存失败，本地存储异常等                       --------> exception ：StorageException
         * 4、http code非 200异常 --------> exception ：IllegalStateException，都是自己通过response.code()判断后手动抛出的错误
         * 5、其他异常统一返回异常信息和服务器返回的内容
         */
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            //网络连接失败，或者连接不到服务器
            Log.d(TAG, "您好，网络异常，请稍后重试");
            error("您好，网络异常，请稍后重试");
        } else if (exception instanceof SocketTimeoutException) {
            //当前请求网络超时
            Log.d(TAG, "网络连接超时");
            error("网络连接超时");
        } else if (exception instanceof HttpException) {
            //http code非 200，通常错误码为404，500等
            Log.d(TAG, "服务端响应404或500");
            error(exception.getMessage());
        } else if (exception instanceof StorageException) {
            // sd卡不存在或没有权限
            Log.d(TAG, "SD卡不存在或没有权限");
            error("SD卡不存在或没有权限");
        } else if (exception instanceof IllegalStateException) {
            // 1、自定义convert中，对不正确的的错误码回调error
            // 2、文件下载异常,HttpCode=404等
            String e = exception.getMessage();
            Log.d(TAG, e);
            error(e);
        } else {
            // 连接到服务器时发生未知的错误，附带服务器返回的内容
            String message = "";
            // Reading the raw body is best effort: an IOException leaves message empty, and
            // string() consumes the body, so it can be read only once.
            try {
                if (response != null && response.getRawResponse() != null && response.getRawResponse().body() != null) {
                    message = response.getRawResponse().body().string();
                }
            } catch (IOException e) {
            }

            // With no exception at all, the response's message is joined with the raw body text;
            // otherwise the exception's toString, which includes its class name, comes first.
            if (exception == null) {
                error("连接服务器时发生未知错误~" + response.message() + message);
                return;
            }
            error(exception.toString() + message);
        }
    }

    /**
     * 网络请求成功的回调，返回解析后的数据
     */
    public abstract void success(T data);

    /**
     * 网络请求失败的回调,这里都返回一个String字符串
     */
    public abstract void error(String message);
}
