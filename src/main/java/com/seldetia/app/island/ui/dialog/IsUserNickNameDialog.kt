/*
 * Popup window for editing a nickname. The constructor only inflates the layout and sets the label
 * texts, so showWithName must run first. showWithName prefills the input, limits it with
 * byte-length and no-space filters, and wires the cancel and confirm buttons. submit turns
 * newlines into spaces and hands a non-empty result to the caller's callback.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.conversation.ConversationManager
import app.helper.MaxBytesInputFilter
import app.helper.NoSpaceInputFilter
import app.helper.ViewUtils
import app.ui.binding.InputDialogBinding4
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.activity.user.TextCallback
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.util.ext.nullToEmpty
import toast.ToastUtils2

class IsUserNickNameDialog(mContext: Context) :
    BasePopupWindow(mContext, false, true) {
    private var binding: InputDialogBinding4
    private var nameCallback: TextCallback? = null
    private var currentName: String = ""
    /**
     * Halved byte budget: showWithName passes maxLength shl 1, that is 16 × 2 = 32, to
     * MaxBytesInputFilter.
     */
    private val maxLength = 16

    init {
        this.binding = InputDialogBinding4.inflate(
            LayoutInflater.from(mContext), this.bottomPopupContainer,
            false
        )

        this.binding.sixthText.setVisibility(View.VISIBLE)
        this.binding.sixthText.setText("昵称 *")

        this.binding.seventhText.setText("15天内只能更换一次")
        this.binding.seventhText.setVisibility(View.VISIBLE)

        setView(this.binding.getRoot())
    }

    /**
     * Nothing happens while the conversation manager reports editing as restricted. Empty input
     * shows a prompt built from the label text with the literal "(必填)" removed; otherwise the
     * callback gets the text and the popup closes.
     */
    fun submit() {
        if (ConversationManager.getInstance().isRestricted(R.string.str_restrict_edit)) {
            return
        }

        val sign = this.binding.inputText.getText().toString().replace("\n", " ")
        val titleText = this.binding.sixthText.getText().toString().replace("(必填)", "")
        if (StringUtils.isEmpty(sign)) {
            ToastUtils2.show("请输入" + titleText)
            return
        }

        nameCallback?.accept(sign)

        dismiss()
    }

    fun showWithName(currentName: String, callback: TextCallback?) {
        this.currentName = currentName.nullToEmpty()
        nameCallback = callback

        binding.inputText.setFilters(
            arrayOf<InputFilter?>(
                MaxBytesInputFilter(maxLength shl 1),
                NoSpaceInputFilter()
            )
        )
        binding.inputText.setSingleLine(true)

        // A prefill whose display length exceeds 32 is cut to its first 16 characters, and the
        // cursor is then placed after the prefilled text.
        if (!TextUtils.isEmpty(currentName)) {
            this.currentName = if (ViewUtils.getDisplayLength(currentName) > 32) {
                currentName.subSequence(0, 16)
                    .toString()
            } else {
                currentName
            }
        }

        binding.inputText.setHint("请输入昵称")
        binding.inputText.setText(this.currentName)
        binding.inputText.setSelection(this.currentName.length)

        binding.cancelText.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        binding.confirmText.setOnClickListener(View.OnClickListener { v: View? -> submit() })

        show()
    }
}
