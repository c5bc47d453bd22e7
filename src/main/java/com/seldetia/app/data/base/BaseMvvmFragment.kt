/*
 * Base fragment that runs a fixed setup sequence and manages a shared loading popup. onCreate
 * subscribes to two app-wide LiveEventBus channels, so any posted toast message or loading state
 * reaches every live fragment of this type. onViewCreated then calls the three abstract init hooks
 * in order. A single LoadingPopupView, built lazily, is shown or dismissed by the bus and through
 * IUiView, and it is dismissed again on stop and on destroy.
 */
package com.seldetia.app.data.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.seldetia.app.data.R
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView
import com.jeremyliao.liveeventbus.LiveEventBus

import popup.PopupBuilderHost

/**
 * 业务的基类
 */
abstract class BaseMvvmFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), IUiView {

    var mContext: Context? = null
    var mActivity: Activity? = null
    open var pageNum = 0
    var reqCtx = ""
    open var reqSize = 20

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // This throws ClassCastException if the fragment is attached with a context that is not an
        // Activity.
        mActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeUi()
    }

    //加载弹窗基础信息 关于ui控件的观察
    private fun observeUi() {
        // The observers are bound to this fragment's lifecycle and are removed when it is
        // destroyed.
        LiveEventBus.get<String>("show_toast").observe(this) {
            ToastUtils.showShort(it)
        }
        LiveEventBus.get<Boolean>("loading_state").observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before listeners and data loading, so the later hooks can use them.
        initViews()
        initListener()
        initData()
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }

    private var loadingDialog: LoadingPopupView? = null

    override fun showLoading() {
        // Built once with the context from onAttach and then reused; cancelable(false) keeps the
        // user from dismissing it.
        if (loadingDialog == null) {
            loadingDialog = PopupBuilderHost.PopupBuilder(mContext)
                .cancelable(false)
                .asLoading(
                    ""
                    , R.layout.loading_layout
                )
        }
        val dialog = loadingDialog
        dialog?.let {
            // Returning early when the popup is already visible avoids a second show call on it.
            if (it.isShow) return@let
            dialog?.show()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.let {
            // The popup is dismissed if either the underlying dialog is showing or the popup
            // reports itself as shown.
            if ((it.dialog != null && it.dialog.isShowing) || it.isShow) {
                it.dismiss()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    protected abstract fun initViews()

    protected abstract fun initListener()

    protected abstract fun initData()
}
