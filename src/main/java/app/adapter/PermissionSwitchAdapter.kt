/*
 * Lists permission entries as switch rows that write the user's choice straight back into each
 * entry's checked flag. An entry whose value is -1 is shown instead as a plain text label with its
 * description.
 */
package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.ui.view.custom.CommonMenuItem

class PermissionSwitchAdapter(
    list: List<QueryPermissionEntity>?,
    isSelf: Boolean
) : BaseQuickAdapter<QueryPermissionEntity, BaseViewHolder>(R.layout.item_permission_switch_normal, list?.toMutableList()) {

    private var items: List<QueryPermissionEntity>? = list

    override fun convert(holder: BaseViewHolder, item: QueryPermissionEntity) {
        if (item.value == -1L) {
            // Both views are toggled in each branch because a recycled row may last have shown the
            // other kind of entry.
            holder.setGone(R.id.cmiPermission,true)
            holder.setGone(R.id.tvCanCustom,false)
            holder.setText(R.id.tvCanCustom,item.desc)
        } else {
            holder.setGone(R.id.cmiPermission,false)
            holder.setGone(R.id.tvCanCustom,true)
            val commonMenuItem = holder.getView<CommonMenuItem>(R.id.cmiPermission)
            // The listener for this item replaces the one from the row's previous item before the
            // state is restored, so any callback fired by setMenuCheckState writes to this entry.
            commonMenuItem.setSwitchCheckChangeListener { buttonView, isChecked ->
                item.checked = isChecked
            }
            commonMenuItem.setMenuCheckState(item.checked)
            commonMenuItem.setMenuName(item.desc)
        }
    }
}
