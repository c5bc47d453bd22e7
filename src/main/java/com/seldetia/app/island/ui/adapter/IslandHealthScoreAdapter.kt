/*
 * Renders health score history records. Each row shows the scene description, the formatted
 * creation time, an optional complaint reason and the score change rounded to one decimal with an
 * explicit sign, coloured red when negative and green otherwise.
 */
package com.seldetia.app.island.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandHealthScoreRecord
import com.seldetia.app.island.util.IslandLinkHelper
import java.math.BigDecimal

class IslandHealthScoreAdapter :
    BaseQuickAdapter<IslandHealthScoreRecord, BaseViewHolder>(R.layout.island_health_score_adapter_item_layout),
    com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder,
        item: IslandHealthScoreRecord
    ) {
        holder.setText(R.id.tv_content, "${item.sceneDesc}")
        holder.setText(R.id.tv_time, IslandLinkHelper.formatDateTime(item.createTime))
        // Visibility is set in both branches because rows are recycled and could otherwise keep a
        // previous record's reason.
        if (item.complaintDescription.isNotEmpty()) {
            holder.setText(
                R.id.tv_reason,
                "理由：${item.complaintDescription}",
            )
            holder.setVisible(R.id.tv_reason, true)
        } else {
            holder.setVisible(R.id.tv_reason, false)
        }

        val tvScoreChange : TextView = holder.getView(R.id.tv_score_change)
        // Scale 1 with rounding mode 4 is half-up rounding, so -1.26 becomes -1.3 and 2.04 becomes
        // 2.0.
        val text = BigDecimal(item.scoreChange.toDouble()).setScale(1,4).toFloat()

        // Zero falls into the else branch and shows as +0.0 in green.
        if (text < 0) {
            tvScoreChange.text = "-" + Math.abs(text)
            val color = ContextCompat.getColor(context, R.color.common_red)
            tvScoreChange.setTextColor(color)
        } else {
            tvScoreChange.text = "+" + Math.abs(text)
            val color = ContextCompat.getColor(context, R.color.common_green)
            tvScoreChange.setTextColor(color)
        }
    }
}
