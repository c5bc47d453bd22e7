/*
 * Hosts one HybridWebView inside a FrameLayout and relays almost every BiliWebViewApi call to it,
 * so callers talk to this frame while the inner view does the work. The constructor runs init,
 * which settles the bh switch from a process-wide preference and a layout attribute. It then
 * creates the inner view, adds it at full size, hands it this frame and installs a default
 * ChromeClient. Scroll and listener calls reach the inner view through its ViewGroup reference,
 * while setOverScrollMode stays on the frame. A supplied OfflineInterceptor is kept so its GSR and
 * offline fields can be read back, and it is disabled first when bh is off.
 */
package com.bilibili.app.comm.hybrid

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import app.blkv.getBLSharedPreferences
import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.foundation.Foundation
import com.seldetia.app.R
import http.DownloadCallback
import http.OfflineInterceptor
import com.bilibili.app.comm.hybrid.WebViewCallbackClient
import tv.danmaku.android.log.BLog
import pelsanix.WebViewMonitor

/**
 * WebView container that forwards calls to an inner [BiliWebViewApi].
 */
open class BiliWebView : FrameLayout, BiliWebViewApi {
    companion object {
        private const val HYBRID_TAG = "BiliWebView"

        @Suppress("DEPRECATION")
        private fun wrapContextForApi21(context: Context): Context {
            // Only on API 21 and 22 is the context replaced, by one created from an empty
            // Configuration; other levels pass it through unchanged. Both the frame and the inner
            // HybridWebView are built from this result.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context.createConfigurationContext(Configuration())
            } else {
                return context
            }
        }

        /**
         * Dynamic setting background color for BiliWebView.
         */
        private var sBackgroundOverride: Boolean = false

        /**
         * Background color for BiliWebView.
         */
        @ColorInt
        private var sBackgroundColor = 0xFF141414.toInt()

