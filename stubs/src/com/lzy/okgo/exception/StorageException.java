// Stand-in for OkGo 3.x (not served here): a local storage failure.
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
