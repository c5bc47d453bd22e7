/*
 * Binds answer entries into item_answer rows, showing each entry's content and marking a correct
 * answer through the selected state of its text view. AnswerDiff treats two entries as the same
 * item only when they are equal as whole objects, and as unchanged only when content and correct
 * both match. markCorrectAnswer flips the flag on the stored entry and notifies that row, so
 * convert rebinds it as selected.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.verify.AnswerEntity

class AnswerAdapter(listData: MutableList<AnswerEntity>) :
    BaseQuickAdapter<AnswerEntity, BaseViewHolder>(R.layout.item_answer, listData) {

    object AnswerDiff : DiffUtil.ItemCallback<AnswerEntity>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: AnswerEntity, newItem: AnswerEntity): Boolean {
            // Identity rests on AnswerEntity.equals, so whatever that compares also decides
            // whether two entries count as one item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AnswerEntity, newItem: AnswerEntity): Boolean {
            // Only these two fields count as visible content. A change elsewhere does not trigger
            // a rebind.
            return oldItem.content == newItem.content && oldItem.correct == newItem.correct
        }
    }

    override fun convert(holder: BaseViewHolder, item: AnswerEntity) {
        Logger.log("convert  ${item.correct}  item.correct： ${item.correct}")
        holder.setText(R.id.tv_content, item.content)
        // The text view is selected only while correct is true.
        holder.getView<TextView>(R.id.tv_content).isSelected = item.correct
    }

    /**
     * index is 1-based, so markCorrectAnswer(1) marks the first answer. An index past the end is
     * ignored instead of thrown.
     */
    fun markCorrectAnswer(index: Int) {
        val position = index - 1
        try {
            // The lower bound also drops index 0 and negative values. For example, index 0 gives
            // position -1 and marks nothing.
            if (position < data.size && position >= 0) {
                data[position].correct = true
                // This rebinds the row, and convert then turns the flag into the selected state.
                notifyItemChanged(position)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
