/*
 * Serializable list of reactions on one channel message, keyed by channelCmtId. toString prints
 * both fields, and the entries print through the list's own toString.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;

import java.io.Serializable;
import java.util.List;

public class IslandCmtReactionEntity implements Serializable {

    public long channelCmtId;
    public List<IslandSimpleReactionEntity> reactionList;

    @Override
    public String toString() {
        return "IslandCmtReactionEntity{" +
                "channelCmtId=" + channelCmtId +
                ", reactionList=" + reactionList +
                '}';
    }
}
