/*
 * A lightweight channel record with id, title, type and timestamps. Its type checks use
 * IslandChannelEntity's constants, and toChannel expands it into a full IslandChannelEntity.
 */
package com.seldetia.app.data.entity.island.channel;

import android.text.TextUtils;

public class IslandChannelSimpleInfoEntity {

    public long id;
    public String title;
    public int type;
    public long latestContentTimestamp;
    public int defaultFlag;

    public IslandChannelSimpleInfoEntity() {
    }

    public IslandChannelSimpleInfoEntity(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public boolean isVoiceType() {
        return type == IslandChannelEntity.TYPE_VOICE;
    }

    public boolean isTextType() {
        return type == IslandChannelEntity.TYPE_TEXT;
    }

    public boolean isLinkType() {
        return type == IslandChannelEntity.TYPE_LINK;
    }

    /**
     * Needs a non-zero id and a non-empty title. A stub built as (5, "") counts as missing.
     */
    public boolean isExists() {
        return id != 0 && !TextUtils.isEmpty(title);
    }

    /**
     * Copies only id, type, title and defaultFlag. latestContentTimestamp is not carried over.
     */
    public IslandChannelEntity toChannel() {
        IslandChannelEntity channel = new IslandChannelEntity();
        channel.id = id;
        channel.type = type;
        channel.title = title;
        channel.defaultFlag = defaultFlag;
        return channel;
    }
}
