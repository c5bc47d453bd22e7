/*
 * Binds editable verification questions: each row gets a byte-limited question field, its answer
 * list and a numbered title. Typed text is written back into the item only through a watcher
 * attached on focus gain and removed on focus loss. Gaining focus also reports the row's adapter
 * position to the listener set through setOnFocusListener.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.island.ui.view.IsAnswerListView
import app.helper.MaxBytesInputFilter

class QuestionAdapter(listData: MutableList<IsItemQuestionEntity>) :
    BaseQuickAdapter<IsItemQuestionEntity, BaseViewHolder>(
        R.layout.layout_island_verify_question_item,
        listData
    ) {

    override fun convert(holder: BaseViewHolder, item: IsItemQuestionEntity) {
        // Holders are not recycled, so a field's focus listener and watcher, which close over this
        // item, never end up bound to another question.
        holder.setIsRecyclable(false)
        val position = holder.layoutPosition
        val etQuestion = holder.getView<EditText>(R.id.et_question_content)
        // Caps the question at 64 bytes rather than 64 characters.
        etQuestion.filters = arrayOf<InputFilter>(MaxBytesInputFilter(64))
        // A null question leaves whatever text the field already holds.
        item.question?.let { etQuestion.setText(it) }
        val isAnswerView = holder.getView<IsAnswerListView>(R.id.answer_list)
        item.answerList?.let {
            isAnswerView.setData(it)
        }
        // Titles are numbered from one by layout position.
        holder.setText(R.id.tv_title, "问题${position + 1}")
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Text changes made while the field is unfocused are not copied into the item.
                if (etQuestion.hasFocus()) {
                    item.question = s.toString()
                }
            }
        }
        // The watcher is only attached while the question field has focus
        etQuestion.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etQuestion.addTextChangedListener(textWatcher)
                    onFocusListener?.invoke(holder.adapterPosition)
                } else {
                    etQuestion.removeTextChangedListener(textWatcher)
                }
            }
        isAnswerView.setOnItemClickListener(object : IsAnswerListView.OnItemClickListener {
            override fun onItemClick(index: Int) {
            }
        })
    }

    object QuestionDiffCallback : DiffUtil.ItemCallback<IsItemQuestionEntity>() {

        override fun areItemsTheSame(
            oldItem: IsItemQuestionEntity, newItem: IsItemQuestionEntity
        ): Boolean {
            // Returning false for every pair makes DiffUtil treat each entry as a different item,
            // so areContentsTheSame is never consulted and rows are replaced rather than updated.
            return false
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: IsItemQuestionEntity, newItem: IsItemQuestionEntity
        ): Boolean {
            // The result depends on how the entity defines equals.
            return oldItem == newItem
        }
    }

    private var onFocusListener: ((Int) -> Unit)? = null

    fun setOnFocusListener(listener: ((Int) -> Unit)?) {
        onFocusListener = listener
    }

}
