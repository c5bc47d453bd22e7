package com.seldetia.app.expression.entity;

/**
 * One emoji in the emoji panels and reaction lists: the emoji text itself. Two items are equal
 * when their texts are, so the recent-emoji list holds each emoji once.
 */
public class EmojiItem {

    private final String content;

    public EmojiItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EmojiItem && java.util.Objects.equals(content, ((EmojiItem) o).content);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(content);
    }
}
