/*
 * Inflates a row of three labels into this frame and exposes setters that fill or hide them:
 * setFirstText drives labelTwo, setSecondText drives labelThree and setPrefixDivLine toggles
 * labelOne. Only labelTwo gets the Anton font, applied once at construction.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.util.ext.applyAntonFont
import app.ui.binding.ItemTextBinding

class DoubleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemTextBinding =
        ItemTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.labelTwo.applyAntonFont()
    }

    fun setFirstText(text: String?) {
        if (!text.isNullOrBlank()) {
            binding.labelTwo.visibility = VISIBLE
            binding.labelTwo.text = text
        } else {
            // A blank or null first text keeps the label's space with INVISIBLE and clears its old
            // text.
            binding.labelTwo.visibility = View.INVISIBLE
            binding.labelTwo.text = ""
        }
    }

    fun setPrefixDivLine(isShow: Boolean) {
        binding.labelOne.visibility = if (isShow) VISIBLE else GONE
    }

    fun setSecondText(text: String?) {
        if (!text.isNullOrBlank()) {
            binding.labelThree.visibility = VISIBLE
            binding.labelThree.text = text
        } else {
            // Unlike the first text, a blank second text collapses the label with GONE and leaves
            // its previous text in place.
            binding.labelThree.visibility = GONE
        }
    }
}
