/*
 * Singleton that decides the order in which the home screen's dialogs appear: two promotion
 * dialogs (display modes 2 and 3), a friend-card tips dialog and a voice channel controller.
 * markPromotionPending raises one of two pending flags. While a flag is up, a popup request is
 * kept in pendingPromotionShow, the friend card is marked isForceShow and the voice channel
 * controller is stored. The dismiss listener installed by bindPromotion lowers the flag and then
 * shows the next held item. setActivity must bind a live activity before the show methods do
 * anything, setSuppressed(true) blocks most of them, and reset drops the activity and every cached
 * dialog.
 */
package com.seldetia.app.ui.activity

import android.content.DialogInterface

import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.friends.detail.dialog.EditFriendCardTipsDialog
import com.seldetia.app.ui.promotion.dialog.PromotionDialog

import app.analytics.AnalyticsFacade
import app.base.AppContext
import floatview.ChannelController

class HomeDialogShowManager {
    private var activity: HomeActivity? = null
    /**
     * When true, showFriendCardTips, resumeBannerPromotion, deferVoiceChannelDialog and
     * showPromotionPopup return without showing anything.
     */
    private var suppressed: Boolean = false

    /**
     * Raised by markPromotionPending according to the dialog's mode and lowered in the matching
     * dismiss branch; while either is up, the voice channel and friend card wait.
     */
    private var isPromotionPending: Boolean = false
    private var isSecondPromotionPending: Boolean = false
    /**
     * Held back while another dialog is pending or visible; it is shown and cleared by whichever
     * dismiss listener runs next.
     */
    private var voiceChannelDialog: ChannelController? = null

    /** 有活动弹框挂起时，Popup 弹框延后显示的标记 */
    private var pendingPromotionShow: Boolean = false

    /** 活动弹框（显示模式 2） */
    private var bannerPromotionDialog: PromotionDialog? = null

    /** 活动弹框（显示模式 3） */
    private var popupPromotionDialog: PromotionDialog? = null

    private var friendCardTipsDialog: EditFriendCardTipsDialog? = null

    companion object {
        /**
         * The lazy holder takes no lock, so creation is only guarded when every call comes from
         * one thread.
         */
        private val sInstance = lazy(LazyThreadSafetyMode.NONE) { HomeDialogShowManager() }
        fun getInstance() = sInstance.value
    }

    /**
     * True when no activity is bound or the bound one is finishing; callers check it before using
     * activity!!.
     */
    private val isActivityUnavailable: Boolean
        get() = activity == null || activity!!.isFinishing

    // region ========== 私有辅助方法 ==========

    private fun getOrCreatePopupPromotionDialog(): PromotionDialog {
        // Built once and reused, so forceShow and extraId written by showPromotionPopup stay on
        // the same instance until reset clears it.
        if (popupPromotionDialog == null) {
            popupPromotionDialog = PromotionDialog.newInstance().apply {
                displayMode = 3
            }
        }
        return popupPromotionDialog!!
    }

    /**
     * Ownership comes from info when given, otherwise from the joined-island cache, where an
     * island that is not found counts as not owned; only owners get the popup forced with the
     * island id as extraId.
     */
    private fun checkOwnerAndShow(info: IslandSimpleInfoEntity?, islandId: Long) {
        val isOwner = if (info == null) {
            IslandCacheManager.getInstance().findJoinedIsland(islandId)?.owner ?: false
        } else {
            info.owner
        }
        if (isOwner) {
            getInstance().showPromotionPopup(true, islandId)
        }
    }

    private fun showFriendCardTips(islandId: Long) {
        if (isActivityUnavailable) return
        if (suppressed) return

        if (friendCardTipsDialog == null) {
            friendCardTipsDialog = EditFriendCardTipsDialog.newInstance(islandId, 1)
        } else {
            friendCardTipsDialog!!.setIslandId(islandId)
        }

        // The dismiss listener hands over to a voice channel stored by deferVoiceChannelDialog.
        // The prepare callback shows the card at once only when no promotion is pending; otherwise
        // isForceShow lets the promotion's dismiss listener show it later.
        friendCardTipsDialog
            ?.withDismissListener(DialogInterface.OnDismissListener {
                voiceChannelDialog?.show()
                voiceChannelDialog = null
            })
            ?.prepare(activity!!, islandId) {
                when {
                    isPromotionPending -> friendCardTipsDialog?.isForceShow = true
                    isSecondPromotionPending -> friendCardTipsDialog?.isForceShow = true
                    else -> showFriendCardDialog()
                }
            }
    }

    private fun showFriendCardDialog() {
        friendCardTipsDialog?.show(activity!!)
    }

    /**
     * LinkedHashMap keeps id ahead of groupId; groupId is added only for sequence-mode dialogs.
     */
    private fun reportPromotionPush(dialog: PromotionDialog) {
        val params = LinkedHashMap<String, Any?>()
        params["id"] = dialog.advert?.id
        if (dialog.isSequenceMode) {
            params["groupId"] = dialog.extraId
        }
        AnalyticsFacade.trackEventWithParams(AppContext.context, "operate_push", params)
    }

