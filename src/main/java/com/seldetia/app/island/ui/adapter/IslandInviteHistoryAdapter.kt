/*
 * Binds invite-history rows: a background chosen by whether the row is last, an optional rank
 * badge, avatar, styled nickname, join and invite-count text, a risk marker and reward text. Rank
 * is computed at bind time from the item's index in data and stored back onto the item, so a tied
 * row reuses the rank of the row above it.
 */
package com.seldetia.app.island.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.UserInviteHistory
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.nft.widget.MultiImageView
import app.helper.NumberFormatUtil
import image.ThumbnailUrlLoader

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Description:邀请好友列表
 */
class IslandInviteHistoryAdapter :
    BaseQuickAdapter<UserInviteHistory, BaseViewHolder>(R.layout.layout_user_invite_item, null), LoadMoreModule {
    /**
     *  显示排名
     */
    var showRank = false


    override fun convert(holder: BaseViewHolder, item: UserInviteHistory) {
        // The item's index in data drives both the last-row check and the rank arithmetic below.
        val currentPos = getItemPosition(item)
        // Rows are recycled, so both branches set a background to overwrite whatever an earlier
        // binding left.
        if (currentPos == data.size - 1) {
            //最后一个
            holder.itemView.setBackgroundResource(R.drawable.island_employ_book_background)
        } else {
            holder.itemView
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.home_top_bg
                    )
                )
        }
        holder.setGone(R.id.tv_user_rank, !showRank)
        if (showRank) {
            val rankIv = holder.getView<ImageView>(R.id.iv_rank_icon)
            val rankTv = holder.getView<TextView>(R.id.tv_rank_num)
            // Ties share a rank: with invite counts 10, 10, 7 the first row gets 1 because it has
            // no previous row, the second copies 1 from its equal neighbour, and the third gets
            // its index plus one, 3. Copying relies on the previous item's rankNum having been set
            // by an earlier bind.
            val preIndex = currentPos - 1
            if (preIndex in data.indices) {
                if (data[preIndex].inviteUserNum == item.inviteUserNum) {
                    item.rankNum = data[preIndex].rankNum
                } else {
                    item.rankNum = currentPos + 1
                }
            } else {
                item.rankNum = currentPos + 1
            }

            // Ranks 1 to 3 show a medal image and hide the number; any other rank shows the number
            // and hides the image.
            when (item.rankNum) {
                1, 2, 3 -> {
                    rankIv.visibility = View.VISIBLE
                    rankIv.setImageResource(
                        when (item.rankNum) {
                            1 -> R.drawable.vector_rank_top1
                            2 -> R.drawable.vector_rank_top2
                            else -> R.drawable.vector_rank_top3
                        }
                    )
                    rankTv.visibility = View.GONE
                }
                else -> {
                    rankTv.visibility = View.VISIBLE
                    rankTv.text = item.rankNum.toString()
                    rankIv.visibility = View.GONE
                }
            }
        }

        ThumbnailUrlLoader.loadMultiImageTyped(
            item.avatarUrl,
            holder.getView<MultiImageView>(R.id.iv_avatar),
            item.isNft(),
            true
        )

        holder.getView<TextView>(R.id.tv_user_nick).let {
            it.text = item.nickName
            // applyFancyColor reports whether it styled the view; if it did not, a plain color
            // parsed from nickNameColor, falling back to the primary text color resource, is
            // applied.
            if (!ColorUtils.applyFancyColor(it, item.nickNameFancyColor)) {
                it.setTextColor(
                    ColorUtils.parseColorOrRes(
                        item.nickNameColor,
                        R.color.text_primary
                    )
                )
            }
        }
        holder.setText(R.id.tv_invite_content, item.joinTips())
        val countTips = item.invitedCountTips()
        // setText returns the holder, so the let yields null only when countTips is null, and the
        // field is then cleared so a recycled row shows no stale count.
        if (countTips?.let { holder.setText(R.id.tv_invite_user_num, it) } == null) {
            holder.setText(R.id.tv_invite_user_num, "")
        }

        holder.setGone(R.id.iv_arrow, !item.isHasInviteUser())
        // setVisible keeps the violation marker's space in the layout when hidden, unlike setGone.
        holder.setVisible(R.id.tv_violation, item.risk)

        // Reward amounts pass through formatTrimmed; an empty result collapses the reward view.
        val rewardTips = item.getRewardTips { NumberFormatUtil.formatTrimmed(it) }
        if (rewardTips.isNotEmpty()) {
            holder.setText(R.id.tv_reward, rewardTips)
            holder.setGone(R.id.tv_reward, false)
        } else {
            holder.setGone(R.id.tv_reward, true)
        }
    }

}
