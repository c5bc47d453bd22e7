/*
 * Shows a labelled row with a check image whose checked state comes from XML and can later be
 * changed through setSelectedRight.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.CheckableItemBinding

class IsItemJoinIslandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: CheckableItemBinding

    fun getVb(): CheckableItemBinding {
        return binding
    }
    fun setSelectedRight(checked: Boolean) {
        binding.checkedImage.setChecked(checked)
    }

    init {
        binding = CheckableItemBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IsItemJoinIslandView)
        val textContent = typedArray.getString(0)
        // Index 0 of the styleable is the label and index 1 the initial checked state, which
        // defaults to unchecked.
        val isSelected = typedArray.getBoolean(1, false)
        binding.label.setText(textContent ?: "")
        setSelectedRight(isSelected)

        typedArray.recycle()
    }
}
