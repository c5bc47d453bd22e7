package com.seldetia.app.data.entity.island;

import java.io.Serializable;

/**
 * Serializable details of a reaction change on a channel comment: count, reaction text, type and
 * user.
 */
public class IslandMqttReactionUpdateEntity implements Serializable {
    public long channelCmtId;
    public int count;
    public String reaction;
    public int type;
    public long uid;

    @Override
    public String toString() {
        // The reaction text appears in single quotes, so a null reaction prints as 'null'.
        return "ReactionUpdate{" +
                "channelCmtId=" + channelCmtId +
                ", count=" + count +
                ", reaction='" + reaction + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                '}';
    }
}
