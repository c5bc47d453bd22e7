/*
 * Shows gift count options with a single selection tracked by adapter position. A special "all"
 * entry shows only the label and no icon. setSelectedPosition stores the new index and refreshes
 * just the old and new rows, so convert can mark the selected one.
 */
package app.reward.adapter

import androidx.core.view.isGone
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.GiftCountEntity
import image.ImageLoader

class GiftCountSelectAdapter(list: MutableList<GiftCountEntity>? = null) : BaseQuickAdapter<GiftCountEntity, BaseViewHolder>(R.layout.item_gift_count_select, list){

    override fun convert(holder: BaseViewHolder, item: GiftCountEntity) {
        val position = getItemPosition(item)
        // While selectedPosition is null, no row matches, so nothing is highlighted.
        holder.itemView.isSelected = (position == selectedPosition)
        val countView = holder.getView<TintTextView>(R.id.count_view)
        countView.isSelected = (position == selectedPosition)
        val giftView = holder.getView<TintImageView>(R.id.gift_view)
        if (item.isAllType()) {
            countView.text = "全部"
            giftView.isGone = true
        }else {
            // The icon is shown again because this recycled view may have been hidden earlier for
            // an "all" entry.
            giftView.isGone = false
            ImageLoader.loadWithViewContext(context, item.icon, giftView)
            countView.text = item.giftCount.toString()
        }
    }

    private var selectedPosition: Int? = null

    fun setSelectedPosition(newPosition: Int) {
        selectedPosition.run {
            // Selecting the position that is already selected returns early and refreshes nothing.
            if (this != null && this == newPosition) return
        }
        val oldPosition = selectedPosition
        this.selectedPosition = newPosition
        // Only indices inside the data are refreshed. An out-of-range value such as 5 with three
        // items is still stored, but then no row appears selected.
        if (oldPosition != null && oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
        }
        if (newPosition >= 0 && newPosition < data.size) {
            notifyItemChanged(newPosition)
        }
    }

}
