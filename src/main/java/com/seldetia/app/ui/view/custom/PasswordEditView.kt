/*
 * Wraps a password EditText in a framed input with an optional title that copies the typed text
 * and an optional button that switches between hidden and shown input. The constructor takes the
 * background, hint and button visibility from the PasswordInputView styleable and sets the
 * starting input type and a filter. It then wires both clicks. The text property and setters let
 * the host read or replace the content.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.helper.AppUtils
import app.helper.TextLengthFilter
import app.ui.binding.SearchBarBinding6
import com.seldetia.app.R
import toast.ToastUtils2

/**
 * 密码输入控件
 * 包含标题(复制)、输入框、切换明文密文按钮
 */
class PasswordEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SearchBarBinding6.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is the hidden state; the toggle compares the current inputType against it, so any other
     * current type is switched back to this value.
     */
    private val plainInputType = 129
    private val visibleInputType = 145

    // 密码输入过滤
    private val passwordFilter: TextLengthFilter

    init {
        val symbols = arrayOf(" ", "\n")
        // Built once with the space and newline symbols and the rule tip text, then installed as
        // the field's only input filter.
        passwordFilter = TextLengthFilter(
            8,
            symbols,
            false,
            true,
            context.getString(R.string.password_rule_tip)
        )

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView)
        val showTitle = ta.getBoolean(1, true)
        val showVisibleBtn = ta.getBoolean(2, true)
        val hint = ta.getString(3)
        // -1 marks the attribute as absent, which selects the default input background below.
        val backgroundRes = ta.getResourceId(0, -1)

        // 初始化输入框属性
        if (backgroundRes != -1) {
            binding.root.setBackgroundResource(backgroundRes)
        } else {
            binding.root.setBackgroundResource(R.drawable.layout_bg_input)
        }
        binding.etPublicBoxSearch.hint = hint
        binding.etPublicBoxSearch.inputType = plainInputType
        binding.etPublicBoxSearch.filters = arrayOf(passwordFilter)
        binding.btClearKeyWord.setImageResource(R.drawable.ic_password_visible_gray)

        // 设置标题和按钮显示状态
        binding.tvSearchNumber.visibility = if (showTitle) VISIBLE else GONE
        binding.btClearKeyWord.visibility = if (showVisibleBtn) VISIBLE else GONE

        ta.recycle()

        // Tapping the title copies the whole field content, whether hidden or shown, and then
        // shows a toast.
        binding.tvSearchNumber.setOnClickListener { v -> onCopyClick(context, v) }
        binding.btClearKeyWord.setOnClickListener { v -> onToggleVisibility(v) }
    }

    /**
     * 明文密文切换
     */
    private fun onToggleVisibility(view: View) {
        val inputType = binding.etPublicBoxSearch.inputType
        if (inputType == plainInputType) {
            binding.etPublicBoxSearch.inputType = visibleInputType
            // After the type change the cursor is placed at the end of the current text.
            binding.etPublicBoxSearch.setSelection(binding.etPublicBoxSearch.text!!.length)
            binding.btClearKeyWord.setImageResource(R.drawable.ic_password_visible)
        } else {
            binding.etPublicBoxSearch.inputType = plainInputType
            binding.etPublicBoxSearch.setSelection(binding.etPublicBoxSearch.text!!.length)
            binding.btClearKeyWord.setImageResource(R.drawable.ic_password_visible_gray)
        }
    }

    /**
     * 复制到剪贴板
     */
    private fun onCopyClick(context: Context, view: View) {
        val text = binding.etPublicBoxSearch.text.toString()
        AppUtils.copyText(context, text)

        ToastUtils2.show(R.string.copy_success)
    }

    /** 输入框文本 */
    var text: String?
        get() = binding.etPublicBoxSearch.text?.toString().orEmpty()
        set(value) {
            binding.etPublicBoxSearch.setText(value ?: "")
            // The caret moves to the end only for a non-null value; null leaves the field empty.
            value?.let { binding.etPublicBoxSearch.setSelection(it.length) }
        }

    // 获取输入框
    fun getEditView(): EditText = binding.etPublicBoxSearch

    /** 设置提示文字 */
    fun setHintText(hint: String?) {
        binding.etPublicBoxSearch.hint = hint ?: ""
    }
}
