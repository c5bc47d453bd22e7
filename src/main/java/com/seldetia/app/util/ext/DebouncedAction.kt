/*
 * Wraps an action so that calls within 600 ms of the last accepted call are dropped;
 * elapsedRealtime keeps counting even when the wall clock changes.
 */
package com.seldetia.app.util.ext

import android.os.SystemClock

internal class DebouncedAction(private val action: () -> Unit) {
    private var lastClickTime: Long = 0

    fun invokeIfReady() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime > QUICK_CLICK_TIME_LIMIT) {
            lastClickTime = currentTime
            action()
        }
    }

    companion object {
        private const val QUICK_CLICK_TIME_LIMIT = 600L
    }
}
