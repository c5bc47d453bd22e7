/*
 * Shows a settings card with an icon, a title and a subtitle, filled from the CardViewSetting
 * styleable at construction. Afterwards setTipText replaces the subtitle.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R
import app.ui.binding.ImageTextBinding

/**
 * 设置卡片项
 * 布局：图标 + 主标题 + 副标题
 */
class SettingCardView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr) {

    var menuGroupTitleBinding: ImageTextBinding

    init {
        menuGroupTitleBinding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.CardViewSetting)

        // 图标
        val iconRes = ta.getResourceId(1, -1)
        // Index 1 holds the icon; -1 is passed on unchanged when the attribute is absent.
        menuGroupTitleBinding.imageView.setImageResource(iconRes)

        // 主标题
        val title = ta.getString(0)
        menuGroupTitleBinding.primaryText.setText(title)

        // 副标题
        val subtitle = ta.getString(2)
        // Routed through setTipText, so a missing subtitle attribute becomes empty text.
        setTipText(subtitle)
        ta.recycle()
    }

    fun setTipText(tip: String?) {
        // A null tip clears the subtitle instead of keeping the earlier text.
        menuGroupTitleBinding.secondaryText.text = tip ?: ""
    }
}
