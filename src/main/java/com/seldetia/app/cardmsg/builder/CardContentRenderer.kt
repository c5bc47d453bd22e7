/*
 * Chooses how a card's text content becomes a View, based on its format type: markdown, plain
 * text, or markdown with a note naming the unrecognized type placed before the content.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.view.View
import com.seldetia.app.component.text.MdTextHandler

class CardContentRenderer(
    private val type: String,
    private val context: Context,
    private val content: String,
    private val textHandler: MdTextHandler,
    private val bold: Boolean,
    private val withMargin: Boolean
) {

    fun build(): View {
        // Bold and margin are passed through to whichever factory is chosen, so header and section
        // callers share the same type dispatch.
        return when (type) {
            "dodo-md" -> MarkdownTextViewFactory(context, content, textHandler, bold, withMargin).build()
            "plain-text" -> PlainTextViewFactory(context, content, bold, withMargin).build()
            else -> MarkdownTextViewFactory(context, "[类型不对: $type] $content", textHandler, bold, withMargin).build()
        }
    }
}
