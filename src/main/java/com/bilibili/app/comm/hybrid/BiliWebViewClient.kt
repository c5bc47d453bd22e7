/*
 * Gives each of its callbacks a default body, so a subclass overrides only what it needs.
 * shouldInterceptRequest and shouldInterceptRequestUrl both end in the private shouldInterceptUrl,
 * which answers null, so by default nothing is intercepted. shouldOverrideUrlLoading reduces the
 * request to its url string and hands it to shouldOverrideUrl, so overriding that one method
 * covers both entry points. Most page callbacks do nothing; shouldOverrideKeyEvent,
 * onRenderProcessGone and shouldOverrideUrl answer false.
 */
package com.bilibili.app.comm.hybrid

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.RenderProcessGoneDetail
import http.HttpResponse
import http.SslErrorInfo
import http.SslErrorCallback
import http.ClientCertCallback
import http.HttpAuthCallback
import http.WebRequest
import http.WebResourceErrorInfo

open class BiliWebViewClient {

    /* --- Interception Related Call back --- */

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun shouldInterceptUrl(view: BiliWebView?, url: Uri?): HttpResponse? {
        // Private, so a subclass cannot override it; to intercept, it overrides one of the two
        // public entry points.
        return null
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldInterceptRequest(view: BiliWebView, request: WebRequest): HttpResponse? {
        // Passes only the request's Uri, so its method and headers play no part in the default.
        return shouldInterceptUrl(view, request.url)
    }

    open fun shouldInterceptRequestUrl(view: BiliWebView, url: String): HttpResponse? {
        // Uri.parse does not validate, so a malformed string still yields a Uri here.
        return shouldInterceptUrl(view, Uri.parse(url))
    }

    /* --- Page Related Call back --- */

    open fun onScaleChanged(view: BiliWebView?, oldScale: Float, newScale: Float) {

    }

    /**
     * One of two onReceivedError overloads, by error code and failing url; the other takes the
     * request and error object. Both do nothing, and each is a separate override.
     */
    open fun onReceivedError(view: BiliWebView?, errorCode: Int, description: String?, failingUrl: String?) {

    }

    open fun onReceivedError(view: BiliWebView?, request: WebRequest?, error: WebResourceErrorInfo?) {

    }

    open fun onTooManyRedirects(view: BiliWebView?, cancelMsg: Message?, continueMsg: Message?) {

    }

    open fun onFormResubmission(view: BiliWebView?, dontResend: Message?, resend: Message?) {

    }

    open fun onUnhandledKeyEvent(view: BiliWebView?, event: KeyEvent?) {

    }

    open fun onReceivedClientCertRequest(view: BiliWebView?, request: ClientCertCallback?) {
        // By default client-certificate, HTTP-auth and SSL-error requests are cancelled, never
        // answered or proceeded. Nulls are ignored.
        request?.cancel()
    }

    open fun onReceivedHttpAuthRequest(view: BiliWebView?, handler: HttpAuthCallback?, host: String?, realm: String?) {
        handler?.cancel()
    }

    open fun onReceivedSslError(view: BiliWebView?, handler: SslErrorCallback?, error: SslErrorInfo?) {
        handler?.cancel()
    }

    open fun onReceivedHttpError(view: BiliWebView?, request: WebRequest?, errorResponse: HttpResponse?) {

    }

    open fun onResourceResponse(view: BiliWebView?, request: WebRequest?, response: HttpResponse?) {

    }

    open fun onLoadResource(view: BiliWebView?, url: String?) {

    }

    open fun onPageStarted(view: BiliWebView?, url: String?, favicon: Bitmap?) {

    }

    open fun onPageFinished(view: BiliWebView?, url: String?, title: String?, originalUrl: String?) {

    }

    open fun doUpdateVisitedHistory(view: BiliWebView?, url: String?, isReload: Boolean) {

    }

    /**
     * False means this client did not handle the render process ending.
     */
    open fun onRenderProcessGone(view: BiliWebView?, detail: RenderProcessGoneDetail?): Boolean {
        return false
    }

    open fun onReceivedLoginRequest(view: BiliWebView?, realm: String?, account: String?, args: String?) {

    }

    open fun onPageCommitVisible(view: BiliWebView?, url: String?) {

    }

    /**
     * False leaves the key event to the web view rather than consuming it here.
     */
    open fun shouldOverrideKeyEvent(view: BiliWebView?, event: KeyEvent?): Boolean {
        return false
    }

    open fun shouldOverrideUrlLoading(view: BiliWebView?, request: WebRequest?): Boolean {
        // A null request or url becomes the string "null", not a null url.
        return shouldOverrideUrl(view, request?.url.toString())
    }

    open fun onSafeBrowsingHit(view: BiliWebView?, url: String?) {

    }

    open fun shouldOverrideUrl(view: BiliWebView?, url: String?): Boolean {
        // False lets the web view load the url itself.
        return false
    }
}
