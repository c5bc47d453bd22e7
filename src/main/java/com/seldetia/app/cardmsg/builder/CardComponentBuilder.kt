/*
 * Declares the one operation every card component builder implements: turning one component entity
 * into a View, given a context, a markdown text handler and optional comment data.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.view.View
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.island.vo.ChannelCmtVO

interface CardComponentBuilder {
    fun buildView(
        context: Context,
        component: ComponentEntity,
        textHandler: MdTextHandler,
        channelCmtVO: ChannelCmtVO?
    ): View
}
