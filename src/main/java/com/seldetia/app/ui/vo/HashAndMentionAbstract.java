/*
 * Describes a highlighted text span: its start, length, target id and kind.
 */
package com.seldetia.app.ui.vo;

public interface HashAndMentionAbstract {
    int getUserOrChannelStart();
    int getUserOrChannelLength();

    String getUserOrChannelId();

    int getMentionType();
}
