/*
 * Wraps an inflated icon-and-text overlay binding. The secondary constructors store the icon and
 * prompt, then call refresh to push them to the views. The two setters write only the text view
 * and leave the stored prompt unchanged.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ImageTextOverlayBinding
import com.blankj.utilcode.util.StringUtils

class PromptBanner(context: Context) {
    private var context: Context = context
    private var promptText: String = ""
    val binding: ImageTextOverlayBinding = ImageTextOverlayBinding.inflate(LayoutInflater.from(context))
    private var iconRes: Int = 0

    constructor(context: Context, iconRes: Int) : this(context) {
        this.iconRes = iconRes
        refresh()
    }

    constructor(context: Context, iconRes: Int, promptText: String) : this(context, iconRes) {
        this.promptText = promptText
        refresh()
    }

    /**
     * Not called by the one-argument constructor, so that form leaves the views as inflated.
     */
    fun refresh() {
        binding.tv.text = promptText
        binding.iv.setImageResource(iconRes)
    }

    fun setPromptRes(res: Int) {
        binding.tv.text = StringUtils.getString(res)
    }

    fun setPromptText(text: String) {
        binding.tv.text = text
    }
}
