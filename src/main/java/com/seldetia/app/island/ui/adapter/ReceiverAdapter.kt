/*
 * Lists the receivers of a red packet with load-more support. Each row shows an avatar
 * (NFT-aware), a nickname in the entry's colour, a formatted timestamp, the amount with a 元 suffix
 * and a best-luck badge. The row currently last in data gets the closing shape as its background;
 * every other row gets a solid colour.
 */
package com.seldetia.app.island.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.redpacket.ReceiversUserEntity
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.nft.widget.MultiImageView
import image.ThumbnailUrlLoader
import com.chad.library.adapter.base.module.LoadMoreModule

class ReceiverAdapter : BaseQuickAdapter<ReceiversUserEntity, BaseViewHolder>(R.layout.nim_reward_receive_item),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: ReceiversUserEntity) {
        // The position is looked up in data, and the check is made only when the row is bound.
        if (getItemPosition(item) == data.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.shape_red_packet_finish)
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.home_top_bg))
        }
        ThumbnailUrlLoader.loadMultiImageTyped(item.avatarUrl, holder.getView<MultiImageView>(R.id.iv_avator), item.isNft(), true)
        holder.setText(R.id.tv_name, item.nickName)
        // The entry's colour string is parsed, with R.color.black passed as the fallback.
        holder.setTextColor(R.id.tv_name, ColorUtils.parseColorOrRes(item.color, R.color.black))
        holder.setText(R.id.tv_time, IslandLinkHelper.formatDateTime(item.ts))
        holder.setText(R.id.tv_money, "${item.money} 元")
        // The badge is shown only for the best-luck receiver.
        holder.setGone(R.id.iv_best, !item.isBestLucky())
    }
}
