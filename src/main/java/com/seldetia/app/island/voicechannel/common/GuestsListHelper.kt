/*
 * Keeps the guest list of the current live channel in two forms that share the same entity
 * objects: the ordered guestVoiceStates and the uid-keyed guestsByUid. The list is filled by
 * fetchGuests, which processes the ViewModel result on IO and assigns it on Main, or it is rebuilt
 * from a GuestsListChangeMsg. The mark and update methods change the cached entities in place
 * through the map and then run the caller's callback. Each rebuild replaces both collections with
 * new ones and then calls notifyGuestsChanged. guestsIndex is the guest's 1-based position in the
 * source order.
 */
package com.seldetia.app.island.voicechannel.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldetia.app.data.entity.island.channelvoice.GuestsListResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.vm.GuestsListHelperViewModel
import com.seldetia.app.message.island.social.GuestsListChangeMsg
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 声音状态工具类
 */
class GuestsListHelper {
    /**
     * Created on the first fetchGuests call; later calls only request the list again.
     */
    private var viewModel : GuestsListHelperViewModel?=null

    /**
     * Looked up by uid for order numbers and membership. It holds the same objects as
     * guestVoiceStates.
     */
    private var guestsByUid: MutableMap<Long, IsLiveVoiceStateEntity> = mutableMapOf()

    // 当前嘉宾的声音状态列表
    var guestVoiceStates: MutableList<IsLiveVoiceStateEntity>? = null



    /**
     * 初始化麦上嘉宾列表：通过接口获取，子线程处理后在主线程赋值并刷新
     */
    fun fetchGuests(owner: FragmentActivity, channelId: Long?){
        //接口调用
        if(viewModel==null){
            viewModel = ViewModelProvider(owner).get(GuestsListHelperViewModel::class.java)
            // The observer is registered once, tied to the owner's lifecycle; a failed request
            // leaves the current data as it was.
            viewModel?.guestsListLiveData?.observeState(owner){
                onSuccess {
                    handleGuestsData(owner,it.list)
                }
                onFailed { code, msg ->

                }
            }
        }
        viewModel?.getGuestsList(channelId)
    }

    /**
     * 计算嘉宾“麦序”
     */
    fun getGuestIndex(uid: Long): Int? = guestsByUid[uid]?.guestsIndex

    /**
     * 标记嘉宾已进频道
     */
    fun markIntoChannel(entity: IsLiveVoiceStateEntity?, onUpdated: () -> Unit) {
        if (entity == null) return
        // An unknown uid changes nothing and does not call onUpdated.
        if (containsGuest(entity.uid)) {
            val index = guestsByUid[entity.uid]
            index?.isIntoChannel = true
            onUpdated()
        }
    }

    /**
     * 标记嘉宾列表已入频道
     */
    fun markListIntoChannel(list: List<IsLiveVoiceStateEntity>?, onUpdated: () -> Unit) {
        list ?: return
        // Unlike the single-entity methods, this one calls onUpdated even when no uid matched; a
        // null list returns without calling it.
        list.forEach { entity ->
            if (containsGuest(entity.uid)) {
                val index = guestsByUid[entity.uid] ?: return@forEach
                index.isIntoChannel = true
            }
        }
        onUpdated()
    }

    /**
     * 标记嘉宾离开频道
     */
    fun markLeftChannel(entity: IsLiveVoiceStateEntity?, onUpdated: () -> Unit) {
        if (entity == null) return
        if (containsGuest(entity.uid)) {
            guestsByUid[entity.uid]?.isIntoChannel = false
            // Leaving sets micSortStatus to 1 on the cached entity.
            guestsByUid[entity.uid]?.micSortStatus = 1
            onUpdated()
        }
    }

    /**
     * 更新嘉宾麦位状态
     */
    fun updateMicSortStatus(entity: IsLiveVoiceStateEntity?, onUpdated: () -> Unit) {
        if (entity == null) return
        if (containsGuest(entity.uid)) {
            // Only micSortStatus is copied from the incoming entity onto the cached one.
            guestsByUid[entity.uid]?.micSortStatus = entity.micSortStatus
            onUpdated()
        }
    }

    /**
     * 是否是上麦客人
     * @param uid
     */
    fun containsGuest(uid: Long):Boolean {
        return guestsByUid[uid] != null
    }

