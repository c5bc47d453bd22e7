/*
 * Shows the app's confirmation, message and choice dialogs from one place. It uses fragment
 * dialogs (SimpleDialog, SimpleThreeChoseDialog) when the host is a FragmentActivity and falls
 * back to a MaterialDialog otherwise. The convenience methods fill in string resources, colors and
 * flags, then pass the call on to showTwoButtonDialog, showSimpleDialog or showConfirmDialog,
 * which in turn reaches showTwoChoiceDialog or buildDialog. Caller callbacks are typed on
 * MaterialDialog, so the fragment-based paths construct a MaterialDialog only to hand it to those
 * callbacks. The only shared state is the immutable dialogStyle.
 */
package com.seldetia.app.ui.dialog

import android.app.Activity
import android.content.Context

import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.island.ui.dialog.SimpleThreeChoseDialog

/**
 * 对话框工具
 */
object SimpleDialogUtils {
    /**
     * Every MaterialDialog constructed in this object uses this one behavior, so changing it
     * changes all of them at once.
     */
    private val dialogStyle: DialogBehavior = MaterialDialog.DEFAULT_BEHAVIOR


    /**
     * 创建一个基于Activity的DimPopup
     * @param ctx 上下文
     * @return DimPopup实例
     */
    @JvmStatic
    fun createActivityBuilder(ctx: Activity): DimPopup {
        // Returns a fresh DimPopup on each call; nothing is cached.
        return DimPopup(ctx)
    }

    /**
     * 构建Material对话框
     * 根据参数配置标题、内容、按钮文本和回调
     */
    private fun buildDialog(
        activity: Activity, 
        title: String?, 
        content: String?, 
        positiveText: String?, 
        negativeText: String?,
        positiveCallback: ((MaterialDialog) -> Unit)?,
        negativeCallback: ((MaterialDialog) -> Unit)?
    ): MaterialDialog {
        // Builds the dialog but does not show it; showConfirmDialog calls show() on the result.
        return MaterialDialog(activity, dialogStyle).apply {
            // A null title is passed straight through; showConfirmDialog passes null here so only
            // the message area carries text.
            this.title(text = title)
            this.message(text = content, applySettings = null)
            // The dialog is non-cancelable, so the user leaves it through one of the two buttons.
            this.cancelable(false)

            // res = 0 together with a text argument lets the text supply the label instead of a
            // string resource.
            this.positiveButton(res = 0, text = positiveText, click = positiveCallback)
            this.negativeButton(res = 0, text = negativeText, click = negativeCallback)
        }
    }

    /**
     * 创建一个基于Context的TipPopup
     * @param ctx 上下文
     * @return TipPopup实例
     */
    @JvmStatic
    fun createContextBuilder(ctx: Context): TipPopup {
        // Returns a new TipPopup per call, bound to whatever Context is given.
        return TipPopup(ctx)
    }

    /**
     * 显示三选一的对话框，提供左中右三个选项及相应回调
     */
    @JvmStatic
    fun showThreeChoiceDialog(
        activity: FragmentActivity, 
        title: String?, 
        negativeText: String, 
        positiveText: String,
        negativeCallback: (MaterialDialog) -> Unit, 
        positiveCallback: (MaterialDialog) -> Unit, 
        neutralCallback: (MaterialDialog) -> Unit
    ) {
        // Built only so the callbacks have a MaterialDialog argument; it is never shown here, and
        // the dialog on screen is the SimpleThreeChoseDialog below.
        val dialog = MaterialDialog(activity, dialogStyle)
        
        // title must be non-null: the !! throws a NullPointerException before anything is shown.
        SimpleThreeChoseDialog.newInstance()
            .setContent(title!!)
            .setLeftText(positiveText)
            .setRightText(negativeText)
            .setListener(object : SimpleThreeChoseDialog.ChoiceListener {
                // Each listener method forwards to its matching callback, always with the same
                // MaterialDialog created above.
                override fun onPositiveClick() {
                    positiveCallback(dialog)
                }

                override fun onNeutralClick() {
                    neutralCallback(dialog)
                }

                override fun onNegativeClick() {
                    negativeCallback(dialog)
                }
            })
            .show(activity = activity)
    }

