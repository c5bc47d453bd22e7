package com.bilibili.app.comm.hybrid

/**
 * Told of every url the web view is asked to load.
 */
interface WebBehaviorObserver {
    fun onLoadUrl(url: String?)
}
