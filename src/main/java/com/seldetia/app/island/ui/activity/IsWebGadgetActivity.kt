/*
 * Hosts an H5 page in a DWebView. The page URL comes from the extra_url intent string, rewritten
 * by CdnUrlHelper.toCdnUrl, and a JsApi bridge is exposed to page scripts as "dodo". While
 * loading, the back image spins and a 5-second timer runs; if onPageFinished has not cancelled it
 * by then, the title text appears as a refresh button. LiveEventBus events, activity results and
 * the one-shot needRefresh flag are all forwarded to JsApi, which onCreate creates before
 * registering the observers.
 */
package com.seldetia.app.island.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.analytics.AnalyticsFacade
import app.helper.MimeUtils
import app.nav.AppNavigator
import app.ui.binding.WebDetailBinding
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import com.seldetia.app.web.JsApi
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import wendu.dsbridge.DWebView
import cdn.CdnUrlHelper

/** H5 页面承载页。 */
class IsWebGadgetActivity : IsToolbarSwipeBackActivity() {

    private lateinit var binding: WebDetailBinding
    /**
     * Holds the CDN-rewritten URL; onResume dereferences it.
     */
    private var url: String? = null
    private var jsApi: JsApi? = null
    private lateinit var rotateAnimator: ObjectAnimator
    /**
     * Set by setNeedRefresh and consumed on the next onResume.
     */
    private var needRefresh = false
    /**
     * Started at field initialisation and again in onCreate. Ticks do nothing; only onFinish acts,
     * after 5000 ms.
     */
    private val refreshButtonTimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            binding.titleText.showView()
        }
    }.start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebDetailBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        url = intent.getStringExtra("extra_url")
        url = CdnUrlHelper.toCdnUrl(url)
        LogUtils.i(tag, "url=$url")
        jsApi = JsApi(this, binding.webView)
        setupWebView()
        setupListeners()

        // The observers use this activity as lifecycle owner and pass payloads straight to JsApi.
        LiveEventBus.get("recharge_dismiss_refresh_island_page", String::class.java)
            .observe(this) { s: String? ->
                this.handleRechargeDismiss(
                    s
                )
            }
        LiveEventBus.get("method_change_rich_text_event", String::class.java)
            .observe(this) { s: String? ->
                this.handleRichTextChange(
                    s
                )
            }
        setSwipeEnabled(false)
        refreshButtonTimer.start()
        // Spins the back image from 0 to 359 degrees every 1000 ms, linearly and endlessly, until
        // onPageFinished cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(binding.backImage, "rotation", 0f, 359f)
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatMode = ObjectAnimator.RESTART
        rotateAnimator.duration = 1000
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE
        rotateAnimator.start()
        observeEvents()
    }

    private fun setupListeners() {
        binding.titleText.setOnClickListener { view: View? ->
            this.onRefreshClick(
                view
            )
        }
    }

    private fun onRefreshClick(view: View?) {
        // Restarting the countdown means the button returns only if this reload also fails to
        // finish within 5 s.
        binding.titleText.hideView()
        binding.webView.reload()
        refreshButtonTimer.start()
    }

    private fun setupWebView() {
        // Remote debugging of web contents follows the application's debug flag.
        DWebView.setWebContentsDebuggingEnabled(MyApplication.getInstance().isDebug)
        binding.webView.addJavascriptObject(jsApi, "dodo")
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String) {
            }

            // The spinner, the action layout and any pending refresh countdown are stopped, then
            // JsApi applies the theme.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                rotateAnimator.cancel()
                binding.actionLayout.hideView()
                refreshButtonTimer.cancel()
                jsApi!!.setTheme()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时中止加载
                handler.cancel()
            }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val urlString = request.url.toString()
                if (StringUtils.isNotEmpty(urlString) && urlString.startsWith("dodofile://")) {
                    // 从自定义scheme中提取实际路径
                    val prefix = "dodofile://"
                    val filePath = urlString.substring(prefix.length)
                    val file = File(filePath)
                    // 只提供外部存储中的文件（选图所得），不读应用私有目录
                    val root = Environment.getExternalStorageDirectory().canonicalPath + File.separator
                    // Canonical paths resolve ".." and links, so root/../x no longer starts with
                    // root and gets null. The trailing separator keeps a sibling directory whose
                    // name only begins with the root's name from matching.
                    if (!file.exists() || !file.canonicalPath.startsWith(root)) {
                        return null
                    }
                    // The MIME type comes from the path, and the body is the raw file stream
                    // labelled utf-8. A FileNotFoundException on opening falls through to the
                    // default handling.
                    val mimeType = MimeUtils.getMimeType(filePath)
                    try {
                        val fileInputStream = FileInputStream(file)
                        return WebResourceResponse(mimeType, "utf-8", fileInputStream)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val requestUrl = request.url.toString()

                // A link whose CDN form differs is reloaded in that form and the original
                // navigation is consumed; returning false lets the WebView load it unchanged.
                val resolvedUrl = CdnUrlHelper.toCdnUrl(requestUrl)
                if (resolvedUrl != requestUrl) {
                    view.loadUrl(resolvedUrl)
                    return true
                }
                return false
            }
        })
        // The first page loads only when StringUtils.isNotEmpty accepts the URL.
        if (StringUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url!!)
        }
    }

    private fun handleRichTextChange(s: String?) {
        jsApi!!.setMethodChangeRichText(s)
    }

    private fun handleRechargeDismiss(s: String?) {
        jsApi!!.refreshIslandPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back walks the web history first and finishes only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Indicates whether the page should be refreshed when returning to the activity.
     */
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
        // 数据分析
        val split = Regex("\\?").split("https://%s/island.html#/user/cards/detail?islandId=%d&uid=%d", 0)
            .toTypedArray()
        if (this.url!!.contains(split[0].substringAfter("%s"))) {
            AnalyticsFacade.trackEvent(this, "profile_page_visit")
        }

        refreshIslandIfNeeded()
    }

    private fun refreshIslandIfNeeded() {
        if (needRefresh) {
            // Cleared before the call, so each setNeedRefresh(true) causes one refresh.
            needRefresh = false
            if (jsApi != null) {
                jsApi!!.refreshIslandPage()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onDestroy() {
        // Timer and animator stop first, so neither callback fires after teardown.
        refreshButtonTimer.cancel()
        rotateAnimator.cancel()
        binding.backImage.clearAnimation()
        binding.webView.clearHistory()
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * 关闭页面
     */
    @OnClick
    fun onClickFinish() {
        // When the application reports exactly one activity, home is opened before this one
        // finishes.
        if ((mActivity.application as MyApplication).activityCount == 1) {
            AppNavigator.getInstance().gotoHome(mActivity)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result this activity receives is passed to JsApi after the base handling.
        jsApi!!.handleActivityResult(requestCode, resultCode, data)
    }

    private fun observeEvents() {
        LiveEventBus.get<Long>("event_select_identity")
            .observe(this) { value: Long ->
                this.onRoleSelected(
                    value
                )
            }
    }

    private fun onRoleSelected(value: Long) {
        // With jsApi null the event is dropped.
        jsApi?.openRoleResult(value)
    }

    fun getIslandLogic(): IslandLogic {
        // Exposes the presenter, typed as IslandLogic, to callers outside this activity.
        return presenter
    }
}
