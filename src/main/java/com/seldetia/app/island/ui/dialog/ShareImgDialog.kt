/*
 * Shows a bottom-anchored panel with three clickable areas, animated with the bottom sheet style
 * set in onCreate. Each area only forwards its click to the listener, if one is present, and never
 * dismisses the dialog. The mapping is middle to first, right to second and left to third.
 */
package com.seldetia.app.island.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LinearPanelBinding
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.base.BaseDialogFragment

class ShareImgDialog : BaseDialogFragment() {

    /**
     * While this is null, every click on the three areas is ignored.
     */
    private var listener: ShareListener? = null
    private lateinit var binding: LinearPanelBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LinearPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        binding.llMidle.setOnClickListener { onFirstClick() }
        binding.llRight.setOnClickListener { onSecondClick() }
        binding.llLeft.setOnClickListener { onThirdClick() }
    }

    private fun onFirstClick() {
        listener?.onFirstClick()
    }

    private fun onSecondClick() {
        listener?.onSecondClick()
    }

    private fun onThirdClick() {
        listener?.onThirdClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.animStyle = R.style.BottomSheetAnimStyle
        this.gravity = Gravity.BOTTOM
    }

    interface ShareListener {
        fun onFirstClick()
        fun onSecondClick()
        fun onThirdClick()
    }

    companion object
}
