/*
 * Wraps an Android WebSettings and exposes its user agent and a fixed set of boolean switches.
 * Each call writes straight through to the wrapped object, with no caching or checking. Nothing is
 * kept here besides the reference given to the constructor.
 */
package com.bilibili.app.comm.hybrid

import android.webkit.WebSettings

class BiliWebSettings(webSettings: WebSettings) {

    companion object

    /**
     * Declared nullable but filled from the non-null constructor argument and not reassigned here,
     * so every !! below dereferences that same instance.
     */
    private var webSettings: WebSettings? = webSettings

    var userAgent: String?
        get() = webSettings!!.userAgentString
        set(value) {
            webSettings!!.userAgentString = value
        }

    fun setAllowFileAccess(b: Boolean) {
        webSettings!!.allowFileAccess = b
    }

    fun setBuiltInZoomControls(b: Boolean) {
        webSettings!!.builtInZoomControls = b
    }

    fun setDisplayZoomControls(b: Boolean) {
        webSettings!!.displayZoomControls = b
    }

    fun setDomStorageEnabled(b: Boolean) {
        webSettings!!.domStorageEnabled = b
    }

    fun setJavaScriptEnabled(b: Boolean) {
        webSettings!!.javaScriptEnabled = b
    }

    fun setLoadWithOverviewMode(b: Boolean) {
        webSettings!!.loadWithOverviewMode = b
    }

    fun setSupportZoom(b: Boolean) {
        // Uses the method form because WebSettings names its getter supportZoom() rather than
        // getSupportZoom(), so Kotlin gives it no property syntax.
        webSettings!!.setSupportZoom(b)
    }

    fun setUseWideViewPort(b: Boolean) {
        webSettings!!.useWideViewPort = b
    }
}
