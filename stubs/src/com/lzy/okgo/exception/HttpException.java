// Stand-in for OkGo 3.x (not served here): an HTTP-level failure.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
