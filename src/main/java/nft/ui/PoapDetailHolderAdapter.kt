/*
 * Binds PoapDetailHolderItemEntity rows listing holders: avatar, nickname, address, a name color
 * and an alternating row background. The name color comes from the fancy-color helper first,
 * falling back to a parsed plain color string. The background is picked from the holder's adapter
 * position.
 */
package nft.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.magicasakura.widgets.TintConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.PoapDetailHolderItemEntity
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty

class PoapDetailHolderAdapter : BaseQuickAdapter<PoapDetailHolderItemEntity, BaseViewHolder>(
    R.layout.item_poap_detail_holder
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PoapDetailHolderItemEntity) {
        // 加载头像
        val ivAvatar = holder.getView<ImageView>(R.id.iv_poap_holder_avatar)
        ivAvatar.loadImageDefault(context, item.avatarUrl)

        item.nickName?.nullToEmpty().let {
            holder.setText(R.id.tv_poap_holder_name, it)
        }

        holder.setText(R.id.tv_poap_holder_address, item.address)

        // 应用装饰色
        val nameTextView = holder.getView<TextView>(R.id.tv_poap_holder_name)
        // When applyFancyColor returns false the fancy color was not applied, so the plain color
        // is used. A null color becomes an empty string, and #333333 is supplied as the default.
        if (!ColorUtils.applyFancyColor(nameTextView, item.fancyColor)) {
            // 备用方案：解析字符串颜色值
            val colorString = item.color ?: ""
            val color = ColorUtils.parseColorOrString(colorString, "#333333")
            holder.setTextColor(R.id.tv_poap_holder_name, color)
        }

        // 设置背景
        val position = holder.adapterPosition
        val llPoapItem = holder.getView<TintConstraintLayout>(R.id.ll_poap_item)
        
        if (position % 2 == 0) {
            // 偶数项背景
            val backgroundResId = if (position == data.size) {
                R.drawable.bg_holder_item_last
            } else {
                R.color.home_top_bg
            }
            llPoapItem.setBackgroundResource(backgroundResId)
        } else {
            // 奇数项背景
            val backgroundResId = if (position == data.size) {
                R.drawable.bg_holder_item_item_last
            } else {
                R.color.black_reverse_trans_three
            }
            llPoapItem.setBackgroundResource(backgroundResId)
        }
    }
}
