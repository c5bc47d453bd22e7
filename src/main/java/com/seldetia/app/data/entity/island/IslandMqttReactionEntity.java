package com.seldetia.app.data.entity.island;

import java.io.Serializable;

/**
 * Serializable reaction update pushed for one island channel, with a readable toString.
 */
public class IslandMqttReactionEntity implements Serializable {
    public long channelId;
    public long islandId;
    public IslandMqttReactionUpdateEntity reactionUpdate;

    @Override
    public String toString() {
        // Nests reactionUpdate's own toString; a null update prints as null.
        return "IslandMqttReactionEntity{" +
                "channelId=" + channelId +
                ", islandId=" + islandId +
                ", reactionUpdate=" + reactionUpdate +
                '}';
    }
}
