/*
 * Moves a web page's custom view into a fullscreen holder and back. The activity's customView,
 * fullscreenContainer and customViewCallback fields carry the state between show and hide, and the
 * header content stays hidden while fullscreen.
 */
package com.seldetia.app.island.ui.activity.post

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import wendu.dsbridge.FullscreenHolder

// Shows web content (e.g. video) fullscreen in a holder attached to the window's decor view
class FullscreenChromeClient(
    private val headerHolder: IsPostDetailV2Activity.HeaderHolder,
    private val activity: IsPostDetailV2Activity
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    /**
     * The header is hidden first, even when a custom view is already showing; that second request
     * is refused by reporting its view as hidden.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        headerHolder.binding.contentView.visibility = View.INVISIBLE
        if (activity.customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        // The holder is created and added to the decor view once, then reused; the decor view must
        // be a FrameLayout for this cast.
        if (activity.fullscreenContainer == null) {
            val decorView = activity.window.decorView as FrameLayout
            activity.fullscreenContainer = FullscreenHolder(activity)
            decorView.addView(activity.fullscreenContainer)
        }
        activity.fullscreenContainer?.addView(view)
        activity.customView = view
        activity.customViewCallback = callback
        activity.fullscreenContainer?.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        // Returns early when nothing is shown, so a repeated hide does not call the callback
        // twice.
        if (activity.customView == null) {
            return
        }
        activity.customView?.visibility = View.GONE
        activity.fullscreenContainer?.removeView(activity.customView)
        activity.customView = null
        activity.fullscreenContainer?.visibility = View.GONE
        activity.customViewCallback?.onCustomViewHidden()
        headerHolder.binding.contentView.visibility = View.VISIBLE
    }
}
