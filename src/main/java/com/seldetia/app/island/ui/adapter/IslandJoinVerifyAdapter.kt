/*
 * Maps three item types to layouts (common row, tag row, divider) and starts with no data. convert
 * sets nothing for any type, so each row shows its layout as inflated.
 */
package com.seldetia.app.island.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.island.vo.IsJoinIslandVerify

class IslandJoinVerifyAdapter : BaseMultiItemQuickAdapter<IsJoinIslandVerify, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.layout_join_island_verify_common_item)
        addItemType(2, R.layout.layout_join_island_verify_tag_item)
        addItemType(3, R.layout.layout_join_island_verify_divider_item)
    }

    override fun convert(helper: BaseViewHolder, item: IsJoinIslandVerify) {
        when (helper.itemViewType) {
            1 -> {}
            2 -> {}
            3 -> {}
        }
    }
}
