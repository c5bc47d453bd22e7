/*
 * Provides a login row made of a country-code input, a phone-number input with a clear button, and
 * a button that requests a verification code. On the non-oversea channel the country-code field is
 * typed into; otherwise it acts as a button that opens the country list. Typing in the number
 * field toggles the clear button and is forwarded to an optional TextChangeListener. The code
 * button checks the number first and only then calls the VerCodeClickListener set by the host.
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
import app.ui.binding.SearchPanelBinding6
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.withCountryCode
import toast.ToastUtils2

class LoginPhoneNumberInputView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = SearchPanelBinding6.inflate(LayoutInflater.from(context), this, true)
    private val defaultCountryCode = "+86"

    private var verCodeClickListener: VerCodeClickListener? = null
    private var textChangeListener: TextChangeListener? = null

    init {
        // Here the code field is a normal editable input; the else branch makes it non-focusable,
        // so a tap opens the country list instead of the keyboard.
        if (ChannelUtil.isNotOversea()) {
            binding.firstInput.isClickable = false
            binding.firstInput.isFocusable = true
            binding.firstInput.isFocusableInTouchMode = true
            binding.firstInput.isLongClickable = true
        } else {
            binding.firstInput.isClickable = true
            binding.firstInput.isFocusable = false
            binding.firstInput.isFocusableInTouchMode = false
            binding.firstInput.isLongClickable = false
            binding.firstInput.setDebouncedClickListener {
                AppNavigator.getInstance().gotoCountryList(context)
            }
        }
        binding.secondInput.filters = arrayOf(ViewUtils.getTvLengthFilter())
        initListeners()
    }

    /**
     * 绑定点击和输入监听
     */
    private fun initListeners() {
        binding.imageView.setOnClickListener(this::clearPhoneNumber)
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // This also runs when the text is set or cleared in code, so clearing hides the
                // button again.
                val isVisible = s.isNotEmpty()
                binding.imageView.visibility = if (isVisible) View.VISIBLE else View.GONE
                textChangeListener?.apply { afterTextChanged(s) }
            }
        })

        binding.actionText.setDebouncedClickListener {
            // getCountryCode() strips the leading "+", so compare without it
            if (defaultCountryCode.removePrefix("+") == getCountryCode() && getEtPhoneNumber().length != 11) {
                ToastUtils2.show("请输入正确的手机号!")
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
        binding.secondInput.setText("")
    }

    fun getCountryCode() = binding.firstInput.text.toString().let {
        // Only one leading "+" is removed, so "+86" and "86" both give "86".
        if (it.startsWith("+")) it.substring(1, it.length) else it
    }

    fun setCountryCode(countryCode: String) {
        // Every "+" in the result of withCountryCode is removed before it is shown.
        binding.firstInput.setText(countryCode.withCountryCode().replace("+", ""))
    }

    fun getEtPhoneNumber() = binding.secondInput.text.toString()

    fun setPhoneNumber(phoneNumber: String) {
        binding.secondInput.setText(phoneNumber)
    }

    fun setGetVerCodeListener(onClickListener: VerCodeClickListener) {
        this.verCodeClickListener = onClickListener
    }

    fun setOnTextChangeListener(textChangeListener: TextChangeListener) {
        this.textChangeListener = textChangeListener
    }

    interface TextChangeListener {
        /**
         * This has an empty default body, so implementers override it only when they need the
         * text.
         */
        fun afterTextChanged(s: Editable) {}
    }

    interface VerCodeClickListener {
        fun onClick()
    }
}