    /**
     * 显示一个简单的信息对话框，可配置标题、内容、按钮颜色和文字对齐方式
     */
    @JvmStatic
    fun showSimpleDialog(
        activity: Activity, 
        title: String, 
        content: String, 
        rightText: String,
        @ColorRes rightColor: Int, 
        cancelable: Boolean, 
        contentGravity: Int, 
        titleGravity: Int,
        onConfirm: (() -> Unit)?
    ) {
        // Only FragmentActivity hosts get a dialog; for any other Activity this method returns
        // without showing anything or calling onConfirm.
        if (activity is FragmentActivity) {
            // The left button is made visible, but its listener below runs no caller code; only
            // the right button reaches onConfirm.
            SimpleDialog.newInstance()
                .setTitle(title = title)
                .setContent(content = content)
                .setRightText(rightText = rightText)
                .setRightColor(rightColor)
                .setLeftButtonVisible(true)
                .setCancelableOnBack(cancelable)
                .setTitleGravity(titleGravity)
                .setContentGravity(contentGravity)
                .setListener(object : SimpleDialog.ClickListener {
                    override fun onLeftClick() {
                        // 无操作
                    }

                    override fun onRightClick() {
                        // When onConfirm is null, the right click runs nothing.
                        onConfirm?.invoke()
                    }
                })
                .show(activity = activity)
        }
    }

    /**
     * 显示一个带有可选倒计时功能的两个选项的对话框
     */
    private fun showTwoChoiceDialog(
        activity: FragmentActivity,
        title: String?, 
        leftText: String?, 
        rightText: String?,
        countdownMillis: Long,
        rightCallback: ((MaterialDialog) -> Unit)?,
        leftCallback: ((MaterialDialog) -> Unit)?
    ) {
        // As in showThreeChoiceDialog, this MaterialDialog exists only as the argument passed to
        // the callbacks.
        val dialog = MaterialDialog(activity, dialogStyle)
        
        // title must be non-null or the !! throws; showConfirmDialog passes its nullable title
        // through, so a null title there throws too. countdownMillis is forwarded unchanged, and
        // showConfirmDialog passes 0.
        SimpleDialog.newInstance()
            .setTitle(title!!)
            .setLeftText(leftText)
            .setRightText(rightText)
            .setCountdownMillis(millis = countdownMillis)
            .setListener(object : SimpleDialog.ClickListener {
                override fun onLeftClick() {
                    // A null leftCallback or rightCallback is simply skipped.
                    leftCallback?.invoke(dialog)
                }

                override fun onRightClick() {
                    rightCallback?.invoke(dialog)
                }
            })
            .show(activity)
    }

    /**
     * 显示一个两个按钮的对话框，可配置标题、内容、按钮文字、颜色和回调
     */
    @JvmStatic
    fun showTwoButtonDialog(
        activity: FragmentActivity,
        title: String, 
        content: String, 
        leftText: String, 
        rightText: String,
        rightColor: Int,
        rightCallback: ((MaterialDialog) -> Unit)?,
        leftCallback: ((MaterialDialog) -> Unit)?
    ) {
        // The callbacks receive this MaterialDialog rather than the SimpleDialog that is
        // displayed.
        val dialog = MaterialDialog(activity, dialogStyle)
        
        SimpleDialog.newInstance()
            .setTitle(title)
            .setContent(content)
            .setLeftText(leftText)
            .setRightText(rightText)
            .setRightColor(rightColor)
            .setListener(object : SimpleDialog.ClickListener {
                override fun onLeftClick() {
                    leftCallback?.invoke(dialog)
                }

                override fun onRightClick() {
                    rightCallback?.invoke(dialog)
                }
            })
            .show(activity = activity)
    }

    /**
     * 显示一个绿色主题的两个选项对话框，默认使用绿色作为右按钮颜色
     */
    @JvmStatic
    fun showGreenDialog(
        activity: FragmentActivity,
        title: String, 
        content: String, 
        leftText: String, 
        rightText: String,
        rightCallback: ((MaterialDialog) -> Unit)?,
        leftCallback: ((MaterialDialog) -> Unit)?
    ) {
        // Behaves like showTwoButtonDialog, with the right button color fixed to
        // R.color.common_green.
        showTwoButtonDialog(
            activity = activity,
            title = title, 
            content = content, 
            leftText = leftText, 
            rightText = rightText, 
            rightColor = R.color.common_green, 
            rightCallback = rightCallback,
            leftCallback = leftCallback
        )
    }

