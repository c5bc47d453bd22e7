package com.seldetia.app.data.entity.island;

/**
 * Latest content timestamp for one joined island.
 */
public class IslandJoinedListPointEntity {
    public long islandId;
    public long latestContentTimestamp;
}
