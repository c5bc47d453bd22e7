/*
 * A link-entry panel with two inputs, a title, sure and cancel controls, and a clipboard hint bar.
 * setupInput sets the type and title, clears and focuses the first input and, when the tip is
 * shown, schedules a clipboard check 200 ms later. If the clipboard text starts with "https:", the
 * hint bar shows it: tapping the title fills the first input, and tapping the arrow dismisses the
 * bar. Sure and cancel taps are forwarded to the ActionListener along with the raw input text.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.ui.binding.SearchBarBinding3
import app.helper.AppUtils
import app.prefs.MmkvStore
import util.DelayUtils
import java.util.concurrent.TimeUnit

class PostEditorAddLinkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Current link type
     */
    var currentType: Int
        get() = type
        set(value) {
            // Writes through to type, whose own setter is private.
            type = value
        }

    var type: Int = 0
        private set
    private var actionListener: ActionListener? = null

    val vb: SearchBarBinding3 = SearchBarBinding3.inflate(LayoutInflater.from(context), this, true)

    init {
        // tipText acts as the sure control and is what setSureButtonEnable toggles, while
        // setTipVisible toggles confirmButton.
        vb.tipText.setOnClickListener(this::onSureClick)
        vb.cancelButton.setOnClickListener(this::onCancelClick)
    }

    /**
     * Passes both inputs to the listener
     */
    private fun onSureClick(view: View) {
        // Nothing happens when no listener is set, and the texts are passed on without any checks.
        actionListener?.run {
            onConfirm(vb.firstInput.text.toString(), vb.secondInput.text.toString())
        }
    }

    private fun onCancelClick(view: View) {
        actionListener?.onCancel()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun checkClipboard(sessionId: Long) {
        if (AppUtils.getClipboardContent(context).startsWith("https:")) {
            vb.toolbar.rlContainer.showView()
            vb.toolbar.tvTitle.text =
                "点击快捷填入链接：" + AppUtils.getClipboardContent(context)
            vb.toolbar.ivRightArrow.setOnClickListener(this::hideCopyHint)
            vb.toolbar.tvTitle.setOnClickListener(this::fillCopiedLink)
            // The clipboard text is also stored under the copyLink key.
            MmkvStore.putString("copyLink", AppUtils.getClipboardContent(context))
        }
    }

    private fun hideCopyHint(view: View) {
        vb.toolbar.rlContainer.hideView()
    }

    private fun fillCopiedLink(view: View) {
        vb.toolbar.rlContainer.hideView()
        // The clipboard is read again at tap time, so the link is taken from the first "https:"
        // onward, or is empty when none is found.
        val content = AppUtils.getClipboardContent(context)
        val offset = if (StringUtils.isNotEmpty(content)) {
            content.indexOf("https:")
        } else {
            -1
        }
        val link = if (offset != -1) {
            content.substring(offset)
        } else {
            ""
        }
        vb.firstInput.setText(link)
    }

    /**
     * Is video type
     */
    fun isVideoType(): Boolean {
        return type == 2
    }

    /**
     * Set actionListener
     */
    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    interface ActionListener {
        fun onConfirm(code: String, content: String)
        fun onCancel()
    }

    /**
     * Sets up input
     */
    fun setupInput(searchTrendIntent: Int, showSecondInput: Boolean, showTip: Boolean) {
        type = searchTrendIntent
        // Type 1 gets the plain link title, and every other value gets the video link title.
        vb.titleText.text = if (searchTrendIntent == 1) "添加链接" else "添加视频链接"
        vb.secondInput.visibility = if (showSecondInput) View.VISIBLE else View.GONE
        vb.firstInput.requestFocus()
        vb.firstInput.setText("")
        setTipVisible(showTip)
        // The clipboard check runs only when the tip is shown.
        if (showTip) {
            startClipboardCheck()
        }
    }

    /**
     * Checks the clipboard for a link after a short delay
     */
    fun startClipboardCheck() {
        DelayUtils.delay(200L, TimeUnit.MILLISECONDS, this::checkClipboard)
    }

    /**
     * Sets sure button enable
     */
    fun setSureButtonEnable(enable: Boolean) {
        vb.tipText.isEnabled = enable
    }

    /**
     * clear inputs
     *
     */
    fun clearInputs() {
        vb.firstInput.setText("")
        vb.secondInput.setText("")
    }

    /**
     * Sets tip visible
     */
    fun setTipVisible(isVisible: Boolean) {
        vb.confirmButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
