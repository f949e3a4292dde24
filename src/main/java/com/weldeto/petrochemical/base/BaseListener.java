/*
 * Single-result callback: success passes the response, failure passes a message.
 */
package com.weldeto.petrochemical.base;

public interface BaseListener<T> {
    void onSuccess(T response);
    void onFail(String msg);

}
