/*
 * Popup window for editing a personal signature, with its button bar hidden. showWithSign prefills
 * the input, sets a 200-unit byte filter and adds a TextWatcher that recomputes a length limit on
 * each change and cuts any text past it. submit rejects text with too many newlines; otherwise it
 * passes the text to the callback and dismisses. No edit is accepted while the conversation
 * manager reports editing as restricted.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import app.conversation.ConversationManager
import app.helper.MaxBytesInputFilter
import app.ui.binding.InputDialogBinding4
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.activity.user.TextCallback
import com.seldetia.app.ui.base.BasePopupWindow
import toast.ToastUtils2

class IsUserSignDialog(mContext: Context) :
    BasePopupWindow(mContext, false, true) {
    private val context: Context = mContext
    private var binding: InputDialogBinding4
    private var nameCallback: TextCallback? = null
    /**
     * The byte filter gets two units per character, 100 shl 1 = 200; maxLines caps the newline
     * count checked in validateLength.
     */
    private val maxLength = 100
    private val maxLines = 4

    /**
     * Limit recomputed in onTextChanged and enforced in afterTextChanged.
     */
    private var currentLength = 0
    private var currentSign = ""

    /**
     * Single-slot array reused for each LengthFilter, so every text change replaces the whole
     * filter set, including the byte filter from showWithSign.
     */
    private val lengthFilters = arrayOfNulls<InputFilter>(1)

    init {
        this.binding = InputDialogBinding4.inflate(
            LayoutInflater.from(mContext), this.bottomPopupContainer,
            false
        )

        this.binding.buttonBar.setVisibility(View.GONE)

        setView(this.binding.getRoot())
    }

    /**
     * Empty text passes. Otherwise it fails, with a toast, only when the text holds more than
     * maxLines newline characters: four pass, five fail.
     */
    private fun validateLength(str: String): Boolean {
        if (StringUtils.isEmpty(str)) {
            return true
        }

        val lineCount = StringUtils.countOccurrences(str, "\n")
        if (maxLines < lineCount) {
            ToastUtils2.show(R.string.hint_sign_length_limit)
            return false
        }

        return true
    }

    fun submit() {
        if (ConversationManager.getInstance().isRestricted(R.string.str_restrict_edit)) {
            return
        }

        val sign = binding.inputText.getText().toString()
        if (!validateLength(sign)) {
            return
        }

        nameCallback?.accept(binding.inputText.getText().toString())
        dismiss()
    }

    fun showWithSign(currentName: String, callback: TextCallback?) {
        // The prefill goes in through setText below, which also runs the watcher, so an over-long
        // prefill is cut like typed text.
        currentSign = currentName
        nameCallback = callback

        binding.inputText.setFilters(
            arrayOf<InputFilter>(MaxBytesInputFilter(maxLength shl 1))
        )

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, 10 characters outside the range give 200 − 10 = 190, and 150 such
                // characters give 50. currentLength is floored at maxBytes / 2 and so stays
                // between 100 and 200, while the LengthFilter gets the unfloored byteLength.
                val maxBytes = maxLength * 2
                var byteLength = maxBytes

                // characters outside the printable ASCII range count twice
                for (i in 0..<s.length) {
                    val ch = s.get(i)
                    if ((ch < ' ') || (ch > 'z')) {
                        byteLength -= 1
                    }
                }

                currentLength = byteLength.coerceAtLeast(maxBytes / 2)

                lengthFilters[0] = InputFilter.LengthFilter(byteLength)
                binding.inputText.setFilters(lengthFilters)
            }

            override fun afterTextChanged(s: Editable) {
                // Text past currentLength is cut from there to the selection end (or to the end of
                // the text when the selection lies before it), and the cursor is kept inside the
                // remaining text.
                if (s.length > currentLength) {
                    val end = binding.inputText.getSelectionEnd()
                    s.delete(currentLength, if (end > currentLength) end else s.length)
                    binding.inputText.setSelection(s.length.coerceAtMost(binding.inputText.length()))
                }
            }
        })

        binding.inputText.setHint("输入个性签名")
        binding.inputText.setText(currentSign)
        binding.inputText.setSelection(currentSign.length)

        binding.cancelText.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        binding.confirmText.setOnClickListener(View.OnClickListener { v: View? -> submit() })

        show()
    }
}
