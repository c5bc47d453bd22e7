/*
 * Displays a title, a description and an icon, each settable from a resource id or a string, and
 * retints the icon whenever the view's selected state changes. The tint comes from a color
 * resource looked up through NightModeManager: text_primary when selected and
 * channel_post_icon_tint otherwise.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.data.R
import theme.NightModeManager
import app.ui.binding.ItemIslandUserBinding

class IsChannelPostModelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr) {
    val binding: ItemIslandUserBinding

    init {
        binding = ItemIslandUserBinding.inflate(LayoutInflater.from(context), this, true)
    }

    interface NumbersClickListener

    private fun updateIconTint(isSelected: Boolean) {
        if (isSelected) {
            binding.avatarImage.setImageTintList(
                NightModeManager.getColorStateList(
                    context,
                    R.color.text_primary
                )
            )
        } else {
            binding.avatarImage.setImageTintList(
                NightModeManager.getColorStateList(
                    context,
                    R.color.channel_post_icon_tint
                )
            )
        }
    }

    fun setDesc(desc: String) {
        binding.nameText.setText(desc)
    }

    /**
     * Replacing the image keeps the tint applied by the last setSelected, since only the drawable
     * changes.
     */
    fun setImg(img: Int) {
        binding.avatarImage.setImageResource(img)
    }

    /**
     * Every selection change goes through updateIconTint, so callers only need setSelected to
     * update the icon.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateIconTint(selected)
    }

    fun setTitle(title: String) {
        binding.titleText.setText(title)
    }

    /**
     * The Int overloads take string resource ids, matching TextView.setText(int).
     */
    fun setDesc(desc: Int) {
        binding.nameText.setText(desc)
    }

    fun setTitle(title: Int) {
        binding.titleText.setText(title)
    }

    fun setOnNumbersClickListener(numbersClickListener: NumbersClickListener) {
    }
}