    /**
     * 显示确认对话框，包含取消和确认按钮及其点击回调
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity, 
        title: String?, 
        leftText: String?, 
        rightText: String,
        rightCallback: ((MaterialDialog) -> Unit)?,
        leftCallback: ((MaterialDialog) -> Unit)?
    ) {
        // A null leftText falls back to the dialog_cancel string, so both paths below always get a
        // left label.
        val leftButtonText = leftText ?: activity.getString(R.string.dialog_cancel)
        
        // FragmentActivity hosts get a SimpleDialog through showTwoChoiceDialog; any other
        // Activity gets a plain MaterialDialog.
        if (activity is FragmentActivity) {
            showTwoChoiceDialog(activity, title, leftButtonText, rightText, 0L, rightCallback, leftCallback)
        } else {
            // On this path the title argument becomes the message body and the dialog has no
            // title. The right text and callback go to the positive button, and the left text and
            // callback go to the negative one.
            buildDialog(
                activity = activity, 
                title = null, 
                content = title, 
                positiveText = rightText, 
                negativeText = leftButtonText,
                positiveCallback = rightCallback,
                negativeCallback = leftCallback
            ).show()
        }
    }

    /**
     * 显示确认对话框，使用默认的取消和确认按钮文字
     */
    @JvmStatic
    fun showDefaultConfirmDialog(
        activity: Activity, 
        title: String?, 
        onConfirm: ((MaterialDialog) -> Unit)?
    ) {
        // Both labels come from string resources, so only the title and the confirm action vary
        // per call.
        val cancel = activity.getString(R.string.dialog_cancel)
        val confirm = activity.getString(R.string.dialog_confirm)
        
        // Cancel dismisses the MaterialDialog it receives; confirm runs onConfirm, or nothing when
        // it is null.
        showConfirmDialog(
            activity = activity, 
            title = title, 
            leftText = cancel, 
            rightText = confirm, 
            rightCallback = onConfirm,
            leftCallback = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * 带有取消和确认按钮的默认对话框
     */
    @JvmStatic
    fun showConfirmWithCallbacks(
        activity: Activity, 
        title: String?, 
        onConfirm: ((MaterialDialog) -> Unit)?, 
        onCancel: ((MaterialDialog) -> Unit)?
    ) {
        // A null onCancel means tapping cancel runs no caller code.
        val cancel = activity.getString(R.string.dialog_cancel)
        val confirm = activity.getString(R.string.dialog_confirm)
        
        // Unlike showDefaultConfirmDialog, the cancel action here is whatever the caller passes.
        showConfirmDialog(
            activity = activity,
            title = title, 
            leftText = cancel, 
            rightText = confirm, 
            rightCallback = onConfirm, 
            leftCallback = onCancel
        )
    }

    /**
     * 显示一个简单的消息对话框，只有一个确认按钮
     */
    @JvmStatic
    fun showSimpleMessage(
        activity: Activity, 
        title: String, 
        content: String, 
        rightText: String, 
        onConfirm: (() -> Unit)?
    ) {
        // Fixes the right color to text_primary and passes cancelable = false and gravity value 1
        // for both title and content. It inherits showSimpleDialog's FragmentActivity-only
        // behavior.
        showSimpleDialog(
            activity = activity, 
            title = title, 
            content = content, 
            rightText = rightText, 
            rightColor = R.color.text_primary, 
            cancelable = false, 
            contentGravity = 1, 
            titleGravity = 1,
            onConfirm = onConfirm
        )
    }

    /**
     * 显示一个只有确定按钮的简单对话框
     * @param activity 活动实例
     * @param message 消息内容
     */
    @JvmStatic
    fun showOkDialog(activity: Activity?, message: String?) {
        // activity must be non-null or the !! throws. The single button takes its label from the
        // dialog_confirm resource and has no click callback.
        MaterialDialog(activity!!, dialogStyle)
            .message(null, text = message, null)
            .positiveButton(res = R.string.dialog_confirm, text = null, click = null)
            .show()
    }
}
