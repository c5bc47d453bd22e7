/*
 * Shows permission entries as icon rows, where the icon's selected state follows each entry's
 * checked flag and the label shows its description.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.bot.QueryPermissionEntity

class PermissionIconAdapter (
    listData: MutableList<QueryPermissionEntity>
) : BaseQuickAdapter<QueryPermissionEntity, BaseViewHolder>(R.layout.item_permission_icon, listData) {

    private var items: List<QueryPermissionEntity> = listData

    override fun convert(holder: BaseViewHolder, item: QueryPermissionEntity) {
        val ivPermissionIcon = holder.getView<ImageView>(R.id.ivPermissionIcon)

        // This is set on every bind, not only when checked, because a recycled row would otherwise
        // keep the previous entry's selection.
        ivPermissionIcon.isSelected =  item.checked
        holder.setText(R.id.tvCommon, item.desc)
    }
}
