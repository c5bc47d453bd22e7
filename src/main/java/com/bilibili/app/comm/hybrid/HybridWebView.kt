/*
 * Adapts the platform WebView to BiliWebViewApi by forwarding most platform callbacks to Bili-side
 * client types. Wherever a callback carries a view, the stored biliWebView is passed on in its
 * place, and platform handler objects (JS results, SSL and auth handlers, quota updaters, file
 * choosers) are wrapped in small adapter classes. setWebViewClient and setWebChromeClient each
 * install a fresh anonymous platform client around the given client. The touch, scroll and
 * invalidate overrides defer to an optional WebViewCallbackClient and use the platform behaviour
 * only when it is absent or yields null. The OfflineInterceptor is read both by loadUrl and by the
 * installed WebViewClient's request hooks, and setBiliWebView must run before any load or callback
 * that reads biliWebView.
 */
package com.bilibili.app.comm.hybrid

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import http.ClientCertCallback
import http.ConsoleEvent
import http.DownloadCallback
import http.GeolocationCallback
import http.HttpAuthCallback
import http.HttpResponse
import http.JsPromptHandler
import http.JsResultHandler
import http.QuotaCallback
import http.SslErrorCallback
import http.SslErrorInfo
import http.OfflineInterceptor
import http.WebRequest
import http.WebResourceErrorInfo
import com.bilibili.app.comm.hybrid.WebViewCallbackClient
import pelsanix.WebViewMonitor

class HybridWebView: WebView, BiliWebViewApi {

    constructor(context: Context) : super(context)

    /**
     * Bridges platform download events to a DownloadCallback. With a null callback a listener is
     * still installed, but each download start is dropped.
     */
    private class DownloadListenerWrapper(private val callback: DownloadCallback?) : DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            callback?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * lateinit, so any read before setBiliWebView throws UninitializedPropertyAccessException. It
     * is read by getWebView, by loadUrl whenever an interceptor is set, and by every forwarding
     * callback in both installed clients.
     */
    private lateinit var biliWebView: BiliWebView
    /**
     * Remembered only so setWebViewInterceptor can reinstall the same client. It stays null until
     * a non-null client is passed to setWebViewClient.
     */
    private var webClient: BiliWebViewClient? = null
    /**
     * When set, the touch, scroll and invalidate overrides call it first. The platform
     * implementation runs only if this is null or the call yields null.
     */
    private var callbackClient: WebViewCallbackClient? = null
    /**
     * Notified of URL loads. It is dropped by destroy and clearObserver, after which loads go
     * unreported.
     */
    private var observer: WebBehaviorObserver? = null

    /**
     * The installed WebViewClient copies this field into a local on every request, so assigning it
     * directly changes interception at once. Unlike setWebViewInterceptor, however, direct
     * assignment does not reinstall the client.
     */
    var interceptor: OfflineInterceptor? = null

    /**
     * Returns the BiliWebView handed in through setBiliWebView, not this view.
     */
    fun getWebView(): BiliWebViewApi = biliWebView

    fun setPageRedirected(pageRedirected: Boolean) {}

