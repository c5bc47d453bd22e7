/*
 * Shows each island summary in a BaseQuickAdapter row by writing its title into the name text.
 */
package com.seldetia.app.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity

class IslandInfoAdapter(private var listData: MutableList<IslandSimpleInfoEntity>) :
    BaseQuickAdapter<IslandSimpleInfoEntity, BaseViewHolder>(R.layout.dodo_nft_base_layout, listData) {
    override fun convert(
        helper: BaseViewHolder,
        item: IslandSimpleInfoEntity
    ) {
        // The status tag in this shared layout is always hidden for islands, and a null title goes
        // through safeString.
        helper.setGone(R.id.statusTag, true)
        helper.setText(R.id.nameText, StringUtils.safeString(item.title))

    }
}
