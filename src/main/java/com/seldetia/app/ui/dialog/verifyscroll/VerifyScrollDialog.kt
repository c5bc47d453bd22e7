/*
 * Hosts a DWebView in a dialog and loads a verification page, either the default URL or one
 * supplied through setData. It registers a VerifyJsInterface under the "dodo" name and sends the
 * theme to the page after each page finishes loading. When the page reports a result, the dialog
 * first dismisses itself and then passes the VerifyScrollEntity to the block from
 * setCallBackVerify. The URL is read once, in convertView, so setData has to be called before the
 * view is created.
 */
package com.seldetia.app.ui.dialog.verifyscroll

import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.seldetia.app.R
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import app.ui.binding.WebViewBinding
import wendu.dsbridge.DWebView

class VerifyScrollDialog : BaseDialogFragment() {

    /**
     *  验证 回调
     */
    private var callbackData: ((VerifyScrollEntity) -> Unit)? = null


    private lateinit var vb: WebViewBinding
    private var verifyJsInterface: VerifyJsInterface? = null
    /**
     * If this is null, convertView skips loading entirely. setData replaces it.
     */
    private var url: String? = "https://static.example/static_vue/animal_cross-verification-robot.html"

    companion object {
        fun newInstance(): VerifyScrollDialog = VerifyScrollDialog()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widthMargin = 24F
        animStyle = R.style.DialogSlideAnim
        gravity = Gravity.CENTER
        // Created in onCreate so the interface already exists when initWebView registers it later,
        // in onViewCreated. The dialog is dismissed before the caller's block is invoked.
        verifyJsInterface = VerifyJsInterface().setCallBack {
            dismiss()
            callbackData?.invoke(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        vb = WebViewBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    /**
     * The block is looked up only when a result arrives, so it can be set at any point before
     * then.
     */
    fun setCallBackVerify(block: (VerifyScrollEntity) -> Unit): VerifyScrollDialog {
        this.callbackData = block
        return this
    }

    fun setData(url: String): VerifyScrollDialog {
        this.url = url
        return this
    }

    private fun convertView() {
        // If the layout's webView is not a DWebView, initWebView returns immediately. The URL is
        // still loaded, but without the theme push or the bridge.
        initWebView(vb.webView as? DWebView)
        url?.let { vb.webView.loadUrl(it) }
    }

    // 初始化
    private fun initWebView(webView: DWebView?) {
        if (webView == null) return
        //设置背景色为透明色。
        webView.setBackgroundColor(Color.TRANSPARENT)
        // 设置背景色为透明
        webView.background?.alpha = 0
        webView.isHorizontalScrollBarEnabled = false //水平不显示滚动条
        webView.isVerticalScrollBarEnabled = false //垂直不显示滚动条
        webView.settings.useWideViewPort = true //让webview支持viewport
        webView.settings.loadWithOverviewMode = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView, url: String?
            ): Boolean {
                view.loadUrl(url!!)
                return true
            }
        }
        // Pushes the theme after every finished page load. Any SSL error cancels the load instead
        // of continuing.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                verifyJsInterface?.setTheme(view.context, view as? DWebView)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }
        }
        // JavaScript has to be on for the page to reach verificationRobot through the "dodo"
        // object.
        webView.settings.javaScriptEnabled = true
        // 添加js调用接口类
        webView.addJavascriptObject(verifyJsInterface, "dodo")
    }
}
