/*
 * A FrameLayout button for one card component element: a text label, a hidden loading icon and a
 * rounded background colored from the element. A click copies channelCmtVO's ids into a reused
 * request and, by the click action, posts the interaction through the view's own
 * IsChannelViewModel or opens a form dialog. The view is its own ViewModelStoreOwner, and an
 * observer on the activity's lifecycle ends the loading state with a toast. Detaching resets the
 * view, removes that observer and drops the store; reattaching builds a new view model and
 * observer.
 */
package com.seldetia.app.cardmsg.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.cardmsg.dialog.CallBackFormDialog
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.data.entity.channel.req.ReqCardButtonParam
import com.seldetia.app.data.entity.channel.req.ReqCardMsg
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.getColorByName
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import toast.ToastUtils2

/**
 * The margins go into LinearLayout.LayoutParams set in init, while attrs only reaches FrameLayout.
 */
class ButtonItemView(
    context: Context,
    attrs: AttributeSet? = null,
    item: ComponentElementEntity,
    val channelCmtVO: ChannelCmtVO,
    marginTopPx: Int = 8f.dpToPx(),
    marginBottomPx: Int = 0
) : FrameLayout(context, attrs), ViewModelStoreOwner {

    /**
     * Reused across clicks: each click overwrites the id fields, and the request branches also
     * replace the body.
     */
    private var cmtMsg: ReqCardMsg = ReqCardMsg()
    /**
     * Must be declared above viewModel, because ViewModelProvider(this) reads viewModelStore while
     * the constructor runs.
     */
    private var store: ViewModelStore? = ViewModelStore()
    private var viewModel: IsChannelViewModel? = ViewModelProvider(this)[IsChannelViewModel::class.java]
    private val loadingIcon: TintImageView
    /**
     * Kept so that a new startLoading or resetView can cancel the running rotation.
     */
    private var loadingAnimator: ObjectAnimator? = null

    val textView: TintTextView

    companion object {

        /**
         * Example: a private message gives msgType "2". A null cmt or a false privateMessage gives
         * "1". Every action sends interactType "1".
         */
        private fun onItemClick(
            item: ComponentElementEntity,
            buttonItemView: ButtonItemView,
            context: Context,
            view: View,
        ) {

            // Without click data, nothing is changed or sent.
            val click = item.click ?: return
            buttonItemView.cmtMsg.msgId = buttonItemView.channelCmtVO.msgId.toString()
            buttonItemView.cmtMsg.msgUid = buttonItemView.channelCmtVO.uid.toString()
            buttonItemView.cmtMsg.islandId = buttonItemView.channelCmtVO.islandId.toString()
            buttonItemView.cmtMsg.channelId = buttonItemView.channelCmtVO.channelId.toString()
            buttonItemView.cmtMsg.msgType =
                if (buttonItemView.channelCmtVO.cmt?.privateMessage == true) "2" else "1"
            buttonItemView.cmtMsg.interactType = "1"
            when (click.action) {
                "call_back" -> {
                    // A null value skips the loading state and the request.
                    click.value?.let {
                        buttonItemView.startLoading()
                        val reqCardButtonParam = ReqCardButtonParam(
                            item.interactCustomId ?: "", it
                        )
                        // The body is JSON holding the custom id ("" when null) and the click
                        // value. A null result from toJson becomes "".
                        buttonItemView.cmtMsg.body = GsonUtils.toJson(reqCardButtonParam) ?: ""
                        // Uses the one-argument call; the copy and link branches pass false as the
                        // second argument.
                        buttonItemView.viewModel?.postCardMsgContent(buttonItemView.cmtMsg.toMap())
                    }
                }

                "copy_content" -> {
                    click.value?.let {
                        ClipboardUtils.copyText(it)
                        // The toast shows right after copying, before the request is sent and
                        // whatever its result.
                        showToast("已复制到剪切板!")

                        buttonItemView.startLoading()
                        val reqCardButtonParam = ReqCardButtonParam(
                            item.interactCustomId ?: "", it
                        )
                        buttonItemView.cmtMsg.body = GsonUtils.toJson(reqCardButtonParam) ?: ""
                        buttonItemView.viewModel?.postCardMsgContent(buttonItemView.cmtMsg.toMap(), false)
                    }
                }

                "link_url" -> {
                    // Runs even when click.value is null; the request then carries "" as its
                    // value. The cast throws if context is not an Activity.
                    IslandLinkHelper.handleLinkDefault(
                        context as Activity, click.value
                    )
                    buttonItemView.startLoading()
                    val reqCardButtonParam = ReqCardButtonParam(
                        item.interactCustomId ?: "", click.value ?: ""
                    )
                    buttonItemView.cmtMsg.body = GsonUtils.toJson(reqCardButtonParam) ?: ""
                    buttonItemView.viewModel?.postCardMsgContent(buttonItemView.cmtMsg.toMap(), false)
                }

                "form" -> {
                    // No loading state and no request here; the dialog gets cmtMsg with its ids
                    // already set.
                    item.form?.let {
                        val dialog =
                            CallBackFormDialog.newInstance().setData(
                                it,
                                buttonItemView.cmtMsg,
                                item.interactCustomId,
                                buttonItemView.channelCmtVO.nickName
                            )
                        dialog.show(context as FragmentActivity)
                    }
                }

                else -> {
                }
            }

        }
    }

    init {
        initListener()

        textView = TintTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Example: if the element's color name resolves to black_reverse_trans_three, the text
            // uses text_primary; any other color gives white text.
            setTextColor(
                ColorUtils.getColor(
                    if (getColorByName(item.color) == R.color.black_reverse_trans_three) R.color.text_primary else R.color.white
                )
            )

            gravity = Gravity.CENTER
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            text = item.name
            // Inside apply, addView resolves to this FrameLayout, since TintTextView is not a
            // ViewGroup.
            addView(this)
        }

        // 加载中
        loadingIcon = TintImageView(context).apply {
            layoutParams = LayoutParams(16f.dpToPx(), 16f.dpToPx()).apply {
                gravity = Gravity.CENTER
            }
            setImageResource(R.mipmap.ic_loading)
            addView(this)
        }

        // Stays hidden until startLoading swaps it with the label.
        loadingIcon.hideView()

        //设置布局属性
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 42f.dpToPx()
        ).apply {
            // Fixed at 42dp tall and full width, with only top and bottom margins.
            setMargins(0, marginTopPx, 0, marginBottomPx)
        }
        setPadding(24f.dpToPx(), 12f.dpToPx(), 24f.dpToPx(), 12f.dpToPx())

        //设置背景
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 10f.dpToPx().toFloat()
            // Uses the same color-name lookup as the text color check above.
            setColor(ColorUtils.getColor(getColorByName(item.color)))
        }

        setOnClickListener {
            // Here this is the ButtonItemView, whose cmtMsg and viewModel the click uses.
            onItemClick(item, this, context, it)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached again after a detach gets a fresh view model and observer.
        if (store == null) {
            // The getter sees a null store and creates a new one, so this is a new view model.
            viewModel = ViewModelProvider(this)[IsChannelViewModel::class.java]
            initListener()
        }
    }

    override fun onDetachedFromWindow() {
        resetView()
        // Stops observing with the activity's lifecycle, which would otherwise keep this view
        // until the activity is destroyed. The store is dropped, not cleared, so a request
        // already sent still ends (and hides its loading state).
        viewModel?.responseStatusLiveData?.removeObservers(context as LifecycleOwner)
        // After this, the viewModelStore getter creates a fresh store on next access.
        store = null
        super.onDetachedFromWindow()
    }

    private fun resetView() {
        // Cancels any property animation as well as the rotation held in loadingAnimator.
        if (loadingIcon.animate() != null) {
            loadingIcon.animate().cancel()
        }
        loadingAnimator?.cancel()
        // Undoes the disabled state set by startLoading, so clicks work again.
        isEnabled = true
        loadingIcon.hideView()
        textView.showView()
    }

    /**
     * Recreates the store lazily after a detach has dropped it.
     */
    override val viewModelStore: ViewModelStore
        get() {
            if (store == null) {
                store = ViewModelStore()
            }
            return store!!
        }

    private fun initListener() {

        // Does nothing if viewModel is null.
        viewModel?.let { vm ->
            vm.responseStatusLiveData.observeState(context as LifecycleOwner) {
                onSuccess {
                    resetView()
                    // The response's own flag decides whether success shows a toast.
                    if (it.showToast) {
                        showToast("点击成功!")
                    }
                }
                // Failure always ends loading and shows the message it received.
                onFailed { _, msg ->
                    resetView()
                    ToastUtils2.show(msg)
                }
            }
        }
    }

    private fun startLoading() {
        // Disabled so repeat clicks cannot send more requests while one is pending.
        isEnabled = false
        loadingIcon.showView()
        textView.hideView()
        // Each turn takes 500 ms and repeatCount 20 gives 21 turns, about 10.5 s. After that the
        // icon stays visible but still until resetView runs.
        val animator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 359f).apply {
            duration = 500
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            repeatCount = 20
        }
        // Cancels any earlier rotation so that only one animator drives the icon.
        loadingAnimator?.cancel()
        loadingAnimator = animator
        animator.start()
    }

}
