/*
 * Bottom dialog that collects a password, optionally prefilled, and closes on confirm only when
 * the validator accepts the input. setInputConfig and setValidator store state before display.
 * convertView sets the hint or the prefill, then the show listener clears the field for input
 * types other than 1, focuses it and opens the keyboard. dismiss hides the keyboard again before
 * closing.
 */
package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import app.ui.binding.PasswordDialogBinding
import app.helper.AppUtils

class BottomPwdInputDialog : BaseDialogFragment() {
    private var validator: ((String) -> Boolean)? = null
    // 为 1 时预填 initialText，其它值在弹出时清空输入
    private var inputType: Int = 2
    private var initialText: String = ""
    private var binding: PasswordDialogBinding? = null

    fun setValidator(validator: ((String) -> Boolean)?): BottomPwdInputDialog {
        this.validator = validator
        return this
    }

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
        binding = PasswordDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
        dialog?.setOnShowListener {
            binding?.etPassword?.getEditView()?.let { editText ->
                if (inputType != 1) {
                    // This runs on every show, after convertView, so for any inputType other than
                    // 1 earlier text is wiped each time the dialog opens.
                    editText.setText("")
                }
                editText.requestFocus()
                AppUtils.showSoftInput(mActivity, editText)
            }
        }
    }

    override fun dismiss() {
        binding?.etPassword?.getEditView()?.let {
            AppUtils.hideSoftInputView(mActivity, it)
        }
        super.dismiss()
    }

    fun setInputConfig(inputType: Int, initialText: String?): BottomPwdInputDialog {
        this.inputType = inputType
        // A null initialText keeps the previously stored value.
        if (initialText != null) this.initialText = initialText
        return this
    }

    private fun convertView() {
        binding?.let { binding ->
            if (inputType == 1) {
                // With inputType 1, an empty initialText shows the simple hint instead of a
                // prefill. Any other inputType always gets the input hint.
                if (TextUtils.isEmpty(initialText))
                    binding.etPassword.setHintText(getString(R.string.channel_password_simple_tips))
                else
                    binding.etPassword.text = initialText
            } else
                binding.etPassword.setHintText(getString(R.string.channel_password_input_tips))

            binding.tvCancel.setOnClickListener { onCancelClicked(it) }
            // Confirm is wired to tvTitle. Cancel just dismisses without consulting the validator.
            binding.tvTitle.setOnClickListener { onConfirmClicked(binding, it) }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(binding: PasswordDialogBinding, view: View) {
        val inputValue = binding.etPassword.text ?: ""
        // A null validator yields null, which is not false, so the dialog closes. A validator
        // returning false keeps it open; for example, { it.length >= 4 } with input "abc" stays
        // open.
        if (validator?.invoke(inputValue) != false) dismiss()
    }

    companion object PwdInputDialogFactory {
        fun create(): BottomPwdInputDialog {
            return BottomPwdInputDialog()
        }
    }
}
