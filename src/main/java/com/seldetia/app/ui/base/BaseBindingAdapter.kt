/*
 * Base for data-binding list adapters. ListAdapter diffs submitted lists with the given callback,
 * and each bound row receives its item through BindingViewHolder.bind. Taps on a row are reported
 * to the one optional OnItemClickListener with the row's current position and item.
 */
package com.seldetia.app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T : Any, B : ViewDataBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BindingViewHolder<B>>(diffCallback) {
    private var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.binding.root.setOnClickListener {
            // Position is read at tap time, not bind time, so moves since binding are reflected;
            // NO_POSITION means the row is being removed and the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener?.onItemClick(
                pos, getItem(pos)
            )
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            clickListener?.onItemClick(
                pos, getItem(pos)
            )
        }
    }

    fun getClickListener(): OnItemClickListener? {
        return clickListener
    }

    fun setClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }
    interface OnItemClickListener {
        fun onItemClick(position: Int, mData: Any)
    }
}
