/*
 * Lists muted island users with an avatar, a nickname and a mute text built from the expiry time.
 * It offers a DiffUtil callback keyed by user id, and entity equality decides whether a row's
 * content changed.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandMuteUserEntity
import com.seldetia.app.util.ext.loadImage
import app.helper.ViewUtils

class MuteUserAdapter(private val listData: MutableList<IslandMuteUserEntity>) :
    BaseQuickAdapter<IslandMuteUserEntity, BaseViewHolder>(layoutResId = R.layout.layout_island_mute_adapter_item, listData) {

    override fun convert(holder: BaseViewHolder, item: IslandMuteUserEntity) {
        val imgCover = holder.getView<ImageView>(R.id.imgCover)
        imgCover.loadImage(imgCover.context, item.avatarUrl)
        holder.setText(R.id.tvNickName, item.nickName)
        // The expiry wording is produced by ViewUtils.buildMuteText, not decided in this adapter.
        holder.setText(R.id.tv_time, ViewUtils.buildMuteText(item.expireTime))
    }

    object MuteUserAdapterMode: DiffUtil.ItemCallback<IslandMuteUserEntity>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: IslandMuteUserEntity,
            newItem: IslandMuteUserEntity
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: IslandMuteUserEntity,
            newItem: IslandMuteUserEntity
        ): Boolean {
            // The same uid means the same row, so a changed expiry for one user updates that row
            // instead of removing and re-inserting it.
            return oldItem.uid == newItem.uid
        }

    }

}
