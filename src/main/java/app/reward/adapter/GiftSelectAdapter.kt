/*
 * Gift picker with single selection by adapter position. convert highlights the row whose position
 * matches selectedPosition. getSelectedItem maps that stored index back to the gift.
 */
package app.reward.adapter

import android.widget.ImageView
import app.helper.NumberFormatUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.GiftEntity
import image.ImageLoader

class GiftSelectAdapter() : BaseQuickAdapter<GiftEntity, BaseViewHolder>(R.layout.item_gift_select){

    override fun convert(holder: BaseViewHolder, item: GiftEntity) {
        val position = getItemPosition(item)
        val giftView = holder.getView<ImageView>(R.id.gift_view)
        ImageLoader.loadWithPlaceholders(context, item.icon, giftView, -1, R.drawable.ic_gift_loading)
        holder.itemView.isSelected = (position == selectedPosition)
        holder.setText(R.id.title_view, item.title)
        // The "%.0f" pattern drops decimals from the bell price.
        holder.setText(R.id.price_view, NumberFormatUtil.formatWithWanSuffix(item.bellAmount, formatPattern = "%.0f"))
    }

    private var selectedPosition: Int? = null

    fun getSelectedItem(): GiftEntity? {
        val position = selectedPosition ?: return null
        // Returns null when nothing was chosen or the stored index is outside the current data,
        // for example after the list has shrunk.
        return if (position < 0 || position >= data.size) null else data[position]
    }

    fun setSelectedPosition(position: Int){
        val oldPosition = selectedPosition
        if (oldPosition != null && oldPosition == position) return
        this.selectedPosition = position
        if (oldPosition != null && oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
        }
        // Unlike the old index, the new one is refreshed without a bounds check, so callers must
        // pass an index inside the data.
        notifyItemChanged(position)
    }

}
