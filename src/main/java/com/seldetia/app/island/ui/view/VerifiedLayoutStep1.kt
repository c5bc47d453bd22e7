/*
 * Collects a real name and ID card number for the first step of real-name verification and hands
 * them to the host through startVerifiedProcess. The two text watchers and the agreement toggle
 * each call refreshSubmitEnabled with only the condition they just changed, and that call decides
 * whether titleView, the submit control, is enabled. The agreement text and the manual-channel
 * text are spannables whose clickable ranges report codes 1, 2 and 3 through actionListener. On
 * submit, the click handler checks the agreement first, then blank fields, then the two companion
 * regexes, and it shows a toast and stops at the first check that fails.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.EditFormBinding3
import com.seldetia.app.data.R
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.helper.TextLengthFilter
import app.helper.ViewUtils
import toast.ToastUtils2

/**
 * 实名认证 - 填写个人信息
 */
class VerifiedLayoutStep1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this layout at construction, so every view that init uses exists
     * before any listener is set on it.
     */
    val binding = EditFormBinding3.inflate(LayoutInflater.from(context), this, true)

    // 点击事件回调
    var actionListener: ((position: Int, view: View) -> Unit)? = null

    /**
     * Invoked only after all the submit handler's checks pass, with the raw field text and this
     * layout as the clicked view.
     */
    var startVerifiedProcess: ((name: String, idCard: String, clickedView: View) -> Unit)? = null

    init {
        // 同意协议
        binding.iconView.setOnClickListener { onAgreementClick(it) }
        // 协议spannable
        val spannable = SpannableString("已阅读并同意《用户协议》与《隐私协议》")
        // Indices count characters of the string: 6 until 12 covers 《用户协议》 including its brackets
        // and reports code 1.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                actionListener?.invoke(1, this@VerifiedLayoutStep1)
            }
        }, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // 13 until 19 covers 《隐私协议》 and reports code 2, while 与 at index 12 stays plain text.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                actionListener?.invoke(2, this@VerifiedLayoutStep1)
            }
        }, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes taps on the ClickableSpans to their onClick, so
        // without it the spans only look like links.
        binding.labelView.movementMethod = LinkMovementMethod.getInstance()
        binding.labelView.text = spannable
        binding.labelView.setLinkTextColor(ContextCompat.getColor(context, R.color.text_link))

        // 二代身份证spannable
        binding.actionText.movementMethod = LinkMovementMethod.getInstance()
        val spannable2 = SpannableString("使用非二代身份证认证，请在人工通道申请")
        // 13 until 17 covers the four characters 人工通道 and reports code 3.
        spannable2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                actionListener?.invoke(3, this@VerifiedLayoutStep1)
            }
        }, 13, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.actionText.text = spannable2
        binding.actionText.setLinkTextColor(ContextCompat.getColor(context, R.color.text_link))

        // 姓名输入框，不能输入空格和换行
        binding.inputFirst.filters = arrayOf(
            TextLengthFilter(60, arrayOf("\n", " "), true)
        )

        // 身份证号输入框，不能输入空格和换行
        binding.inputSecond.filters = arrayOf(
            TextLengthFilter(20, arrayOf("\n", " "))
        )

        // 姓名输入框内容刷新
        binding.inputFirst.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 显示长度至少为4
                val ok1 = s?.let { ViewUtils.getDisplayLength(it) } ?: 0 >= 4
                // Only the name condition is passed, so the ID and agreement conditions are read
                // back from the views.
                refreshSubmitEnabled(b1 = ok1)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // 身份证号输入框内容刷新
        binding.inputSecond.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 不能为空
                val ok2 = s != null && s.isNotEmpty()
                refreshSubmitEnabled(b2 = ok2)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // 开始认证
        binding.titleView.setDebouncedClickListener {
            // Null text becomes an empty string, which the blank check below then rejects.
            val name = binding.inputFirst.text?.toString() ?: ""
            val idCard = binding.inputSecond.text?.toString() ?: ""
            if (!binding.iconView.isSelected) {
                ToastUtils2.show("请勾选\"同意《用户协议》与《隐私协议》\"")
                return@setDebouncedClickListener
            }
            if (name.isBlank() || idCard.isBlank()) {
                ToastUtils2.show("请填写身份证信息")
                return@setDebouncedClickListener
            }
            // matches requires the whole string to fit the pattern, so any character outside the
            // allowed sets fails.
            if (!nameRegex.matches(name) || !idRegex.matches(idCard)) {
                ToastUtils2.show("请输入正确信息")
                return@setDebouncedClickListener
            }
            startVerifiedProcess?.invoke(name, idCard, this)
        }
    }

    /**
     * 同意协议点击
     */
    private fun onAgreementClick(view: View) {
        // The selected state of iconView is the only record of agreement, and both the submit
        // handler and refreshSubmitEnabled read it.
        binding.iconView.isSelected = !binding.iconView.isSelected
        refreshSubmitEnabled(b3 = binding.iconView.isSelected)
    }

    // 未传入的条件从当前界面状态读取
    private fun refreshSubmitEnabled(b1: Boolean? = null, b2: Boolean? = null, b3: Boolean? = null) {
        // A passed argument replaces its fallback. The name fallback is raw text length above 1,
        // which differs from the watcher's test of a display length of at least 4.
        binding.titleView.isEnabled = (b1 ?: ((binding.inputFirst.text?.length ?: 0) > 1)) &&
                (b2 ?: (binding.inputSecond.text?.isNotEmpty() == true)) &&
                (b3 ?: binding.iconView.isSelected)
    }

    /**
     * nameRegex accepts Latin letters, dots and U+00B7 with at least one Latin letter, or CJK
     * U+4E00 to U+9FA5 and U+00B7 with at least one CJK character, and the two scripts cannot mix.
     * idRegex needs 18 characters: a digit from 1 to 9, five digits, a four-digit year starting
     * 1–9, month and day, then four digits or three digits plus X or x. February allows days 01–29
     * in any year, months 04, 06, 09 and 11 allow up to 30, and the other months allow up to 31.
     */
    companion object {
        // 中文或英文姓名，2-30个字符
        val nameRegex = Regex("^(((?=.*[a-zA-Z])[a-zA-Z.\u00b7]{2,30}\$)|((?=.*[\\u4e00-\\u9fa5])[\\u4e00-\\u9fa5\u00b7]{2,30}\$))")

        /**
         * (1)以1-9开头
         * (2)中间8位是有效年月日
         * (3)结尾是0-9或者X
         */
        val idRegex = Regex("^(^[1-9]\\d{5}[1-9]\\d{3}(" +
                "((0[2])(0[1-9]|[12][0-9])|((0[469]|11)(0[1-9]|[12][0-9]|[3][0]))|" +
                "(((0[13578])|(1[02]))((0[1-9]|[12]\\d)|3[0-1]))" +
                "))((\\d{4})|\\d{3}[Xx])\$)\$")
    }
}
