/*
 * Supplies the fallback view for card components that have no dedicated builder. The view is a
 * wrap-content text view with a border, padding and a not-supported message.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.R
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.getStringOrEmpty

class DefaultCardComponentBuilder : CardComponentBuilder {

    override fun buildView(
        context: Context,
        component: ComponentEntity,
        textHandler: MdTextHandler,
        channelCmtVO: ChannelCmtVO?
    ): View {
        // The component, text handler and comment data are ignored, and every call builds a fresh
        // placeholder view.
        return createTextView(context)
    }

    // Placeholder view for component types that cannot be shown
    fun createTextView(context: Context): View {
        // Also called directly by SectionCardComponentBuilder for accessory types other than image
        // and button.
        val textView = TintTextView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The 8dp top margin takes effect only inside a LinearLayout parent. The 12dp padding
            // is applied on all four sides, and each value is converted to pixels through dpToPx.
            setMargins(0, 8f.dpToPx(), 0, 0)
        }
        textView.setPadding(
            12f.dpToPx(),
            12f.dpToPx(),
            12f.dpToPx(),
            12f.dpToPx()
        )
        textView.setBackgroundResource(R.drawable.border)
        textView.setText(getStringOrEmpty(R.string.dodo_msg_type_not_support))
        textView.layoutParams = layoutParams
        return textView
    }
}
