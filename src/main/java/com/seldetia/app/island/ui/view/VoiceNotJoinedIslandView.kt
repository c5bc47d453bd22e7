/*
 * Shows the not-joined prompt for a voice channel with a join button, in a normal or super-group
 * version. The super-group flag is first read from the XML attribute and can be reset later by
 * show, which sets the texts and the purple style from two separate flags.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.ItemTextPairBinding
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.showView

/**
 * 未加入岛屿
 */
class VoiceNotJoinedIslandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemTextPairBinding

    init {
        binding = ItemTextPairBinding.inflate(LayoutInflater.from(context), this, true)
        val ta: TypedArray = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.VoiceNotJoinedIslandView)
        // Index 0 is the styleable's first attribute; it defaults to false when absent, and the
        // array is recycled right after reading.
        val isSuperGroup = ta.getBoolean(0, false)
        ta.recycle()
        updateTexts(isSuperGroup)
    }
    
    val vb: ItemTextPairBinding
        get() = binding

    val joinBtn: TextView
        get() = binding.subtitleText

    private fun setIconStyle(isSuperGroup: Boolean) {
        // A false flag restyles nothing, so a style applied earlier stays; the root background
        // changes only when the host is an IsChannelVoiceActivity.
        if (isSuperGroup) {
            binding.subtitleText.setBackgroundResource(R.drawable.bg_gradient_purple_circle)
            binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_voice_join_super_group, 0, 0, 0)
            // 设置父容器背景
            val activity = context as? IsChannelVoiceActivity
            activity?.setRootBackground(R.drawable.bg_voice_super_group_root)
        }
    }

    private fun updateTexts(isSuperGroup: Boolean) {
        binding.subtitleText.setPadding(dpToPx(24f), 0, dpToPx(24f), 0)
        binding.subtitleText.text = if (isSuperGroup) "加入超级群" else "加入语音频道"
        binding.titleText.text = if (isSuperGroup) "入群后才能加入频道" else "快来举办一场活动吧！"
    }

    fun show(isSuperGroup: Boolean, changeBg: Boolean) {
        this.showView()
        updateTexts(isSuperGroup)
        setIconStyle(changeBg)
    }
}
