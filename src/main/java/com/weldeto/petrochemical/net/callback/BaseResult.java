package com.weldeto.petrochemical.net.callback;

/**
 * The server's reply: code 200 means success, message says why otherwise, data is the payload.
 */
public class BaseResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
