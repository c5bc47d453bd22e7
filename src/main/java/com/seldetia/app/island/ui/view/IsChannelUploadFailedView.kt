/*
 * Shows one line of text, taken from XML, inside an inflated action-text layout exposed as vb.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.ActionTextBinding

class IsChannelUploadFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    val vb: ActionTextBinding

    init {
        vb = ActionTextBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IsChannelUploadFailedView)
        // A missing attribute yields null, which becomes empty text.
        val text = typedArray.getString(0)
        vb.ttvTextUp.setText(text ?: "")
        typedArray.recycle()
    }
}
