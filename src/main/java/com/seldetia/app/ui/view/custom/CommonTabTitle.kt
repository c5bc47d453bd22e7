/*
 * Shows a single line of text inside this frame; the text starts as the android:text attribute
 * from layout XML and setTitle can replace it later, since both write the same inflated text view.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.SimpleTextBinding2
import com.seldetia.app.R

class CommonTabTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Declared before init so the layout is inflated and attached to this frame before init reads
     * the attributes into it.
     */
    private val binding = SimpleTextBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabTitle)
        val title = typedArray.getString(R.styleable.CommonTabTitle_android_text)
        binding.textView.text = title
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.textView.text = title
    }
}
