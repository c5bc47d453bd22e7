/*
 * A bottom menu for a voice channel that inflates its binding into itself and repaints its buttons
 * from the channel data and mic state held by an IsLiveManager. Callers hand in the manager and
 * permission checker through setManagers before applyState; while they are null, the refreshes
 * return early or fall back to defaults. applyState recomputes firstBtnStatus from the raise-hand
 * state, shows buttons for the model, then repaints the mic button. Later events such as
 * setUpOrDownMic, setCancelOrRaiseHand and setOpenOrCloseMic update the same shared state. The mic
 * click handler branches on voice pattern, mic-sort status, hasManage and firstBtnStatus, and may
 * trigger menuButton1's click to drive the up-mic flow.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.annotation.Names
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import app.ui.binding.VoiceChannelMenuBinding
import toast.ToastUtils2

class VoiceChannelBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TintFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child at construction;
     * it is public so callers can reach buttons such as menuButton1.
     */
    val vb: VoiceChannelMenuBinding = VoiceChannelMenuBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Both stay null until setManagers; until then updateGiftsButton and refreshManageButtons
     * return early, and taps on the mic button do nothing.
     */
    private var liveManager: IsLiveManager? = null
    private var permissionChecker: PermissionBits? = null

    /**
     * Copied in by applyState and read by the icon choices and the click handler; it keeps its
     * last value between calls.
     */
    private var hasManage = false
    /**
     * State of the first button. It is 1 when on mic, 3 or 4 from raise-hand results (4 means
     * waiting), 2 after leaving the mic from states 1 or 5, and 5 just before the code clicks
     * menuButton1 itself. Only 1 shows frameLayout in refreshMicButtons, and only 4 blocks a new
     * raise-hand prompt.
     */
    var firstBtnStatus = 3
        private set

    init {
        initListeners()
    }

    private fun initListeners() {
        // Taps on menuButton2 go through the debounced listener into onClickBtnMic.
        vb.menuButton2.setDebouncedClickListener { onClickBtnMic() }
    }

    /**
     * Only showType 4 makes the menu visible; any other value hides it and stores false in tag.
     * With delayShow true the view keeps its current visibility and only logs, so a later
     * refreshVisibility call has to show it.
     */
    fun applyState(
        model: Int,
        hasManage: Boolean,
        showType: Int,
        delayShow: Boolean?,
    ) {
        LogUtils.i("setHasManagePermission 11 ")
        if (showType == 4) {
            // tag records the wanted visibility so refreshVisibility can reapply it, for example
            // after a delayed show.
            tag = true
            if (delayShow == true) {
                Logger.debugTagged("voice_channel", "delayShow:$delayShow")
            } else {
                this.showView()
            }
            LogUtils.i("setHasManagePermission 33 ")
            // Stored before updateRaiseHandState and refreshManageButtons so both read the new
            // permission.
            this.hasManage = hasManage
            // firstBtnStatus is recomputed first, so the close-mic frame in models 2 and 3 follows
            // the current mic state.
            updateRaiseHandState()
            // Model 1 hides menuButton1, models 2 and 3 show it through refreshMicButtons, and
            // model 3 also sets menuButton4 to the settings icon. Any other model leaves the
            // buttons as they were but still repaints the mic button.
            when (model) {
                1 -> {
                    vb.menuButton1.hideView()
                    vb.menuButton2.showView()
                    vb.menuButton4.showView()
                    updateGiftsButton()
                }
                2 -> {
                    refreshMicButtons()
                }
                3 -> {
                    refreshMicButtons()
                    vb.menuButton4.setTopImg(R.drawable.ic_voice_menu_settings)
                }
            }
            refreshManageButtons()
        } else {
            tag = false
            this.hideView()
        }
    }

    fun setModel(model: Int) {


    }

    /**
     * Shows menuButton3 only when the channel's island reports gifts open; missing data counts as
     * closed, but a null manager leaves the button untouched.
     */
    fun updateGiftsButton() {
        val manager = liveManager ?: return
        val showGift = manager.getLiveChannelData()?.island?.isGiftsOpen == true
        if (showGift) vb.menuButton3.showView() else vb.menuButton3.hideView()
    }



    fun setSpeakSameText(text: String) {
        vb.textView.text = text
    }

    /**
     * frameLayout is shown only for firstBtnStatus 1, so updateRaiseHandState must run before
     * this.
     */
    private fun refreshMicButtons() {
        vb.menuButton1.showView()
        vb.menuButton2.showView()
        updateGiftsButton()

        if (firstBtnStatus == 1) vb.frameLayout.showView() else vb.frameLayout.hideView()
    }

    /**
     * voicePattern defaults to 1 when data is missing; outside patterns 2 and 3, firstBtnStatus
     * and menuButton1 keep their previous values. Example: mic-sort 2 with hasManage false gives
     * status 4, the waiting-hand icon and the selected tint.
     */
    private fun updateRaiseHandState() {
        val channelState = liveManager?.getLiveChannelData()?.channel?.voicePattern ?: 1
        // Only voice patterns 2 and 3 use the raise-hand state
        if (channelState != 2 && channelState != 3) return

        // Status 3 sets the on-mic state 1. Status 2 gives managers state 3 and others the waiting
        // state 4. Any other value, null included, resets to 3 with the raise-hand or manage icon.
        val micSortStatus = liveManager?.getLiveChannelData()?.getVoiceState()?.micSortStatus
        when (micSortStatus) {
            3 -> {
                LogUtils.i("setHasManagePermission 44 hasManage : $hasManage")
                firstBtnStatus = 1
                vb.menuButton1.setTopImg(R.drawable.ic_voice_menu_on_mic)
                setBtnRaiseHandColor(R.color.ex_tab_selected_user)
            }
            2 -> {
                LogUtils.i("setHasManagePermission 55 hasManage : $hasManage")
                firstBtnStatus = if (hasManage) 3 else 4
                vb.menuButton1.setTopImg(if (hasManage) R.drawable.ic_voice_menu_mic_manage else R.drawable.ic_voice_menu_hand_waiting)
                setBtnRaiseHandColor(if (hasManage) R.color.black_reverse else R.color.ex_tab_selected_user)
            }
            else -> {
                firstBtnStatus = 3
                LogUtils.i("setHasManagePermission 66 hasManage : $hasManage")
                vb.menuButton1.setTopImg(if (hasManage) R.drawable.ic_voice_menu_mic_manage else R.drawable.ic_voice_menu_raise_hand)
                setBtnRaiseHandColor(R.color.black_reverse)
            }
        }
    }

    /**
     * Returns without change when the manager or channel is null. In free pattern, users with the
     * speak bit see the mic on or off icon, and others see on or disabled. In other patterns only
     * mic-sort 3 shows on or off, else the disabled icon.
     */
    private fun refreshManageButtons() {
        LogUtils.i("setHasManagePermission 22 ")
        val channelState = liveManager?.getLiveChannelData()?.channel ?: return
        if (channelState.isVoicePatternFree) {
            LogUtils.i("setHasManagePermission 自由模式  00 allowLiveSpeak() : ${allowLiveSpeak()}")
            setBtnCloseColor(if (allowLiveSpeak()) R.color.text_primary else R.color.common_red)
            if (allowLiveSpeak()) {
                LogUtils.i("setHasManagePermission 自由模式  11 allowLiveSpeak() : ${allowLiveSpeak()}")
                vb.menuButton2.setTopImg(if (liveManager?.isMicOpen() == true) R.drawable.ic_voice_menu_mic_on else R.drawable.ic_voice_menu_mic_off)
            } else {
                LogUtils.i("setHasManagePermission 自由模式  22 allowLiveSpeak() : ${allowLiveSpeak()}")
                vb.menuButton2.setTopImg(if (liveManager?.isMicOpen() == true) R.drawable.ic_voice_menu_mic_on else R.drawable.ic_voice_menu_mic_disabled)
            }
        } else {
            LogUtils.i("setHasManagePermission 会议模式 33 ")
            if (liveManager?.getLiveChannelData()?.getVoiceState()?.micSortStatus == 3) {
                vb.menuButton2.setTopImg(if (liveManager?.isMicOpen() == true) R.drawable.ic_voice_menu_mic_on else R.drawable.ic_voice_menu_mic_off)
                LogUtils.i("setHasManagePermission  会议模式 44 ")
                setBtnCloseColor(R.color.text_primary)
            } else {
                setBtnCloseColor(R.color.common_red)
                vb.menuButton2.setTopImg(R.drawable.ic_voice_menu_mic_disabled)
                LogUtils.i("setHasManagePermission  会议模式 55 ")
            }
        }
    }

    /**
     * Must be called before applyState for refreshes and clicks to take effect.
     */
    fun setManagers(mLiveMgr: IsLiveManager, mPermInter: PermissionBits) {
        liveManager = mLiveMgr
        permissionChecker = mPermInter
    }

    @Names("android.permission.RECORD_AUDIO")
    fun onClickBtnMic() {
        LogUtils.i("onClickBtnMic  00")

        liveManager?.also { manager ->
            if (manager.getLiveChannelData()?.channel?.isVoicePatternSort == true) {
                LogUtils.i("onClickBtnMic  11")
                if (manager.getLiveChannelData()?.getVoiceState()?.micSortStatus == 1) {
                    LogUtils.i("onClickBtnMic  22")
                    if (!hasManage) {
                        LogUtils.i("onClickBtnMic  22 firstBtnStatus : $firstBtnStatus")
                        if (firstBtnStatus == 4) {
                            showToast("管理员尚未同意你的举手申请")
                        } else {
                            this.showRaiseHandConfirm()
                        }
                    } else {
                        LogUtils.i("onClickBtnMic  33")
                        showCloseMicConfirm()
                    }
                } else if (manager.getLiveChannelData()?.getVoiceState()?.micSortStatus == 2) {
                    if (!hasManage) {
                        LogUtils.i("onClickBtnMic  22 firstBtnStatus : $firstBtnStatus")
                        if (firstBtnStatus == 4) {
                            showToast("管理员尚未同意你的举手申请")
                        } else {
                            this.showRaiseHandConfirm()
                        }
                    }
                } else if (manager.isMicOpen()) {
                    LogUtils.i("onClickBtnMic  44")
                    manager.requestMicOn(0)
                } else {
                    LogUtils.i("onClickBtnMic  55")
                    if (manager.getLiveChannelData()?.getVoiceState()?.micSortStatus == 3) {
                        LogUtils.i("onClickBtnMic  66")
                        manager.requestMicOn(1)
                    } else {
                        firstBtnStatus = 5
                        LogUtils.i("onClickBtnMic  77")
                        vb.menuButton1.performClick()
                    }
                }
            } else {
                // Outside sort pattern the mic toggles directly, but turning it on needs the same
                // permission bit that allowLiveSpeak checks; without it a no-publish-permission
                // toast is shown.
                LogUtils.i("isVoicePatternSort  自由模式 00")
                if (manager.isMicOpen()) {
                    LogUtils.i("isVoicePatternSort  自由模式 11")
                    manager.requestMicOn(0)
                } else {
                    LogUtils.i("isVoicePatternSort  自由模式 22")
                    if (permissionChecker?.hasBit131072() == true) {
                        LogUtils.i("isVoicePatternSort  自由模式 33")
                        manager.requestMicOn(1)
                    } else {
                        LogUtils.i("isVoicePatternSort  自由模式 44")
                        ToastUtils2.show(R.string.is_live_tips_no_pub_permission)
                    }
                }
            }
        }
    }

    /**
     * The right button sets state 5, triggers menuButton1's click, then shows the volume bar and
     * repaints the mic button; the left button does nothing here. The cast throws unless the
     * context is a FragmentActivity.
     */
    private fun showCloseMicConfirm() {
        SimpleDialog.newInstance()
            .setContentRes(R.string.tips_meeting_mode_mic_open_manager)
            .setRightTextRes(R.string.up_mic_and_unmute)
            .setListener(object : SimpleDialog.ClickListener {
                override fun onLeftClick() = Unit

                override fun onRightClick() {
                    firstBtnStatus = 5
                    vb.menuButton1.performClick()
                    setOpenOrCloseMic(true)
                }
            })
            .show(context as FragmentActivity)
    }

    /**
     * Value 1 marks the user on mic; 2 marks them off mic, closes an open mic and hides the volume
     * bar. Other values are ignored. Example: a state of 3 or 4 becomes 3, while 1 or 5 becomes 2.
     */
    fun setUpOrDownMic(int: Int) {
        when (int) {
            1 -> {
                LogUtils.i("setUpOrDownMic 00 ")
                vb.frameLayout.showView()
                firstBtnStatus = 1
                vb.menuButton1.setTopImg(R.drawable.ic_voice_menu_on_mic)
                setBtnRaiseHandColor(R.color.ex_tab_selected_user)
            }
            2 -> {
                LogUtils.i("setUpOrDownMic 11  firstBtnStatus:  $firstBtnStatus")
                vb.frameLayout.hideView()
                firstBtnStatus = if (firstBtnStatus == 3 || firstBtnStatus == 4) 3 else 2
                vb.menuButton1.setTopImg(if (hasManage) R.drawable.ic_voice_menu_mic_manage else R.drawable.ic_voice_menu_raise_hand)
                setBtnRaiseHandColor(R.color.black_reverse)

                releaseMic()
                setOpenOrCloseMic(false)
            }
        }
    }

    /**
     * The close request is sent only when the manager reports the mic open.
     */
    private fun releaseMic() {
        if (liveManager?.isMicOpen() == true) {
            liveManager?.requestMicOn(0)
        }
    }

    /**
     * Confirming only clicks menuButton1; firstBtnStatus is left unchanged.
     */
    private fun showRaiseHandConfirm() {
        SimpleDialog.newInstance()
            .setContentRes(R.string.tips_meeting_mode_mic_open)
            .setRightTextRes(R.string.raise_hands)
            .setListener(object : SimpleDialog.ClickListener {
                override fun onLeftClick() = Unit

                override fun onRightClick() {
                    vb.menuButton1.performClick()
                }
            })
            .show(context as FragmentActivity)
    }

    /**
     * Managers are skipped so their manage icon stays. true resets to raise-hand state 3; false
     * sets waiting state 4, which makes later mic taps show the not-yet-approved toast.
     */
    fun setCancelOrRaiseHand(joinChannel: Boolean) {
        LogUtils.i("operateApplyMicResult  00 setCancelOrRaiseHand ：$joinChannel ")
        if (!hasManage) {
            firstBtnStatus = if (joinChannel) 3 else 4
            LogUtils.i("operateApplyMicResult  11 firstBtnStatus ：$firstBtnStatus ")
            vb.menuButton1.setTopImg(if (joinChannel) R.drawable.ic_voice_menu_raise_hand else R.drawable.ic_voice_menu_hand_waiting)
            setBtnRaiseHandColor(if (joinChannel) R.color.black_reverse else R.color.ex_tab_selected_user)
        }
    }

    /**
     * true shows the volume seek bar; in both cases refreshManageButtons repaints menuButton2,
     * which needs a manager to change anything.
     */
    fun setOpenOrCloseMic(boolean: Boolean) {
        LogUtils.i("setHasManagePermission 77 ")
        if (boolean) vb.volumeSeekBar.showView() else vb.volumeSeekBar.hideView()
        refreshManageButtons()
    }

    /**
     * Only a Boolean true tag from applyState shows the view; null or any other tag hides it.
     */
    fun refreshVisibility() {
        if (tag == true) showView() else hideView()
    }

    /**
     * The cast makes the call resolve to the View extension instead of this member, which would
     * otherwise call itself.
     */
    fun hideView() {
        (this as View).hideView()
    }

    /**
     * A null permission checker counts as not allowed.
     */
    fun allowLiveSpeak(): Boolean = permissionChecker?.hasBit131072() == true

    /**
     * The action runs on debounced taps on linearLayout.
     */
    fun setTextSimpleListener(action: () -> Unit) {
        vb.linearLayout.setDebouncedClickListener(action)
    }

    private fun setBtnCloseColor(color: Int) {
        LogUtils.i("setHasManagePermission setBtnCloseColor 11  color: $color ${if (color == R.color.text_sub_primary_2) "灰色" else "红色"}")
    }

    /**
     * The color resource id is passed straight to the tint call of menuButton1's image.
     */
    private fun setBtnRaiseHandColor(color: Int) {
        vb.menuButton1.vb.image.setImageTintList(color)
    }
}
