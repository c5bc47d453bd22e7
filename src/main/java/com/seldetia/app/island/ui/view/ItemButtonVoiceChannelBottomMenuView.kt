/*
 * An image button for a voice-channel bottom menu whose icon and tint come from XML attributes,
 * with methods to change the tint or icon later.
 */
package com.seldetia.app.island.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.data.R
import app.ui.binding.ImageBinding

@SuppressLint("ResourceType")
class ItemButtonVoiceChannelBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TintFrameLayout(context, attrs, defStyle) {

    val vb: ImageBinding = ImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.ItemButtonVoiceChannelBottomMenuView)
        val imgResource = a.getResourceId(2, R.drawable.ic_channel_voice_mic_unmute)
        val tintResource = a.getResourceId(3, R.color.black_reverse)
        a.recycle()
        vb.image.setImageResource(imgResource)
        // The defaults are the unmuted-mic drawable and black_reverse; the tint is skipped when
        // the attribute names the transparent color.
        if (tintResource != R.color.transparent) {
            vb.image.setImageTintList(tintResource)
        }
    }

    fun setIvAndTextColor(color: Int) {
        LogUtils.i("setHasManagePermission setIvAndTextColor 00 color :$color ")
        // Posting runs the tint change on the UI thread, after any work already queued on the
        // image.
        vb.image.post {
            vb.image.setImageTintList(color)
        }

    }

    fun setTopImg(resId:Int){
        vb.image.setImageResource(resId)
    }

}
