/*
 * List adapter for id–name entries that writes only each entry's name into the title view of the
 * reward definition item layout, with load-more paging support.
 */
package com.seldetia.app.island.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.chad.library.adapter.base.module.LoadMoreModule

class IdNameAdapter : BaseQuickAdapter<IdNameEntity, BaseViewHolder>(R.layout.mine_reward_definition_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IdNameEntity) {
        holder.setText(R.id.tv_title, item.name)
    }

}
