/*
 * Centered popup that shows a loading indicator from loading_layout, animating it in when the
 * popup shows and out when it is dismissed.
 */
package com.seldetia.app.data.base

import android.content.Context

import com.seldetia.app.data.R
import com.seldetia.app.ui.xpopup.core.CenterPopupView
import com.wang.avi.AVLoadingIndicatorView

class BaseLoadingDialog(context: Context) : CenterPopupView(context) {

    var avLoadingView: AVLoadingIndicatorView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.loading_layout
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Looked up after the base class builds the content; if loading_layout has no
        // view_loading, the null leaves show and dismiss doing nothing to the indicator.
        avLoadingView = findViewById(R.id.view_loading)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Any exception from the hide animation is swallowed, so dismissal still completes.
        try {
            avLoadingView?.smoothToHide()
        } catch (e: Exception) {
        }
    }

    override fun onShow() {
        super.onShow()
        try {
            avLoadingView?.smoothToShow()
        } catch (e: Throwable) {
        }
    }

}
