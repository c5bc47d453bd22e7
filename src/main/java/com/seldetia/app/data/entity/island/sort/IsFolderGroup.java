/*
 * Holds one folder group, made of a list of island ids plus a name and a color.
 */
package com.seldetia.app.data.entity.island.sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组数据
 */
public class IsFolderGroup {
    // 分组内圈子ID
    public List<Long> islandIds;
    public String name;
    public String color;

    public IsFolderGroup() {
    }

    public static IsFolderGroup createBySingleId(long islandId) {
        IsFolderGroup group = new IsFolderGroup();
        group.islandIds = new ArrayList<>();
        group.islandIds.add(islandId);
        return group;
    }

    /**
     * Keeps the given list object itself, so later changes made by the caller show up in this
     * group.
     */
    public IsFolderGroup(List<Long> islandIds) {
        this.islandIds = islandIds;
    }
}