    private fun bindPromotionListeners(promotionDialog: PromotionDialog) {
        // Runs on every appearance, so each showing is reported and marked separately.
        promotionDialog.dialog?.setOnShowListener {
            reportPromotionPush(promotionDialog)
            promotionDialog.markShown()
        }
        // In repeat mode a popup queued while pending comes first, then a forced friend card, then
        // the held voice channel, and only one of them is shown per dismissal. Sequence mode skips
        // the popup step, and a dialog in neither mode lowers no flag.
        promotionDialog.setDismissListener {
            when {
                promotionDialog.isRepeatMode -> {
                    isPromotionPending = false
                    if (pendingPromotionShow) {
                        pendingPromotionShow = false
                        getOrCreatePopupPromotionDialog().showIfNeeded(activity!!)
                    } else if (friendCardTipsDialog?.isForceShow == true) {
                        showFriendCardDialog()
                    } else {
                        voiceChannelDialog?.show()
                        voiceChannelDialog = null
                    }
                }
                promotionDialog.isSequenceMode -> {
                    isSecondPromotionPending = false
                    if (friendCardTipsDialog?.isForceShow == true) {
                        showFriendCardDialog()
                    } else {
                        voiceChannelDialog?.show()
                        voiceChannelDialog = null
                    }
                }
            }
        }
    }

    // endregion

    fun resumeBannerPromotion() {
        if (suppressed) return
        if (isActivityUnavailable) return
        bannerPromotionDialog?.showIfNeeded(activity!!)
    }

    /**
     * Shows the controller now unless a promotion is pending or the friend card is visible;
     * otherwise it is stored, replacing any earlier one, and shown by the next dismissal.
     */
    fun deferVoiceChannelDialog(voiceChannelDialog: ChannelController) {
        if (isActivityUnavailable) return
        if (suppressed) return

        if (isPromotionPending) {
            this.voiceChannelDialog = voiceChannelDialog
            return
        }
        if (isSecondPromotionPending) {
            this.voiceChannelDialog = voiceChannelDialog
            return
        }
        if (friendCardTipsDialog != null && friendCardTipsDialog!!.isShowing) {
            this.voiceChannelDialog = voiceChannelDialog
            return
        }
        voiceChannelDialog.show()
    }

    fun showPopupPromotion() {
        getOrCreatePopupPromotionDialog().loadAdverts(activity)
    }

    fun showBannerPromotion() {
        if (bannerPromotionDialog == null) {
            bannerPromotionDialog = PromotionDialog.newInstance().apply {
                displayMode = 2
            }
        }
        bannerPromotionDialog?.loadAdverts(activity)
    }

    fun showIslandDialogs(islandId: Long, info: IslandSimpleInfoEntity?) {
        // Ids of zero or below are ignored, so islandId 0 shows neither dialog.
        if (islandId <= 0) return

        // 1. 圈主自动弹活动弹框
        checkOwnerAndShow(info, islandId)

        // 2. 编辑名片弹窗（全用户）
        showFriendCardTips(islandId)
    }

    /**
     * Repeat mode is checked first, so a dialog reporting both modes only raises
     * isPromotionPending.
     */
    fun markPromotionPending(promotionDialog: PromotionDialog) {
        when {
            promotionDialog.isRepeatMode -> isPromotionPending = true
            promotionDialog.isSequenceMode -> isSecondPromotionPending = true
        }
    }

    fun isSecondPromotionPending(): Boolean = isSecondPromotionPending

    fun isPromotionPending(): Boolean = isPromotionPending

    /**
     * Cached dialogs are dropped so the next request builds fresh ones; the pending flags and
     * suppressed keep their values.
     */
    fun reset() {
        activity = null
        voiceChannelDialog = null
        bannerPromotionDialog = null
        popupPromotionDialog = null
        friendCardTipsDialog = null
    }

    fun setActivity(activity: HomeActivity?) {
        this.activity = activity
    }

    fun bindPromotion(promotionDialog: PromotionDialog) {
        bindPromotionListeners(promotionDialog)
    }

    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }

    /**
     * forceShow and extraId are written before the activity and suppression checks, so they still
     * apply when a later call shows the popup; passing false does not clear an earlier true. While
     * isPromotionPending is up, the request is only recorded and is replayed by the repeat-mode
     * dismiss listener.
     */
    fun showPromotionPopup(forceShow: Boolean, extraId: Long? = null) {
        if (forceShow) {
            getOrCreatePopupPromotionDialog().forceShow = true
        }
        if (extraId != null) {
            getOrCreatePopupPromotionDialog().extraId = extraId
        }
        if (isActivityUnavailable) return
        if (suppressed) return

        if (isPromotionPending) {
            pendingPromotionShow = true
            return
        }
        getOrCreatePopupPromotionDialog().showIfNeeded(activity!!)
    }
}
