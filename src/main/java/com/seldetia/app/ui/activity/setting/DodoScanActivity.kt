/*
 * Scanner screen built on ScanCodeActivity. initData reports a page view, sets up the toolbar and
 * status bar, and hooks the album button and the live scan listener. Results arrive three ways:
 * live scans, extras under request code 1, or a gallery image decoded by
 * ScanCodeConfig.scanningImage. All three go to handleScanResult, which shows a toast on blank
 * input or passes the text to IslandLinkHelper, then finishes the activity.
 */
package com.seldetia.app.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.ui.base.ToolbarHelper
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.yxing.ScanCodeActivity
import com.yxing.ScanCodeConfig
import com.yxing.ScanResultListener
import app.helper.ThemeManager
import toast.ToastUtils2

open class DodoScanActivity : ScanCodeActivity() {
    private var lastResult: String = ""
    private var titleBar: ToolbarHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dodoscan
    }

    private fun handleScanResult(result: String?) {
        if (result.isNullOrBlank()) {
            ToastUtils2.show("未扫描到二维码")
        } else {
            Log.d("ddscan", result)
            IslandLinkHelper.handleLinkDefault(this, result)
        }
        // Finishes even after a blank result, so retrying means opening the screen again.
        finish()
    }

    private fun initToolbar() {
        // The toolbar must be set up before initImmersionBar, which uses its view for the top
        // margin.
        titleBar!!.setupToolbar()
        initImmersionBar()
        titleBar!!.setTitle("扫一扫")
    }

    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 0x10)
    }

    private fun initImmersionBar() {
        val isDarkMode: Boolean = ThemeManager.isDarkModeActive(this)
        ImmersionBar.with(this)
            .titleBarMarginTop(titleBar!!.getToolbar())
            .statusBarDarkFont(!isDarkMode)
            .statusBarColor(R.color.window_color_primary)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return
            when (requestCode) {
                1 -> {
                    // A result with no extras returns without finishing.
                    val bundle = data.extras ?: return
                    val codeType = bundle.getInt(EXTRA_CODE_TYPE)
                    val code = bundle.getString(EXTRA_SCAN_CODE)
                    handleScanResult(code)
                }
                // 0x10 matches the gallery pick started in pickImageFromGallery, and the picked
                // image's Uri is passed to ScanCodeConfig.scanningImage.
                0x10 -> {
                    handleScanResult(ScanCodeConfig.scanningImage(this, data.data))
                }
            }
        }
    }

    override fun initData() {
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "personalPage_scanner")

        // Created before initToolbar, whose helpers dereference it with !!.
        titleBar = ToolbarHelper(this)
        super.initData()
        initToolbar()
        findViewById<View>(R.id.tv_scan_album)?.setOnClickListener {
            pickImageFromGallery()
        }
        setScanResultListener(object : ScanResultListener {
            override fun onScanResult(result: Result) {
                // Skips null text and a repeat of the previous result. lastResult is set before
                // handling, so a repeated callback for the same code does nothing.
                if (result.text != null && lastResult != result.text) {
                    lastResult = result.text
                    handleScanResult(result.text)
                }
            }
        })
    }

    companion object {
        /**
         * Keys read from the result bundle for request code 1.
         */
        private const val EXTRA_CODE_TYPE = "code_type"
        private const val EXTRA_SCAN_CODE = "code"
    }
}
