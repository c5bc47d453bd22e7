/*
 * Calls log at debug or info level under one fixed tag; onDetached and onSizeChanged are
 * ready-made lines sent through debug.
 */
package com.bilibili.app.comm.hybrid

import android.util.Log
import android.view.View

/**
 * The web views' debug log, written only while enabled.
 */
internal object BhLogger {
    private const val TAG = "BiliWebView"

    /**
     * Starts false, so every call here is dropped until it is set.
     */
    var enabled = false

    fun debug(msg: String) {
        if (enabled) Log.d(TAG, msg)
    }

    fun info(msg: String) {
        if (enabled) Log.i(TAG, msg)
    }

    fun onDetached() = debug("[webview] detached")

    fun onSizeChanged(view: View) = debug("[webview] size ${view.width}x${view.height}")
}
