/*
 * Keeps local state for one island: its title, the last update time already seen, and a JSON
 * record of which channel groups are expanded.
 */
package com.seldetia.app.data.db.po;

import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;

/**
 * 本地保存的岛：已读时间和频道分组展开记录
 */
public class Island {
    public Long islandId;           //岛屿ID
    public String title;            //岛名
    public long lastUpdateTime;     //最后已读的更新时间
    public String expandRecord;     //频道分组展开记录 (json)

    public Island() {
    }

    public Island(Long islandId, String title, long lastUpdateTime, String expandRecord) {
        this.islandId = islandId;
        this.title = title;
        this.lastUpdateTime = lastUpdateTime;
        this.expandRecord = expandRecord;
    }

    /**
     * Builds a row from server data. expandRecord is left null, and lastUpdateTime starts at the
     * island's latest content timestamp.
     */
    public static Island createBy(IslandSimpleInfoEntity entity) {
        Island island = new Island();
        island.islandId = entity.id;
        island.title = entity.getTitle();
        island.lastUpdateTime = entity.latestContentTimestamp;
        return island;
    }

    public void setIslandId(Long islandId) {
        this.islandId = islandId;
    }
}
