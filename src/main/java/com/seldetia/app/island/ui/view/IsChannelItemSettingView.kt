/*
 * Renders one island setting row: a start text and, at its end, either a title text or a frame
 * holding an avatar or badge image. XML attributes set the texts and which end element shows. The
 * setters then either rewrite the title from a numeric setting or switch the end to a loaded cover
 * or a default icon.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.showView
import app.ui.binding.CircleAvatarItemBinding

/**
 * 岛屿设置项
 */
class IsChannelItemSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TintFrameLayout(context, attrs, defStyleAttr) {
    val binding: CircleAvatarItemBinding

    init {
        binding = CircleAvatarItemBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IsChannelItemSettingView)
        // Styleable indexes: 3 feeds the start text, 0 the end text and 2 whether the end text is
        // hidden.
        val startText = typedArray.getString(3)
        val endText = typedArray.getString(0)
        val hideEndText = typedArray.getBoolean(2,false)
        val imageDefault = typedArray.getBoolean(1,false)
        binding.subtitleText.setText(startText ?: "")
        binding.titleText.setText(endText ?: "")
        binding.titleText.setVisibility(if (hideEndText) View.GONE else View.VISIBLE)
        // Exactly one of titleText and frameLayout is visible: hiding the end text shows the frame
        // instead.
        binding.frameLayout.setVisibility(if (!hideEndText) View.GONE else View.VISIBLE)
        typedArray.recycle()
    }

    /**
     * A value of 1 picks the earliest-comment string; every other value, including 0, picks the
     * newest-comment string.
     */
    fun setCommentStyle(commentStyle: Int) {
        binding.titleText.setText(if (commentStyle == 1) getContext().getString(R.string.is_earliest_comment) else getContext().getString(
            R.string.is_newest_comment
        ))
    }

    /**
     * Any title text set earlier stays in place but hidden once a cover is shown.
     */
    fun setCover(url: String?) {
        binding.avatarImage.showView()
        binding.badgeImage.hideView()
        binding.titleText.hideView()
        binding.avatarImage.loadImageDefault(getContext(), url)
    }

    /**
     * The Int argument goes straight to IslandLinkHelper.getChannelIconRes to pick the badge
     * drawable.
     */
    fun setDefaultCover(context: Int) {
        binding.avatarImage.hideView()
        binding.badgeImage.showView()
        binding.titleText.hideView()
        binding.badgeImage.setImageResource(IslandLinkHelper.getChannelIconRes(context))
    }

    fun setDisplayStyle(showMessageCount: Int) {
        binding.titleText.setText(if (showMessageCount == 1) getContext().getString(R.string.is_article_style) else getContext().getString(
            R.string.is_simplify_style
        ))
    }

    fun setEndText(endText: String?) {
        binding.titleText.setText(if (endText != null) endText else "")
    }

    fun setStartText(startText: String?) {
        binding.subtitleText.setText(if (startText != null) startText else "")
    }

    fun setEndText(value: Int) {
        binding.titleText.setText(if (value == 1) getContext().getString(R.string.is_recently_released) else getContext().getString(
            R.string.is_latest_reply
        ))
    }
}
