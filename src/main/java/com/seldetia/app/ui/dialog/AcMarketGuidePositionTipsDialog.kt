/*
 * A two-button confirmation dialog. Tapping outside the content card or tapping cancel dismisses
 * it, while confirm runs confirmAction and then dismisses. Taps on the content card are absorbed
 * so they do not reach the root's dismiss listener.
 */
package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import app.ui.binding.DialogButtonsBinding

class AcMarketGuidePositionTipsDialog(
    private val confirmAction: () -> Unit = {}
) : BaseDialogFragment() {

    private var binding: DialogButtonsBinding? = null

    private fun convertView() {
        val bindingTemp = binding ?: return
        bindingTemp.root.setOnClickListener {
            onRootClick(it)
        }
        bindingTemp.contentLayout.setOnClickListener {
            // The content layout's own listener consumes taps inside the card, which keeps the
            // root listener from dismissing on them.
            onNoOpClick(it)
        }
        bindingTemp.cancelText.setOnClickListener {
            onDismissClick(it)
        }
        bindingTemp.confirmText.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.mid_fade_dialog_style
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        mHeight = -1f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogButtonsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun onNoOpClick(view: View) = Unit

    private fun onRootClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The action runs before this dialog closes. In the guide flow, the action dismisses the
        // guide dialog as well.
        confirmAction.invoke()
        dismiss()
    }

    companion object {
        fun create(confirmAction: () -> Unit): AcMarketGuidePositionTipsDialog {
            return AcMarketGuidePositionTipsDialog(confirmAction)
        }
    }
}
