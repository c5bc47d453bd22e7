/*
 * Tracks, for the current live voice channel, which users the current user has lit up and how many
 * lights each user has received, and draws that state into voice-list rows. On construction it
 * fetches the channel's activation status and the full set of users the current user has lit.
 * loadLightAmountForUsers then fills the receive counts in one batch request. Rows read both maps
 * through isLightOn, getLightAmount and bindHeartbeatAndGiftUI, while lightOn, lightOnToUserOff
 * and incoming LightOnActionMsg messages change them. Both batch loads build a new map on an IO
 * coroutine and swap it in on the main thread; if host is null there is no view model and every
 * request is skipped.
 */
package com.seldetia.app.island.voicechannel.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnReceiveEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.vm.VoiceLightOnViewModel
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.seldetia.app.message.island.social.LightOnChangeRefreshEvent
import com.seldetia.app.reward.dialog.GiftsGiveDialog
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils2

class VoiceLightOnHelper(val host: FragmentActivity?) {
    /**
     * Null when host is null; each network method checks it and then quietly does nothing.
     */
    private var viewModel: VoiceLightOnViewModel? = null
    /**
     * Filled in asynchronously from the status request, so it stays false until a response arrives
     * and stays false if the result is null.
     */
    var activated = false
    /**
     * Keyed by target uid; an entry means the current user has lit that user. The init load
     * replaces the whole map, and lightOn, lightOnToUserOff and onLightOnAction edit single
     * entries.
     */
    private var lightOnUsers: MutableMap<Long?, LightOnUserEntity> =
        LinkedHashMap<Long?, LightOnUserEntity>()
    /**
     * Cache of received-light counts keyed by uid. loadLightAmount replaces it wholesale, so a uid
     * missing from the latest batch has no count until getLightAmount refetches it.
     */
    private var lightOnReceivers: MutableMap<Long?, LightOnReceiveEntity> =
        LinkedHashMap<Long?, LightOnReceiveEntity>()

    init {
        // ViewModelProvider scoped to the activity hands back the same instance each time, so
        // helpers created for one host share a single view model.
        this.viewModel = if (host != null) ViewModelProvider(host).get(
            VoiceLightOnViewModel::class.java
        ) else null
        // 拉取
        this.getLightOnStatus { result: ChannelLightOnStatusEntity? -> activated = result != null && result.activated }
        val viewModel: VoiceLightOnViewModel? = this.viewModel
        if (viewModel != null) {
            viewModel.getAllCurrentActive(
                IsLiveManager.getInstance().getLiveChannelData()
                    ?.getChannelId()
            ) { voiceLightList: CommonListResultEntity<LightOnUserEntity>? ->
                host?.lifecycleScope?.launch(Dispatchers.IO) {
                    // Built off the main thread and assigned on Main, so UI readers never see a
                    // half-filled map; if a uid appears twice, its last entry wins.
                    val lightOnMap = LinkedHashMap<Long?, LightOnUserEntity>()
                    voiceLightList?.list?.forEach {
                        lightOnMap[it.uid] = it
                    }
                    withContext(Dispatchers.Main) {
                        lightOnUsers = lightOnMap
                    }
                }
            }
        }
    }

    /**
     * The callback is never invoked when there is no view model.
     */
    private fun getLightOnStatus(callback: (ChannelLightOnStatusEntity?) -> Unit) {
        val viewModel: VoiceLightOnViewModel? = this.viewModel
        if (viewModel != null) {
            viewModel.getLightOnStatus(
                IsLiveManager.getInstance().getLiveChannelData()
                    ?.getChannelId()
            ) { callback.invoke(it) }
        }
    }

    private fun isSelf(uid: Long): Boolean {
        return IsLiveManager.getInstance().getCurrentUserId() == uid
    }

    /**
     * A null or empty id list is logged and dropped without invoking the callback.
     */
    private fun loadLightAmount(uidList: String?, callback: () -> Unit) {
        if (uidList.isNullOrEmpty()) {
            Logger.error("robin loadLightAmount uidList:" + uidList + " block request")
            return
        }
        val viewModel: VoiceLightOnViewModel? = this.viewModel
        if (viewModel != null) {
            viewModel.batchGetLightAmount(
                IsLiveManager.getInstance().getLiveChannelData()
                    ?.getChannelId(), uidList
            ) { entity: CommonListResultEntity<LightOnReceiveEntity>? ->
                host?.lifecycleScope?.launch(Dispatchers.IO) {
                    val lightOnReceiveMap = LinkedHashMap<Long?, LightOnReceiveEntity>()
                    entity?.list?.forEach {
                        lightOnReceiveMap[it?.uid] = it!!
                    }
                    withContext(Dispatchers.Main) {
                        lightOnReceivers = lightOnReceiveMap
                        callback.invoke()
                    }
                }
            }
        }
    }

