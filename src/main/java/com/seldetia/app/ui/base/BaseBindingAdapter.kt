package com.seldetia.app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseBindingAdapter<T : Any, B : ViewDataBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : ListAdapter<T, BindingViewHolder<B>>(diffCallback) {
    private var clickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // itemView is binding.root (see BindingViewHolder), so the second setOnClickListener
        // replaces this one on the same view.
        holder.binding.root.setOnClickListener {
            // Taps do nothing until setClickListener has been called.
            clickListener?.onItemClick(
                position, getItem(position)
            )
        }
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(
                position, getItem(position)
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
