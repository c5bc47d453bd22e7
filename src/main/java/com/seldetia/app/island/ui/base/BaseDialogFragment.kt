/*
 * Base for dialog fragments. It sizes and places the dialog window from public fields, shows a
 * loading popup either when called directly or when LiveEventBus posts an event, and cleans up
 * when destroyed or dismissed. Subclasses set fields such as mWidth or gravity before the dialog
 * starts, because initParam reads them in onStart. Two loading UIs exist side by side: a
 * LoadingPopupView driven by showLoading and dismissLoading, and a TipPopup that is built lazily
 * by getLoadingDialog.
 */
package com.seldetia.app.island.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

import toast.ToastUtils2

import com.seldetia.app.R
import com.seldetia.app.data.base.IUiView
import com.seldetia.app.logic.BaseLogic
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.dialog.TipPopup
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView
import com.jeremyliao.liveeventbus.LiveEventBus

import device.DeviceInfo

import popup.PopupBuilderHost

import dimen.DimenUtils

import org.greenrobot.eventbus.EventBus

abstract class BaseDialogFragment : DialogFragment(), IUiView, LifecycleObserver {
    /**
     * 0 means screen width minus widthMargin dp on each side, -1 means MATCH_PARENT, and any other
     * value is a width in dp. For example, at density 3 with widthMargin 16 on a 1080px screen:
     * 1080 - 48 * 2 = 984px.
     */
    var mWidth = 0f
    /**
     * 0 means WRAP_CONTENT, -1 means full height (less heightMargin dp on each side when that is
     * non-zero), and any other value is a height in dp.
     */
    var mHeight = 0f
    /**
     * Applied through setCanceledOnTouchOutside in initParam.
     */
    var mOutCancel = true
    /**
     * 0 leaves the window animations unchanged.
     */
    var animStyle = 0
    var dimAmount = 0.5f

    /**
     * Window gravity, centered by default
     */
    var gravity = Gravity.CENTER

    var canceledOnBackKey = true

    var widthMargin: Float = 0F

    var heightMargin: Float = 0F

    /**
     * Both fields are set in onAttach, so reading them earlier throws. If the host context is not
     * a FragmentActivity, the cast throws ClassCastException.
     */
    lateinit var mContext: Context
    lateinit var mActivity: FragmentActivity

    /**
     * Every logic object added here is unsubscribed in onDestroy.
     */
    private val logicFuncList = mutableListOf<BaseLogic>()

    private var mLoadingDialog: TipPopup? = null
    private var loadingDialog: LoadingPopupView? = null

    /**
     * 是否显示在屏幕底部
     */
    var mShowBottomEnable: Boolean = false

    /**
     * Built on first use from mContext, so it is only valid after onAttach.
     */
    private fun getLoadingDialog(): TipPopup? {
        if (mLoadingDialog == null) {
            mLoadingDialog =
                SimpleDialogUtils.createContextBuilder(mContext)
        }
        return mLoadingDialog
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
        observeUi()
    }

    private fun observeUi() {
        // Observers are bound to this fragment and stop when it is destroyed; each message is shown
        // once by ToastUtils2.
        LiveEventBus.get<String>("show_toast").observe(this) { msg ->
            ToastUtils2.show(msg)
        }

        // A true value shows the loading popup and a false value dismisses it.
        LiveEventBus.get<Boolean>("loading_state").observe(this) { data ->
            if (data) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }

    open fun addLogic(baseLogic: BaseLogic?) {
        // Null is ignored. Adding the same object twice stores it twice, so it is unsubscribed
        // twice.
        if (baseLogic == null) return

        logicFuncList.add(baseLogic)
    }

    override fun showLoading() {
        // The popup is built once and reused. The isShow check stops a second show call on a popup
        // that is already visible.
        if (loadingDialog == null) {
            loadingDialog = PopupBuilderHost.PopupBuilder(mContext)
                .dismissOnTouchOutside(false)
                .asLoading("", R.layout.loading_view)
        }
        if (loadingDialog != null && loadingDialog?.isShow() == false) {
            loadingDialog?.show()
        }

    }

    override fun dismissLoading() {
        if (loadingDialog != null && loadingDialog?.isShow() == true) {
            loadingDialog?.dismiss()
        }
    }

    open fun show(activity: FragmentActivity) {
        // The tag is the current time in milliseconds, so each show call uses a different tag.
        if (!isAdded) {
            show(
                activity.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }

    /**
     * This overload does not check isAdded. Only the guards in show(manager, tag) apply.
     */
    fun show(fragment: Fragment) {

        show(
            fragment.childFragmentManager,
            System.currentTimeMillis().toString()
        )

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after the state has been saved would commit a transaction too late. Such calls
        // return silently, and any IllegalStateException that still occurs is printed, not thrown.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return
        }
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * Cleanup order is loading views, then the dialog, then EventBus, then logic objects. Any
     * exception is caught so that super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            dismissLoading()
            hideLoadingDialog()
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dismiss()
            }

            val eventBus = EventBus.getDefault()
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }

            logicFuncList.forEach { logic ->
                logic.unsubscribe()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // Dismissing the dialog runs the same cleanup as onDestroy.
            onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied on every start, since the window only exists once the
        // dialog has been created.
        initParam()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isImmersionBarEnabled) {
            setImmersionBar()
        }
    }


