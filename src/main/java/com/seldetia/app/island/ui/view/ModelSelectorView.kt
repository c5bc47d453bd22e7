/*
 * A two-option selector. init fills both items and selects the first one. A tap on either item
 * selects that item, clears the other and then tells the listener. selectedModel turns the current
 * state into a code for callers.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.ChannelPostBinding

class ModelSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ChannelPostBinding = ChannelPostBinding.inflate(LayoutInflater.from(context), this, true)
    private var modelSelectListener: ModelSelectListener? = null
    init {
        binding.firstItem.setImg(R.drawable.ic_account_image)
        binding.firstItem.setTitle(R.string.live_pop_copy_default)
        binding.firstItem.setDesc(R.string.live_pop_copy_default_hint)
        binding.firstItem.setSelected(true)

        binding.secondItem.setImg(R.drawable.ic_account_flag)
        binding.secondItem.setTitle(R.string.merge_post)
        binding.secondItem.setDesc(R.string.merge_post_hint)
        binding.secondItem.setSelected(false)

        // A tap on secondItem runs onFirstOptionClicked, which selects secondItem; a tap on
        // firstItem runs onSecondOptionClicked, which selects firstItem.
        binding.secondItem.setOnClickListener(::onFirstOptionClicked)
        binding.firstItem.setOnClickListener(::onSecondOptionClicked)
    }

    private fun onFirstOptionClicked(view: View) {
        binding.secondItem.setSelected(true)
        if (binding.firstItem.isSelected) {
            binding.firstItem.setSelected(false)
        }
        // The listener fires even when the tapped item was already selected.
        modelSelectListener?.onSelected()
    }
    private fun onSecondOptionClicked(view: View) {
        binding.firstItem.setSelected(true)
        if (binding.secondItem.isSelected) {
            binding.secondItem.setSelected(false)
        }
        modelSelectListener?.onSelected()
    }

    /**
     * Returns 1 when secondItem is selected and 2 otherwise, so the state left by init yields 2.
     */
    val selectedModel: Int
        get() = if (binding.secondItem.isSelected) 1 else 2

    fun setOnNumbersClickListener(numberClickListener: ModelSelectListener) {
        modelSelectListener = numberClickListener
    }

    companion object

    interface ModelSelectListener {
        fun onSelected()
    }

}
