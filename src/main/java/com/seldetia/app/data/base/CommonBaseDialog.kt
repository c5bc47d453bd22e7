/*
 * Base DialogFragment that keeps window settings in public fields and applies them to the dialog
 * window each time onStart runs. Those fields should be set before show, or before the next start.
 * onAttach keeps the host as a FragmentActivity, so any other kind of host throws
 * ClassCastException. The show helpers use the current time as the tag, and they skip showing once
 * the manager has saved its state or been destroyed.
 */
package com.seldetia.app.data.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.seldetia.app.data.R
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ScreenUtils

abstract class CommonBaseDialog : DialogFragment() {
    var isImmersionBarEnabled = false

    lateinit var mContext: Context
    lateinit var mActivity: FragmentActivity
    var dimAmount = 0.5F
    var gravity = Gravity.CENTER
    /**
     * 0 means the width is the screen width minus widthMargin on both sides. Any other value is a
     * width in dp.
     */
    var mWidth: Float = 0f
    var mHeight: Float = 0f
    /**
     * Margin in dp on each side. It is read only when mWidth is 0.
     */
    var widthMargin = 0F
    /**
     * When true, it overrides gravity with BOTTOM.
     */
    var mShowBottomEnable = false
    var mOutCancel = true
    /**
     * 0 keeps the window's default animations.
     */
    var animStyle = 0

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.ucrop_color_toolbar)
            .init()
    }

    private fun initParam() {
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            val window = dialog.window as Window
            val params = window.attributes
            params.dimAmount = dimAmount
            if (mShowBottomEnable) {
                params.gravity = Gravity.BOTTOM
            } else {
                params.gravity = gravity
            }
            // Example: a 1080 px screen at density 3 with widthMargin 16 gives 1080 − 2 × 48 = 984
            // px.
            if (mWidth == 0f) {
                params.width = ScreenUtils.getScreenWidth(context) - 2 * dp2px(
                    BaseApp.instance,
                    widthMargin
                )
            } else {
                params.width = dp2px(BaseApp.instance, mWidth)
            }
            if (mHeight == 0f) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                params.height = dp2px(BaseApp.instance, mHeight)
            }
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle)
            }
            window.attributes = params
            // Applied again on every start, so changing mOutCancel takes effect the next time
            // onStart runs.
            isCancelable = mOutCancel
        }
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 gives 26.75, which becomes 26.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, or the style is not applied.
        setStyle(STYLE_NO_TITLE, R.style.CommonBaseDialogFragment)
    }

    override fun onStart() {
        super.onStart()
        initParam()
    }


    open fun withDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float): CommonBaseDialog {
        this.dimAmount = dimAmount
        return this
    }

    fun show(activity: FragmentActivity) {
        // The timestamp tag differs between calls, except when two calls fall in the same
        // millisecond.
        show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, System.currentTimeMillis().toString())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing after state is saved, and also catches IllegalStateException from the show
        // itself.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            try {
                super.show(manager, tag)
            } catch (throwable: IllegalStateException) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isImmersionBarEnabled must be true before the view is created to have any effect.
        if (isImmersionBarEnabled) {
            initImmersionBar()
        }
    }
}
