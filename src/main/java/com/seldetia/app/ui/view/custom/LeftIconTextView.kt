/*
 * Builds, in code rather than from a layout, a vertically centered horizontal row of an icon
 * followed by a label. The constructor reads the icon, icon size, text, text color and text size
 * from the LeftIconTextView styleable by index and applies them. Afterwards the public setters
 * replace the icon, its size in dp or the label.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.helper.AppUtils
import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.seldetia.app.R

class LeftIconTextView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintLinearLayout(context, attrs, defStyleAttr) {

    lateinit var imageView: ImageView
    lateinit var textView: TextView
    /**
     * Default icon edge in px, used for both width and height when styleable index 1 is absent.
     */
    private val DEFAULT_ICON_SIZE = AppUtils.dp2px(24f)
    private val DEFAULT_TEXT_SIZE = 14 // sp
    private val textParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )


    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val ta = context.obtainStyledAttributes(attrs, R.styleable.LeftIconTextView)

        // 读取自定义属性
        val iconResId = ta.getResourceId(
            0,
            R.drawable.seldetia_hand_right
        )

        val iconSize = ta.getDimensionPixelSize(
            1,
            DEFAULT_ICON_SIZE
        )

        // A dimension attribute is read in px; the default is DEFAULT_TEXT_SIZE sp in px.
        val textSize = ta.getDimension(
            4,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE.toFloat(), resources.displayMetrics)
        )

        val text = ta.getString(2) ?: ""

        val textColor = ta.getColor(
            3,
            context.getColor(R.color.colorTheme)
        )

        // 创建图标
        val iconParams = LayoutParams(iconSize, iconSize)
        imageView = ImageView(context).apply {
            layoutParams = iconParams
            setImageResource(iconResId)
        }

        // 创建文本
        textView = TextView(context).apply {
            layoutParams = this@LeftIconTextView.textParams
            this.text = text
            setTextColor(textColor)
            // The size is already in px, so it is applied with COMPLEX_UNIT_PX; passing it as sp
            // would scale it a second time, e.g. 14sp at a scaled density of 3 is 42px and would
            // grow again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // 添加到容器
        addView(imageView)
        addView(textView)

        ta.recycle()
    }

    fun setImage(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setImageSize(size: Int) {
        imageView.layoutParams.width = AppUtils.dp2px(size.toFloat())
        imageView.layoutParams.height = AppUtils.dp2px(size.toFloat())
    }


    fun setText(text: String?) {
        textView.text = text ?: ""
    }

    /**
     * 动态设置文本（方法重载）
     */
    fun setText(type: Int) {
        // Type 1 shows the publish label; every other value, including 0, falls through to the
        // comment label.
        val text = if (type == 1) "发布" else "评论"
        textView.text = text
    }
}