    /**
     * 设置沉浸式状态栏
     */
    protected open fun setImmersionBar() {

    }

    var isImmersionBarEnabled = true

    private fun initParam() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                dialog.setCanceledOnTouchOutside(mOutCancel)
                val params = window.attributes
                params.dimAmount = dimAmount
                // mShowBottomEnable takes priority over gravity.
                if (mShowBottomEnable) {
                    params.gravity = Gravity.BOTTOM
                } else {
                    params.gravity = gravity
                }

                // 0 means screen width minus margins, -1 means match parent
                if (mWidth == 0f) {
                    params.width = DeviceInfo.getScreenWidth(context) -
                            DimenUtils.dp2px(context, widthMargin) * 2
                } else if (mWidth == -1f) {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                } else {
                    params.width = DimenUtils.dp2px(context, mWidth)
                }
                if (mHeight == 0f) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                } else if (mHeight == -1f) {
                    // heightMargin is only used when mHeight is -1.
                    if (heightMargin != 0f) {
                        params.height = DeviceInfo.getScreenHeight(context) -
                                DimenUtils.dp2px(context, heightMargin) * 2
                    } else {
                        params.height = WindowManager.LayoutParams.MATCH_PARENT
                    }
                } else {
                    params.height = DimenUtils.dp2px(context, mHeight)
                }
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle)
                }
                // Writing the attributes back is what makes the changes to params take effect.
                window.attributes = params
                // Whether the back key cancels the dialog
                isCancelable = canceledOnBackKey
            }
        }
    }

    /**
     * Does nothing when no TipPopup has been created yet or it is not showing. Exceptions are
     * swallowed.
     */
    fun hideLoadingDialog() {
        try {
            if (mLoadingDialog != null) {
                if (mLoadingDialog!!.isShowing()) {
                    getLoadingDialog()!!.hide()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows the tip anchored to view. When delay is above 0, the tip also hides itself after that
     * delay.
     */
    fun showLoadingDialogLocked(view: View, text: String?, delay: Int) {
        try {
            val dialog = getLoadingDialog()
            dialog?.showTip(view, text, true)
            if (delay > 0) {
                getLoadingDialog()!!.hideAfter(delay)
            }
        } catch (ignored: Exception) {
        }
    }

    fun showLoadingDialogLocked(text: String?) {
        showLoadingDialogLocked(text, 0)
    }

    /**
     * A delay of 0 or less leaves the tip showing until hideLoadingDialog is called.
     */
    fun showLoadingDialogLocked(text: String?, delay: Int) {
        try {
            val dialog = getLoadingDialog()
            dialog?.showWithMessageOptions(mActivity, text, true)
            if (delay > 0) {
                getLoadingDialog()!!.hideAfter(delay)
            }
        } catch (ignored: Exception) {
        }
    }

    fun showLoadingDialog() {
        try {
            getLoadingDialog()?.showForActivity(mActivity)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Fluent setter that returns this for chaining. FloatRange is only a lint hint, so the value
     * is not checked at runtime, and it takes effect at the next initParam.
     */
    open fun setDimAmount_2(@FloatRange(from = 0.0, to = 1.0) amount: Float): BaseDialogFragment {
        dimAmount = amount
        return this
    }

}
