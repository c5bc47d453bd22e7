/*
 * Builds a markdown-enabled IslandTextView for card text, styled bold at 16sp or regular at 14sp.
 * It adds an optional bottom margin and copies on long press. The content goes through the
 * supplied MdTextHandler via setCommentContent only after the view is styled.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import cards.CardDimens
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.seldetia.app.R
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.ui.view.custom.IslandTextView
import com.seldetia.app.util.ext.showToast

class MarkdownTextViewFactory(
    private val context: Context,
    private val text: String?,
    private val textHandler: MdTextHandler,
    private val bold: Boolean,
    private val withMargin: Boolean
) {

    fun build(): View {
        val textView = IslandTextView(context).apply {
            foreground = ResourceUtils.getDrawable(R.drawable.island_msg_bg)
            setEnableMarkdown(true)

            if (bold) {
                typeface = Typeface.DEFAULT_BOLD
                textSize = 16f
            } else {
                textSize = 14f
            }

            // Without margin, no layout params are set here, so the parent generates its default
            // params when the view is added.
            if (withMargin) {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, CardDimens.cornerRadius)
                }
            }
        }
        // A null text is shown as an empty string.
        textView.setCommentContent(text ?: "", null, textHandler)
        textView.setTextColor(context.getColor(com.seldetia.app.data.R.color.text_primary))
        // Copies the view's displayed text rather than the raw markdown source. Returning false
        // leaves the long click unconsumed.
        textView.setOnLongClickListener {
            showToast(R.string.copy_success)
            ClipboardUtils.copyText(textView.getText())
            false
        }
        return textView
    }
}
