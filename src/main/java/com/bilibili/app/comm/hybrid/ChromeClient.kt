/*
 * Base set of WebView chrome callbacks with default behaviour that subclasses override one at a
 * time; BiliWebView installs a plain instance during init. Page and custom-view events do nothing
 * by default. JavaScript dialog, window, file chooser and permission hooks return false, while
 * onJsTimeout returns true. Geolocation is denied and quota requests are granted at fixed amounts.
 */
package com.bilibili.app.comm.hybrid

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.annotation.RequiresApi
import http.GeolocationCallback
import http.ConsoleEvent
import http.JsPromptHandler
import http.JsResultHandler
import http.QuotaCallback

open class ChromeClient {

    /* --- Custom View Call back --- */
    interface ChooserCallback

    /**
     * Provide custom [View] to display.
     */
    open fun onShowCustomView(view: View?, originOrientation: Int, callback: ChooserCallback?) {

    }

    /**
     * The two-argument form forwards with SCREEN_ORIENTATION_UNSPECIFIED, so overriding the
     * three-argument form alone covers both calls; overriding this one as well breaks that link.
     */
    open fun onShowCustomView(view: View?, callback: ChooserCallback?) {
        onShowCustomView(view, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, callback)
    }

    /**
     * Notify host the [view] shall be hidden.
     */
    open fun onHideCustomView(view: View?, callback: ChooserCallback?) {

    }

    /**
     * Forwards with null view and callback, so a subclass overriding only the two-argument form
     * also receives this call and must accept nulls.
     */
    open fun onHideCustomView() {
        onHideCustomView(null, null)
    }

    /**
     * Null here and below means no poster and no loading view are supplied by default.
     */
    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }

    open fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {

    }

    /**
     * False leaves the console message unhandled here.
     */
    open fun onConsoleMessage(event: ConsoleEvent?): Boolean {
        return false
    }

    /* --- Page Call back --- */

    open fun onCloseWindow(view: BiliWebView?) {

    }

    open fun onProgressChanged(view: BiliWebView?, newProgress: Int) {

    }

    open fun onReceivedIcon(view: BiliWebView?, icon: Bitmap?) {

    }

    open fun onReceivedTitle(view: BiliWebView?, title: String?) {

    }

    /**
     * [url] of icon and is precomposed.
     */
    open fun onReceivedTouchIconUrl(view: BiliWebView?, url: String?, precomposed: Boolean) {

    }

    /* --- Javascript Call back --- */

    open fun onJsAlert(view: BiliWebView?, url: String?, message: String?, result: JsResultHandler?): Boolean {
        // All four JS dialog hooks return false and never call their result handler, so a subclass
        // that shows its own dialog has to drive the handler itself.
        return false
    }

    open fun onJsConfirm(view: BiliWebView?, url: String?, message: String?, result: JsResultHandler?): Boolean {
        return false
    }

    open fun onJsBeforeUnload(view: BiliWebView?, url: String?, message: String?, result: JsResultHandler?): Boolean {
        return false
    }

    open fun onJsPrompt(view: BiliWebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptHandler?): Boolean {
        return false
    }

    open fun onJsTimeout(): Boolean {
        // This is the only boolean hook here whose default is true.
        return true
    }

    /**
     * Returns false and never sends resultMsg.
     */
    open fun onCreateWindow(view: BiliWebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return false
    }

    open fun onQuotaExceeded(totalUsedQuota: Long, currentQuota: Long, quotaUpdater: QuotaCallback?) {
        // Grants exactly the current quota and ignores the used total: with a 5 MB quota the
        // updater receives 5 MB, so the limit does not move.
        if (null != quotaUpdater) {
            quotaUpdater.updateQuota(currentQuota)
        }
    }

    open fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long,
                                     totalQuota: Long, quotaUpdater: QuotaCallback?) {
        // Grants the estimated size rather than the current quota: with a quota of 1 MB and an
        // estimate of 3 MB, the updater receives 3 MB.
        if (null != quotaUpdater) {
            quotaUpdater.updateQuota(estimatedDatabaseSize)
        }
    }

    /**
     * Denies geolocation to the given [origin] by default without retaining the decision;
     * override to ask the user before granting.
     */
    open fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationCallback) {
        callback.invoke(origin, false, false)
    }

    open fun onGeolocationPermissionsHidePrompt() {

    }

    /**
     * The callback is left uncalled.
     */
    open fun onGeolocationPermissionsRequest(callback: ValueCallback<Array<String>?>?) {

    }

    open fun onRequestFocus(view: BiliWebView?) {

    }

    /**
     * Open file [android.content.Intent] for choose an file.
     */
    open fun onShowFileChooser(view: BiliWebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: ChromeFileChooserParams?): Boolean {
        // False, and filePathCallback is never invoked here.
        return false
    }

    /**
     * Param which opens an file upload action.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    abstract class ChromeFileChooserParams : WebChromeClient.FileChooserParams()

    /**
     * Callback when WebView request to start a [PermissionRequest].
     */
    open fun onPermissionRequest(request: PermissionRequest?): Boolean {
        /**
         * False, and the request is neither granted nor denied here.
         */
        return false
    }

    /**
     * Notify host the [PermissionRequest] has been canceled.
     */
    open fun onPermissionRequestCanceled() {

    }
}
