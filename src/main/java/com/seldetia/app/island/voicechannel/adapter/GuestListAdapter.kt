/*
 * Shows each on-mic guest's voice state as a list row and merges new guest snapshots into the
 * adapter. convert sets the avatar and nickname for the logged-in viewer, then shows at most one
 * status indicator, chosen from micInvalid, the mic state and the signal quality. It reads the
 * guest's order number from the guestsListHelper of IsLiveManager and passes the row to
 * lightOnHelper. updateGuestList either appends the new tail items and replaces the positions
 * listed in volumePositionList before redrawing every row, or swaps in a copy of the whole list.
 */
package com.seldetia.app.island.voicechannel.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.ui.view.custom.FancyColorTextView
import text.NameFormatter
import image.ThumbnailUrlLoader
import micqueue.MicQueueUpdater

/**
 * 负责渲染麦上嘉宾列表 UI。
 * updateGuestList 方法接收最新的 List<IsLiveVoiceStateEntity> 数据并刷新列表。
 */
class GuestListAdapter(listData: MutableList<IsLiveVoiceStateEntity>) :  BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(com.seldetia.app.island.R.layout.isvoice_guests_layout_item, listData) {

    private val guestList = listData

    /**
     * Builds a new list that holds the same element references, so the adapter's list is separate
     * from the caller's list while the entities are shared.
     */
    private fun copyList(list:List<IsLiveVoiceStateEntity>):MutableList<IsLiveVoiceStateEntity>{
        val result= mutableListOf<IsLiveVoiceStateEntity>()
        list.forEach {
            result.add(it)
        }
        return result
    }

    override fun convert(holder: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        val context = MyApplication.getAppContext()
        val showAvatarUrl = item.getShowAvatarUrl(AuthManager.getLoginedUserUid(context))
        ThumbnailUrlLoader.loadMultiImageTyped(
            showAvatarUrl,
            holder.getView(R.id.ivHeader),
            item.isNft(),
            true
        )
        holder.setText(R.id.tvNameView, NameFormatter.format(item.getShowNickName(AuthManager.getLoginedUserUid(context))))
        // If applyFancyColor returns false, the plain text color is parsed from item.color, with
        // text_primary given as the resource alternative.
        if(com.seldetia.app.island.util.ColorUtils.HELPER.applyFancyColor(holder.getView(R.id.tvNameView), item.fancyColor)){

        }else{
            (holder.getView(R.id.tvNameView) as FancyColorTextView).setTextColor(
                com.seldetia.app.island.util.ColorUtils.HELPER.parseColorOrRes(item.color, R.color.text_primary))
        }
        // An interrupted mic takes precedence: only the state text is shown and both images are
        // hidden, whatever the mic state.
        if(item.micInvalid==1){
            holder.setText(com.seldetia.app.island.R.id.guest_state_text, "被打断")
            holder.setGone(com.seldetia.app.island.R.id.guest_state_text, false)
            holder.setGone(com.seldetia.app.island.R.id.guest_quality_image, true)
            holder.setGone(com.seldetia.app.island.R.id.guest_mic_image, true)
        } else {
            // With the mic open, guest_mic_image is shown only on a weak signal; with the mic
            // closed, guest_quality_image is shown instead.
            if (item.isOpenMic()) {
                // 开麦状态
                if (item.isSignWeak(item.txQuality)) {
                    holder.setGone(com.seldetia.app.island.R.id.guest_state_text, true)
                    holder.setGone(com.seldetia.app.island.R.id.guest_quality_image, true)
                    holder.setGone(com.seldetia.app.island.R.id.guest_mic_image, false) // 弱网
                } else {
                    holder.setGone(com.seldetia.app.island.R.id.guest_state_text, true)
                    holder.setGone(com.seldetia.app.island.R.id.guest_quality_image, true)
                    holder.setGone(com.seldetia.app.island.R.id.guest_mic_image, true)
                }
            } else {
                // 闭麦状态
                holder.setGone(com.seldetia.app.island.R.id.guest_state_text, true)
                holder.setGone(com.seldetia.app.island.R.id.guest_quality_image, false)
                holder.setGone(com.seldetia.app.island.R.id.guest_mic_image, true)
            }
        }

        // The view is selected only while the mic is open and volume has occurred.
        holder.getView<View>(com.seldetia.app.island.R.id.open_mic_view)!!.setSelected(item.isOpenMic() && item.volumeOccurred())

        // This is null when the helper is absent or the uid is not in its map; the badge is then
        // hidden.
        val guestsIndex = IsLiveManager.getInstance().guestsListHelper?.getGuestIndex(item.uid)
        if (guestsIndex != null) {
            holder.setText(R.id.ivSortView, guestsIndex.toString())
        }
        // Visibility is set on every bind because rows are recycled, so a reused row would
        // otherwise keep the previous guest's badge.
        holder.setGone(R.id.ivSortView, guestsIndex == null)

        IsLiveManager.getInstance().lightOnHelper?.bindHeartbeatAndGiftUI(holder, item)
    }

    fun updateGuestList(guestsList:List<IsLiveVoiceStateEntity>?,volumePositionList:List<Int>?,isSort:Boolean,micInvalid:Int,selectLoss: List<IsLiveVoiceStateEntity>?,loss: IsLiveVoiceStateEntity?){
        if (guestsList == null) {
            return
        }

        // The value 1 returns here, before MicQueueUpdater is consulted.
        if(micInvalid == 1){
            //被游戏打断
            return
        }

        // When MicQueueUpdater reports that it applied the update, the list itself is left
        // untouched.
        if(MicQueueUpdater.tryApplyUpdate(this , micInvalid , selectLoss , loss , 0 , true)){
            return
        }

        // Incremental path. Example: with 3 rows and 5 incoming guests, items 3 and 4 are
        // appended; for volumePositionList [0, 4], position 0 is replaced and position 4 is
        // skipped because it was just appended.
        if ((guestsList.size >= (this.data.size)) && !isSort) {
            val guestsSize: Int = this.data.size
            // 追加新增的嘉宾
            if (guestsSize <= guestsList.size) {
                val offset: Int = guestsList.size - guestsSize
                for (index in 0 until offset) {
                    val addGuest = guestsList.get(guestsSize + index)
                    addData(addGuest)
                }
            }
            // 刷新变化的位置
            if (volumePositionList != null && volumePositionList.isNotEmpty()) {
                for (position in volumePositionList) {
                    // Only positions that existed before the append are replaced, which keeps the
                    // get and setData calls in range.
                    if (position < guestsSize) {
                        val guest = guestsList.get(position)
                        setData(position, guest)
                    }
                }
            }
            notifyDataSetChanged()
        } else {
            // A shorter list or a sort request replaces all data at once.
            this.setNewInstance(copyList(guestsList))
        }
    }

}
