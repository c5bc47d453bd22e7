/*
 * Binds guest ranking rows: each row loads the user's avatar and nickname, shows its list position
 * as a rank, and can show the rank icon and avatar frame. A second number, the guest index, comes
 * from the live manager's guests list helper. That number is hidden when the helper is absent or
 * has no index for the uid. Backgrounds are picked in onBindViewHolder rather than convert because
 * they depend on the adapter position and header count, which place the rounded corners on the
 * first and last data rows.
 */
package com.seldetia.app.island.voicechannel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.util.ext.nullToEmpty
import image.ThumbnailUrlLoader

class GuestRankAdapter(
    listData: MutableList<IsLiveVoiceStateEntity>,
    private var showRank: Boolean
) :
    BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.item_guest_rank, listData) {

    private var dataList: MutableList<IsLiveVoiceStateEntity> = listData

    /**
     * setGone runs after setText on every bind, so a recycled row that showed a guest index is
     * hidden again when this uid has none.
     */
    private fun bindRank(item: IsLiveVoiceStateEntity, helper: BaseViewHolder) {
        var rankNum: Int? = null
        IsLiveManager.getInstance().guestsListHelper?.let {
            rankNum = it.getGuestIndex(item.uid)
        }

        rankNum?.also {
            helper.setText(R.id.tv_num, it.toString())
        }
        helper.setGone(R.id.tv_num, rankNum == null)
    }

    private fun applyItemBackground(position: Int, helper: BaseViewHolder) {
        // Branches are tried in order. With one header and three items, position 1 gets the
        // top-rounded shape, position 3 the bottom-rounded shape and position 2 the fill colour.
        // With no header and one item, position 0 matches the first branch before the last-row
        // one.
        when (position) {
            headerLayoutCount -> {   // 第一条
                if (data.size == 0) {
                    helper.itemView.setBackgroundResource(R.drawable.shape_r200_white)
                } else if (data.size == 1) {
                    helper.itemView.setBackgroundResource(R.drawable.bg_stroke_01_down_radius_20)
                } else {
                    // 多条
                    helper.itemView.setBackgroundResource(R.drawable.shape_r20_top_white)
                }
            }
            (data.size - 1 + headerLayoutCount) -> { // 最后一条
                helper.itemView.setBackgroundResource(R.drawable.shape_r20_bottom_white)
            }
            // Position 0 only reaches this branch when headers exist; with exactly one header that
            // header row keeps its own background.
            0 -> {
                if (headerLayoutCount != 1) {
                    // 中间链接 要顶部填充
                    helper.itemView.setBackgroundResource(R.color.home_top_bg)
                }
            }
            else -> { // 中间连接 要顶部填充
                helper.itemView.setBackgroundResource(R.color.home_top_bg)
            }
        }
    }

    /**
     * The rank text is the adapter position plus one minus the header count, so with one header
     * the first data row, at position 1, reads 1.
     */
    override fun convert(helper: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        // 头像
        ThumbnailUrlLoader.loadMultiImageTyped(item.getShowAvatarUrl(
            AuthManager.getLoginedUserUid(
                MyApplication.getAppContext())), helper.getView(R.id.iv_icon), item.isNft, true)
        // 用户名
        helper.setText(R.id.tv_name,
            item.nickName.nullToEmpty())
        // 排名 （头部 + 数据角标）
        helper.setText(R.id.tv_rank, (helper.adapterPosition + 1 - headerLayoutCount).toString())

        // Both views are set in each branch on every bind, so a recycled row never keeps the
        // visibility of the other mode.
        if (showRank) {
            helper.setGone(R.id.iv_rank, false)
            helper.setGone(R.id.iv_avatar_frame, false)
        } else {
            // 不显示排名和头像框
            helper.setGone(R.id.iv_rank, true)
            helper.setGone(R.id.iv_avatar_frame, true)
        }

        // 嘉宾排名
        bindRank(item, helper)
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // 修改Item背景
        applyItemBackground(position, holder)
    }
}
