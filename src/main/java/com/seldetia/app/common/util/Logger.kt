/*
 * Wraps android.util.Log with a global on/off switch. Untagged methods use the default tag, and
 * log writes at debug level.
 */
package com.seldetia.app.common.util

import android.util.Log

object Logger {

    /**
     * Starts true, and it is checked on every call, so setEnabled takes effect at once.
     */
    private var enabled = true
    private var defaultTag = "dodo-log"

    @JvmStatic
    fun debug(msg: String) {
        debugTagged(defaultTag, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        infoTagged(defaultTag, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        debugTagged(defaultTag, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        errorTagged(defaultTag, msg)
    }

    @JvmStatic
    fun errorTagged(tag: String, msg: String) {
        if (enabled) {
            Log.e(tag, msg)
        }
    }

    fun debugTagged(tag: String, msg: String) {
        if (enabled) {
            Log.d(tag, msg)
        }
    }

    fun infoTagged(tag: String, msg: String) {
        if (enabled) {
            Log.i(tag, msg)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }
}
