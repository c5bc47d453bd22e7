/*
 * Recharge package list with single selection. One entry marked customCount holds a user-defined
 * amount: applyCustomAmount rewrites its bell and payAmount, then selects it. selectByAmount picks
 * the first package whose bell value bounds a target amount, or falls back to that custom entry.
 * setSelectedPosition reports whether the selection changed, so callers can refresh a row that
 * stayed selected.
 */
package app.reward.adapter

import android.widget.TextView
import app.helper.NumberFormatUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.PaymentGoods
import kotlin.math.min

class PaymentGoodsAdapter : BaseQuickAdapter<PaymentGoods, BaseViewHolder>(R.layout.item_payment_goods) {

    override fun convert(holder: BaseViewHolder, item: PaymentGoods) {
        val position = getItemPosition(item)
        val selected = (position == selectedPosition)
        holder.itemView.isSelected = selected
        holder.getView<TextView>(R.id.bell_view).isSelected = selected
        holder.getView<TextView>(R.id.price_view).isSelected = selected
        // An unpriced entry shows the custom label and hides the price; the priced branch unhides
        // it again for recycled views.
        if (item.isUnSetPrice()) {
            //自定义充值数量
            holder.setText(R.id.bell_view, R.string.goods_bell_count_custom)
            holder.setGone(R.id.price_view, true) //隐藏价格
        } else {
            //铃钱数量
            holder.setText(R.id.bell_view, "${NumberFormatUtil.formatWithWanSuffix(item.bell, "%.0f", false)}铃钱")
            //支付金额
            holder.setText(R.id.price_view, "￥${NumberFormatUtil.formatWithWanSuffix(item.payAmount)}")
            holder.setGone(R.id.price_view, false)
        }
    }

    //当前选中的充值产品
    private var selectedPosition: Int? = null

    /**
     * Returns false when this index is already selected, and then no row is refreshed.
     */
    fun setSelectedPosition(newPosition: Int): Boolean {
        val oldPosition = selectedPosition
        if (oldPosition != null && oldPosition == newPosition) {
            return false
        }
        selectedPosition = newPosition
        if (oldPosition != null && oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(newPosition)
        return true
    }

    fun getSelectedGoods(): PaymentGoods? {
        val position = selectedPosition ?: return null
        return if (position < 0 || position >= data.size) null else data[position]
    }

    //使用自定义金额
    fun applyCustomAmount(amount: Double): Boolean {
        // The pay amount comes from the bell amount through divideByTen; both values are truncated
        // to cents before being stored.
        val priceValue = NumberFormatUtil.divideByTen(amount)
        val goods = data.firstOrNull { it.customCount }
        val position = getItemPosition(goods)
        if (goods != null) {
            goods.bell = NumberFormatUtil.truncateToCents(amount)
            goods.payAmount = NumberFormatUtil.truncateToCents(priceValue)
        }
        // If the custom row was already selected, setSelectedPosition refreshes nothing, so it is
        // refreshed here to show the new values.
        if (!setSelectedPosition(position)) {
            notifyItemChanged(position)
        }
        return true
    }

    //根据目标金额匹配充值商品
    fun selectByAmount(targetAmount: Double) {
        // Zero or negative targets leave the selection unchanged.
        if (targetAmount <= 0.0) return

        var matchedIndex = -1
        var lowerBound = 0.0
        for (index in data.indices) {
            val goods = data[index]
            // Each package covers the range from the previous package's bell, exclusive, to its
            // own bell, inclusive, which assumes data is sorted by ascending bell. For bells 60,
            // 300 and 980, a target of 200 selects index 1 and a target of 60 selects index 0.
            if (targetAmount > lowerBound && targetAmount <= goods.bell) {
                matchedIndex = index
                break
            }
            lowerBound = goods.bell
        }

        //未找到固定套餐，使用自定义金额
        if (matchedIndex == -1) {
            // A target above every package is converted with fenToYuan and capped at 10,000 before
            // being applied as the custom amount.
            val oldAmount = NumberFormatUtil.fenToYuan(targetAmount)
            applyCustomAmount(amount = min(oldAmount, 10_000.0))
        } else {
            setSelectedPosition(matchedIndex)
        }
    }

}
