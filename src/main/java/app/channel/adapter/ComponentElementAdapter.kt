/*
 * Binds each ComponentElementEntity to a row with its name, an optional description, a check icon
 * and a background, all chosen from the element's notClickable and selected flags. The multiSelect
 * flag only changes which checked icon a selected row shows.
 */
package app.channel.adapter

import android.text.TextUtils
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.util.ext.nullToEmpty

class ComponentElementAdapter(listData: MutableList<ComponentElementEntity>, private val multiSelect: Boolean) :
        BaseQuickAdapter<ComponentElementEntity, BaseViewHolder>(R.layout.item_channel_component_element, listData) {
    private var items: MutableList<ComponentElementEntity> = listData

    override fun convert(holder: BaseViewHolder, item: ComponentElementEntity) {

        holder.setText(R.id.name, item.name.nullToEmpty())
        // notClickable is tested before selected, so an element with both flags still gets the
        // disabled color, here and for the description.
        val colorId =   when {
            item.notClickable ->  ColorUtils.getColor(R.color.text_click_enable_not_1)
            item.selected -> ColorUtils.getColor(R.color.common_green)
            else ->  ColorUtils.getColor(R.color.text_primary)
        }

        val descColor =   when {
            item.notClickable ->  ColorUtils.getColor(R.color.text_click_enable_not_1)
            item.selected -> ColorUtils.getColor(R.color.color_8012D9AA)
            else ->  ColorUtils.getColor(R.color.text_sub_primary_1)
        }

        holder.setTextColor(R.id.name, colorId)
        holder.setTextColor(R.id.desc, descColor)

        item.desc?.let { desc ->
            holder.setText(R.id.desc, desc)
        }
        // Text is set only for a non-null desc, but the view is hidden for null and empty alike,
        // so a reused holder never shows stale text.
        holder.setGone(R.id.desc, TextUtils.isEmpty(item.desc))

        holder.setImageResource(R.id.checked, when {
            item.selected -> if (multiSelect) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_single_checked
            else -> R.drawable.vector_icon_uncheck

        })
        // Unselected rows pass 0, which clears the background so a reused holder drops the
        // selected shape.
        holder.setBackgroundResource(R.id.container,
                if (item.selected)  R.drawable.shape_solid12d9aa_rect8
                else
                    0
        )

    }
}
