/*
 * Dialog that hosts a CaptchaWebView for a verification step, configured with a risk id set
 * beforehand through the chained setRiskId and setOnSuccess. onCreateView builds the web view in
 * setupCaptcha and adds it, centered horizontally, to a plain RelativeLayout root. A valid captcha
 * result goes to the SuccessCallback with the returned rid, or with an empty string when rid is
 * empty. Invalid results, readiness, closing and error codes trigger nothing. onDestroy clears and
 * destroys the web view and empties the root.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import captcha.CaptchaWebView
import com.seldetia.app.island.ui.base.BaseDialogFragment
import app.helper.AppUtils

class ComplainVerifyDialog : BaseDialogFragment() {
    interface SuccessCallback { fun onSuccess(rid:String) }


    /**
     * Read only when the captcha is configured in onCreateView, so setRiskId has to be called
     * before the dialog's view is created.
     */
    private var riskId: String = ""
    private var successCallback: SuccessCallback? = null
    private lateinit var rootLayout: RelativeLayout
    private var captchaView: CaptchaWebView?=null

    /**
     * Only a valid result reaches the caller; the other callbacks are left empty, so errors and
     * closing are not reported.
     */
    private val captchaListener = object : CaptchaWebView.ResultListener {
        override fun onResult(rid: CharSequence, isValid: Boolean) {
            if(isValid){
                successCallback?.onSuccess( if(!TextUtils.isEmpty(rid)) rid.toString() else "")
            }
        }

        override fun onReady() {
        }

        override fun onClose() {
        }

        override fun onError(code: Int) {
        }
    }

    private fun setupCaptcha() {
        captchaView = CaptchaWebView(mContext)
        captchaView?.resumeTimers()

        val screenWidth = AppUtils.getScreenWidth(mContext)

        captchaView?.apply {
            // onCreateView replaces these params when it adds the view with RelativeLayout params
            // of the same size. On a 1080 px wide screen the height is 1080 / 3 * 2 = 720, and the
            // width is 1080 minus 64 dp converted to pixels.
            layoutParams = LinearLayout.LayoutParams(
                screenWidth-AppUtils.dp2px(64f),
                (screenWidth / 3 * 2)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }

            // The risk id is copied into the config at this point, so a later setRiskId call does
            // not change a view that already exists.
            val captchaBuilder = CaptchaWebView.Config().apply {
                setRiskId(this@ComplainVerifyDialog.riskId)
                setType("default")
                setMode("select")
                setHtmlUrl("https://castatic.fengkongcloud.com/pr/v1.0.3/index.html")
            }

            // Captcha results arrive through captchaListener, which is registered here together
            // with the config.
            val rid = captchaView?.setup(captchaBuilder, captchaListener)
            val successCode = CaptchaWebView.SUCCESS_CODE
            rid?.toInt()
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootLayout = RelativeLayout(mContext)

        val screenWidth = AppUtils.getScreenWidth(mContext)

        // Must run before addView, because captchaView is created here.
        setupCaptcha()
        rootLayout.addView(captchaView, RelativeLayout.LayoutParams(
            screenWidth-AppUtils.dp2px(64f),
            (screenWidth / 3 * 2))
            .apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            })

        return rootLayout
    }

    /**
     * rootLayout is lateinit, so this relies on onCreateView having run.
     */
    override fun onDestroy() {
        captchaView?.clearHistory()
        captchaView?.destroy()
        rootLayout.removeAllViews()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {

    }

    companion object {
        fun create(): ComplainVerifyDialog {
            return ComplainVerifyDialog()
        }
    }

    fun setRiskId(riskId: String?): ComplainVerifyDialog {
        // Null becomes an empty string, so riskId is never null when the config reads it.
        this.riskId = riskId ?:""
        return this
    }

    /**
     * Returns this so the calls can be chained, for example
     * create().setRiskId(id).setOnSuccess(cb).
     */
    fun setOnSuccess(listener: SuccessCallback?): ComplainVerifyDialog {
        successCallback = listener
        return this
    }
}
