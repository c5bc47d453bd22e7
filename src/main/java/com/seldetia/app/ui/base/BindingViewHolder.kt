package com.seldetia.app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Generic ViewHolder wrapper for data-binding views.
 * Stores the inflated [ViewDataBinding] and exposes [bind] shortcuts.
 */
class BindingViewHolder<out B : ViewDataBinding>(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any) {
        // binding variable id 1 receives the item
        binding.setVariable(1, item)
        // Applies the binding now, so a recycled row does not show the previous item's values for
        // a frame.
        binding.executePendingBindings()
    }
}
