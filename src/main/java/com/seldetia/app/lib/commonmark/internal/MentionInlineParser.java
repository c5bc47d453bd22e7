package com.seldetia.app.lib.commonmark.internal;

import com.seldetia.app.component.text.MdTextHandler;

import org.commonmark.internal.InlineParserImpl;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.parser.InlineParserContext;

import java.util.regex.Matcher;

import node.MentionLinkNode;
import textparser.MatchParser;

/**
 * The stock inline parser, plus mentions: each MdTextHandler.MD_PATTERN match ("<@!42>", "<#5>")
 * becomes a MentionLinkNode resolved by the MatchParser; the text between matches is parsed as
 * usual.
 */
public class MentionInlineParser extends InlineParserImpl {
    private final MatchParser matchParser;

    public MentionInlineParser(InlineParserContext context, MatchParser matchParser) {
        super(context);
        this.matchParser = matchParser;
    }

    @Override
    public void parse(String input, Node block) {
        Matcher matcher = MdTextHandler.MD_PATTERN.matcher(input);
        int last = 0;
        while (matcher.find()) {
            parsePlain(input.substring(last, matcher.start()), block);
            block.appendChild(new MentionLinkNode(matcher.group(), matchParser.parse(matcher)));
            last = matcher.end();
        }
        if (last == 0) {
            super.parse(input, block);
        } else {
            parsePlain(input.substring(last), block);
        }
    }

    private void parsePlain(String text, Node block) {
        if (text.isEmpty()) {
            return;
        }
        Paragraph holder = new Paragraph();
        super.parse(text, holder);
        Node child = holder.getFirstChild();
        while (child != null) {
            Node next = child.getNext();
            block.appendChild(child);
            child = next;
        }
    }
}
