/*
 * Limits how often a hand raise can go through. tryAcquire passes only when the gap since the last
 * passed call exceeds intervalMillis. Otherwise it can show a toast.
 */
package com.seldetia.app.island.ui.helper

import toast.ToastUtils2

/**
 * 举手操作的频率限制器
 */
class SwipeRateLimiter {
    private var lastTimeMillis = 0L
    /**
     * 操作间隔（单位：毫秒）
     */
    var intervalMillis = 1000 * 10L

    /**
     * 防止频繁操作的提示语句
     */
    private var hintMessage = "举手速度过快，请10s后再试"

    /**
     * 是否在触发频率限制时进行提示
     */
    var showHint = true

    /**
     * 处理频率检查
     * @return true=可以继续操作，false=操作超限制
     */
    fun tryAcquire(): Boolean {
        // The gap must be strictly greater. With 10000 ms, a call exactly 10000 ms later fails,
        // and failed calls leave the timer unchanged.
        return if (System.currentTimeMillis() - lastTimeMillis > intervalMillis) {
            lastTimeMillis = System.currentTimeMillis()
            true
        } else {
            if (showHint) {
                ToastUtils2.show(hintMessage)
            }
            false
        }
    }
}
