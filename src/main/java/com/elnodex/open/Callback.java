/*
 * Generic async result callback: a typed success or a code plus a message.
 */
package com.elnodex.open;

/**
 * 通用结果回调
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFail(int code, String msg);
}
