/*
 * Serializable record of one reaction on an island item: its count, text and whether the current
 * user clicked it, with a factory for a blank menu entry.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IslandSimpleReactionEntity implements Serializable {

    public long count;
    public String reaction;
    public boolean hasClick;

    /**
     * A blank entry has zero count and is not clicked. Its reaction is set to an empty string
     * rather than left null, as a plain new instance would be.
     */
    public static IslandSimpleReactionEntity instOfMenu() {
        IslandSimpleReactionEntity reactionEntity = new IslandSimpleReactionEntity();
        reactionEntity.hasClick = false;
        reactionEntity.reaction = "";
        reactionEntity.count = 0;
        return reactionEntity;
    }

    @Override
    public String toString() {
        return "IslandSimpleReactionEntity{" +
                "count=" + count +
                ", reaction='" + reaction + '\'' +
                ", hasClick=" + hasClick +
                '}';
    }
}
