/*
 * Renders one form question as a labelled input whose height, line count, hint and maximum length
 * come from the FormElementEntity. validate compares the typed length with minChar and toggles the
 * red outline and the error hint. On its first call it also attaches a TextWatcher, so the error
 * then updates as the user types. getItemData pairs the entity key with the current text for
 * submission.
 */
package com.seldetia.app.cardmsg.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.channel.FormElementEntity
import com.seldetia.app.data.entity.channel.req.ReqFormData
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.nullToEmpty
import app.ui.binding.InputBarBinding2
import app.helper.MaxLengthInputFilter

@SuppressLint("ViewConstructor")
class FormQuestionItemView(
    context: Context,
    attrs: AttributeSet?,
    val itemEntity: FormElementEntity
) : LinearLayout(context, attrs) {

    val vb = InputBarBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        val rows = itemEntity.rows
        // Multi-line answers get a fixed height, capped at four rows
        if (rows in 2..4 || rows > 4) {
            (vb.inputEdit.layoutParams as LinearLayout.LayoutParams).height =
                dpToPx(28f) * (if (rows > 4) 4 else rows)
            vb.inputEdit.maxLines = if (rows > 4) 4 else rows
            // Reassigning the same params object makes the view request a new layout with the
            // edited height.
            vb.inputEdit.layoutParams = vb.inputEdit.layoutParams
        } else {
            vb.inputEdit.setSingleLine()
            vb.inputEdit.minLines = 1
        }
        // A required question (minChar > 0) passes "*" into the title format string, and the
        // result is parsed as HTML.
        vb.leftText.text =
            Html.fromHtml(
                context.getString(
                    R.string.label_card_target_title,
                    itemEntity.title,
                    if (itemEntity.minChar > 0) {
                        "*"
                    } else {
                        ""
                    }
                )
            )
        vb.inputEdit.hint = itemEntity.placeholder
        // Replaces any existing input filters with a single length cap.
        vb.inputEdit.filters = arrayOf(MaxLengthInputFilter(itemEntity.maxChar))
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(vb.inputEdit)
    }

    fun focusAndShowKeyboard() {
        vb.inputEdit.isFocusable = true
        vb.inputEdit.requestFocus()
        KeyboardUtils.showSoftInput(vb.inputEdit)
    }

    fun getItemData(): ReqFormData {
        // A null key is sent as an empty string.
        return ReqFormData(itemEntity.key ?: "", vb.inputEdit.text.toString())
    }

    fun getAnswer(): String = vb.inputEdit.text.toString().nullToEmpty()

    fun validate(): Boolean {
        // Returns true when the answer is too short, so true means invalid. For example, minChar 5
        // with "abc" gives 3 < 5.
        val invalid = vb.inputEdit.text.toString().length < itemEntity.minChar
        setErrorVisible(invalid)
        // Called on every validate, but the guard in addTextWatcher attaches the watcher only
        // once.
        addTextWatcher()
        return invalid
    }

    private fun setErrorVisible(visible: Boolean) {
        vb.buttonLayout.setBackgroundResource(
            if (visible) R.drawable.stroke_r60_ff423e_f5_shape else 0
        )
        // The hint text is filled in even when it is about to be hidden.
        vb.rightText.text =
            context.getString(R.string.label_form_error_hint, itemEntity.minChar.toString())
        vb.rightText.visibility = if (visible) VISIBLE else GONE
    }

    private var watcherAdded = false

    private fun addTextWatcher() {
        if (watcherAdded) return
        watcherAdded = true
        vb.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // After the first validate, the error shows or clears live as the length crosses
            // minChar.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length >= itemEntity.minChar) {
                        setErrorVisible(false)
                    } else {
                        setErrorVisible(true)
                    }
                }
            }

        })
    }
}
