/*
 * Shows a question label above an editable answer field, both inflated from TintInputBinding. The
 * XML attributes set the initial question, answer, hint and size limit, and callers later prefill
 * or read the answer through the public methods.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.TintInputBinding
import app.helper.MaxBytesInputFilter

class IsJoinIslandSingleQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val vb: TintInputBinding = TintInputBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IslandGroupSingleQuestionView)
        val questionText = ta.getString(0).orEmpty()
        val contentText = ta.getString(1).orEmpty()
        val hintStr = ta.getString(2).orEmpty()
        // The default is 16 when the attribute is absent. The same value sets the width in ems
        // and, doubled, the filter argument, so 16 gives 32.
        val maxLines = ta.getInt(4, 16)
        vb.editText.setText(contentText)
        vb.editText.setHint(hintStr)
        vb.editText.setMaxEms(maxLines)
        vb.editText.setFilters(arrayOf<InputFilter>(MaxBytesInputFilter(maxLines * 2)))
        vb.textView.text = questionText
        ta.recycle()
    }

    /**
     * Writes into the answer field, not the label. A null string leaves the current text in place
     * and still returns this for chaining.
     */
    fun setQuestion(string: String?): IsJoinIslandSingleQuestionView {
        if (string != null) {
            vb.editText.setText(string)
        }
        return this
    }

    fun getEdittextContent(): String = vb.editText.text.toString()

    /**
     * Changes only the ems; the filter set in init stays as it was.
     */
    fun setEditTextMaxLength(length: Int) {
        vb.editText.setMaxEms(length)
    }
}
