/*
 * Turns an EditText into a field with a clear button. An 18dp drawable is shown as the right
 * compound drawable while the text is non-empty and the field has focus, and an ACTION_UP inside
 * that drawable's area empties the text. The constructor registers the view as its own focus
 * listener and text watcher, so the button follows text and focus changes without outside calls.
 */
package com.seldetia.app.ui.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bilibili.magicasakura.widgets.TintEditText
import com.seldetia.app.R
import app.helper.ViewUtils

/**
 * 带有清除内容的edittext
 */
@SuppressLint("AppCompatCustomView", "UseCompatLoadingForDrawables")
class ClearEditTextView : TintEditText, View.OnFocusChangeListener, TextWatcher {

    private var clearIcon: Drawable? = null


    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Bounds must be set here because setCompoundDrawables draws with the drawable's existing
        // bounds, not its intrinsic size.
        clearIcon = resources.getDrawable(R.drawable.vector_clear, null)
        clearIcon?.apply {
            this.setBounds(0, 0, ViewUtils.dpToPx(18f).toInt(), ViewUtils.dpToPx(18f).toInt())
        }

        setClearIcon(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 设置清除按钮图标
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setClearIcon(resId: Int) {
        clearIcon = resources.getDrawable(resId, null)
        clearIcon?.apply {
            this.setBounds(0, 0, ViewUtils.dpToPx(18f).toInt(), ViewUtils.dpToPx(18f).toInt())
            setClearIcon(true)
        }
    }

    /**
     * 设置清除按钮图标的显示与隐藏
     * @param visible true为显示，false为隐藏
     */
    fun setClearIcon(visible: Boolean) {
        // Only the right slot is replaced; the left, top and bottom drawables are passed back
        // unchanged.
        val right: Drawable? = if (visible) clearIcon else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], right, compoundDrawables[3]
        )
    }

    /**
     * 当清除按钮图标为显示状态时，点击清除按钮图标，清除内容
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A non-null right slot is what marks the button as visible, so taps are ignored while it
        // is hidden.
        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // The hit area is an icon-wide band left of the right padding, centred vertically.
                // For example, width 400, paddingRight 20, a 54 by 54 icon and height 150 accept x
                // between 326 and 380 and y between 48 and 102.
                val touchable = event.x > width - paddingRight - clearIcon!!.intrinsicWidth && event.x < width - paddingRight && event.y > (height - clearIcon!!.intrinsicHeight) / 2 && event.y < (height + clearIcon!!
                    .intrinsicHeight) / 2
                if (touchable) {
                    // Clearing fires onTextChanged, which then hides the icon; the event still
                    // goes to super afterwards.
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * 文本改变时，有内容则显示清除按钮图标，否则隐藏
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(text, start, before, count)
        // This single override serves both as TextView's hook and as the TextWatcher callback. It
        // shows the icon for any non-empty text, whether or not the field has focus.
        setClearIcon(text.isNotEmpty())
    }

    override fun afterTextChanged(s: Editable) {
        text!!.length
    }

    /**
     * 监听焦点变化，获得焦点且输入内容不为空时显示清除按钮图标，否则隐藏
     */
    override fun onFocusChange(v: View, hPasswordKeyboardLayouthasFocus: Boolean) {
        if (hPasswordKeyboardLayouthasFocus) {
            setClearIcon(text!!.isNotEmpty())
        } else {
            setClearIcon(false)
        }
    }
}
