/*
 * Binds a list of island summaries to item_island rows, where each row shows the cover avatar and
 * the title, and a null title is shown as empty text.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.ui.view.custom.IslandAvatarView
import com.seldetia.app.util.ext.nullToEmpty

/**
 * The base adapter gets a mutable copy of listData, so changes made through the adapter's own data
 * do not alter the caller's list.
 */
class IslandListAdapter(
    listData: List<IslandSimpleInfoEntity>
) : BaseQuickAdapter<IslandSimpleInfoEntity, BaseViewHolder>(R.layout.item_island, listData.toMutableList()) {

    private var items: List<IslandSimpleInfoEntity> = listData

    override fun convert(holder: BaseViewHolder, item: IslandSimpleInfoEntity) {
        holder.getView<IslandAvatarView>(R.id.ivCover)
            .loadAvatar(item.coverUrl, item.title, false)
        holder.setText(R.id.tvName, item.title.nullToEmpty())

    }
}
