/*
 * An EditText that caps its content at half of a doubled limit. On each text change, onTextChanged
 * lowers the allowed length by one for every character outside codes 32..122, then recomputes the
 * length filter and the cap; afterTextChanged trims whatever exceeds the cap.
 */
package com.seldetia.app.island.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.seldetia.app.R.styleable

@SuppressLint("AppCompatCustomView")
class LimitEditText(context: Context, attrs: AttributeSet?) :
    EditText(context, attrs) {

    //默认最大长度
    private var maxLength = 16 shl 1

    //当前允许的内容长度
    private var textLength = 0

    private val mInputFilters = arrayOfNulls<InputFilter>(1)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, styleable.LimitEdittext)
        // The attribute, which defaults to 16, is doubled, so the default maxLength is 32.
        maxLength = typeArray.getInt(0, 16) shl 1
        mInputFilters[0] = InputFilter.LengthFilter(maxLength)
        typeArray.recycle()
        addTextWatcher()
    }

    private fun addTextWatcher() {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //最大长度减去 ASCII 可见字符以外的字符数
                var availableTextMaxLength: Int = getMTextMaxLength()
                for (i in s.indices) {
                    if (i >= availableTextMaxLength) break
                    if (s[i].code !in 32..122) {
                        availableTextMaxLength--
                    }
                }

                textLength = availableTextMaxLength.coerceAtMost(getMTextMaxLength() / 2)
                mInputFilters[0] = InputFilter.LengthFilter(availableTextMaxLength)
                filters = mInputFilters
            }

            override fun afterTextChanged(s: Editable) {
                // Deleting re-enters the watcher, but the shorter text no longer exceeds
                // textLength, so the cycle ends; the cursor is then moved to the new end.
                if (s.length > textLength) {
                    s.delete(textLength, s.length)
                    setSelection(s.length)
                }
            }
        })
    }

    fun getMTextMaxLength(): Int {
        return maxLength
    }

    /**
     * The value is stored as given, without the doubling applied to the attribute, and takes
     * effect from the next text change.
     */
    fun setMTextMaxLength(value: Int) {
        maxLength = value
    }
}
