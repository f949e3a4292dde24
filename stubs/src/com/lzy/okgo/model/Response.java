// Stand-in for OkGo 3.x (not served here): the converted result of a call, or its failure.
package com.lzy.okgo.model;

import okhttp3.Call;

public class Response<T> {

    private T body;
    private Throwable exception;
    private Call call;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call call, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.call = call;
        response.rawResponse = raw;
        return response;
    }

    public static <T> Response<T> error(Call call, okhttp3.Response raw, Throwable t) {
        Response<T> response = new Response<>();
        response.call = call;
        response.rawResponse = raw;
        response.exception = t;
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
