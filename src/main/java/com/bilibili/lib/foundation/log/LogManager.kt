package com.bilibili.lib.foundation.log

import android.util.Log

object LogManager {
    fun newTagLogger(tag: String): TagLogger = TagLogger(tag)
}

/**
 * Writes to the platform log under one tag; the message lambdas run only when a line is written.
 */
class TagLogger(private val tag: String) {
    fun log(e: Throwable?, message: () -> String) {
        Log.i(tag, message(), e)
    }

    fun warn(e: Throwable?, message: () -> String) {
        Log.w(tag, message(), e)
    }

    fun error(e: Throwable?, message: String) {
        Log.e(tag, message, e)
    }
}
