/*
 * Displays island templates from the list given at construction. It binds each item's cover image
 * through the default image loader and shows its title and description as text in the template
 * item layout.
 */
package com.seldetia.app.island.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty

class IslandMouldAdapter(private val listData: MutableList<IslandMouldEntity>) :
    BaseQuickAdapter<IslandMouldEntity, BaseViewHolder>(layoutResId = R.layout.layout_island_mould_item, listData) {

    override fun convert(holder: BaseViewHolder, item: IslandMouldEntity) {
        holder.getView<ImageView>(R.id.imgMouldCover)
            .loadImageDefault(context, item.coverUrl?.nullToEmpty())
        holder.setText(R.id.tvName, item.title?.nullToEmpty())
        holder.setText(R.id.tvDesc, item.description?.nullToEmpty())
    }

}
