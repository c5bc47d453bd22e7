/*
 * Integer options list whose selectedValue holds an adapter index, not an item value. convert
 * highlights the row at that index. getSelectedValue returns the integer stored there.
 * setSelectedValue refreshes the old and new rows and then reports the change to the listener.
 */
package app.reward.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R

class IntSelectAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_int_select){

    override fun convert(holder: BaseViewHolder, item: Int) {
        val position = getItemPosition(item)
        holder.getView<TextView>(R.id.count_view).apply {
            // The row position is compared with the stored index, so the item's own number plays
            // no part in selection.
            isSelected = (position == selectedValue)
            text = item.toString()
        }
    }

    private var selectedValue: Int? = null

    fun getSelectedValue(): Int? = selectedValue.run {
        // For data [1, 10, 99] and index 2 this returns 99; a null or out-of-range index returns
        // null.
        if (this == null || this < 0 || this >= data.size) null else data[this]
    }

    private var selectListener: ((selectedValue: Int?) -> Unit)? = null

    fun setSelectListener(listener: (selectedValue: Int?) -> Unit) {
        this.selectListener = listener
    }

    fun setSelectedValue(newValue: Int?){
        selectedValue.run {
            // Setting the same index again, or null while already null, returns before the
            // listener is called.
            if (this == newValue) return
        }
        val oldValue = selectedValue
        this.selectedValue = newValue
        if (oldValue != null && oldValue >= 0 && oldValue < data.size) {
            notifyItemChanged(oldValue)
        }
        if (newValue != null && newValue >= 0 && newValue < data.size) {
            notifyItemChanged(newValue)
        }
        // The listener receives the stored index, which may be null or out of range, not the item
        // value.
        selectListener?.invoke(selectedValue)
    }

}