        /**
         * Whether bh enable
         */
        private var sBhEnabled = Foundation.requireInstance().application.getBLSharedPreferences("BiliWebView", true).getBoolean("global_bh_flag", true) ?: true

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        @JvmStatic
        fun setWebContentsDebuggingEnabled(enable: Boolean) {
            // The platform call applies to WebView content process-wide, not to this instance; any
            // Throwable is printed and swallowed, so callers never see a failure.
            try {
                WebView.setWebContentsDebuggingEnabled(enable)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException, so
     * every delegating method relies on construction having finished.
     */
    private lateinit var mWebView: BiliWebViewApi
    /**
     * The same object as mWebView, cast to ViewGroup; scroll and listener calls use it to reach
     * the inner view's own View methods.
     */
    private lateinit var contentView: ViewGroup
    /**
     * Per-view bh switch written by readAttributes; setWebViewInterceptor reads it to decide
     * whether to disable the interceptor it receives.
     */
    private var mBhEnabled = true
    /**
     * Written only by setWebViewType, which sets 2 during init.
     */
    var webViewType: Int = 0
        private set
    val webViewTypeString: String
        get() = "native"

    /**
     * Last interceptor given to setWebViewInterceptor; null until then, and the GSR and offline
     * getters below return their fallbacks while it is null.
     */
    private var interceptor: OfflineInterceptor? = null

    /**
     * Wall-clock milliseconds taken at the start and end of init; start 1000 and end 1035 mean
     * init took 35 ms.
     */
    private var initStartTs = 0L
    private var initEndTs = 0L
    open val webView: BiliWebViewApi
        get() = mWebView
    val webViewInitStartTs: Long
        get() = initStartTs
    val webViewInitEndTs: Long
        get() = initEndTs
    /**
     * These getters ask the stored interceptor on every access rather than caching, so they follow
     * whatever it reports at that moment.
     */
    val GSR: Int
        get() {
            return interceptor?.gsr ?: 0
        }
    val GSRHash: String?
        get() {
            return interceptor?.gsrHash
        }

    val offlineStatus: Int
        get() {
            return interceptor?.offlineStatus ?: -1
        }

    val offlineModVersion: String?
        get() {
            return interceptor?.offlineModVersion
        }

    val offlineModName: String?
        get() {
            return interceptor?.offlineModName
        }

    private fun setupHardwareAcceleration() {
        // The switch defaults to true, and then the inner view's layer type is left untouched;
        // only a false value forces a software layer and logs it.
        val useHardwareAcceleration = WebConfig.ab("enable_webview_hardware_accelerate_new", true)
        if (useHardwareAcceleration) return
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        BLog.i(HYBRID_TAG, "Disable hardware accelerate")
    }

    /**
     * The frame is built on the wrapped context, but init receives the caller's original context,
     * with the platform webViewStyle as the default style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(wrapContextForApi21(context), attributeSet) {
        init(context, attributeSet, android.R.attr.webViewStyle)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        // Attributes are read from the original context; recycle must come after the last read
        // from the array.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.BiliWebView, defStyleAttr, 0)
        // The process-wide flag (preference global_bh_flag, read once when the companion loads,
        // default true) wins. When it is off, bh is off for this view whatever the layout says.
        // Otherwise the bhEnable attribute decides, and WebConfig's webview_bh_enable switch
        // (default true) is the fallback.
        if (sBhEnabled) {
            mBhEnabled = array.getBoolean(R.styleable.BiliWebView_bhEnable, WebConfig.ab("webview_bh_enable", true))
        } else {
            mBhEnabled = false
        }
        array.recycle()
    }

    private fun setWebViewType(view: BiliWebViewApi?) {
        // Every instance ends with type 2, and the WebConfig delegate is told SYSTEM.
        webViewType = 2
        WebConfig.delegate.setWebViewType("SYSTEM")
    }

    fun init(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        // The order matters: attributes come first so mBhEnabled is ready, and the inner view is
        // assigned before anything reads mWebView. The back-reference and the default ChromeClient
        // are set only after the inner view is attached.
        initStartTs = System.currentTimeMillis()
        readAttributes(context, attributeSet, defStyleAttr)
        val hybrid = HybridWebView(wrapContextForApi21(context))
        Log.i(HYBRID_TAG, "webview init: NA")
        mWebView = hybrid
        // Must follow the assignment above, since it reads the lateinit mWebView.
        setupHardwareAcceleration()
        // Throws ClassCastException unless the inner view is a ViewGroup; HybridWebView must be
        // one.
        contentView = mWebView as ViewGroup
        // Copies the frame's background, which the View constructor takes from XML, onto the inner
        // view; below Jelly Bean this step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            contentView.background = background
        }
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Attached through the FrameLayout implementation with MATCH_PARENT in both directions, so
        // the inner view fills the frame.
        super.addView(contentView, params)
        mWebView.setBiliWebView(this)
        // A plain ChromeClient is present from construction: it denies geolocation, returns false
        // from JS dialog hooks and answers quota requests. A later setWebChromeClient call
        // replaces it.
        val chromeCore = ChromeClient()
        mWebView.setWebChromeClient(chromeCore)
        setWebViewType(mWebView)
        // When the override is on, sBackgroundColor (default 0xFF141414) is applied to the inner
        // view; it runs after the background copy above, so it takes precedence.
        if (sBackgroundOverride) {
            this.innerView?.setBackgroundColor(sBackgroundColor)
        }
        // The type string passed here is always native.
        WebViewMonitor.trackInit(webViewTypeString)
        initEndTs = System.currentTimeMillis()
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        mWebView.evaluateJavascript(script, callback)
    }

    override fun loadUrl(url: String) {
        // When the WebConfig delegate reports disabled, the requested URL is dropped and an empty
        // string is both loaded and passed to the monitor; otherwise the URL goes through
        // unchanged.
        val _url = if (!WebConfig.delegate.isEnabled()) "" else url
        mWebView.loadUrl(_url)
        WebViewMonitor.trackOpen(_url, webViewTypeString)
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        mWebView.addJavascriptInterface(obj, interfaceName)
    }

    override fun computeHorizontalScrollExtent(): Int {
        return mWebView.computeHorizontalScrollExtent()
    }

    override fun computeHorizontalScrollOffset(): Int {
        return mWebView.computeHorizontalScrollOffset()
    }

    override fun computeHorizontalScrollRange(): Int {
        return mWebView.computeHorizontalScrollRange()
    }

    override fun computeVerticalScrollExtent(): Int {
        return mWebView.computeVerticalScrollExtent()
    }

    override fun computeVerticalScrollOffset(): Int {
        return mWebView.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollRange(): Int {
        return mWebView.computeVerticalScrollRange()
    }

    override fun getBiliHitTestResult(): HitTestResultWrapper {
        return mWebView.biliHitTestResult
    }

    override fun getBiliWebSettings(): BiliWebSettings {
        return mWebView.biliWebSettings
    }

    override fun getContentHeight(): Int {
        return mWebView.contentHeight
    }

    override fun getFavicon(): Bitmap? {
        return mWebView.favicon
    }

    override fun getInnerView(): View? {
        return mWebView.innerView
    }

    override fun getOriginalUrl(): String? {
        return mWebView.originalUrl
    }

    override fun getProgress(): Int {
        return mWebView.progress
    }

    override fun getScale(): Float {
        return mWebView.scale
    }

    override fun getTitle(): String? {
        return mWebView.title
    }

    override fun getUrl(): String? {
        return mWebView.url
    }

    override fun getWebScrollX(): Int {
        return mWebView.webScrollX
    }

    override fun getWebScrollY(): Int {
        return mWebView.webScrollY
    }

    /**
     * Returns the inner view's raw settings object typed as Any?, separate from the wrapper that
     * getBiliWebSettings returns.
     */
    override fun getWebSettings(): Any? {
        return mWebView.webSettings
    }

    override fun removeJavascriptInterface(name: String) {
        mWebView.removeJavascriptInterface(name)
    }

    override fun scrollBy(x: Int, y: Int) {
        // Goes through contentView, so the inner view's View.scrollBy runs rather than a
        // BiliWebViewApi call; scrollTo below works the same way.
        contentView.scrollBy(x, y)
    }

    override fun scrollTo(x: Int, y: Int) {
        contentView.scrollTo(x, y)
    }

    override fun setBiliWebView(webView: BiliWebView) {
        mWebView.setBiliWebView(webView)
    }

    override fun setDebuggable(enable: Boolean) {
        mWebView.setDebuggable(enable)
    }

    override fun setDownloadListener(listener: DownloadCallback?) {
        mWebView.setDownloadListener(listener)
    }

    override fun setHorizontalScrollBarEnabled(enable: Boolean) {
        mWebView.setHorizontalScrollBarEnabled(enable)
    }

    override fun setHorizontalTrackDrawable(drawable: Drawable?) {
        mWebView.setHorizontalTrackDrawable(drawable)
    }

    override fun setInitialScale(scale: Int) {
        mWebView.setInitialScale(scale)
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        // Listeners attach to the inner view, which fills the frame, so touches and long presses
        // on page content reach them rather than the frame.
        contentView.setOnLongClickListener(listener)
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        contentView.setOnTouchListener(listener)
    }

    override fun setOverScrollMode(overScrollMode: Int) {
        // Calls only the frame's own implementation and reads no lateinit field, so it still works
        // when the View constructor calls it before init has run.
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e: Exception) {
            // The full stack trace text is searched, so one of the listed causes nested anywhere
            // in the chain also matches. Only these three provider-loading failures are logged and
            // swallowed.
            val str = Log.getStackTraceString(e)
            if (str.contains("android.content.pm.PackageManager\$NameNotFoundException") ||
                    str.contains("java.lang.RuntimeException: Cannot load WebView") ||
                    str.contains("android.webkit.WebViewFactory\$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                // ignore
                BLog.e(HYBRID_TAG, e)
            } else {
                // Any other exception is rethrown unchanged.
                throw e
            }
        }
    }

    override fun setVerticalScrollBarEnabled(enable: Boolean) {
        mWebView.setVerticalScrollBarEnabled(enable)
    }

    override fun setVerticalTrackDrawable(drawable: Drawable?) {
        mWebView.setVerticalTrackDrawable(drawable)
    }

    override fun setWebBehaviorObserver(observer: WebBehaviorObserver?) {
        mWebView.setWebBehaviorObserver(observer)
    }

    override fun setWebChromeClient(chromeClient: ChromeClient?) {
        mWebView.setWebChromeClient(chromeClient)
    }

    override fun setWebViewCallbackClient(webViewCallbackClient: WebViewCallbackClient) {
        mWebView.setWebViewCallbackClient(webViewCallbackClient)
    }

    override fun setWebViewClient(webViewClient: BiliWebViewClient?) {
        mWebView.setWebViewClient(webViewClient)
    }

    override fun setWebViewInterceptor(interceptor: OfflineInterceptor?) {
        // interceptors are switched off when bh is disabled for this view
        if (!mBhEnabled && interceptor != null) {
            interceptor.disable()
        }
        this.interceptor = interceptor
        mWebView.setWebViewInterceptor(interceptor)
    }

    /**
     * Wraps a platform HitTestResult; getBiliHitTestResult returns the one the inner view
     * produces.
     */
    class HitTestResultWrapper(wrappedHitTestResult: WebView.HitTestResult) {
        companion object HitTestResultCompanion
    }
}