    /**
     * 收到嘉宾列表变化消息后，按消息中的 uid 顺序重建嘉宾列表并通知刷新
     */
    fun onGuestsListChanged(msg: GuestsListChangeMsg?) {
        // Messages for other channels are ignored. A null msg gets through only when the current
        // channel id is also null, and it then yields an empty list.
        if (msg?.channelId != IsLiveManager.getInstance().getLiveChannelData()?.getChannelId() ) return
        // Blank entries are skipped, but the index still counts them. For "5,,7", guest 5 gets
        // index 1 and guest 7 gets index 3.
        val uids = msg?.uids?.split(",") ?: emptyList()
        val guestList = mutableListOf<IsLiveVoiceStateEntity>()
        val newMapGuests = mutableMapOf<Long, IsLiveVoiceStateEntity>()
        uids.forEachIndexed { index, idStr ->
            if(!idStr.isNotBlank()){
                return@forEachIndexed
            }
            val uid = idStr.toLong()
            val entity = resolveGuestEntity(index + 1, uid, msg)
            if (entity != null) {
                guestList.add(entity)
                newMapGuests[entity.uid] = entity
            }
        }
        // Guests whose uid is missing from the message drop out, because both collections are
        // replaced instead of merged.
        guestVoiceStates = guestList
        guestsByUid = newMapGuests
        notifyGuestsChanged()
    }

    /**
     * 处理接口返回的嘉宾信息数据
     */
    private fun handleGuestsData(owner: FragmentActivity, data: List<GuestsListResultEntity>?){
        val resultList = mutableListOf<IsLiveVoiceStateEntity>()  // 收集结果
        val resultMap = mutableMapOf<Long, IsLiveVoiceStateEntity>()  // 新建一个临时 Map 用于最终赋值
        // Entities are prepared on IO in temporary collections. The shared fields are only swapped
        // on Main, so readers never see a half-built list.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            data?.forEachIndexed { index, resultEntity ->
                if(resultEntity.voiceState == null) {
                    // A guest without a voice state is built from its user (user must be non-null)
                    // and marked as not in the channel. A guest that has one is marked as in the
                    // channel.
                    resultEntity.voiceState = IsLiveVoiceStateEntity.fromUserInfo(resultEntity.user!!)
                    resultEntity.voiceState?.isIntoChannel = false
                }else{
                    resultEntity.voiceState?.isIntoChannel = true
                }
                //按照接口返回顺序排序的序列号
                resultEntity.voiceState?.guestsIndex = index + 1
                resultList.add(resultEntity.voiceState!!)
                resultMap[resultEntity.voiceState!!.uid] = resultEntity.voiceState!!  // 将数据同时写入新 map
            }
            // 切回主线程赋值并刷新
            withContext(Dispatchers.Main) {
                //前面逻辑不用加锁，因为这里重新赋值的时候会进行快照式的替换转存，之前操作的就是内存中的历史快照
                guestsByUid = resultMap
                guestVoiceStates = resultList
                // The change is broadcast only after the light amounts for these users have
                // loaded.
                IsLiveManager.getInstance().lightOnHelper?.loadLightAmountForUsers(resultList) {
                    notifyGuestsChanged()
                }
            }
        }
    }

    /**
     * 根据 uid 取得嘉宾声音状态：优先取本地缓存，否则从消息的新增嘉宾列表中构建，并写入麦序
     */
    private fun resolveGuestEntity(
        index: Int,
        uid: Long,
        msg: GuestsListChangeMsg?
    ): IsLiveVoiceStateEntity? {
        // A cached entity is reused and renumbered in place, so its mic and channel flags survive
        // the rebuild.
        val existing = guestsByUid[uid]
        if (existing != null) {
            existing.guestsIndex = index
            return existing
        }

        // A new uid can only be resolved from addGuestList; without that list the uid is dropped.
        val addList = msg?.addGuestList ?: return null
        for (item in addList) {
            val userInfo = item?.user
            if (item != null && userInfo != null && userInfo.uid == uid) {
                if (item.voiceState == null) {
                    item.voiceState = IsLiveVoiceStateEntity.fromUserInfo(userInfo)
                    item.voiceState?.isIntoChannel = false
                } else {
                    item.voiceState?.isIntoChannel = true
                }
                item.voiceState?.guestsIndex = index
                return item.voiceState
            }
        }
        // A uid that matches no added guest's user is left out of the rebuilt list.
        return null
    }

    /**
     * 清除本地缓存
     */
    fun clearGuests() {
        // Both collections are cleared in place rather than replaced, so anyone holding a
        // reference to them sees the empty state.
        guestsByUid.clear()
        guestVoiceStates?.clear()
        notifyGuestsChanged()
    }

    private fun notifyGuestsChanged() {
        // Posts true on the "guests_list_change" bus key and an empty update to the current
        // channel data.
        LiveEventBus.get<Boolean>("guests_list_change").post(true)
        IsLiveManager.getInstance().getLiveChannelData()?.postEmptyUpdate()
    }
}
