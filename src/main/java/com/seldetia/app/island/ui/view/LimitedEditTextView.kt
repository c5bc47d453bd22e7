/*
 * Wraps one edit text from an inflated binding, with helpers to read it, clear it, set its hint
 * and limit its input.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.EditTextBinding2
import app.helper.MaxBytesInputFilter

class LimitedEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EditTextBinding2

    init {
        binding = EditTextBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    fun getVb(): EditTextBinding2 {
        return binding
    }

    fun getContent(): String {
        return binding.editText.text.toString()
    }

    fun clearText() {
        binding.editText.setText("")
    }

    fun setEditTextHint(hint: String) {
        binding.editText.hint = hint
    }
    fun setEditTextMaxLength(maxLength: Int) {
        // Replaces every existing filter, so calling this after setEditTextMaxLengthAndHint drops
        // the byte limit.
        binding.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
    fun setEditTextMaxLengthAndHint(maxLength: Int) {
        binding.editText.setText("")
        // The filter gets twice maxLength (20 gives 40), while the hint states maxLength
        // characters. This replaces any earlier filters, and the text is cleared first.
        binding.editText.filters = arrayOf<InputFilter>(MaxBytesInputFilter(maxLength shl 1))
        binding.editText.hint = "请填写答案（最多" + maxLength + "个字）"
    }
}
