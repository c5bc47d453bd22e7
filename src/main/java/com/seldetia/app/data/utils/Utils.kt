/*
 * Posts msg on the LiveEventBus "show_toast" channel for any subscriber to handle.
 */
package com.seldetia.app.data.utils

import com.jeremyliao.liveeventbus.LiveEventBus

fun toast(msg: String) {
    LiveEventBus.get<String>("show_toast").post(msg)
}
