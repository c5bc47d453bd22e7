/*
 * Builds a TintTextView for plain card text. It uses the same foreground, size, bold, margin and
 * long-press copy rules as the markdown factory, but the text is set directly with no markdown
 * processing.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import cards.CardDimens
import com.bilibili.magicasakura.widgets.TintTextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ResourceUtils
import com.seldetia.app.R
import com.seldetia.app.util.ext.showToast

class PlainTextViewFactory(
    private val context: Context,
    private val text: String?,
    private val bold: Boolean,
    private val withMargin: Boolean
) {

    fun build(): View {
        val textView = TintTextView(context).apply {
            foreground = ResourceUtils.getDrawable(R.drawable.island_msg_bg)
            // Qualifying with this@PlainTextViewFactory picks the factory's text property rather
            // than the TextView's own text inside apply; the value is set as given.
            setText(this@PlainTextViewFactory.text)

            if (bold) {
                typeface = Typeface.DEFAULT_BOLD
                textSize = 16f
            } else {
                textSize = 14f
            }

            // Without margin, no layout params are set, so the parent supplies its defaults when
            // the view is added.
            if (withMargin) {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, CardDimens.cornerRadius)
                }
            }
        }
        textView.setTextColor(context.getColor(com.seldetia.app.data.R.color.text_primary))
        // Copies the raw text passed to the factory, not the view's current text. Returning false
        // leaves the long click unconsumed.
        textView.setOnLongClickListener {
            showToast(R.string.copy_success)
            ClipboardUtils.copyText(text)
            false
        }
        return textView
    }
}
