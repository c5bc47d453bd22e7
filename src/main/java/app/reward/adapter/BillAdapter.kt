/*
 * Binds bill records into rows and supports paged loading through LoadMoreModule. Each row shows a
 * signed amount, whose colour depends on whether the order succeeded and on which way the money
 * moved, plus type, state, title, order number and time. An optional detail line is hidden when
 * blank. The mode field, set through setMode, changes which detail text getDescDisplay returns.
 */
package app.reward.adapter

import androidx.core.view.isGone
import app.helper.NumberFormatUtil
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.reward.BillEntity
import com.seldetia.app.util.ext.applyAntonFont
import com.chad.library.adapter.base.module.LoadMoreModule

class BillAdapter() : BaseQuickAdapter<BillEntity, BaseViewHolder>(R.layout.item_bill), LoadMoreModule{

    //显示模式
    private var mode = 1

    override fun convert(holder: BaseViewHolder, item: BillEntity) {
        //金额
        holder.getView<TintTextView>(R.id.amount_view).apply {
            applyAntonFont()
            // A successful order is green when money comes in and red when it goes out; an order
            // that did not succeed is grey whichever way it moved.
            setTextColorById(if (item.isSuccessOrder()) {
                //订单成功
                if (item.isAmountIn()) {
                    //入账
                    R.color.common_green
                }else {
                    //出账
                    R.color.common_red
                }
            }else {
                //订单未成功
                R.color.black_twenty_black_fifty
            })
            // The sign comes only from isAmountIn, so a failed outgoing order still shows "-"
            // before the formatted amount, just in grey.
            text = "${if (item.isAmountIn()) "+" else "-"}${NumberFormatUtil.formatWithWanSuffix(item.amount)}"
        }
        //交易类型
        holder.setText(R.id.trade_type_desc, item.tradeTypeDesc)
        //状态描述
        holder.setText(R.id.state_desc, item.orderStateDesc)
        //标题
        holder.setText(R.id.title_view, item.getTitleDisplay())
        //详情描述
        holder.getView<TintTextView>(R.id.desc_view).apply {
            // Any mode other than the default 1 passes true, so setMode(2) and setMode(0) give the
            // same description.
            val desc = item.getDescDisplay(mode != 1)
            if (desc.isNullOrBlank()) {
                isGone = true
            }else {
                // Rows are recycled, so visibility must be restored here; otherwise a row once
                // hidden for a blank description would stay hidden.
                isGone = false
                text = desc
            }
        }
        //订单号
        holder.setText(R.id.order_no_view, "订单号：${item.orderNo}")
        //交易时间
        holder.setText(R.id.trade_time_view, item.transTime)
    }

    //设置显示模式
    fun setMode(mode: Int) {
        // No row is refreshed here, so rows already bound keep their old description until they
        // are bound again.
        this.mode = mode
    }

}
