/*
 * Binds island summary rows to a title and a cover image, substituting defaults when either is
 * missing.
 */
package com.seldetia.app.island.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import image.ThumbnailUrlLoader

/**
 * 岛简单信息列表适配器
 */
class IslandSimpleInfoAdapter(listData: MutableList<IslandSimpleInfoEntity>) :
    BaseQuickAdapter<IslandSimpleInfoEntity, BaseViewHolder>(
        R.layout.layout_island_simple_info_item, listData
    ) {

    private var listData: MutableList<IslandSimpleInfoEntity> = listData

    override fun convert(helper: BaseViewHolder, item: IslandSimpleInfoEntity) {
        // A missing title falls back to a fixed default label.
        helper.setText(R.id.tvDetail, StringUtils.orDefault(item.title, "森友"))
        val imageView = helper.getView<ImageView>(R.id.iv_avatar)
        // A blank cover URL shows the bundled island background instead of a 150-size thumbnail;
        // setting it explicitly also replaces any image left from a recycled row.
        if (StringUtils.isNotBlank(item.coverUrl)) {
            ThumbnailUrlLoader.loadThumb150(item.coverUrl, imageView)
        } else {
            imageView.setImageResource(R.drawable.island_background)
        }
    }

}
