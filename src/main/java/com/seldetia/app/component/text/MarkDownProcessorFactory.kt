package com.seldetia.app.component.text

import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import app.base.AppContext
import com.seldetia.app.component.text.plugin.MentionParserImpl
import com.seldetia.app.component.text.span.CustomMentionSpan
import com.seldetia.app.component.text.span.MaskTextSpan
import com.seldetia.app.lib.commonmark.internal.MentionInlineParser
import com.seldetia.app.ui.view.custom.IslandTextView
import extension.ViewTrace
import markdown.BaseMarkdownPlugin
import markdown.MarkDownProcessor
import markdown.MarkdownConfiguration
import markdown.MarkdownPlugin
import markdown.MarkdownProp
import markdown.MarkdownVisitor
import node.MentionLinkNode
import node.SoftLineBreakNode
import parser.MarkdownParser
import spans.CodeTextSpan
import theme.TextStyler

/**
 * Built for each caller, so the link handler and the mask switch apply only to the processor it
 * returns.
 */
object MarkDownProcessorFactory {

    /**
     * With JvmOverloads, Java callers may omit supportMark, which then defaults to true.
     */
    @JvmStatic
    @JvmOverloads
    fun createMarkDownProcessor(
        linkResolveHandler: ((url: String) -> Void?)?,
        supportMark: Boolean = true
    ): MarkDownProcessor {
        return MarkDownProcessor.builder(AppContext.getContext())
            .usePlugin(object : BaseMarkdownPlugin() {
                override fun configureConfiguration(builder: MarkdownConfiguration.Builder) {
                    // Link taps go to linkResolveHandler. If the handler is null, a tap does
                    // nothing.
                    builder.linkResolver { widget, link ->
                        linkResolveHandler?.invoke(link)
                    }
                }

                override fun configureParser(builder: MarkdownParser.Builder) {
                    super.configureParser(builder)
                    // The stock inline parser is swapped for MentionInlineParser so that mention
                    // syntax is parsed. The MentionLinkNode visitor below only runs on nodes that
                    // this parser produces.
                    builder.inlineParserFactory { markdownMigrateParserBuilder ->
                        MentionInlineParser(markdownMigrateParserBuilder, MentionParserImpl())
                    }
                }

                override fun configureTheme(builder: TextStyler.Builder) {
                    super.configureTheme(builder)
                    builder.linkColor(IslandTextView.linkColor)
                }

                override fun configureVisitor(builder: MarkdownVisitor.Builder) {
                    builder.on(
                        SoftLineBreakNode::class.java
                    ) { visitor, node -> visitor.forceNewLine() }

                    builder.on(
                        MentionLinkNode::class.java
                    ) { visitor, tag ->
                        val len: Int = visitor.length()
                        val showText: String = tag.getShowText()
                        val isExists: Boolean = tag.exists
                        visitor.builder().append(showText)
                        // A mention whose target does not exist still shows its text, but it gets
                        // no mention span and stays plain.
                        if (isExists) {
                            val mentionSpan = CustomMentionSpan(
                                AppContext.getContext(), tag.getLink(), true
                            )
                            mentionSpan.setLinkColor(tag.linkColor)
                            mentionSpan.setFancyColor(tag.fancyColor)
                            mentionSpan.setShowText(showText)
                            visitor.setSpans(len, mentionSpan)
                        }
                    }

                }
            })
            .usePlugin(ViewTrace.create())
            .usePlugin(object : BaseMarkdownPlugin() {
                override fun configure(registry: MarkdownPlugin.Registry) {
                    // This uses the ViewTrace plugin added just above. Each extension is keyed by
                    // its delimiter character and repeat count, so 1 and 3 backticks are
                    // registered separately.
                    registry.require(
                        ViewTrace::class.java
                    ) { plugin ->
                        // ||...||
                        if (supportMark) {
                            // The ||text|| mask is registered only when supportMark is true.
                            // Otherwise "||" gets no span.
                            plugin.addExtension(
                                2,
                                '|'
                            ) { _, props ->

                                val regex = MarkdownProp.of("spanFlag")
                                // key is null when the "spanFlag" prop is missing or is not a
                                // String.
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
                        ) { configuration, _ -> CodeTextSpan(configuration.theme()) }

                        // ``` ```
                        plugin.addExtension(
                            3,
                            '`'
                        ) { configuration, _ -> CodeTextSpan(configuration.theme()) }
                    }
                }
            })
            .build()
    }
}
