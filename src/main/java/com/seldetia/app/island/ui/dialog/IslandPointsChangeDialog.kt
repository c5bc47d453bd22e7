/*
 * Shows a popup with a numeric input and two options where only one can be checked, titled with
 * the grant and deduct labels for the given unit. Confirm passes the raw input text, whether the
 * first option is checked, and the dialog itself to confirmAction. The dialog closes only when
 * that function returns true, so the caller can keep it open when the input is rejected. Each
 * show() selects the first option again and clears the input.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.InputDialogBinding2

class IslandPointsChangeDialog(
    context: Context,
    pointsUnit: String,
    confirmAction: ((pointsStr: String, isForward: Boolean, dialog: IslandPointsChangeDialog) -> Boolean)?
) : BasePopupWindow(context, true, true) {

    val pointsUnit: String = pointsUnit
    var confirmAction: ((pointsStr: String, isForward: Boolean, dialog: IslandPointsChangeDialog) -> Boolean)? = confirmAction

    /**
     * Inflated with bottomPopupContainer for layout params but not attached; setView at the end of
     * init attaches it.
     */
    private val binding: InputDialogBinding2 = InputDialogBinding2
        .inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )

    val inputText: String
        get() = binding.inputField.text?.toString() ?: ""

    init {
        binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputField.hint = "请输入${this.pointsUnit}数量"
        // Allows up to 12 digits, e.g. 999999999999, which is beyond the Int range, so
        // confirmAction has to parse the raw string.
        binding.inputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))


        binding.titleText.text = "发放${this.pointsUnit}"
        binding.contentText.text = "扣除${this.pointsUnit}"

        binding.confirmText.setDebouncedClickListener {
            // With no confirmAction set, confirm does nothing and the dialog stays open.
            if (this.confirmAction != null && this.confirmAction!!(
                    inputText,
                    binding.firstImage.isChecked,
                    this
                )
            ) {
                dismiss()
            }
        }
        binding.cancelText.setDebouncedClickListener {
            dismiss()
        }

        binding.firstImage.isChecked = true
        // Each option handler sets both check marks, so exactly one of them is checked.
        binding.firstLayout.setDebouncedClickListener {
            binding.firstImage.isChecked = true
            binding.secondImage.isChecked = false
        }
        binding.secondLayout.setDebouncedClickListener {
            binding.secondImage.isChecked = true
            binding.firstImage.isChecked = false
        }

        setView(binding.root)
    }

    override fun show(): BasePopupView {
        // Selects the first option again by running its click handler, then empties the field,
        // before every show.
        binding.firstLayout.performClick()
        clearInput()
        return super.show()
    }

    fun clearInput() {
        binding.inputField.setText("")
    }
}
