/*
 * Shows a read-only channel comment list that fills from the bottom, and pins a card above it for
 * other users who join this channel's voice chat. ReceiveGiftMsg and LightOnActionMsg bus events
 * go straight to a GiftLightOnNoticeView, whose views are bound in initViews. Voice-join cards
 * appear only while the list is at its bottom; otherwise the newest joiner waits in
 * pendingVoiceUser until onKeyboardChanged reports the bottom again. When the soft keyboard opens,
 * onScrollStateChanged2 records whether inputEdit had focus. When it closes, or hideKeyboard runs,
 * hideRunnable calls updateInputState 200 ms later, and that reports hide or show plus the current
 * text through keyboardCallback.
 */
package com.seldetia.app.island.ui.activity.channel.text

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.ui.view.VerticalSwitchGroupView
import com.seldetia.app.island.vo.MenuItem
import com.seldetia.app.message.island.IslandLiveMsg
import com.seldetia.app.message.island.ReceiveGiftMsg
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.MultiImageItemBinding
import app.helper.ViewClickUtils
import app.helper.ViewUtils
import image.ThumbnailUrlLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 1.消息列表
 */
class IslandTextChannelFragment : TextChannelFragment() {

    companion object {
        /**
         * Packs both ids into the argument Bundle under the keys "is_island_id" and
         * "is_channel_id".
         */
        fun newInstance(
            islandId: Long, channelId: Long
        ): IslandTextChannelFragment {
            val fragment = IslandTextChannelFragment()
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            args.putLong("is_channel_id", channelId)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Always true here, so this subclass runs in read-only mode.
     */
    override fun isReadOnlyMode(): Boolean {
        return true
    }

    /**
     * Set true when the keyboard opens while inputEdit has focus, or when
     * handleVisibilityChange(true) runs; updateInputState calls keyboardCallback only while this
     * is true.
     */
    private var keyboardShownFromText = false
    /**
     * Receives whether the input area is being hidden and the current input text; left null, no
     * notifications are sent.
     */
    private var keyboardCallback: ((isHide: Boolean, content: String) -> Unit)? = null

    private val presenter = GiftLightOnNoticeView()

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * 礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(giftMsg: ReceiveGiftMsg) {
        presenter.onGiftMessage(giftMsg)
    }

    /**
     * The nullable message is passed on as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: LightOnActionMsg?) {
        presenter.onLightOnMessage(msg)
    }

    /**
     * Only the latest joiner is kept: a second join while away from the bottom replaces the first,
     * and the value is cleared once shown.
     */
    private var pendingVoiceUser: IsLiveVoiceStateEntity? = null

    /**
     * The let block ends in an assignment, so it yields Unit and the elvis branch runs only when
     * nothing is pending. At the bottom, a pending user is bound, or else the existing card is
     * just shown; away from the bottom, the card is hidden.
     */
    override fun onKeyboardChanged(isAtScrollBottom: Boolean) {
        //  卡片只在底部显示
        Logger.debugTagged(
            "baize_", "onScrollBottomChange isAtScrollBottom:${isAtScrollBottom}"
        )
        if (isAtScrollBottom) {
            pendingVoiceUser?.let {
                binding.switchGroupView.bindDataAsync(it)
                pendingVoiceUser = null
            } ?: binding.switchGroupView.setVisibleAnimated(true, false)
        } else {
            //  不在底部则隐藏
            binding.switchGroupView.setVisibleAnimated(false, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IslandLiveMsg) {
        // Only join actions are handled; every other IslandLiveMsg is ignored.
        if (event.isActionJoin()) {
            event.user ?: return
            Logger.debugTagged("baize_voice", "有人进入语音频道:${event.user.getShowNickName(userUid)}")
            //  是否是当前频道
            if (channelId != event.user.channelId) {
                return
            }
            if (event.user.uid == userUid) {
                return
            }
            Logger.debugTagged(
                "baize_voice",
                "他人进入语音频道:${event.user.getShowNickName(userUid)} mIsAtScrollBottom:${atBottom}"
            )
            // At the bottom the card is bound now; otherwise it is deferred to onKeyboardChanged.
            if (atBottom) {
                binding.switchGroupView.bindDataAsync(event.user)
            } else {
                pendingVoiceUser = event.user
            }
        }
    }

    /**
     * 检查并更新输入状态，当键盘关闭时回调
     */
    fun updateInputState() {
        //  关闭键盘有2种情况：1. 展开子面板；2. 退出键盘但是仍然没有设置可见
        Logger.debugTagged(
            "baize_",
            "检查输入状态 mHasShowKeyboard：" + "${atTop} expand:${binding.extraFrameTint.isVisible} expr:${binding.footerFrameA.isVisible}" + "-->" + " keyboardShowFromText: $keyboardShownFromText",
        )
        // The text is reported only while footerLinearB is visible; otherwise the field is cleared
        // and an empty string is reported.
        val content = if (binding.footerLinearB.isVisible) {
            binding.inputEdit.text.toString()
        } else {
            binding.inputEdit.setText("")
            ""
        }
        // 不在顶部、展开区域未显示且选项面板未显示
        if (keyboardShownFromText) {
            // Example: the keyboard opened from inputEdit and was dismissed while not at top and
            // with neither panel open, so the controls hide and the callback gets (true, content).
            // If extraFrameTint or footerFrameA took the keyboard's place, it gets (false,
            // content).
            if (!atTop && !binding.extraFrameTint.isVisible && !binding.footerFrameA.isVisible) {
                binding.controlGroup.isVisible = false
                keyboardCallback?.invoke(true, content)
            } else {
                keyboardCallback?.invoke(false, content)
            }
        }
    }

    /**
     * @return 输入状态
     */
    fun isInputActive(): Boolean {
        // Active when either panel is showing, or when at top with the keyboard opened from the
        // text field.
        return (atTop && keyboardShownFromText) || binding.extraFrameTint.isVisible || binding.footerFrameA.isVisible
    }

    fun setChannelInfo(channelInfo: IslandChannelEntity) {
        applyChannelPermission(channelInfo)
        updateChannelUi()
    }

    fun setKeyboardCallback(callback: ((isHide: Boolean, content: String) -> Unit)?) {
        keyboardCallback = callback
    }

    /**
     * Root视图显示或隐藏
     * @param visible - 根视图是否显示
     */
    fun toggleRoot(visible: Boolean) {
        // Does nothing unless the fragment is resumed.
        if (!isResumed) return
        binding.root.clearAnimation()
        // Showing makes the root visible first, then slides it back to zero translation over 160
        // ms. Hiding slides it down by its own height and sets it gone only when the animation
        // ends.
        if (visible) {
            binding.root.isVisible = true
            binding.root.animate().translationY(0f).setDuration(160).start()
        } else {
            // Calls super directly so the overriding hideKeyboard does not post the delayed
            // updateInputState.
            super.hideKeyboard()
            hideInputPanel()
            binding.root.animate().translationY(binding.root.height.toFloat()).setDuration(160)
                .withEndAction {
                    binding.root.isVisible = false
                }.start()
        }
    }

    //  点击头像
    override fun onAvatarClick(v: View, entity: IslandChannelCmtEntity?) {
        // Taps within 600 ms are dropped, and a null entity posts nothing; otherwise the entity
        // goes out on "event_show_voice_user_card".
        if (ViewClickUtils.isRapidClickWithin(v, 600L)) return
        entity?.let { LiveEventBus.get("event_show_voice_user_card", IslandChannelCmtEntity::class.java).post(it) }
    }

    /**
     * Biases of 1.0 on both axes pin the new-message hint to the bottom-right corner.
     */
    override fun createPopup(): StatusHintBuilder = StatusHintBuilder(
        context, R.drawable.ic_has_new_message, -1
    ).apply {
        horizontalBias(1.0f)
        verticalBias(1.0f)
        applyConstraints()
    }


    override fun getMenuItems(): List<MenuItem?> {
        // 只添加媒体相关功能（图片、视频）
        return listOf(MenuItem.instOfPhoto(), MenuItem.instOfVideo())
    }


    override fun createAdapter(): IsChannelCmtListAdapter? = IsChannelCmtListAdapter(
        activity, uiHandler, islandId, channelId, mdTextHandler, false, true
    ).apply {
        // Every item click goes to onAvatarClick, with the root view passed as the clicked view.
        setClickListener {
            this@IslandTextChannelFragment.onAvatarClick(binding.root, it)
        }
    }


    override fun createLayoutManager(): LinearLayoutManager? =
        LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false).apply {
            // stackFromEnd anchors the items to the bottom of the list, as in a chat.
            stackFromEnd = true
        }

    /**
     * removeCallbacks before postDelayed makes repeated calls collapse into a single
     * updateInputState, 200 ms after the last call.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        uiHandler?.let {
            it.removeCallbacks(hideRunnable)
            it.postDelayed(hideRunnable, 200)
        }
    }

    override fun onScrollStateChanged2(flag: Boolean, state: Int) {
        super.onScrollStateChanged2(flag, state)
        // flag true means the keyboard opened; its source is recorded from inputEdit's focus at
        // that moment.
        if (flag) {
            //  软键盘打开
            Logger.debugTagged(
                "baize_text", "hasFocus:${binding.inputEdit.hasFocus()} isFocused:${binding.inputEdit.isFocused}"
            )
            keyboardShownFromText = binding.inputEdit.isFocused
            Logger.debugTagged(
                "baize_", "软键盘弹出，源于文字频道? $keyboardShownFromText"
            )
        } else {
            // A closing keyboard schedules the same debounced updateInputState as hideKeyboard.
            uiHandler.removeCallbacks(hideRunnable)
            uiHandler.postDelayed(hideRunnable, 200)
        }
    }

    private val hideRunnable = Runnable {
        updateInputState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeGuestsChange()
        Logger.debugTagged("baize_text", "islandId:${islandId} channelId:${channelId}")
    }

    /**
     * Tied to viewLifecycleOwner so the observer is not kept after the view is gone; each guest
     * list change redraws the voice card and the whole comment list.
     */
    private fun observeGuestsChange() {
        // The observer is tied to this fragment's view lifecycle, so it stops when the view is
        // destroyed.
        LiveEventBus.get<Boolean>("guests_list_change").observe(viewLifecycleOwner) { _ ->
            binding.switchGroupView.refreshView()
            adapter.notifyDataSetChanged()
        }
    }

    override fun handleVisibilityChange(visible: Boolean) {
        // Re-shows the root if a previous hide left it gone. It tells the callback that input is
        // not hidden and marks the keyboard as text-sourced, so the next close reports again.
        if (visible) {
            if (binding.root.isGone) {
                this@IslandTextChannelFragment.toggleRoot(true)
            }
            binding.controlGroup.isVisible = true
            keyboardCallback?.invoke(false, binding.inputEdit.text.toString())
            keyboardShownFromText = true
            scheduleRefresh()
        } else {
            // Uses super.hideKeyboard so no delayed state check is posted while hiding.
            binding.controlGroup.isVisible = false
            super.hideKeyboard()
            hideInputPanel()
        }
    }

    //  region init视图
    override fun initViews() {
        super.initViews()
        // A clickable container takes touches itself instead of letting them reach views behind
        // it.
        binding.frameContainer.isClickable = true
        binding.sideLinearA.setOnClickListener {
            Logger.debugTagged("baize_", "click llNoPubAuth...")
        }
        binding.frameContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The container is fixed at 40% of screen height, so a 2000 px tall screen gives 800
            // px.
            height = ViewUtils.percentOfScreenHeight(0.4f).toInt()
        }
        // Clones the root constraints, removes only the top constraint of recyclerView7 and
        // applies the result back, leaving its other constraints in place.
        ConstraintSet().apply {
            clone(binding.rootConstraint)
            clear(R.id.recyclerView7, ConstraintSet.TOP)
            applyTo(binding.rootConstraint)
        }
        binding.controlGroup.isVisible = false
        binding.footerFrameB.isVisible = true
        // Tapping seventhLabel closes both panels that isInputActive checks.
        binding.seventhLabel.setOnClickListener {
            binding.extraFrameTint.isVisible = false
            binding.footerFrameA.isVisible = false
        }
        binding.firstLabel.isVisible = false
        binding.toolIcon1.isVisible = false
        binding.thirdLabel.isVisible = false
        binding.toolIcon4.isVisible = false
        // The card shows the user's guest number from IsLiveManager for this channel when one
        // exists and hides that label when it is null, along with the avatar and display name.
        binding.switchGroupView.attachFactory(object : VerticalSwitchGroupView.ViewFactory<IsLiveVoiceStateEntity> {
            override fun createView(): View {
                return View.inflate(context, R.layout.layout_multi_image_item, null)
            }

            override fun bind(view: View, data: IsLiveVoiceStateEntity) {
                val binding = MultiImageItemBinding.bind(view)
                val guestId = IsLiveManager.getInstance().getGuestNumber(channelId, data.uid)
                guestId?.let {
                    binding.contentText.isVisible = true
                    binding.contentText.text = it
                } ?: run {
                    binding.contentText.isGone = true
                }
                ThumbnailUrlLoader.loadMultiImageTyped(
                    data.getShowAvatarUrl(userUid), binding.imagesView, data.isNft, false
                )
                binding.titleText.text = data.getShowNickName(userUid)
            }
        })
        // Binding the presenter last means it sees the views as configured above.
        presenter.bindViews(binding)
    }

    override fun onDestroy() {
        // Uses super.hideKeyboard so no delayed hideRunnable is posted while the fragment is being
        // destroyed.
        super.hideKeyboard()
        super.onDestroy()
    }

}
