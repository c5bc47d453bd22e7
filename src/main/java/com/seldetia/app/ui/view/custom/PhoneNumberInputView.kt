/*
 * Combines a country-code input, a phone-number input with a clear button, and a send-code button
 * into one form row. The send-code button is shown unless index 0 of the PhoneNumberInputView
 * styleable is false. The country-code field is editable on the non-oversea channel and otherwise
 * opens the country list when tapped. Text changes toggle the clear button and reach an optional
 * TextChangeListener. The send-code click checks the number before calling VerCodeClickListener,
 * and disableInput locks the number field.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.helper.ChannelUtil
import app.helper.ViewUtils
import app.nav.AppNavigator
import app.ui.binding.EditFormBinding2
import com.seldetia.app.R
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.withCountryCode

class PhoneNumberInputView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = EditFormBinding2.inflate(LayoutInflater.from(context), this, true)

    private val defaultCountryCode = "+86"

    private var verCodeClickListener: VerCodeClickListener? = null
    private var textChangeListener: TextChangeListener? = null

    init {
        // 解析 XML 属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberInputView)
        // Defaults to true, so layouts without the attribute show the send-code button.
        val showSendCode = ta.getBoolean(0, true)

        binding.submitText.visibility = if (showSendCode) VISIBLE else GONE

        //设置国家区号是否可点击
        if (ChannelUtil.isNotOversea()) {
            binding.nameInput.isClickable = false
            binding.nameInput.isFocusable = true
            binding.nameInput.isFocusableInTouchMode = true
            binding.nameInput.isLongClickable = true
        } else {
            binding.nameInput.isClickable = true
            binding.nameInput.isFocusable = false
            binding.nameInput.isFocusableInTouchMode = false
            binding.nameInput.isLongClickable = false
            binding.nameInput.setDebouncedClickListener {
                AppNavigator.getInstance().gotoCountryList(context)
            }
        }
        binding.phoneInput.filters = arrayOf(ViewUtils.getTvLengthFilter())
        // Recycled after the only attribute read; the listeners below need no attributes.
        ta.recycle()

        initListeners()
    }

    /**
     * 绑定点击和输入监听
     */
    private fun initListeners() {
        binding.avatarImage.setOnClickListener(this::clearPhoneNumber)
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Empty text hides the clear button; setting text in code, including the clear
                // action, runs this too.
                val isVisible = s.isNotEmpty()
                binding.avatarImage.visibility = if (isVisible) View.VISIBLE else View.GONE
                textChangeListener?.apply { afterTextChanged(s) }
            }
        })
        binding.submitText.setDebouncedClickListener {
            // getCountryCode() strips the leading "+", so compare without it
            if (defaultCountryCode.removePrefix("+") == getCountryCode() && getEtPhoneNumber().length != 11) {
                toast.ToastUtils2.show("请输入正确的手机号!")
                return@setDebouncedClickListener
            }
            // If no listener has been set, a valid number leads to no action.
            verCodeClickListener?.onClick()
        }
    }

    /**
     * 清空输入
     */
    private fun clearPhoneNumber(view: View) {
        binding.phoneInput.setText("")
    }

    fun getCountryCode() = binding.nameInput.text.toString().let {
        // Strips a single leading "+", e.g. "+852" becomes "852"; text without it is returned as
        // typed.
        if (it.startsWith("+")) it.substring(1, it.length) else it
    }

    fun setCountryCode(countryCode: String) {
        binding.nameInput.setText(countryCode.withCountryCode().replace("+", ""))
    }

    fun getEtPhoneNumber() = binding.phoneInput.text.toString()

    /**
     * 禁用输入
     */
    fun disableInput() {
        // Only the clear button and the number field change; the country-code field and the
        // send-code button keep their state.
        binding.avatarImage.visibility = View.GONE
        binding.phoneInput.isEnabled = false
    }

    fun setPhoneNumber(phoneNumber: String) {
        binding.phoneInput.setText(phoneNumber)
    }

    fun setGetVerCodeListener(onClickListener: VerCodeClickListener) {
        this.verCodeClickListener = onClickListener
    }

    fun setOnTextChangeListener(textChangeListener: TextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    interface TextChangeListener {
        fun afterTextChanged(s: Editable) {}
    }

    interface VerCodeClickListener {
        fun onClick()
    }
}
