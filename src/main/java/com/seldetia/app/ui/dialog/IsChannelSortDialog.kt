/*
 * A bottom-anchored dialog lists two fixed sort options in a RecyclerView and reports the one that
 * is tapped. The list is filled in onViewCreated through a DiffUtil-backed adapter. A tap
 * dismisses the dialog before passing the item and its position to the listener.
 */
package com.seldetia.app.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.helper.StringUtils
import app.ui.binding.KeyValueItemBinding
import app.ui.binding.RecyclerBinding4

import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder
import com.seldetia.app.ui.vo.KeyValueVO

/**
 * 频道排序Dialog
 */
class IsChannelSortDialog : BaseDialogFragment() {
    private var binding: RecyclerBinding4? = null
    private var listener: OnSortSelectedListener? = null
    /**
     * Keys 1 and 2 stand for default and online sorting, and the listener also receives the item's
     * position, 0 or 1.
     */
    private var sortItems: List<KeyValueVO> = listOf(
        KeyValueVO(1, StringUtils.getStringRes(R.string.sort_by_default)),
        KeyValueVO(2, StringUtils.getStringRes(R.string.sort_online))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the base class's animation style and gravity so the sheet appears at the bottom.
        animStyle = R.style.BottomSheetAnimation
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerBinding4.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        // Returns without wiring the list if the binding is absent.
        val binding = binding ?: return
        val adapter = SortAdapter()
        binding.listView.apply {
            layoutManager = LinearLayoutManager(mContext)
            this.adapter = adapter
        }

        adapter.submitList(sortItems)

        adapter.setClickListener(object : BaseBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bindingItem: Any) {
                // The dialog is dismissed before the listener runs. When no listener is set, a tap
                // only closes the dialog.
                dismiss()
                (bindingItem as KeyValueVO).let {
                    listener?.onSortSelected(it, position)
                }
            }
        })
    }

    inner class SortAdapter : BaseBindingAdapter<KeyValueVO, KeyValueItemBinding>(SortItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<KeyValueItemBinding> {
            val holder = BindingViewHolder(KeyValueItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
            return holder
        }
    }

    /**
     * Both checks use KeyValueVO equality, so an entry whose text changes under the same key
     * counts as a different item, not an update.
     */
    object SortItemCallback : DiffUtil.ItemCallback<KeyValueVO>() {
        override fun areItemsTheSame(oldItem: KeyValueVO, newItem: KeyValueVO): Boolean {
            return oldItem == newItem
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: KeyValueVO, newItem: KeyValueVO): Boolean {
            return oldItem == newItem
        }
    }

    interface OnSortSelectedListener {
        fun onSortSelected(sortItem: KeyValueVO, position: Int)
    }

    companion object
}
