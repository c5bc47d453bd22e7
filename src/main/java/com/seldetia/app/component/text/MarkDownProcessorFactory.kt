/*
 * Builds a Markwon instance that turns message markdown into styled text. The first plugin does
 * four things: it sends link clicks to the caller's handler, installs an inline parser that takes
 * a MentionParserImpl, applies the shared link color and renders each soft break and each
 * MentionLinkNode in its own way. SimpleExtPlugin then supplies delimiter-based styles, and the
 * last plugin fills them in: masked text, strikethrough, underline and inline code. Each call
 * starts a new builder, so the handler and supportMark are captured for the life of the returned
 * Markwon.
 */
package com.seldetia.app.component.text

import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import app.base.AppContext
import com.seldetia.app.component.text.plugin.MentionParserImpl
import com.seldetia.app.component.text.span.CustomMentionSpan
import com.seldetia.app.component.text.span.MaskTextSpan
import com.seldetia.app.lib.commonmark.internal.MentionInlineParser
import com.seldetia.app.ui.view.custom.IslandTextView
import io.noties.markwon.simple.ext.SimpleExtPlugin
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.Prop
import io.noties.markwon.MarkwonVisitor
import node.MentionLinkNode
import org.commonmark.node.SoftLineBreak
import org.commonmark.parser.Parser
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.MarkwonTheme

object MarkDownProcessorFactory {

    /**
     * JvmOverloads gives Java callers a one-argument form in which supportMark defaults to true.
     */
    @JvmStatic
    @JvmOverloads
    fun createMarkDownProcessor(
        linkResolveHandler: ((url: String) -> Void?)?,
        supportMark: Boolean = true
    ): Markwon {
        return Markwon.builder(AppContext.context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                    // Every link click goes to the handler; when the handler is null, the click is
                    // consumed and nothing happens.
                    builder.linkResolver { widget, link ->
                        linkResolveHandler?.invoke(link)
                    }
                }

                override fun configureParser(builder: Parser.Builder) {
                    super.configureParser(builder)
                    // Replaces commonmark's default inline parser on every parse; each parser
                    // instance gets its own new MentionParserImpl.
                    builder.inlineParserFactory { markdownMigrateParserBuilder ->
                        MentionInlineParser(markdownMigrateParserBuilder, MentionParserImpl())
                    }
                }

                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    super.configureTheme(builder)
                    builder.linkColor(IslandTextView.linkColor)
                }

                override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                    // forceNewLine makes every single newline in the source start a new line in
                    // the rendered text.
                    builder.on(
                        SoftLineBreak::class.java
                    ) { visitor, node -> visitor.forceNewLine() }

                    builder.on(
                        MentionLinkNode::class.java
                    ) { visitor, tag ->
                        val len: Int = visitor.length()
                        val showText: String = tag.getShowText()
                        val isExists: Boolean = tag.exists
                        // The start offset len is read before appending, so the span set below
                        // covers exactly showText.
                        visitor.builder().append(showText)
                        // A mention whose target does not exist still shows its text but gets no
                        // mention span.
                        if (isExists) {
                            val mentionSpan = CustomMentionSpan(
                                AppContext.context, tag.getLink(), true
                            )
                            mentionSpan.setLinkColor(tag.linkColor)
                            mentionSpan.setFancyColor(tag.fancyColor)
                            mentionSpan.setShowText(showText)
                            // setSpans attaches the span from len to the current end of the
                            // builder, which is the range of showText.
                            visitor.setSpans(len, mentionSpan)
                        }
                    }

                }
            })
            .usePlugin(SimpleExtPlugin.create())
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configure(registry: MarkwonPlugin.Registry) {
                    // This uses the SimpleExtPlugin plugin added just above. Each extension is keyed by
                    // its delimiter character and repeat count, so 1 and 3 backticks are
                    // registered separately.
                    registry.require(
                        SimpleExtPlugin::class.java
                    ) { plugin ->
                        // ||...||
                        if (supportMark) {
                            // This is registered only when supportMark is true; otherwise ||text||
                            // gets no mask span from this plugin.
                            plugin.addExtension(
                                2,
                                '|'
                            ) { _, props ->

                                val regex = Prop.of<Any>("spanFlag")
                                // The safe cast yields null when the spanFlag prop is absent or
                                // holds a non-String, and MaskTextSpan then receives that null.
                                val key = props.get(regex) as? String

                                MaskTextSpan(key)
                            }
                        }

                        // ~~ ~~
                        plugin.addExtension(
                            2,
                            '~'
                        ) { _, _ -> StrikethroughSpan() }

                        // __ __
                        plugin.addExtension(
                            2,
                            '_'
                        ) { _, _ -> UnderlineSpan() }

                        // ` `
                        plugin.addExtension(
                            1,
                            '`'
                        ) { configuration, _ -> CodeSpan(configuration.theme()) }

                        // ``` ```
                        plugin.addExtension(
                            3,
                            '`'
                        ) { configuration, _ -> CodeSpan(configuration.theme()) }
                    }
                }
            })
            .build()
    }
}
