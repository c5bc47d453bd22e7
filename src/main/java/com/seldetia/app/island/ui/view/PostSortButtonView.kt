/*
 * A two-option toggle: tapping either text makes it bold, gives it the toggle background, resets
 * the other text, and then tells the ActionListener which side was tapped. setSelectedButton and
 * setSelectedTime apply the same styling from code without notifying the listener.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.TextPairBinding

/**
 * Post sort view
 */
class PostSortButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TintFrameLayout(context, attrs, defStyle) {
    val vb: TextPairBinding = TextPairBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ActionListener? = null

    init {
        // Index 0 fills the first text and index 1 the second; unset attributes become empty
        // strings.
        val styleArray = context.obtainStyledAttributes(attrs, R.styleable.PostSortButtonView)
        val firstText = styleArray.getString(0)
        val secondText = styleArray.getString(1)
        styleArray.recycle()

        vb.firstText.text = firstText.orEmpty()
        vb.secondText.text = secondText.orEmpty()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Styling happens before the callback, so the highlight changes even when no listener has
        // been set yet.
        vb.firstText.setDebouncedClickListener {
            updateButtonStyle(true)
            listener?.onLeftClick()
        }
        vb.secondText.setDebouncedClickListener {
            updateButtonStyle(false)
            listener?.onRightClick()
        }
    }

    /**
     * true selects the first text and false the second; background 0 removes any background from
     * the unselected one.
     */
    private fun updateButtonStyle(setStyle: Boolean) {
        if (setStyle) {
            vb.secondText.setBackgroundResource(0)
            vb.secondText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.firstText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            vb.firstText.setBackgroundResource(R.drawable.toggle)
        } else {
            vb.firstText.setBackgroundResource(0)
            vb.firstText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            vb.secondText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            vb.secondText.setBackgroundResource(R.drawable.toggle)
        }
    }

    /**
     * Sets action click listener
     *
     */
    fun setActionClickListener(actionListener: ActionListener) {
        listener = actionListener
    }

    /**
     * Sets selected button
     */
    fun setSelectedButton(state: Int) {
        // Only 1 selects the first text; any other value, including 0, selects the second.
        updateButtonStyle(state == 1)
    }

    /**
     * Sets selected time
     */
    fun setSelectedTime(type: Int) {
        updateButtonStyle(type == 1)
    }

    interface ActionListener {
        fun onRightClick()
        fun onLeftClick()
    }
}
