/*
 * Shows the face-recognition step of real-name verification: a tip naming the user, a control that
 * asks the host to start recognition, and one that opens a fixed help link.
 */
package com.seldetia.app.island.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CardInfoBinding
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.util.ext.setDebouncedClickListener

/**
 * 实名认证 - 申请面容识别
 */
class VerifiedLayoutStep2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val binding = CardInfoBinding.inflate(LayoutInflater.from(context), this, true)

    // 开始识别
    var startFaceRecognition: ((view: View?) -> Unit)? = null

    init {
        // 申请人脸识别
        binding.cardType2.setDebouncedClickListener {
            startFaceRecognition?.invoke(this)
        }
        // 点击提示打开链接
        binding.cardType3.setDebouncedClickListener {
            // The cast requires this view to be created with an Activity context, and any other
            // Context throws ClassCastException here.
            IslandLinkHelper.handleLinkDefault(context as Activity, "https://www.site.example/p/408315379262177280")
        }
    }

    /**
     * 提示
     */
    fun setOperateUserNameTips(userName: String) {
        // Replaces the whole tip text, so a userName of A yields 确认A本人操作.
        binding.cardType1.text = "确认${userName}本人操作"
    }
}