    override fun setBiliWebView(webView: BiliWebView) {
        this.biliWebView = webView
    }

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        super.addJavascriptInterface(obj, interfaceName)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach logging happens only while the shared BhLogger flag is on.
        if (isDebuggable) BhLogger.onDetached()
    }

    fun clearObserver() {
        observer = null
    }

    override fun computeHorizontalScrollExtent(): Int {
        return super.computeHorizontalScrollExtent()
    }

    override fun computeHorizontalScrollOffset(): Int {
        return super.computeHorizontalScrollOffset()
    }

    override fun computeHorizontalScrollRange(): Int {
        return super.computeHorizontalScrollRange()
    }

    override fun computeScroll() {
        // If callbackClient is set and its call yields a value, the platform scroll computation is
        // skipped.
        callbackClient?.computeScroll(this) ?: super.computeScroll()
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
    }

    override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }


    override fun computeVerticalScrollOffset(): Int {
        return super.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    /**
     * The platform view is destroyed first, then the observer is released. Any later loadUrl call
     * therefore no longer reaches it.
     */
    override fun destroy() {
        super.destroy()
        clearObserver()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The callbackClient result stands in for the platform dispatch, which runs only when no
        // callbackClient is set or it yields null.
        return callbackClient?.dispatchTouchEvent(ev, this) ?: super.dispatchTouchEvent(ev)
    }

    fun setDestroy(destroy: Boolean) {}

    override fun getUrl(): String? {
        return super.getUrl()
    }

    override fun invalidate() {
        // Invalidation is handed to callbackClient when present. Only a null result falls back to
        // the platform invalidate.
        callbackClient?.invalidate() ?: super.invalidate()
    }

    /**
     * Loads straight into the platform view, bypassing both the observer and the interceptor. The
     * URL is logged only while debugging is enabled.
     */
    fun loadUrlDirect(url: String) {
        super.loadUrl(url)
        if (isDebuggable) BhLogger.debug("[webview] load url $url")
    }

    override fun loadUrl(url: String) {
        // The observer hears of the URL before the interceptor is asked, so it is told even about
        // loads the interceptor goes on to claim.
        observer?.onLoadUrl(url)
        // the interceptor may take over loading the url
        val result = interceptor?.shouldOverrideUrl(biliWebView, url) ?: false
        // A true answer means the interceptor took the load. False, or no interceptor at all,
        // loads normally; for example, with interceptor null the elvis yields false and
        // loadUrlDirect runs.
        if (!result) loadUrlDirect(url)
    }

    override fun canGoBack(): Boolean {
        return super.canGoBack()
    }

    override fun setVerticalTrackDrawable(drawable: Drawable?) {}

    override fun setHorizontalTrackDrawable(drawable: Drawable?) {}

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        // Unlike the single-argument overload, this one never consults the interceptor. It also
        // notifies the observer only after the platform load has been started.
        super.loadUrl(url, additionalHttpHeaders)
        observer?.onLoadUrl(url)
    }

    override fun flingScroll(vx: Int, vy: Int) {
        super.flingScroll(vx, vy)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Interception of touch streams from child views follows the same callbackClient-first
        // rule as dispatchTouchEvent.
        return callbackClient?.onInterceptTouchEvent(ev, this) ?: super.onInterceptTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Over-scroll handling goes to callbackClient when it yields a value; otherwise the
        // platform override runs.
        callbackClient?.onOverScrolled(scrollX, scrollY, clampedX, clampedY, this)
                ?: super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun getWebScrollX(): Int {
        // Reports the View's own horizontal scroll position.
        return super.getScrollX()
    }

    override fun setDebuggable(enabled: Boolean) {
        // Writes a flag on BhLogger rather than on this instance, so every HybridWebView that
        // reads isDebuggable sees the change.
        BhLogger.enabled = enabled
    }

    override fun getBiliHitTestResult(): BiliWebView.HitTestResultWrapper? {
        // A null platform hit-test result stays null; otherwise a new wrapper is created on each
        // call.
        return super.getHitTestResult()?.let { BiliWebView.HitTestResultWrapper(it) }
    }

    /**
     * Exposes the platform WebSettings typed as Any, so callers must cast it to use it.
     */
    override fun getWebSettings(): Any = settings

    override fun getWebScrollY(): Int {
        return super.getScrollY()
    }

    override fun goBack() {
        if (isDebuggable) BhLogger.debug("[webview] goBack..")
        super.goBack()
    }

    override fun setDownloadListener(listener: DownloadCallback?) {
        // A wrapper is always installed, even for a null callback, and it replaces any earlier
        // download listener.
        super.setDownloadListener(DownloadListenerWrapper(listener))
    }

    /**
     * The view itself serves as the inner view, so callers embedding it add this object directly.
     */
    override fun getInnerView(): View = this

    override fun goForward() {
        if (isDebuggable) BhLogger.debug("[webview] goForward..")
        super.goForward()
    }

    override fun reload() {
        if (isDebuggable) BhLogger.debug("[webview] reload..")
        super.reload()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        callbackClient?.onScrollChanged(l, t, oldl, oldt, this) ?: super.onScrollChanged(l, t, oldl, oldt)
    }

    @SuppressLint("VisibleForTests")
    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (isDebuggable) BhLogger.onSizeChanged(this)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Each touch first gives this view focus when it lacks it, before the event is routed.
        if (!hasFocus()) requestFocus()
        // Only the platform path is guarded. An exception thrown there is printed and reported as
        // unhandled (false), whereas exceptions from callbackClient propagate to the caller.
        return callbackClient?.onTouchEvent(event, this) ?: try {
            super.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        // Over-scroll requests go to callbackClient with all nine values plus this view. The
        // platform computation runs only without a callbackClient or on a null result.
        return callbackClient?.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, this)
                ?: super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }

    override fun getBiliWebSettings(): BiliWebSettings {
        // Builds a fresh BiliWebSettings around the same platform settings on each call, so
        // separate wrappers share that one underlying settings object.
        return BiliWebSettings(settings)
    }

    override fun setWebBehaviorObserver(observer: WebBehaviorObserver?) {
        this.observer = observer
    }

    override fun setWebChromeClient(client: ChromeClient?) {
        // A null client returns early and leaves whichever chrome client was installed before in
        // place.
        client ?: return
        super.setWebChromeClient(object : WebChromeClient() {
            // Passes the user's chosen URIs, or null on cancel, back to the platform callback. A
            // null callback drops them.
            private inner class ChooserParamsWrapper(
                private val callback: ValueCallback<Array<Uri>>?
            ) : ValueCallback<Array<Uri>> {
                override fun onReceiveValue(uris: Array<Uri>?) {
                    callback?.onReceiveValue(uris)
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(view: android.webkit.WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams): Boolean {
                // The platform params are captured once. Each getter on the adapter then reads
                // through to them live rather than copying values.
                val params = fileChooserParams
                return client.onShowFileChooser(biliWebView, ChooserParamsWrapper(filePathCallback), object : ChromeClient.ChromeFileChooserParams() {
                    override fun createIntent(): Intent = params.createIntent()
                    override fun getAcceptTypes(): Array<String> = params.acceptTypes
                    override fun getFilenameHint(): String? = params.filenameHint
                    override fun getMode(): Int = params.mode
                    override fun getTitle(): CharSequence? = params.title
                    override fun isCaptureEnabled(): Boolean = params.isCaptureEnabled
                })
            }

            inner class CustomViewCallbackWrapper(
                callback: CustomViewCallback?
            ) : ChromeClient.ChooserCallback

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                client.onShowCustomView(view, CustomViewCallbackWrapper(callback))
            }

            override fun onShowCustomView(view: View?, rotation: Int, callback: CustomViewCallback?) {
                client.onShowCustomView(view, rotation, CustomViewCallbackWrapper(callback))
            }

            override fun onHideCustomView() {
                client.onHideCustomView()
            }

            override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
                // The visited-history request is wrapped so the client's answer reaches the
                // platform callback, if there is one.
                client.getVisitedHistory(StringArrayCallback(callback))
            }

            override fun getVideoLoadingProgressView(): View? {
                return client.getVideoLoadingProgressView()
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                return client.getDefaultVideoPoster()
            }

            override fun onReceivedTouchIconUrl(view: android.webkit.WebView?, url: String?, precomposed: Boolean) {
                client.onReceivedTouchIconUrl(biliWebView, url, precomposed)
            }

            override fun onRequestFocus(view: android.webkit.WebView?) {
                client.onRequestFocus(biliWebView)
            }

            override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
                client.onReceivedTitle(biliWebView, title)
            }

            override fun onReceivedIcon(view: android.webkit.WebView?, icon: Bitmap?) {
                client.onReceivedIcon(biliWebView, icon)
            }

            override fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int) {
                client.onProgressChanged(biliWebView, newProgress)
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest) {}

            override fun onPermissionRequest(request: PermissionRequest) {}

            // The client's return value is passed straight back to the platform, which decides
            // from it whether to go on running the script.
            override fun onJsTimeout(): Boolean {
                return client.onJsTimeout()
            }

            override fun onJsPrompt(view: android.webkit.WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                // The client receives wrapped prompt results and returns whether it handled the
                // dialog. That return value goes back to the platform unchanged.
                return client.onJsPrompt(biliWebView, url, message, defaultValue, JsPromptResultWrapper(result))
            }

            override fun onJsConfirm(view: android.webkit.WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // Confirm, before-unload and alert dialogs each wrap their JsResult in the same
                // way. Each passes the client's handled flag back to the platform.
                return client.onJsConfirm(biliWebView, url, message, JsResultWrapper(result))
            }

            override fun onJsBeforeUnload(view: android.webkit.WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return client.onJsBeforeUnload(biliWebView, url, message, JsResultWrapper(result))
            }

            override fun onJsAlert(view: android.webkit.WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return client.onJsAlert(biliWebView, url, message, JsResultWrapper(result))
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // The client answers through GeolocationCallbackWrapper, whose invoke passes
                // origin, allow and retain to the platform callback.
                client.onGeolocationPermissionsShowPrompt(origin, GeolocationCallbackWrapper(callback))
            }

            override fun onGeolocationPermissionsHidePrompt() {
                client.onGeolocationPermissionsHidePrompt()
            }

            override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                // All quota figures pass through unchanged. The client raises the limit through
                // QuotaUpdaterWrapper.updateQuota.
                client.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, QuotaUpdaterWrapper(quotaUpdater))
            }

            override fun onCreateWindow(view: android.webkit.WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                // resultMsg is handed over as is, so the client is the one that must fill in and
                // send it if a new window is to open.
                return client.onCreateWindow(biliWebView, isDialog, isUserGesture, resultMsg)
            }

            override fun onCloseWindow(window: android.webkit.WebView?) {
                client.onCloseWindow(biliWebView)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                // Both console overloads reach the same client method; only the ConsoleEvent type
                // differs by source.
                return client.onConsoleMessage(ConsoleMessageEvent(consoleMessage))
            }

            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                client.onConsoleMessage(ConsoleLogEvent(message, sourceID, lineNumber))
            }

            override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                // App-cache limit events are routed to the client's onQuotaExceeded rather than to
                // a callback of matching name.
                client.onQuotaExceeded(requiredStorage, quota, QuotaUpdaterWrapper(quotaUpdater))
            }

            inner class JsResultWrapper(result: JsResult?) : JsResultHandler
            inner class JsPromptResultWrapper(result: JsPromptResult?) : JsPromptHandler
            inner class QuotaUpdaterWrapper(private val updater: WebStorage.QuotaUpdater?) : QuotaCallback {
                /**
                 * A null platform updater turns quota updates into no-ops.
                 */
                override fun updateQuota(quota: Long) {
                    updater?.updateQuota(quota)
                }
            }
            private inner class GeolocationCallbackWrapper(private val callback: GeolocationPermissions.Callback?) : GeolocationCallback {
                /**
                 * Forwards the client's decision unchanged. With a null platform callback the
                 * decision is lost.
                 */
                override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
                    callback?.invoke(origin, allow, retain)
                }
            }
            private inner class ConsoleMessageEvent(consoleMessage: ConsoleMessage) : ConsoleEvent
            private inner class ConsoleLogEvent(message: String?, sourceId: String?, lineNumber: Int) : ConsoleEvent
            private inner class StringArrayCallback(private val callback: ValueCallback<Array<String>>?) : ValueCallback<Array<String>> {
                override fun onReceiveValue(treeUri: Array<String>?) {
                    callback?.onReceiveValue(treeUri)
                }
            }
        })
    }

    override fun setWebViewClient(client: BiliWebViewClient?) {
        // A null client returns early, so both webClient and the previously installed platform
        // client stay as they were.
        client ?: return
        webClient = client
        // Each call builds a new adapter, so the loading and firstLoad state starts over with
        // every installation.
        super.setWebViewClient(object : WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            inner class WebResourceRequestWrapper(private val request: WebResourceRequest?) : WebRequest {
                override fun getUrl(): Uri? = request?.url
            }
            private inner class HttpAuthHandlerWrapper(private val handler: HttpAuthHandler) : HttpAuthCallback {
                /**
                 * Cancelling the wrapped platform auth handler aborts the authentication request.
                 */
                override fun cancel() = handler.cancel()
            }
            inner class SslErrorHandlerWrapper(private val handler: SslErrorHandler?) : SslErrorCallback {
                /**
                 * A null platform handler makes cancel a no-op.
                 */
                override fun cancel() {
                    handler?.cancel()
                }
            }
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            private inner class ClientCertRequestWrapper(private val request: ClientCertRequest) : ClientCertCallback() {
                override fun cancel() = request.cancel()
            }
            inner class SslErrorWrapper(error: SslError?) : SslErrorInfo
            private inner class WebResourceErrorWrapper(error: WebResourceError?) : WebResourceErrorInfo()
            // True from onPageStarted until onPageFinished. Both shouldOverrideUrlLoading
            // overloads pass it to setPageRedirected.
            private var loading = false
            // set on each page start, cleared once the monitor has been injected
            private var firstLoad = true

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // The interceptor is read once into a local, so a single request sees one
                // consistent value even if the field is reassigned meanwhile.
                val interceptor1 = interceptor
                // Only GET requests reach the interceptor. For example, a POST goes straight to
                // the client even when an interceptor is set.
                if (!"GET".equals(request.method, true) || interceptor1 == null) {
                    return client.shouldInterceptRequest(biliWebView, WebResourceRequestWrapper(request))?.let { toWebResourceResponse(it) }
                }
                // The interceptor's response wins. When it returns null, the client's
                // shouldInterceptRequest is asked; when that is null too, the platform loads the
                // resource itself.
                return interceptor1.intercept(biliWebView, request.url, request.requestHeaders)?.let { toWebResourceResponse(it) }
                    ?: client.shouldInterceptRequest(biliWebView, WebResourceRequestWrapper(request))?.let { toWebResourceResponse(it) }
            }

            // The URL-only overload has no method or headers, so every URL is offered to the
            // interceptor first, with null headers, before the client.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                val interceptor1 = interceptor
                if (interceptor1 == null) {
                    return client.shouldInterceptRequestUrl(biliWebView, url)?.let { toWebResourceResponse(it) }
                }
                return interceptor1.intercept(biliWebView, Uri.parse(url), null)?.let { toWebResourceResponse(it) }
                    ?: client.shouldInterceptRequestUrl(biliWebView, url)?.let { toWebResourceResponse(it) }
            }

            // From API 21 on, a status of 100 or more selects the full constructor carrying
            // status, reason phrase and headers, and the reason phrase must be non-null.
            // Otherwise, for example with a status of 0, only mime type, encoding and stream are
            // kept.
            private fun toWebResourceResponse(n: HttpResponse): WebResourceResponse {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && n.statusCode >= 100) {
                    WebResourceResponse(n.getMimeType(), n.getEncoding(), n.statusCode, n.getReasonPhrase()!!, n.getHeaders(), n.getStream())
                } else {
                    WebResourceResponse(n.getMimeType(), n.getEncoding(), n.getStream())
                }
            }

            // Below API 21 the platform response exposes only mime type, encoding and data, so
            // status and headers are left out of the result.
            private fun fromWebResourceResponse(nx: WebResourceResponse): HttpResponse? {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    HttpResponse(nx.mimeType, nx.encoding, nx.statusCode, nx.reasonPhrase, nx.responseHeaders, nx.data)
                } else {
                    HttpResponse(nx.mimeType, nx.encoding, nx.data)
                }
            }


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Both overloads record whether a page load is in progress before the client
                // decides. A true return tells the platform the client handled the navigation.
                setPageRedirected(loading)
                return client.shouldOverrideUrl(biliWebView, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest?): Boolean {
                setPageRedirected(loading)
                return client.shouldOverrideUrlLoading(biliWebView, WebResourceRequestWrapper(request))
            }

            override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
                client.onUnhandledKeyEvent(biliWebView, event)
            }

            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                client.onScaleChanged(biliWebView, oldScale, newScale)
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(biliWebView, ClientCertRequestWrapper(request))
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The error is tracked against the page URL currently shown, not the failing
                // resource, before the client is asked to handle it.
                WebViewMonitor.trackError("${this@HybridWebView.url}", "native", "ssl", "${error?.primaryError}", "${error?.certificate}")
                client.onReceivedSslError(biliWebView, SslErrorHandlerWrapper(handler), SslErrorWrapper(error))
            }

            override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) {
                client.onReceivedLoginRequest(biliWebView, realm, account, args)
            }

            override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                client.onReceivedHttpAuthRequest(biliWebView, HttpAuthHandlerWrapper(handler), host, realm)
            }

            override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
                client.onFormResubmission(biliWebView, dontResend, resend)
            }

            // The client's return value tells the platform whether the app has dealt with the lost
            // renderer.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                return client.onRenderProcessGone(biliWebView, detail)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: android.webkit.WebResourceRequest?, e: WebResourceError?) {
                // This overload tracks the request URL together with the error code and
                // description. The legacy overload below uses failingUrl instead.
                WebViewMonitor.trackError("${request?.url}", "native", "common", "${e?.errorCode}", "${e?.description}")
                client.onReceivedError(biliWebView, WebResourceRequestWrapper(request), WebResourceErrorWrapper(e))
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                WebViewMonitor.trackError("$failingUrl", "native", "common", "$errorCode", "$description")
                client.onReceivedError(biliWebView, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpError(view: WebView?, request: android.webkit.WebResourceRequest?, nx: WebResourceResponse?) {
                // Status code and reason phrase are read only from API 21 on, so older versions
                // skip tracking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebViewMonitor.trackError("${this@HybridWebView.url}", "native", "http", "${nx?.statusCode}", "${nx?.reasonPhrase}")
                }
                // A null response returns here, after any tracking, and the client is not told.
                // Otherwise a converted HttpResponse is forwarded.
                fromWebResourceResponse(nx ?: return)?.let { client.onReceivedHttpError(biliWebView, WebResourceRequestWrapper(request), it) }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Null or blank URLs are not reported as navigations. Every other page start is.
                if (!url.isNullOrBlank()) {
                    WebViewMonitor.monitor.onNavigate(url)
                }
                // Resetting firstLoad arms the monitor injection for this page.
                firstLoad = true
                loading = true
                // With an interceptor, status and mod name are logged inside the block and the
                // version line becomes msg. Without one, msg is "BH disabled".
                val msg = interceptor?.let {
                    BhLogger.info("Offline Status: ${it.offlineStatus}")
                    BhLogger.info("Mod name: ${it.offlineModName}")
                    "Mod version: ${it.offlineModVersion}"
                } ?: "BH disabled"
                BhLogger.info(msg)
                client.onPageStarted(biliWebView, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The first onPageFinished after a page start injects the monitor. Any further
                // finish callbacks before the next start skip it.
                if (firstLoad) {
                    WebViewMonitor.monitor.inject(this@HybridWebView)
                    firstLoad = false
                }
                loading = false
                // Title and originalUrl are read from this view at finish time and passed to the
                // client together with the URL.
                client.onPageFinished(biliWebView, url, this@HybridWebView.title, this@HybridWebView.originalUrl)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                client.onPageCommitVisible(biliWebView, url)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                client.onLoadResource(biliWebView, url)
            }

            // The client's answer decides whether the key event is withheld from the page.
            override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
                return client.shouldOverrideKeyEvent(biliWebView, event)
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(biliWebView, url, isReload)
            }

            // Both messages are passed on untouched, leaving the client to send one of them.
            override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(biliWebView, cancelMsg, continueMsg)
            }

        })
    }

    override fun setWebViewCallbackClient(webViewCallbackClient: WebViewCallbackClient) {
        // Only a non-null client is accepted, so this method can replace callbackClient but never
        // clear it.
        callbackClient = webViewCallbackClient
    }

    override fun setWebViewInterceptor(interceptor: OfflineInterceptor?) {
        // A null interceptor is stored as well. Request hooks read the field on each call, so
        // interception stops, but the client is not reinstalled.
        this.interceptor = interceptor
        interceptor?.let {
            // Attaching an interceptor reinstalls the client, the stored one or a default
            // BiliWebViewClient, so the request hooks are in place even if no client was set; this
            // also resets the page load state.
            val client: BiliWebViewClient = webClient ?: BiliWebViewClient()
            // Calls the public setWebViewClient, which stores the client again and installs a
            // fresh adapter.
            setWebViewClient(client)
        }
    }

    /**
     * Reads the flag shared through BhLogger, not a per-view value.
     */
    val isDebuggable: Boolean
        get() = BhLogger.enabled

    companion object

}
