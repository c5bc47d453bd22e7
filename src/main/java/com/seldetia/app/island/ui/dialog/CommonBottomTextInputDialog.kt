package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.helper.AppUtils
import com.seldetia.app.ui.base.BasePopupWindow
import toast.ToastUtils2

/**
 * Bottom sheet with a title, one text field, an optional tip line and cancel / confirm (plus an
 * optional neutral button that fills the field). Confirm hands the text to the confirm action,
 * which answers whether the sheet closes. Built through [Builder].
 */
class CommonBottomTextInputDialog private constructor(context: Context, private val builder: Builder) :
    BasePopupWindow(context, builder.cancelable) {

    private val titleView = TextView(context)
    private val input = EditText(context)
    private val tipsView = TextView(context)
    private val countView = TextView(context)

    init {
        val pad = AppUtils.dp2px(context, 16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        titleView.text = builder.title
        titleView.visibility = if (TextUtils.isEmpty(builder.title)) View.GONE else View.VISIBLE
        root.addView(titleView)
        input.hint = builder.hint
        input.inputType = builder.inputType
        input.isEnabled = builder.inputEnabled
        input.filters = builder.filters.toTypedArray()
        input.isSingleLine = builder.singleLine
        builder.textChanged?.let { onChanged ->
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) onChanged(s)
                }
            })
        }
        root.addView(input)
        // The counter under the field, "typed/max", when the builder asked for it.
        countView.visibility = if (builder.showCount) View.VISIBLE else View.GONE
        countView.gravity = Gravity.END
        if (builder.showCount) {
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    countView.text = "${s?.length ?: 0}/${builder.maxLength}"
                }
            })
        }
        root.addView(countView)
        setInputTipsText(builder.tips)
        root.addView(tipsView)
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        builder.neutralText?.let { text ->
            buttons.addView(button(context, text) { builder.neutralAction?.invoke(input) })
        }
        buttons.addView(button(context, "取消") { dismiss() })
        buttons.addView(button(context, "确定") { confirm() })
        root.addView(buttons)
        setView(root)
    }

    private fun button(context: Context, text: String, onClick: () -> Unit): TextView =
        TextView(context).apply {
            this.text = text
            val pad = AppUtils.dp2px(context, 12f)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { onClick() }
        }

    private fun confirm() {
        val text = input.text?.toString() ?: ""
        // With an empty-text tip set, empty input shows the tip and keeps the sheet open.
        if (text.isEmpty() && !TextUtils.isEmpty(builder.emptyTip)) {
            ToastUtils2.show(builder.emptyTip)
            return
        }
        if (builder.confirmAction?.invoke(text, this) == true) {
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        if (builder.autoFocus) {
            AppUtils.showSoftInput(context, input)
        }
    }

    override fun onDismiss() {
        AppUtils.hideSoftInputView(context, input)
        super.onDismiss()
    }

    /** Shows the sheet with the field holding text, the cursor at its end. */
    fun showWithText(text: String?) {
        setInputText(text)
        show()
    }

    fun setInputText(text: String?) {
        input.setText(text ?: "")
        input.setSelection(input.text.length)
    }

    fun clearInput() {
        input.setText("")
    }

    /** Replaces the action that confirm hands the text to. */
    fun setConfirmAction(action: (String, CommonBottomTextInputDialog) -> Boolean) {
        builder.confirmAction = action
    }

    /** The tip line under the field; empty text hides it. */
    fun setInputTipsText(tips: String?) {
        tipsView.text = tips
        tipsView.visibility = if (TextUtils.isEmpty(tips)) View.GONE else View.VISIBLE
    }

    class Builder {
        internal var title: String? = null
        internal var hint: String? = null
        internal var tips: String? = null
        internal var inputType = InputType.TYPE_CLASS_TEXT
        internal var inputEnabled = true
        internal var cancelable = true
        internal var autoFocus = false
        internal var text: String? = null
        internal val filters = mutableListOf<InputFilter>()
        internal var neutralText: String? = null
        internal var neutralAction: ((EditText) -> Unit)? = null
        internal var confirmAction: ((String, CommonBottomTextInputDialog) -> Boolean)? = null
        internal var textChanged: ((Editable) -> Unit)? = null
        internal var emptyTip: String? = null
        internal var singleLine = false
        internal var showCount = false
        internal var maxLength = 0

        fun setTitle(title: String?) = apply { this.title = title }
        fun setHint(hint: String?) = apply { this.hint = hint }
        fun setInputTips(tips: String?) = apply { this.tips = tips }
        fun setInputType(inputType: Int) = apply { this.inputType = inputType }
        fun setInputEnabled(enabled: Boolean) = apply { this.inputEnabled = enabled }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setAutoFocus(autoFocus: Boolean) = apply { this.autoFocus = autoFocus }
        fun setText(text: String?) = apply { this.text = text }
        fun setInputFilter(filter: InputFilter) = apply { filters.add(filter) }
        fun setMaxLength(maxLength: Int) = apply {
            this.maxLength = maxLength
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        /** Confirming with an empty field shows tip instead of closing. */
        fun setEmptyTipText(tip: String?) = apply { this.emptyTip = tip }
        fun setSingleLine(singleLine: Boolean) = apply { this.singleLine = singleLine }
        /** Shows a "typed/max" counter under the field. */
        fun setShowCount(showCount: Boolean) = apply { this.showCount = showCount }

        /** A third button that hands the field to action, e.g. to type a confirmation word. */
        fun setNeutral(text: String, action: (EditText) -> Unit) = apply {
            neutralText = text
            neutralAction = action
        }

        /** action answers whether the sheet closes. */
        fun setOnConfirm(action: (String, CommonBottomTextInputDialog) -> Boolean) = apply { confirmAction = action }
        fun setOnTextChanged(action: (Editable) -> Unit) = apply { textChanged = action }

        fun build(context: Context): CommonBottomTextInputDialog =
            CommonBottomTextInputDialog(context, this).also { it.setInputText(text) }
    }
}
