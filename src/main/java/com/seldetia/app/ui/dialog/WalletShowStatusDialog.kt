/*
 * Shows a centred dialog with an optional status message and, once setBindList has been called,
 * either a list of WalletBindEntity rows or an empty-state text. Callers configure it through
 * setStatusText and setBindList before it is shown, because convertView reads those fields only
 * once, from onViewCreated. Tapping the image or any list row dismisses the dialog.
 */
package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import nft.ui.WalletBindAdapter
import com.seldetia.app.R
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.ui.binding.EmptyStateListBinding

class WalletShowStatusDialog : BaseDialogFragment() {

    /**
     * 提示文本
     */
    private var statusText: String? = null

    /**
     * Becomes true only through setBindList. While false, convertView leaves the title, list and
     * empty text exactly as the layout inflates them.
     */
    private var showBindList = false

    /**
     * setBindList replaces this reference, so the caller's own list instance is what gets
     * submitted to the adapter.
     */
    private var bindList: MutableList<WalletBindEntity> = mutableListOf()

    /**
     * Lazy, so the adapter is only created when a non-empty bind list is actually displayed.
     */
    private val bindAdapter by lazy { WalletBindAdapter() }


    /**
     * Stays null until onCreateView runs, and convertView returns early while it is null.
     */
    private var binding: EmptyStateListBinding? = null

    companion object {

        /**
         * 创建实例
         */
        fun create(): WalletShowStatusDialog = WalletShowStatusDialog()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gravity = Gravity.CENTER
        widthMargin = 32F
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = EmptyStateListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    /**
     * Runs once each time the view is created. Values set after that point do not reach the screen
     * until the view is created again.
     */
    private fun convertView() {
        val binding = binding ?: return

        // Null, empty or whitespace-only text such as "  " removes the subtitle from the layout
        // (GONE) rather than showing it blank.
        if (!statusText.isNullOrBlank()) {
            binding.subtitleText.text = statusText
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }


        binding.imageView.setOnClickListener { dismiss() }

        if (showBindList) {
            binding.titleText.text = getString(R.string.nft_bind_pending_title)
            // A non-empty list shows the overlay and binds the rows. An empty list shows emptyText
            // and hides the overlay instead.
            if (bindList.isNotEmpty()) {
                binding.overlayLayout.showView()
                binding.listView.layoutManager = LinearLayoutManager(mContext)
                binding.listView.adapter = bindAdapter
                bindAdapter.submitList(bindList)
                // A click on any row just dismisses the dialog. Both the position and the item are
                // ignored.
                bindAdapter.setClickListener(object : BaseBindingAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, mData: Any) {
                        dismiss()
                    }
                })
            } else {
                binding.emptyText.showView()
                binding.overlayLayout.hideView()
            }
        }
    }

    /**
     * Returns Unit, unlike setBindList, so it cannot be chained after create().
     */
    fun setStatusText(text: String?) {
        this.statusText = text
    }

    /**
     * Switches the list path on even for an empty list, which then leads to the empty-state branch
     * in convertView.
     */
    fun setBindList(listBind: MutableList<WalletBindEntity>): WalletShowStatusDialog {
        this.bindList = listBind
        showBindList = true
        return this
    }
}
