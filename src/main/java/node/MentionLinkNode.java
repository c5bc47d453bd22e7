package node;

import org.commonmark.node.CustomNode;

import textnode.MentionResult;

/**
 * A mention in markdown text. When its match was rejected (exists false) it keeps the raw text and
 * no link.
 */
public class MentionLinkNode extends CustomNode {
    public boolean exists;
    public Integer linkColor;
    public String fancyColor;
    private final String showText;
    private final String link;

    public MentionLinkNode(String rawText, MentionResult result) {
        exists = result != null;
        showText = exists ? result.displayText : rawText;
        link = exists ? result.jumpUrl : null;
        linkColor = exists ? result.color : null;
        fancyColor = exists ? result.fancyColor : null;
    }

    public String getShowText() {
        return showText;
    }

    public String getLink() {
        return link;
    }
}
