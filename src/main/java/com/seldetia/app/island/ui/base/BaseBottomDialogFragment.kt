/*
 * Base bottom sheet for subclasses, adding loading indicators, window settings and teardown.
 * onAttach captures the context and activity, onCreate sets the sheet style and subscribes to the
 * global show_toast and loading_state bus events, and onStart applies the dim, outside-touch and
 * cancel settings once the window exists. There are two independent loaders: a popup driven by
 * showLoading/dismissLoading and the bus, and a TipPopup driven by
 * showLoadingDialog/hideLoadingDialog. Dismissal runs the same teardown as onDestroy, which hides
 * both loaders, unregisters EventBus and unsubscribes added logics.
 */
package com.seldetia.app.island.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.seldetia.app.data.R
import com.seldetia.app.data.base.IUiView
import com.seldetia.app.logic.BaseLogic
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.dialog.TipPopup
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import popup.PopupBuilderHost
import org.greenrobot.eventbus.EventBus
import app.helper.ViewUtils
import toast.ToastUtils2

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment(), IUiView,
    LifecycleObserver {

    lateinit var mContext: Context
    lateinit var mActivity: FragmentActivity
    /**
     * Built on the first showLoading call and reused after that; it is independent of
     * loadingDialog.
     */
    private var loadingPopup: LoadingPopupView? = null
    /**
     * When true, onStart stops the sheet from being hidden by dragging; set it through
     * setFullHeight before the sheet starts.
     */
    private var fullHeight = false
    private var loadingDialog: TipPopup? = null
    /**
     * This value, outCancel and cancelable are only read in initParam, so changes take effect at
     * the next onStart.
     */
    private var dimAmount = 0.5f
    private var outCancel = true
    private var cancelable = true
    private val logics: MutableList<BaseLogic> = ArrayList()
    private var immersive: Boolean = true

    protected open fun setImmersionBar() {

    }

    fun setGravity(gravity: Int) {

    }

    private fun onLoadingState(boolean: Boolean) {
        if (boolean) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    fun setFullHeight(fullHeight: Boolean) {
        this.fullHeight = fullHeight
    }

    private fun getLoadingDialog(): TipPopup? {
        if (loadingDialog == null) {
            loadingDialog = SimpleDialogUtils.createContextBuilder(mContext)
        }
        return loadingDialog
    }

    fun showLoadingDialog() {
        try {
            getLoadingDialog()?.showForActivity(mActivity)
        } catch (e: Exception) {
        }
    }

    /**
     * Checks the field directly, so hiding never builds a popup that was never shown.
     */
    fun hideLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                getLoadingDialog()!!.hide()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called from onStart after super.onStart, when the dialog and its window exist; if either is
     * null, nothing is applied.
     */
    private fun initParam() {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(outCancel)
                }
                val attributes = window.attributes
                attributes.dimAmount = dimAmount
                window.attributes = attributes
                setCancelable(cancelable)
            }
        }
    }

    private fun observeUi() {
        // Observed with the fragment as lifecycle owner, so delivery stops once it is destroyed;
        // the keys are global, so one post reaches every live instance.
        LiveEventBus.get<String>("show_toast").observe(this) {
            ToastUtils2.show(it)
        }
        LiveEventBus.get<Boolean>("loading_state").observe(this) {
            onLoadingState(
                it
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException if the host is not a FragmentActivity.
        mActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateDialog builds the dialog, or the style does not apply.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogStyle)
        observeUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (immersive) {
            setImmersionBar()
        }
    }

    override fun onDestroy() {
        // Failures are caught so that super.onDestroy still runs if a teardown step throws.
        try {
            dismissLoading()
            hideLoadingDialog()
            val dialog = dialog
            if (dialog != null && dialog.isShowing) {
                dismiss()
            }
            val bus = EventBus.getDefault()
            if (bus.isRegistered(this)) {
                bus.unregister(this)
            }
            for (logic in logics) {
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
            // Tears down as soon as the sheet is dismissed; the isShowing and isRegistered checks
            // let the later lifecycle onDestroy skip those steps.
            onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        initParam()
        val dialog = dialog
        if (fullHeight && dialog != null) {
            val centerBs =
                BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!)
            centerBs.setHideableInternal(false)
        }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
        val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from<View>(bottomSheet)
        // The peek height is set to the sheet's measured height, so the collapsed state shows the
        // whole sheet; for example, a 900px sheet peeks at 900px. Max height is capped at the
        // screen height.
        val peekHeight = bottomSheet.height
        behavior.setPeekHeight(peekHeight)
        behavior.setMaxHeight(ViewUtils.getScreenHeight())
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        coordinatorLayout.parent.requestLayout()
    }

    /**
     * Works only once the dialog exists; if called before onCreateDialog, dialog is null and no
     * listener is set.
     */
    fun bindShowListener() {
        val dialog = dialog
        if (dialog != null) {
            dialog.setOnShowListener { di: DialogInterface -> expandBottomSheet(di) }
        }
    }

    fun setMOutCancel(outCancel: Boolean) {
        this.outCancel = outCancel
    }

    fun addLogic(logic: BaseLogic?) {
        if (logic == null) {
            return
        }
        logics.add(logic)
    }

    fun show(activity: FragmentActivity) {
        if (this.isAdded) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // The tag is the current time in milliseconds, so each call uses a new tag; only this
        // overload checks isAdded first.
        show(fragmentManager, System.currentTimeMillis().toString())
    }

    fun show(fragment: Fragment) {
        val childFragmentManager = fragment.childFragmentManager
        show(childFragmentManager, System.currentTimeMillis().toString())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing on a destroyed manager or after state is saved would throw
        // IllegalStateException, so the call is skipped.
        if (manager.isDestroyed() || manager.isStateSaved()) {
            return
        }
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun setAnimStyle(animStyleId: Int) {
    }

    override fun showLoading() {
        if (loadingPopup == null) {
            // Built once, non-cancelable and with an empty message; it needs mContext from
            // onAttach.
            loadingPopup = PopupBuilderHost.PopupBuilder(mContext)
                .cancelable(false)
                .asLoading("", R.layout.layout_circle_loading_dialog)
        }
        // Skips the call if the popup is already visible, so repeated loading_state true events do
        // not stack.
        if (loadingPopup != null && !loadingPopup!!.isShow()) {
            loadingPopup!!.show()
        }
    }

    override fun dismissLoading() {
        if (loadingPopup != null && loadingPopup!!.isShow()) {
            loadingPopup!!.dismiss()
        }
    }
}
