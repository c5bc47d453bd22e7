/*
 * Inflates a tinted title layout and fills it from the stored title and side text each time
 * setTitles runs. Clicks on the side label go through the companion forwarder, which reads the
 * listener at click time, so setListener can be called before or after setTitles.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.TintTitleBinding
import com.seldetia.app.util.ext.nullToEmpty

class TitleBar(private val context: Context) {
    private var listener: OnRightClickListener? = null
    private var title: String = ""
    private var rightText: String = ""

    val binding: TintTitleBinding

    init {
        binding = TintTitleBinding.inflate(LayoutInflater.from(context))
    }

    fun render() {
        // The rightText value goes into the leftText view; an empty string makes that view GONE so
        // it takes no space.
        if (rightText.isNotEmpty()) {
            binding.leftText.text = rightText
            binding.leftText.visibility = View.VISIBLE
        } else {
            binding.leftText.visibility = View.GONE
        }

        binding.titleText.text = title.nullToEmpty()
        
        // 绑定点击事件
        binding.leftText.setOnClickListener { onRightClick(this, it) }
    }

    fun setListener(listener: OnRightClickListener?) {
        this.listener = listener
    }

    fun setTitles(title: String, rightText: String) {
        this.title = title
        this.rightText = rightText
        render()
    }

    interface OnRightClickListener {
        fun onClick()
    }

    companion object {
        private fun onRightClick(titleBar: TitleBar, v: View?) {
            titleBar.listener?.onClick()
        }
    }
}
