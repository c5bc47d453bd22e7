/*
 * Binds violation records to reason text, a punishment title and creation time, hiding each row's
 * arrow when the adapter is not editable; DiffCallback matches records by id and then by equality.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IsViolationRecordEntity
import com.seldetia.app.island.util.IslandLinkHelper
import app.helper.ViewUtils

/**
 * Description:封禁记录
 */
class ViolationRecordAdapter(
    listData: MutableList<IsViolationRecordEntity>,
    isEditable: Boolean
) :
    BaseQuickAdapter<IsViolationRecordEntity, BaseViewHolder>(
        R.layout.layout_violation_record_item, listData
    ) {

    private var listData: List<IsViolationRecordEntity> = listData
    private var isEditable = isEditable

    override fun convert(holder: BaseViewHolder, item: IsViolationRecordEntity) {
        holder.setText(R.id.tv_punishment_reason, ViewUtils.buildReasonText(item.reason))
        holder.setText(R.id.tv_title, ViewUtils.buildPunishText(item.type))
        holder.setText(R.id.tvCountdown, IslandLinkHelper.formatDateTime(item.createTime))
        // isEditable is fixed at construction, so every row shows or hides the arrow the same way.
        holder.setGone(R.id.ivArrow, !isEditable)

    }

    object DiffCallback : DiffUtil.ItemCallback<IsViolationRecordEntity>() {

        override fun areItemsTheSame(
            oldItem: IsViolationRecordEntity,
            newItem: IsViolationRecordEntity
        ): Boolean {
            // Records with the same id count as one item, so a changed record is updated in place
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: IsViolationRecordEntity,
            newItem: IsViolationRecordEntity
        ): Boolean {
            // Equality decides whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }

}
