/*
 * Shows recommended islands as rows with a cover image, a title and a member count. It also
 * supplies a DiffUtil callback that treats two entries as the same island when their bound island
 * ids match, and as unchanged when they are equal.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.util.ext.loadImageWithSize
import com.seldetia.app.util.ext.nullToEmpty

class IslandRecommendAdapter(private val listData: MutableList<IslandRecommendEntity>) :
    BaseQuickAdapter<IslandRecommendEntity, BaseViewHolder>(layoutResId = R.layout.layout_island_recommend_item, listData) {

    override fun convert(holder: BaseViewHolder, item: IslandRecommendEntity) {
        val imgCover = holder.getView<ImageView>(R.id.imgCover)
        imgCover.loadImageWithSize(imgCover.context, item.coverUrl?.nullToEmpty(), R.drawable.ic_image_loading)
        holder.setText(R.id.tvTitle, item.title?.nullToEmpty())
        // The member count is followed by the 人 suffix, so a count of 12 shows as 12人.
        holder.setText(R.id.tvMember, "${item.countMember}人")
    }

    object IslandRecommendDiffCallback : DiffUtil.ItemCallback<IslandRecommendEntity>() {
        /**
         * Lint warns about equals on a type it cannot prove overrides it; the warning is
         * suppressed, so the content check depends on the entity's own equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: IslandRecommendEntity,
            newItem: IslandRecommendEntity
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: IslandRecommendEntity,
            newItem: IslandRecommendEntity
        ): Boolean {
            return oldItem.bindIslandId == newItem.bindIslandId
        }

    }

}
