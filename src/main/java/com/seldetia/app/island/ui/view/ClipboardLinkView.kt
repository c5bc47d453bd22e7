/*
 * Offers a link found on the clipboard. setClipContent stores the text and shows the prompt
 * container. Tapping the container copies the text into the input and hides the prompt, and the
 * clear button only hides it. getLinkAddress then normalizes whatever the input currently holds.
 */
package com.seldetia.app.island.ui.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.R
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.normalizeUrl
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showView
import app.ui.binding.SearchBarBinding2

class ClipboardLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SearchBarBinding2 = SearchBarBinding2.inflate(LayoutInflater.from(context), this, true)
    private var clipContent: String = ""

    init {
        binding.container.setOnClickListener(::onCopyClicked)
        binding.clearButton.setOnClickListener(::onHideClicked)
    }

    private fun onCopyClicked(view: View) {
        binding.container.hideView()
        binding.input.setText(clipContent.nullToEmpty())
    }

    private fun onHideClicked(view: View) {
        binding.container.hideView()
    }

    fun setClipContent(content: String?) {
        // Null, empty or whitespace-only content keeps the stored text and leaves the prompt as it
        // was.
        if (TextUtils.isEmpty(content) || content.isNullOrBlank()) {
            return
        }
        LogUtils.i("onClickLinkCopy   content: $content")
        clipContent = content
        binding.container.showView()
        // The hint string is formatted with the raw clipboard text as its argument.
        binding.titleText.text = context.getString(R.string.clipboard_link_hint, content)
    }

    /**
     * The view's context must be an Activity, because it is cast to one for normalizeUrl.
     */
    fun getLinkAddress(): String {
        val link = binding.input.text.toString()
        return normalizeUrl(link, context as Activity)
    }

    fun setChannelIcon(imgUrl: String) {

    }
    fun setOnChannelIconClickListener(numberClickListener: OnChannelIconClickListener) {

    }

    interface OnChannelIconClickListener {
    }

}
