/*
 * A framed profile-style row whose title, avatar visibility and value color flag come from XML
 * attributes at construction. Callers then fill in the avatar image, title and value text through
 * the setters, all of which write into the inflated binding.
 */
package com.seldetia.app.nft.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ProfileItemBinding
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.R.styleable
import com.seldetia.app.data.R
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setShownByFlag

class PoapDetailCommonAttrView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TintFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding is inflated and attached by the time init
     * reads vb.
     */
    val vb = ProfileItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typeArray = context.obtainStyledAttributes(attrs, styleable.PoapDetailCommonAttrView)
        // The indices are positions in the PoapDetailCommonAttrView styleable array. A missing
        // title becomes empty, the avatar defaults to hidden, and the value keeps its color by
        // default.
        val title = typeArray.getString(0) ?: ""
        val showAvatar = typeArray.getBoolean(2, false)
        val valueWithColor = typeArray.getBoolean(1, true)
        vb.title.text = title
        vb.avatar.setShownByFlag(showAvatar)
        if (!valueWithColor) {
            vb.subtitle.setTextColorById(R.color.color_tab_text_unselected)
        }
        // Returns the TypedArray for reuse, so every attribute must be read before this line.
        typeArray.recycle()
    }

    fun loadImage(imgUrl: String) {
        vb.avatar.loadImageDefault(context, imgUrl)
    }

    fun setSubTitle(subTitle: String?) {
        // This writes the title view, not the subtitle. A null argument skips nullToEmpty and sets
        // null text, which the TextView shows as empty.
        vb.title.text = subTitle?.nullToEmpty()
    }

    fun setValue(value: String?) {
        // Same null handling as above, applied to the value shown in the subtitle view.
        vb.subtitle.text = value?.nullToEmpty()
    }

    fun setValueColor(color: String) {
        vb.subtitle.setTextColor(ColorUtils.HELPER.parseColorOrString(color, "#333333"))
    }
}
