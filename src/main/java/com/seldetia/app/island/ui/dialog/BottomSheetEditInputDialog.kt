/*
 * Shows a bottom popup with one text input, an optional tip line and hint, and optional
 * invite-code detection from the clipboard. Each show() reapplies the tip and hint and clears the
 * input. When parseInviteCodeEnable is set, it also checks the clipboard 500 ms later and may
 * reveal a bubble that fills in the detected code when tapped. Confirm passes the text to
 * confirmAction and dismisses only when the callback returns true.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CommentInputBinding
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.view.custom.bubble.BubbleRelativeLayout
import com.seldetia.app.ui.xpopup.core.BasePopupView
import app.helper.AppUtils
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import util.DelayUtils

/**
 * 单输入弹框
 */
class BottomSheetEditInputDialog(context: Context) : BasePopupWindow(context, false, true) {

    /**
     * Read on every show: non-null shows it in the count view, and null hides that view.
     */
    var inputTips: String? = null
    /**
     * Applied only when non-null, so clearing it to null leaves the previous hint in place.
     */
    var inputHint: String? = null
    var parseInviteCodeEnable: Boolean = false
    /**
     * Return true to close the dialog; false keeps it open with the typed text intact.
     */
    var confirmAction: ((String, BottomSheetEditInputDialog) -> Boolean)? = null

    val vb: CommentInputBinding = CommentInputBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)

    init {
        vb.tvCancel.setOnClickListener { view -> onCancelClick(this, view) }
        vb.action.setOnClickListener { view -> onConfirmClick(this, view) }
        vb.item.setArrow(BubbleRelativeLayout.BubbleLegOrientation.TOP, 0.5f)
        vb.item.setOnClickListener { view -> onTagClick(this, view) }
        vb.icon.setOnClickListener { view -> onHideTipsClick(this, view) }
        setView(vb.root)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AppUtils.showSoftInput(context, vb.etInput)
        }
    }

    override fun show(): BasePopupView {
        if (inputTips != null) {
            vb.count.visibility = View.VISIBLE
            vb.count.text = inputTips
        } else {
            vb.count.visibility = View.GONE
        }
        if (inputHint != null) {
            vb.etInput.hint = inputHint
        }
        vb.etInput.setText("")
        if (parseInviteCodeEnable) {
            startClipboardWatch()
        }
        return super.show()
    }

    private fun startClipboardWatch() {
        // The clipboard check runs once, 500 ms after show() is called.
        DelayUtils.delay(500, TimeUnit.MILLISECONDS) {
            val clipContent = AppUtils.getClipboardContent(context)
            val trimmed = clipContent.trim()
            val inviteRegex = Regex("[A-Z0-9]{4,5}")
            // The whole trimmed clipboard must be 4–5 uppercase letters or digits: "AB12" matches,
            // but "ab12" or "ABC123" does not.
            if (inviteRegex.matches(trimmed)) {
                showInviteHint(trimmed)
                return@delay
            }
            // Otherwise, text containing either host is searched for the first "inv=" followed by
            // code characters. The match takes up to five of them, so "inv=ABCDEF" yields "ABCDE".
            val urlRegex = Regex("(chatapp.example|web-test.chatapp.example)")
            if (urlRegex.containsMatchIn(trimmed)) {
                val pattern = Pattern.compile("inv=" + "[A-Z0-9]{4,5}")
                val matcher = pattern.matcher(trimmed)
                if (matcher.find()) {
                    val inviteCode = matcher.group()
                    showInviteHint(inviteCode.replace("inv=", ""))
                    return@delay
                }
            }
            // When nothing matches, the bubble is hidden.
            showInviteHint(null)
        }
    }

    private fun showInviteHint(inviteCode: String?) {
        if (!inviteCode.isNullOrBlank()) {
            // The code is stored in the tag so that onTagClick can read it back into the input.
            vb.item.tag = inviteCode
            vb.item.visibility = View.VISIBLE
            vb.title.text = "点击快捷输入邀请码：$inviteCode"
        } else {
            vb.item.visibility = View.GONE
        }
    }

    companion object {
        private fun onHideTipsClick(dialog: BottomSheetEditInputDialog, view: View?) {
            dialog.vb.item.visibility = View.GONE
        }

        private fun onTagClick(dialog: BottomSheetEditInputDialog, view: View?) {
            val tag = view?.tag
            if (tag != null) {
                val inputText = tag.toString()
                dialog.vb.etInput.setText(inputText)
                // Moves the cursor to the end of the inserted code.
                dialog.vb.etInput.setSelection(dialog.vb.etInput.text.length)
            }
            // The bubble is hidden after any tap, even when no code was stored.
            view?.visibility = View.GONE
        }

        private fun onCancelClick(dialog: BottomSheetEditInputDialog, view: View?) {
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: BottomSheetEditInputDialog, view: View?) {
            // Null text becomes an empty string, so the callback never receives null.
            val inputText = dialog.vb.etInput.text?.toString() ?: ""
            if (dialog.confirmAction?.invoke(inputText, dialog) == true) {
                dialog.dismiss()
            }
        }
    }
}
