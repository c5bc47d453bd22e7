/*
 * Shows banned users as rows with an avatar and a formatted nickname. Each row is bound from one
 * IslandBanUserEntity, and EntityDiff lets a diffing list decide which rows changed.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandBanUserEntity
import com.seldetia.app.util.ext.loadImage

class BanUserAdapter(listData: MutableList<IslandBanUserEntity>) :
    BaseQuickAdapter<IslandBanUserEntity, BaseViewHolder>(R.layout.nim_ban_user_item, listData) {
    /**
     * Keeps the list passed to the constructor.
     */
    private var banUsers: List<IslandBanUserEntity> = listData
    override fun convert(helper: BaseViewHolder, item: IslandBanUserEntity) {
        val iconImage = helper.getView<ImageView>(R.id.header_image)
        // The avatar loads only when a URL exists. Otherwise the recycled view's previous
        // image is cleared.
        iconImage.let { image ->
            if (image.context != null && item.avatarUrl != null)
                image.loadImage(image.context, item.avatarUrl)
            else
                image.setImageDrawable(null)
        }
        // The nickname passes through StringUtils.formatName before it is displayed.
        helper.setText(R.id.nick_name_text, StringUtils.formatName(item.nickName))
    }

    object EntityDiff : DiffUtil.ItemCallback<IslandBanUserEntity>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: IslandBanUserEntity, newItem: IslandBanUserEntity): Boolean {
            // Two users count as the same item only when the whole entities are equal, so identity
            // follows IslandBanUserEntity.equals and not uid alone.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: IslandBanUserEntity, newItem: IslandBanUserEntity): Boolean {
            // Contents match only when all three displayed or identifying fields agree, so a
            // renamed user or a new avatar rebinds the row.
            return oldItem.uid == newItem.uid && oldItem.nickName == newItem.nickName && oldItem.avatarUrl == newItem.avatarUrl
        }
    }
}
