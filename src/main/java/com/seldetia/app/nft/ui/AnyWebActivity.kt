/*
 * Shows a bundled editor page from the app's assets inside a DWebView that is built in code rather
 * than in the layout. bindEvents creates the web view, places it in the content container,
 * registers the bridge object, applies settings and only then loads the page, while the chrome
 * client moves the progress bar. The activity adds itself to ActivityStack in initView and takes
 * itself out in onDestroy, and the back key steps through web history before finishing.
 */
package com.seldetia.app.nft.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import by.kirich1409.viewbindingdelegate.viewBinding

import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import app.ui.binding.LoadingBinding
import com.seldetia.app.island.webapi.IsPostEditJsApi
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import com.gyf.immersionbar.ImmersionBar

import wendu.dsbridge.DWebView

class AnyWebActivity : BaseMvvmActivity(R.layout.activity_any_web) {
    private val mBinding by viewBinding(LoadingBinding::bind)
    /**
     * Created in bindEvents, so onDestroy and onKeyDown throw UninitializedPropertyAccessException
     * if they run before it.
     */
    private lateinit var mWebView: DWebView
    private var jsApi: IsPostEditJsApi? = null

    override fun initView() {
        ActivityStack.push(this)

        initPlaceholder()
    }

    override fun initData2() {
        mBinding.includeToolbar.backIcon.setOnClickListener { onBackPressed() }
    }

    @SuppressLint("JavascriptInterface")
    override fun bindEvents() {
        mBinding.includeToolbar.apply {
            toolbarTitle.text = getString(R.string.web)

            backIcon.setImageResource(R.drawable.ic_back)

            toolbarTitle.showView()
        }

        mWebView = DWebView(this)
        mBinding.content.addView(mWebView)

        jsApi = IsPostEditJsApi(this, mWebView)
        // Registered before loadUrl so the page's scripts can reach the bridge under the name dodo
        // from the first load.
        mWebView.addJavascriptObject(jsApi, "dodo")

        mWebView.settings.apply {
            setJavaScriptCanOpenWindowsAutomatically(true)
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
        }

        // 自定义系统WebViewClient
        mWebView.webViewClient = AnyWebViewClient()
        // 自定义系统WebChromeClient
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // A value such as 45 shows the bar filled to 45, and the bar is hidden once
                // loading reaches 100.
                if (newProgress == 100) {
                    mBinding.progressBar.hideView()
                } else {
                    mBinding.progressBar.showView()
                    mBinding.progressBar.progress = newProgress
                }
            }

            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                super.onConsoleMessage(message, lineNumber, sourceID)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }

        }
        mWebView.loadUrl("file:///android_asset/editor/anyweb.html")
    }


    override fun setupStatusBarWithToolbar() {
        super.setupStatusBarWithToolbar()

        // Pads the toolbar below the status bar after the base class has done its own status bar
        // setup.
        ImmersionBar.with(this)
            .titleBar(mBinding.includeToolbar.toolbar)
            .fitsSystemWindows(true).init()
    }

    private fun initPlaceholder() {

    }

    override fun onDestroy() {
        // The web view is taken out of the view tree before destroy, so the layout no longer holds
        // it.
        mBinding.content.removeAllViews()
        mWebView.destroy()
        ActivityStack.remove(this)
        super.onDestroy()
    }



    internal class AnyWebViewClient() :
        WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
        }

        /**
         * Every navigation is loaded in this same web view, and returning true tells WebView the
         * load is handled here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url!!)
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            // Reject pages whose certificate could not be verified
            handler.cancel()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When there is web history the key is consumed after going back one page; otherwise the
        // activity finishes and the event still goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //表示按返回键 时的操作

            //后退
            //返回true代表消耗掉了此按钮事件
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            } else {
                finish()

            }

        }
        return super.onKeyDown(keyCode, event)
    }
}
