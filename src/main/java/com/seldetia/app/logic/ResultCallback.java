package com.seldetia.app.logic;

/**
 * Result of a logic call: onFinish with the result, or onError with the status code and message.
 */
public interface ResultCallback<T> {

    void onFinish(T result);

    void onError(int code, String message);
}