    fun loadLightAmountForUsers(dataList: List<IsLiveVoiceStateEntity?>?, callback: () -> Unit) {
        // Example: current user 7, dataList holds uid 12 on mic and uid 15 neither on mic nor a
        // guest, giving "7,12". Because the current user is always appended, the list is never
        // empty.
        val idList = StringBuilder()
        // current user first, then users on mic or in the guest list
        idList.append(IsLiveManager.getInstance().getCurrentUserId())
        dataList?.forEach { obj ->
            if (obj?.isAtMicUp() == true ||
                IsLiveManager.getInstance().guestsListHelper
                    ?.containsGuest(obj!!.uid) == true
            ) {
                idList.append(",")
                idList.append(obj?.uid)
            }
        }
        loadLightAmount(idList.toString(), callback)
    }

    fun bindHeartbeatAndGiftUI(helper: BaseViewHolder, voiceStateEntity: IsLiveVoiceStateEntity) {
        helper.setVisible(R.id.ll_voice_heart, true)
        val channelEntity = IsLiveManager.getInstance().getLiveChannelData()
        val island = channelEntity?.island
        // The gift area is hidden when the island has gifts closed, when the row is the current
        // user, or when the row's user is not lit; it shows only when all three conditions pass.
        helper.setGone(
            R.id.ll_voice_gift,
            !(channelEntity != null && island != null && island.isGiftsOpen) || this.isSelf(
                voiceStateEntity.uid
            ) || !this.isLightOn(voiceStateEntity.uid)
        )
        // On a cache hit the text is set at once; otherwise it is set when loadSingleLightAmount's
        // request returns.
        getLightAmount(voiceStateEntity.uid) { count: Int ->
            helper.setText(
                R.id.tv_voice_heart_num,
                count.toString()
            )
        }
        // The heart icon and the count colour follow lightOnUsers, not the received count.
        if (isLightOn(voiceStateEntity.uid)) {
            helper.setImageResource(R.id.iv_voice_heart, R.drawable.island_heart_on)
            helper.setTextColor(R.id.tv_voice_heart_num, host!!.getColor(R.color.white))
        } else {
            helper.setImageResource(R.id.iv_voice_heart, R.drawable.island_heart_off)
            helper.setTextColor(
                R.id.tv_voice_heart_num,
                host!!.getColor(R.color.half_whiteblack)
            )
        }
    }

    /**
     * The refresh event carries a null uid and a true flag, unlike the per-user event that
     * onLightOnAction posts.
     */
    fun clearLightOnData() {
        lightOnUsers.clear()
        lightOnReceivers.clear()
        LiveEventBus.get<LightOnChangeRefreshEvent>("light_on_list_change")
            .post(LightOnChangeRefreshEvent(null, true))
    }

    /**
     * Reads the cache first and falls back to a one-uid network request only on a miss.
     */
    fun getLightAmount(uid: Long, callback: (Int) -> Unit) {
        val info: LightOnReceiveEntity? = lightOnReceivers.get(uid)
        if (info != null) {
            callback.invoke(info.receiveLightAmount)
        } else {
            this.loadSingleLightAmount(uid, callback)
        }
    }

    /**
     * Tapping yourself shows a toast, tapping an unlit user asks to light them, and tapping an
     * already lit user opens the gift dialog. The callback runs only after a successful light-on.
     */
    fun handleLightOnClick(uid: Long, nickName: String, callback: () -> Unit) {
        if (isSelf(uid)) {
            ToastUtils2.show("不能对自己亮灯")
        } else if (!isLightOn(uid)) {
            lightOn(nickName, uid) { callback.invoke() }
        } else {
            val channelEntity = IsLiveManager.getInstance().getLiveChannelData()
            val island = channelEntity?.island
            // When gifts are closed for the island, tapping a lit user does nothing.
            if (channelEntity != null && island != null && island.isGiftsOpen) {
                val to = uid.toString()
                val islandId = IsLiveManager.getInstance().getLiveChannelData()
                    ?.getIslandId()!!
                val channelId = IsLiveManager.getInstance().getLiveChannelData()
                    ?.getChannelId()!!
                val dialog = GiftsGiveDialog.Companion.createForTargetWithFlag(
                    to,
                    5, islandId, channelId, true
                )
                dialog.show(host!!)
            }
        }
    }

