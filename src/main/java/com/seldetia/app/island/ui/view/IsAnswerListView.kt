/*
 * Builds a vertical list of answer rows, one IsItemQuestionBanAnswerView per AnswerEntity from
 * setData, and keeps those entities in sync with the user. Typing in a row writes its text into
 * that entity's content. Tapping a row's option label makes that answer the only one marked
 * correct, in both the entities and the option views. Click and text handlers exist only after
 * setData has built the rows.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.seldetia.app.data.entity.island.verify.AnswerEntity

class IsAnswerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Same list object passed to setData, and its entities are changed in place, so the caller
     * sees every edit.
     */
    var listData: List<AnswerEntity>? = null
    private var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Child i must be the row for entity i, as setData adds them. Example: with three answers,
     * tapping index 1 sets correct to true on entity 1 and to false on 0 and 2, so only B stays
     * selected.
     */
    private fun updateCorrectState(checkIndex: Int) {
        val childCount = getChildCount()
        for (i in 0..<childCount) {
            if (this.listData != null) {
                if (i == checkIndex) run {

                    this.listData!!.get(checkIndex).correct = true
                    val itemQuestionBanAnswerView = getChildAt(checkIndex) as IsItemQuestionBanAnswerView
                    itemQuestionBanAnswerView.tvOption.setSelected(true)
                } else run {
                    this.listData!!.get(i).correct = false
                    val itemQuestionBanAnswerView2 = getChildAt(i) as IsItemQuestionBanAnswerView
                    itemQuestionBanAnswerView2.tvOption.setSelected(false)
                }
            }
        }
    }

    fun setData(data: List<AnswerEntity>) {
        // An empty list returns early and keeps the previous rows and listData.
        if (data.isEmpty()) {
            return
        }
        removeAllViews()
        this.listData = data
        val size = data.size
        for (index in 0..<size) {
            val answerQuestion = data.get(index)
            val itemQuestionBanAnswerView = IsItemQuestionBanAnswerView(
                this@IsAnswerListView.context
            )
            itemQuestionBanAnswerView.setContent(answerQuestion.content)
            itemQuestionBanAnswerView.setOptionSelected(answerQuestion.correct)
            // Set after setContent, so the initial text does not call back into the entity.
            itemQuestionBanAnswerView.setOnTextChangeListener(AnswerTextListener(answerQuestion))
            itemQuestionBanAnswerView.setIndexLabel(index)
                .tvOption.setTag(index)
            itemQuestionBanAnswerView.setOptionSelected(answerQuestion.correct)
            itemQuestionBanAnswerView.tvOption.setOnClickListener(View.OnClickListener { view: View? ->
                onItemClickListener?.onItemClick(index)
                updateCorrectState(index)
            })
            itemQuestionBanAnswerView.editText
                .setOnFocusChangeListener(View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                    itemQuestionBanAnswerView.setFocusOption(hasFocus)
                })
            addView(itemQuestionBanAnswerView)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    class AnswerTextListener(private val answerEntity: AnswerEntity) :
        IsItemQuestionBanAnswerView.TextChangeListener {
        override fun onTextChange(text: String?) {
            this.answerEntity.content = text ?: ""
        }
    }
}
