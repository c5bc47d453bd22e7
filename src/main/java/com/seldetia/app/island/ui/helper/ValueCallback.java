/*
 * Single-method callback that receives one value of type T.
 */
package com.seldetia.app.island.ui.helper;

/**
 * 派发函数接口
 */
public interface ValueCallback<T> {
    void accept(T value);
}
