/*
 * Adapts the free-mode mic queue: user rows plus one synthetic row. That row is an invite row (id
 * -1) appended when there are at most 59 rows, or a "查看更多" row (id -2) written over index 59 when
 * there are more. updateList keeps that rule. It first lets MicQueueUpdater try an incremental
 * change. Otherwise it strips the synthetic rows, then merges by full replacement or by appending
 * the tail and patching changed indices. It then sorts, re-adds the synthetic row and redraws all
 * rows.
 */
package com.seldetia.app.island.voicechannel.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.logic.AccountManager
import image.ThumbnailUrlLoader
import micqueue.MicQueueSorter
import micqueue.MicQueueUpdater
import text.NameFormatter

open class UserListFreeModeAdapter(listData: MutableList<IsLiveVoiceStateEntity>) :
    BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.item_voice_user_free, listData) {

    private val localId by lazy { AccountManager.currentUid }

    private var dataList: MutableList<IsLiveVoiceStateEntity> = listData

    /**
     * For example, 60 rows leave 59 users plus the more row at index 59, and any rows past it stay
     * in data. 12 rows become 13, with the invite row last.
     */
    private fun addOrReplaceMoreItem() {
        if (data.size > 59) {
            // 超过59个成员Item时，第60个位置替换为'查看更多'
            data[59] = createMoreItem()
        } else {
            // 不超过59个成员Item时，末尾添加'邀请用户'Item
            data.add(
                createInviteItem()
            )
        }
    }

    private fun createInviteItem(): IsLiveVoiceStateEntity {
        val item = IsLiveVoiceStateEntity()
        item.id = -1L
        item.nickName = "邀请用户加入"
        return item
    }

    private fun createMoreItem(): IsLiveVoiceStateEntity {
        val item = IsLiveVoiceStateEntity()
        item.id = -2L
        item.nickName = "查看更多"
        return item
    }

    /**
     * The copy is needed because setNewInstance adopts the list it is given as data. Without it,
     * the later add, remove and index writes would change the caller's lst.
     */
    private fun copyList(data: List<IsLiveVoiceStateEntity>): MutableList<IsLiveVoiceStateEntity> {
        val result = mutableListOf<IsLiveVoiceStateEntity>()
        data.forEach { result += it }
        return result
    }

    override fun convert(helper: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        // Only the invite row shows tv_lock; the more row and user rows hide it.
        if (item.id == -2L) {
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_moreuser)
            helper.setBackgroundResource(R.id.iv_icon, R.drawable.bg_stroke_01_down_radius_38)
            helper.setGone(R.id.tv_lock, true)
        } else if (item.id == -1L) {
            helper.setImageResource(R.id.iv_icon, R.drawable.shape_r200_white)
            helper.setBackgroundResource(R.id.iv_icon, R.drawable.bg_stroke_01_down_radius_38)
            helper.setGone(R.id.tv_lock, false)
        } else {
            helper.setGone(R.id.tv_lock, true)
            ThumbnailUrlLoader.loadMultiImageTyped(item.getShowAvatarUrl(
                AuthManager.getLoginedUserUid(
                    MyApplication.getAppContext())), helper.getView(R.id.iv_icon), item.isNft, true)
            helper.setBackgroundResource(R.id.iv_icon, R.drawable.shape_r200_white)
        }
        // 用户名
        helper.setText(R.id.tv_name, NameFormatter.format(item.getShowNickName(
            AuthManager.getLoginedUserUid(
                MyApplication.getAppContext()))))

        if (!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_name), item.fancyColor)) {
            // 昵称颜色
            helper.getView<TextView>(R.id.tv_name).setTextColor(
                ColorUtils.HELPER.parseColorOrRes(item.color, R.color.text_primary))
        }

        // At most one of iv_mic, iv_signal_weak and iv_interrupt is visible. micInvalid 1 shows
        // iv_mic with "被打断". A closed mic shows iv_signal_weak, and a weak txQuality on an open
        // mic shows iv_interrupt. Invite rows show none of them.
        if (item.id == -1L) {
            helper.setGone(R.id.iv_mic, true)
            helper.setGone(R.id.iv_signal_weak, true)
            helper.setGone(R.id.iv_interrupt, true)
        } else {
            // 打断
            if (item.micInvalid == 1) {
                helper.setText(R.id.iv_mic, "被打断")
                helper.setGone(R.id.iv_mic, false)
                helper.setGone(R.id.iv_interrupt, true)
                helper.setGone(R.id.iv_signal_weak, true)
            } else { // 静音
                if (!item.isOpenMic()) {
                    helper.setGone(R.id.iv_mic, true)
                    helper.setGone(R.id.iv_signal_weak, false)
                    helper.setGone(R.id.iv_interrupt, true)
                } else if (item.isSignWeak(item.txQuality)) { // 信号不好
                    helper.setGone(R.id.iv_mic, true)
                    helper.setGone(R.id.iv_signal_weak, true)
                    helper.setGone(R.id.iv_interrupt, false)
                } else { // 啥都不显示
                    helper.setGone(R.id.iv_mic, true)
                    helper.setGone(R.id.iv_signal_weak, true)
                    helper.setGone(R.id.iv_interrupt, true)
                }
            }
        }
        // 开麦且有音量时显示选中状态
        helper.itemView.isSelected = item.isOpenMic() && item.volumeOccurred()
    }

    open fun updateList(
        lst: List<IsLiveVoiceStateEntity>?,
        indexList: List<Int>?,
        rankUpdate: Boolean,
        giftAmount: Int,
        waitApplyList: List<IsLiveVoiceStateEntity>?,
        waitApplyItem: IsLiveVoiceStateEntity?
    ) {
        // A null list leaves all rows, including the synthetic row, untouched.
        if (lst == null) {
            return
        }

        // The incremental path is tried only when needsFullUpdate is false for waitApplyItem. If
        // tryApplyUpdate returns true, the rows are final and nothing below runs.
        if (!MicQueueUpdater.needsFullUpdate(waitApplyItem) &&
            MicQueueUpdater.tryApplyUpdate(this, giftAmount, waitApplyList, waitApplyItem, 1)
        )
            return

        // 去掉末尾的'邀请用户'Item
        if (data.isNotEmpty()) {
            // The invite row is removed before the size test. For example, 3 users plus the invite
            // row make 4 rows; against a new list of 3, the shrink test would otherwise force a
            // full replacement.
            if (data[data.lastIndex].id == -1L) {
                data.removeAt(data.lastIndex)
            }
            // The 'more' row at index 59 is likewise turned back into the user it covered.
            if (data.size > 59 && data[59].id == -2L) {
                if (lst.size > 59) data[59] = lst[59] else data.removeAt(59)
            }
        }

        if (lst.size < data.size || rankUpdate) {
            // 队列缩小或需要整体刷新时，整体替换数据
            setNewInstance(copyList(lst))
        } else {
            val oldCount = data.size

            // 新增的用户排麦
            if (oldCount <= lst.size) {
                // Appends lst[oldCount until lst.size]. With 5 old rows and 8 new ones, lst[5],
                // lst[6] and lst[7] are added.
                val starVal = oldCount
                val endVal = lst.size - oldCount
                for (i in starVal until endVal + starVal) {
                    addData(lst[i])
                }
            }

            // 更新已变动位置的用户
            indexList?.filter { it < oldCount }
                ?.forEach {
                    // Indices at or past oldCount are skipped because the append just filled those
                    // positions from lst.
                    setData(it, lst[it])
                }
        }

        // 排序
        MicQueueSorter.sort(data)


        // This runs after sorting, so the sort cannot move the synthetic row away from the end or
        // from index 59.
        addOrReplaceMoreItem()

        notifyDataSetChanged()
    }

}
