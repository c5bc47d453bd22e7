/*
 * A centered dialog shows the current user and another user side by side after a light-on message
 * reports that both lit on. showIfEligible decides whether to show it, using a flag shared through
 * VoiceCommonDialogHelper, a one-shot blocked uid held in the companion, and a persisted
 * per-other-user flag in MmkvStore. It stores the message before calling show, so convertView can
 * fill the left slot (current user) and the right slot (other user) once the view exists. The
 * footer opens the other user's info and dismisses; the title only dismisses.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.binding.PostCardBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.conversation.ConversationManager
import image.ThumbnailUrlLoader
import app.nav.UserInfoLoader
import app.prefs.MmkvStore

class LightOnMultiDialog : BaseDialogFragment() {

    private lateinit var vb: PostCardBinding
    var subscription: AccountLogic? = null
        private set
    var actionMsg: LightOnActionMsg? = null
        private set

    companion object{
        /**
         * Held in the companion, so it is shared by every instance and cleared the first time it
         * blocks a message.
         */
        private  var uidNotShowDialogUid : Long? = null

        /**
         * After this is set to a uid, the next message sent by the current user to that uid is
         * skipped once.
         */
        fun setUidNotShowDialogUidFor(uid:Long?){
            uidNotShowDialogUid = uid
        }


        fun newInstance(): LightOnMultiDialog {
            return LightOnMultiDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widthMargin = 24F
        animStyle = R.style.view_center_anim_style
        gravity = Gravity.CENTER
        // Passed to UserInfoLoader on footer click and unsubscribed in onDestroy.
        subscription = LogicFactory.createAccountLogic(mContext)
        Logger.error("jing:VoiceCommonDialogHelper.isShowNoticeDialog = true")
        // Raised here and lowered in onDestroy, so while this fragment exists any showIfEligible
        // call returns early.
        VoiceCommonDialogHelper.setDialogShown(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        vb = PostCardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
        subscription = null
        VoiceCommonDialogHelper.setDialogShown(false)
        Logger.error("jing:VoiceCommonDialogHelper.isShowNoticeDialog = false")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        convertView()

    }

    private fun convertView() {
        // Needs actionMsg set before show; if it is null, both slots keep their inflated layout.
        actionMsg
            ?.getLocalLightOnUser(IsLiveManager.getInstance().getCurrentUserId())
            ?.let { localLightOnUser ->
                ThumbnailUrlLoader.loadMultiImage(
                    localLightOnUser.avatarUrl,
                    vb.coverImageLeft,
                    ConversationManager.getInstance().account.isNft
                )
                ColorUtils.setTextColorOrDefault(
                    vb.nameLeft,
                    localLightOnUser.fancyColor,
                    localLightOnUser.color
                )
                vb.nameLeft.text = localLightOnUser.nickName
            }

        // The right slot holds the participant who is not the current user.
        actionMsg?.getOtherLightOnUser(IsLiveManager.getInstance().getCurrentUserId())
            ?.let { otherLightOnUser ->
                ThumbnailUrlLoader.loadThumb300(
                    otherLightOnUser.avatarUrl,
                    vb.coverImageRight
                )
                ColorUtils.setTextColorOrDefault(
                    vb.nameRight,
                    otherLightOnUser.fancyColor,
                    otherLightOnUser.color
                )
                vb.nameRight.text = otherLightOnUser.nickName
            }

    }

    private fun initListener() {
        // The other user's uid and the live channel's island id must both be present, because the
        // !! assertions throw when either is null.
        vb.footerText.setDebouncedClickListener{

            UserInfoLoader.loadUserInfo(
                subscription, mActivity,
                actionMsg?.getOtherLightOnUser(IsLiveManager.getInstance().getCurrentUserId())?.uid!!,
                IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!
            )
            dismiss()
        }

        vb.titleText.setDebouncedClickListener{
            dismiss()
        }
    }


    private fun hasShown(msg :LightOnActionMsg?) :Boolean{
        val otherUid = msg?.getOtherLightOnUser(IsLiveManager.getInstance().getCurrentUserId())?.uid
        // The flag is keyed by the other user's uid, for example uid 42 gives
        // "key_record_multi_light_on42", so each partner is shown at most once per stored state.
        val hasShow = MmkvStore.getBoolean("key_record_multi_light_on"+otherUid, false)

        return hasShow
    }

    fun showIfEligible(fragmentActivity: FragmentActivity, msg : LightOnActionMsg?) {
        if (VoiceCommonDialogHelper.getDialogShown()) {
            Logger.error("jing:VoiceCommonDialogHelper.isShowNoticeDialog true has dialog showing")
            return
        }

        // Matches only a message sent by the current user to the blocked uid, then clears the
        // block so later messages pass.
        if(uidNotShowDialogUid == msg?.to?.uid && msg?.from?.uid == IsLiveManager.getInstance().getCurrentUserId() ){
            uidNotShowDialogUid = null
            Logger.error("jing:dialog block by LightOnMultiDialog.uidNotShowDialogUid")
            return
        }



        // Shows only when both sides lit on and the current user is the sender or the recipient.
        if(msg?.bothLighton == 1
            && (msg?.from?.uid == IsLiveManager.getInstance().getCurrentUserId()
            || msg?.to?.uid == IsLiveManager.getInstance().getCurrentUserId())){

            if (hasShown(msg).not()) {
                // Assigned before show so that convertView, run from onViewCreated, can read it.
                actionMsg = msg
                show(fragmentActivity)
                val otherUid = msg?.getOtherLightOnUser(IsLiveManager.getInstance().getCurrentUserId())?.uid
                // Recorded right after show, so a later message with the same partner is stopped
                // by hasShown.
                MmkvStore.putBoolean("key_record_multi_light_on"+otherUid, true)
            }
        }

    }


}
