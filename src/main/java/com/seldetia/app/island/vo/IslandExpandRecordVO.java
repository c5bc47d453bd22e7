/*
 * Tracks expanded or collapsed state per group for one island. It reads the state from the island
 * record's JSON and writes it back in the same list form, and groups never set take defaultExpand
 * on their first lookup.
 */
package com.seldetia.app.island.vo;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Island;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stream.ListStream;
import stream.StreamCollectors;

public class IslandExpandRecordVO {

    public long islandId;
    public Map<Long, Boolean> expandMap = new HashMap<>();
    private boolean defaultExpand = true;

    /**
     * The default is written into the map on first read, so a later setDefaultExpand does not
     * change groups already looked up, and those groups appear in getExpandJson.
     */
    public Boolean getExpand(long groupId) {
        Boolean expand = expandMap.get(groupId);
        if (expand == null) {
            expand = defaultExpand;
            expandMap.put(groupId, expand);
        }
        return expand;
    }

    public String getExpandJson() {
        List<IslandExpandItem> eList = ListStream.of(expandMap.entrySet())
                .map(e -> new IslandExpandItem(e.getKey(), e.getValue()))
                .collect(StreamCollectors.toList());
        return JSON.toJSONString(eList);
    }


    public IslandExpandRecordVO() {
    }

    public void setExpand(long groupId, Boolean expand) {
        expandMap.put(groupId, expand);
    }

    /**
     * Merges saved flags over the current map and overwrites matching ids. An empty record, or
     * JSON that fails to parse, leaves the map unchanged and only logs the error.
     */
    public void updateForm(@NonNull Island island) {
        if (StringUtils.isNotEmpty(island.expandRecord)) {
            try {
                ListStream.of(new ArrayList<>(JSON.parseArray(island.expandRecord, IslandExpandItem.class)))
                        .forEach(e -> expandMap.put(e.groupId, e.expand));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDefaultExpand(boolean defaultExpand) {
        this.defaultExpand = defaultExpand;
    }
}
