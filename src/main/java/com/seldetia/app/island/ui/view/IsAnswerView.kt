/*
 * Shows a pair of texts, read from XML attributes or set in code, whose enabled state follows this
 * view's selected state so their styling can react to selection.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.TwoTextBinding

class IsAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var binding: TwoTextBinding

    fun getVb(): TwoTextBinding {
        return binding
    }

    /**
     * Only replaces the reference the setters use; the views inflated in init stay in this layout.
     */
    fun setVb(vb: TwoTextBinding) {
        binding = vb
    }

    fun setLeftLetter(left: String) {
        binding.title.setText(left)
    }

    fun setRightAnswer(rightAnswer: String) {
        binding.content.setText(rightAnswer)
    }

    /**
     * Passes the new state to both texts as their enabled state, so their state-based styling
     * follows selection.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.title.setEnabled(isSelected())
        binding.content.setEnabled(isSelected())
    }

    init {
        binding = TwoTextBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IsAnswerView)
        val leftLetter = typedArray.getString(0)
        val rightAnswer = typedArray.getString(1)
        binding.title.setText(leftLetter ?: "")
        binding.content.setText(if (rightAnswer != null) rightAnswer else "")

        typedArray.recycle()
    }
}
