/*
 * Shows a bottom-anchored sheet listing the strings in items and reports which row was tapped.
 * convertView, run from onViewCreated, wires an OperationAdapter into the menu RecyclerView with
 * dividers. A row tap closes the sheet and then hands the row index to listener, and the cancel
 * button only closes it. The binding exists only between onCreateView and onDestroyView.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.nullToEmpty
import app.ui.binding.MenuSheetBinding

class VoiceKickOutOperationDialog : BaseDialogFragment() {
    /**
     * Nulled in onDestroyView so the destroyed view hierarchy is not held after that point.
     */
    private var binding: MenuSheetBinding? = null
    private var items: MutableList<String> = ArrayList()
    private var listener: OnOperationSelectedListener? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.fragment_bottom_anim
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MenuSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        // Without a binding there is no view to set up, so nothing is wired.
        val b = binding ?: return
        val adapter = OperationAdapter()
        // Row positions match indices in items, which is what onSelected receives.
        adapter.setNewInstance(items)
        b.menuView.layoutManager = LinearLayoutManager(context)
        b.menuView.adapter = adapter
        b.menuView.addItemDecoration(
                LinearVerticalDecoration(
                        1, ColorUtils.getColor(R.color.black_reverse_trans_five)))
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            dismiss()
            if (listener != null) {
                listener!!.onSelected(position)
            }
        }
        b.cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * Implemented by the caller to learn which row, by index into items, was chosen.
     */
    interface OnOperationSelectedListener {
        /**
         * 当操作选中时回调
         */
        fun onSelected(index: Int)
    }

    class OperationAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.menu_sheet_item_layout) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_content, item.nullToEmpty())
        }
    }
}
