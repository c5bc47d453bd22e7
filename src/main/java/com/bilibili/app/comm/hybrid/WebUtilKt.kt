/*
 * Both functions have empty bodies, so every call discards its arguments.
 */
package com.bilibili.app.comm.hybrid

fun report(k: String?, v: String?) {
}

fun logParams(vararg params: Any?) {
}
