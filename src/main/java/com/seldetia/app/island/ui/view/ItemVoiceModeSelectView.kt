/*
 * A row with an icon and two text lines whose checked state follows setSelected. Selecting it
 * records the flag, adds state_checked to the drawable state and switches the icon tint. The texts
 * and icon are read from the ItemVoiceModeSelectView attributes once, at inflation.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R.styleable
import com.seldetia.app.data.R
import com.seldetia.app.util.ext.setImageTint
import app.ui.binding.TintRowBinding

class ItemVoiceModeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr), Checkable {
    /**
     * Read by isChecked and onCreateDrawableState, and written only by setSelected.
     */
    private var checked: Boolean = false

    val vb: TintRowBinding = TintRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attribute index 2 fills primaryText, index 1 fills secondaryText and index 0 sets the
        // icon, which falls back to ic_splash when unset; missing strings become empty text.
        val typeArray = context.obtainStyledAttributes(attrs, styleable.ItemVoiceModeSelectView)
        val description = typeArray.getString(2)
        val title = typeArray.getString(1)
        val icon = typeArray.getResourceId(0, R.drawable.ic_splash)
        vb.primaryText.text = description ?: ""
        vb.secondaryText.text = title ?: ""
        vb.iconView.setImageResource(icon)
        typeArray.recycle()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged in without growing the array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            FrameLayout.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    override fun setSelected(isSelect: Boolean) {
        super.setSelected(isSelect)
        checked = isSelect
        // Without this refresh the drawable state would keep the old checked flag until some other
        // state change.
        refreshDrawableState()
        setSelectedColor(isSelect)
    }

    fun setSelectedColor(isSelect: Boolean) {
        if (isSelect) {
            vb.iconView.setImageTint(R.color.black_reverse)
        } else {
            vb.iconView.setImageTint(R.color.channel_post_icon_tint)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun setChecked(checked: Boolean) {

    }
}
