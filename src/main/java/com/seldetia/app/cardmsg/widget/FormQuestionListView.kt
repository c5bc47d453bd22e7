/*
 * Stacks one FormQuestionItemView per form element vertically and gathers their answers.
 * collectAnswers validates every question so that each one shows its own error state. If any is
 * invalid, it posts the index of the first one to the "scrIndex" event-bus channel and returns an
 * empty list. Otherwise it returns each question's key and text in display order.
 */
package com.seldetia.app.cardmsg.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.seldetia.app.data.entity.channel.FormElementEntity
import com.seldetia.app.data.entity.channel.req.ReqFormData
import com.jeremyliao.liveeventbus.LiveEventBus

@SuppressLint("ViewConstructor")
class FormQuestionListView(
    context: Context,
    attrs: AttributeSet?,
    list: List<FormElementEntity>?
) : LinearLayout(context, attrs) {

    /**
     * Reused across calls and returned directly, so a list returned by one call is cleared by the
     * next.
     */
    private val answers = arrayListOf<ReqFormData>()
    private val invalidIndexes = arrayListOf<Int>()

    init {
        orientation = VERTICAL
        list?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    addView(FormQuestionItemView(context, null, it[i]))
                }
            }
        }
    }

    fun collectAnswers(): List<ReqFormData> {
        invalidIndexes.clear()
        answers.clear()
        if (childCount > 0) {
            var invalidCount = 0
            for (i in 0 until childCount) {
                // The cast holds because init adds only FormQuestionItemView children.
                val item = getChildAt(i) as FormQuestionItemView
                // Every item is validated without stopping at the first failure, so all the error
                // hints appear together.
                val invalid = item.validate()
                if (invalid) {
                    invalidIndexes.add(i)
                    invalidCount++
                }
            }
            if (invalidCount > 0) {
                if (invalidIndexes.isNotEmpty()) {
                    LiveEventBus.get<Int>("scrIndex")
                        .post(invalidIndexes[0])
                }
                // An empty list signals failure; the same empty result is returned when there are
                // no questions at all.
                return arrayListOf()
            } else {
                for (i in 0 until childCount) {
                    val item = getChildAt(i) as FormQuestionItemView
                    answers.add(item.getItemData())
                }
                return answers
            }
        }
        return arrayListOf()
    }

}