    fun onLightOnAction(msg: LightOnActionMsg?) {
        if (msg != null) {
            val channelId = msg.channelId
            val channelEntity = IsLiveManager.getInstance().getLiveChannelData()
            // Messages for any other channel are ignored entirely.
            if (channelId == channelEntity?.getChannelId()) {
                val from: LightOnUserEntity? = msg.from
                // Only actions sent by the current user change lightOnUsers, because that map
                // records whom this user has lit.
                if (from != null && from.uid == IsLiveManager.getInstance().getCurrentUserId()) {
                    if (msg.lightOn == true) {
                        lightOnUsers[msg.to?.uid] = msg.to!!
                    } else {
                        lightOnUsers.remove(msg.to?.uid)
                    }
                }
                val receiver: LightOnReceiveEntity? = lightOnReceivers.get(
                    msg.to?.uid
                )
                // Counts change for any sender, but only for targets already cached. Example: a
                // cached count of 3 becomes 4 on lightOn true, or 2 otherwise.
                if (receiver != null) {
                    if (msg.lightOn == true) {
                        receiver.receiveLightAmount = receiver.receiveLightAmount + 1
                    } else {
                        receiver.receiveLightAmount = receiver.receiveLightAmount - 1
                    }
                }
                // Posted for the target uid whenever the channel matches, even if neither map
                // changed.
                LiveEventBus.get<LightOnChangeRefreshEvent>("light_on_list_change")
                    .post(LightOnChangeRefreshEvent(msg.to?.uid, false))
            }
        }
    }

    /**
     * Presence in lightOnUsers alone decides the result; the entity's contents are not checked.
     */
    fun isLightOn(uid: Long?): Boolean {
        return lightOnUsers.get(
            uid
        ) != null
    }

    /**
     * Shows a confirmation dialog and returns without one if host is null. On confirm, a success
     * stores the returned entity and passes it to result, and a failure toasts the error message.
     */
    fun lightOn(nickName: String?, toUid: Long?, result: (LightOnUserEntity?) -> Unit) {
        SimpleDialogUtils.showGreenDialog(
            (host ?: return), "",
            "是否为" + nickName + "亮灯",
            "取消",
            "确定",
            { materialDialog ->
                if (this.viewModel != null) {
                    this.viewModel!!.lightOnToUser(
                        IsLiveManager.getInstance().getLiveChannelData()
                            ?.getChannelId(),
                        toUid
                    ) { apiResponse ->
                        if (apiResponse is ApiSuccessResponse) {
                            lightOnUsers[toUid] = apiResponse.data!!
                            result.invoke(apiResponse.data)
                        } else {
                            ToastUtils2.show(apiResponse.errorMsg)
                        }
                    }
                }
                // Dismissed as soon as the request is issued, not when the response arrives.
                materialDialog.dismiss()
            },
            { it.dismiss() })
    }

    /**
     * Mirrors lightOn: a success removes toUid from lightOnUsers, while lightOnReceivers is not
     * touched here.
     */
    fun lightOnToUserOff(
        nickName: String?,
        toUid: Long?,
        result: (LightOnUserEntity?) -> Unit
    ) {
        SimpleDialogUtils.showGreenDialog(
            (host ?: return), "",
            "是否取消为" + nickName + "的亮灯",
            "取消",
            "确定",
            { materialDialog ->
                if (this.viewModel != null) {
                    this.viewModel!!.lightOnToUserOff(
                        IsLiveManager.getInstance().getLiveChannelData()
                            ?.getChannelId(),
                        toUid
                    ) { apiResponse ->
                        if (apiResponse is ApiSuccessResponse) {
                            lightOnUsers.remove(toUid)
                            result.invoke(apiResponse.data)
                        } else {
                            ToastUtils2.show(apiResponse.errorMsg)
                        }
                    }
                }
                materialDialog.dismiss()
            },
            { it.dismiss() })
    }

    /**
     * Unlike loadLightAmount, this merges results into the existing cache instead of replacing it.
     * The callback runs once per returned entity and never runs on a null or empty response.
     */
    fun loadSingleLightAmount(uid: Long, callback: (Int) -> Unit) {
        Logger.error("robin loadLightAmount loadSingleLightAmount uid:" + uid + " block request")
        val viewModel: VoiceLightOnViewModel? = this.viewModel
        if (viewModel != null) {
            viewModel.batchGetLightAmount(
                IsLiveManager.getInstance().getLiveChannelData()
                    ?.getChannelId(), uid.toString()
            ) { entity: CommonListResultEntity<LightOnReceiveEntity>? ->
                entity?.list?.forEach {
                    lightOnReceivers[it?.uid] = it!!
                    callback.invoke(it.receiveLightAmount)
                }
            }
        }
    }

    companion object
}
