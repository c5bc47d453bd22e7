/*
 * Adapts the simple mic queue list, whose user rows show an avatar, a coloured name and a guest
 * badge. When more than 59 rows exist, the list is capped by writing a "查看更多" row (id -2) over
 * index 59; no method here creates an invite row. updateList ignores any update that carries a
 * waitApplyList. It tells MicQueueUpdater whether an id -1 row ends the list, then strips, merges,
 * sorts, caps and redraws the rows.
 */
package com.seldetia.app.island.voicechannel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.ui.view.custom.FancyColorTextView
import image.ThumbnailUrlLoader
import micqueue.MicQueueSorter
import micqueue.MicQueueUpdater
import text.NameFormatter

class UserListSimpleAdapter(listData: MutableList<IsLiveVoiceStateEntity>) :
    BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.item_voice_user_simple,
        listData) {

    private var dataList: MutableList<IsLiveVoiceStateEntity> = listData

    private fun trimToLimit() {
        if (data.size > 59) {
            // 超过59个成员Item时，第60个位置替换为'查看更多'
            data[59] = createMoreItem()
        }
    }

    private fun createMoreItem(): IsLiveVoiceStateEntity {
        val item = IsLiveVoiceStateEntity()
        item.id = -2L
        item.nickName = "查看更多"
        return item
    }

    private fun copyList(data: MutableList<IsLiveVoiceStateEntity>): MutableList<IsLiveVoiceStateEntity> {
        val result = mutableListOf<IsLiveVoiceStateEntity>()
        data.forEach { result += it }
        return result
    }

    /**
     * True when the last row has id -1; both the updater argument and the strip step use this.
     */
    private fun hasInviteItemAtEnd() = data.isNotEmpty() && data[data.lastIndex].id == -1L

    // 头像显示不同
    override fun convert(helper: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        if (item.id == -2L) {
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_moreuser)
            helper.setBackgroundResource(R.id.iv_icon, R.drawable.shape_r200_black_trans_02)
        } else {
            ThumbnailUrlLoader.loadMultiImageTyped(item.getShowAvatarUrl(
                AuthManager.getLoginedUserUid(
                    MyApplication.getAppContext())), helper.getView(R.id.iv_icon), item.isNft, true)
            helper.setBackgroundResource(R.id.iv_icon, R.drawable.shape_r200_white)
        }

        // 用户名
        helper.setText(R.id.tv_name, NameFormatter.format(item.getShowNickName(
            AuthManager.getLoginedUserUid(MyApplication.getAppContext()))))

        if (!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_name), item.fancyColor)) {
            // 昵称颜色
            helper.getView<FancyColorTextView>(R.id.tv_name).setTextColor(
                ColorUtils.HELPER.parseColorOrRes(item.color, R.color.text_primary))
        }

        // Status 2 shows iv_guest. Any other status hides it with setVisible, which keeps its
        // layout space.
        if (item.micSortStatus == 2) { // 嘉宾
            helper.setVisible(R.id.iv_guest, true)
        } else {
            helper.setVisible(R.id.iv_guest, false)
        }
    }

    fun updateList(
        lst: MutableList<IsLiveVoiceStateEntity>?,
        indexList: List<Int>?,
        rankUpdate: Boolean,
        giftAmount: Int,
        waitApplyList: List<IsLiveVoiceStateEntity>?,
        waitApplyItem: IsLiveVoiceStateEntity?
    ) {
        if (lst == null) {
            return
        }

        // Any non-null waitApplyList ends the call with no change, so the updater below only ever
        // sees a null waitApplyList.
        if (waitApplyList != null) {
            return
        }
        // The fifth argument is 1 when an id -1 row ends the list and 0 otherwise. A true result
        // means the rows are final and the merge below is skipped.
        if (MicQueueUpdater.tryApplyUpdate(this, giftAmount, waitApplyList, waitApplyItem,
                if (hasInviteItemAtEnd()) 1 else 0, true)
        ) return

        // 去掉最后一个
        if (hasInviteItemAtEnd()) {
            // The id -1 row is removed before the size test, so that test compares user rows only.
            data.removeAt(data.lastIndex)
        }
        // The 'more' row at index 59 is likewise turned back into the user it covered.
        if (data.size > 59 && data[59].id == -2L) {
            // With more than 59 new users, the covered user is restored from lst[59]; otherwise
            // the more row is dropped.
            if (lst.size > 59) data[59] = lst[59] else data.removeAt(59)
        }

        // Shrinking, a rank change or a refresh that names no changed rows (e.g. a guest back among
        // the audience, not at its end) replaces every row.
        if (lst.size < data.size || rankUpdate || indexList == null) {
            // 队列缩小或需要整体刷新时，整体替换数据
            setNewInstance(copyList(lst))
        } else {
            val oldCount = data.size

            // 新增的用户排麦
            if (oldCount <= lst.size) {
                val starVal = oldCount
                val endVal = lst.size - oldCount
                // Appends the new tail. With 2 old rows and a new list of 4, lst[2] and lst[3] are
                // added.
                for (i in starVal until endVal + starVal) {
                    addData(lst[i])
                }
            }

            // 更新已变动位置的用户
            indexList?.filter { it < oldCount }
                ?.forEach {
                    // Only indices below the old row count are patched; higher ones already came
                    // from the append.
                    setData(it, lst[it])
                }
        }

        // 麦排序
        MicQueueSorter.sort(data)

        // This runs after sorting, so the more row overwrites whatever sorted into index 59. Rows
        // past that index stay in data.
        trimToLimit()

        notifyDataSetChanged()
    }
}
