/*
 * Bottom dialog that lists KeyValueVO entries and forwards the chosen one to a listener. Items
 * arrive through the constructor or create, while setClickListener and showCancel store settings
 * that convertView reads once in onViewCreated, so they must be called before the view exists.
 * Tapping a row first requests dismissal, then notifies the listener unless the entry reports
 * isCancelItem. The separate cancel text only dismisses.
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
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder
import com.seldetia.app.ui.vo.KeyValueVO
import app.ui.binding.KeyValueItemBinding
import app.ui.binding.RecyclerBinding4

class BottomSheetItemSelectDialog(private val items: List<KeyValueVO>) :
    BaseDialogFragment() {
    private var binding: RecyclerBinding4? = null
    private var clickListener: OnItemClickListener? = null
    private var showCancelItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.DialogBottomInOut
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerBinding4.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        convertView()
    }

    private fun convertView() {
        // Returns without wiring anything if the binding was not inflated.
        if (binding == null) return

        binding!!.cancelText.visibility = if (this.showCancelItem) View.VISIBLE else View.GONE

        val adapter: ItemSelectAdapter = ItemSelectAdapter()
        binding!!.listView.setLayoutManager(LinearLayoutManager(mContext))
        binding!!.listView.setAdapter(adapter)

        adapter.submitList(items)

        adapter.setClickListener(object : BaseBindingAdapter.OnItemClickListener {
            override fun onItemClick(index: Int, item: Any) {
                // Dismissal is requested before the listener runs. The item arrives as Any and is
                // cast back to KeyValueVO.
                dismiss()
                val vo = item as KeyValueVO
                // Cancel-marked entries inside items close the sheet without a callback, the same
                // as the cancel text.
                if (!vo.isCancelItem()) {
                    clickListener?.onItemClick(vo, index)
                }
            }
        })

        // The cancel text is wired even when hidden, so visibility alone decides whether it can be
        // tapped.
        binding!!.cancelText.setOnClickListener(View.OnClickListener { this.onCancelClicked(it) })
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun setClickListener(clickListener: OnItemClickListener): BottomSheetItemSelectDialog {
        this.clickListener = clickListener
        return this
    }

    fun showCancel(): BottomSheetItemSelectDialog {
        this.showCancelItem = true
        return this
    }

    inner class ItemSelectAdapter :
        BaseBindingAdapter<KeyValueVO, KeyValueItemBinding>(ItemDiffCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<KeyValueItemBinding> {
            return BindingViewHolder<KeyValueItemBinding>(
                KeyValueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<KeyValueVO>() {
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: KeyValueVO, newItem: KeyValueVO): Boolean {
            // Identity and content both use equals, so an entry whose data changes counts as a
            // different item, and DiffUtil reports it as removed and inserted rather than changed.
            return oldItem == newItem // 两个项是否相同
        }

        override fun areContentsTheSame(oldItem: KeyValueVO, newItem: KeyValueVO): Boolean {
            return oldItem == newItem // 两个项上的数据是否相同
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: KeyValueVO, position: Int)
    }

    companion object ItemSelectDialogFactory {
        /**
         * create only forwards options to the constructor, so showCancel and setClickListener
         * still have to be chained before showing.
         */
        fun create(options: List<KeyValueVO>): BottomSheetItemSelectDialog {
            return BottomSheetItemSelectDialog(options)
        }
    }
}
