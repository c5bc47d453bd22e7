/*
 * Builds a card header by reading the component's text type and content and rendering them bold,
 * with a bottom margin, through CardContentRenderer.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.view.View
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.island.vo.ChannelCmtVO

class HeaderCardComponentBuilder : CardComponentBuilder {

    override fun buildView(
        context: Context,
        component: ComponentEntity,
        textHandler: MdTextHandler,
        channelCmtVO: ChannelCmtVO?
    ): View {
        // A missing text gives an empty type, which falls to the renderer's else branch and shows
        // the content with a note naming an empty type.
        val type = component.text?.type ?: ""
        val content = component.text?.content ?: ""
        return CardContentRenderer(type, context, content, textHandler, true, true).build()
    }
}
