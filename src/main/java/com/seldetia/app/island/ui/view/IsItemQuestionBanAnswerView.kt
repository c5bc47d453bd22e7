/*
 * Provides one answer row: an option label, an edit text for the answer and a divider line. Every
 * text change in the edit text is forwarded as a String to the single TextChangeListener set
 * through setOnTextChangeListener, which replaces any earlier one. The divider color tracks focus
 * when a caller wires setFocusOption to the edit text's focus changes, as IsAnswerListView does.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldetia.app.R
import app.helper.MaxBytesInputFilter
import app.ui.binding.ConstraintEditBinding

class IsItemQuestionBanAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ConstraintEditBinding
    private var m_textListener: TextChangeListener? = null

    val editText: EditText
        get() = binding.edit

    fun getVb(): ConstraintEditBinding {
        return binding
    }

    val tvOption: TextView
        get() = binding.textView

    fun setOptionSelected(selected: Boolean) {
        binding.textView.setSelected(selected)
    }

    /**
     * Maps 0 to A through 3 to D; any other index, such as 4 or -1, clears the label to empty
     * text. Returns this so calls can be chained.
     */
    fun setIndexLabel(index: Int): IsItemQuestionBanAnswerView {
        var n_content = ""
        when (index) {
            0 -> n_content = "A"
            1 -> n_content = "B"
            2 -> n_content = "C"
            3 -> n_content = "D"
            else -> {}
        }
        binding.textView.setText(n_content)
        return this
    }

    /**
     * A null content leaves the current text unchanged instead of clearing it.
     */
    fun setContent(content: String?): IsItemQuestionBanAnswerView {
        if (content != null) {
            binding.edit.setText(content)
        }
        return this
    }

    fun setFocusOption(isFocus: Boolean) {
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isFocus) com.seldetia.app.data.R.color.common_green else com.seldetia.app.data.R.color.black_reverse_trans_five
            )
        )
    }

    fun setOnTextChangeListener(textChangeListener: TextChangeListener) {
        m_textListener = textChangeListener
    }

    init {
        binding = ConstraintEditBinding.inflate(LayoutInflater.from(context), this, true)

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IsItemQuestionBanAnswerView)
        // Index 0 controls the divider and defaults to visible; index 1 is the initial option
        // label.
        val needLine = obtainStyledAttributes.getBoolean(0, true)
        binding.divider.setVisibility(if (needLine) VISIBLE else GONE)
        val hint = obtainStyledAttributes.getString(1)
        binding.textView.setText(hint ?: "")
        obtainStyledAttributes.recycle()

        // setFilters replaces all input filters, so this MaxBytesInputFilter with 32 is the only
        // filter on the edit text.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = MaxBytesInputFilter(32)
        binding.edit.setFilters(filters)
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With no listener set, changes are dropped, including those made by setContent.
                if (m_textListener != null) {
                    m_textListener!!.onTextChange(s.toString())
                }
            }
        })
    }

    interface TextChangeListener {
        fun onTextChange(text: String?)
    }
}
