/*
 * Shows a bottom sheet with up to two option rows and a cancel row. The first row calls the
 * setting listener, the second calls the sort listener, and the cancel row only closes the sheet.
 * convertView decides which rows are visible from mode, showSetting and showSort, then wires the
 * clicks. Every row dismisses the sheet before calling its listener.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.ui.binding.DialogBinding

class IsChannelSettingAndSortDialog : BaseDialogFragment() {
    private var binding: DialogBinding? = null
    private var showSetting = false
    private var showSort = false
    private var settingListener: OnSettingClickListener? = null
    private var sortListener: OnSortClickListener? = null
    /**
     * Null, or any value other than the two companion constants, takes the same path as
     * REPLY_LIST_TYPE.
     */
    private var mode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BottomPopupSlidAnimation
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        // Returns without wiring any clicks if no view was inflated.
        val binding = binding ?: return
        when (mode) {
            // In this mode only showSort is checked: the first row is hidden when it is false, and
            // the second row keeps its inflated visibility.
            POST_DETAIL_REPLY_TYPE -> {
                if (!showSort) {
                    binding.firstText.hideView()
                }
            }

            REPLY_LIST_TYPE -> {
                updateVisibility()
            }

            else -> {
                updateVisibility()
            }
        }
        // 设置点击事件监听器
        binding.firstText.setOnClickListener { view: View -> onSettingClick(view) }
        binding.secondText.setOnClickListener { view: View -> onSortClick(view) }
        binding.cancelText.setOnClickListener { view: View -> onCloseClick(view) }
    }

    /**
     * When both flags are set, both rows show. When exactly one is set, the first row shows and
     * the second is hidden. When neither is set, the layout's own visibility is left unchanged.
     */
    private fun updateVisibility() {
        val binding = binding

        if (showSetting && showSort) {
            binding?.firstText?.showView()
            binding?.secondText?.showView()
        } else if (showSetting && !showSort) {
            binding?.firstText?.showView()
            binding?.secondText?.hideView()
        } else if (!showSetting && showSort) {
            binding?.firstText?.showView()
            binding?.secondText?.hideView()
        }
    }

    private fun onSettingClick(view: View) {
        // The sheet is dismissed first; when no listener is set, the tap only closes the sheet.
        dismiss()
        if (settingListener != null) {
            settingListener!!.onClick()
        }
    }

    private fun onSortClick(view: View) {
        dismiss()
        if (sortListener != null) {
            sortListener!!.onClick()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        const val POST_DETAIL_REPLY_TYPE: Int = 4
        const val REPLY_LIST_TYPE: Int = 1
    }

    interface OnSettingClickListener {
        fun onClick()
    }

    interface OnSortClickListener {
        fun onClick()
    }
}
