/*
 * Builds a folder sort configuration in which each island id from a flat list becomes its own
 * single-member IsFolderGroup.
 */
package com.seldetia.app.data.entity.island.sort;

import java.util.List;

import stream.ListStream;

/**
 * 圈子文件夹排序配置
 */
public class IsFolderSortConfig {
    // 分组
    public List<IsFolderGroup> list;

    public static IsFolderSortConfig createBySingleIdList(List<Long> folderList) {
        IsFolderSortConfig config = new IsFolderSortConfig();
        // A null or empty input leaves list as null rather than as an empty list.
        if (folderList != null && !folderList.isEmpty()) {
            config.list = ListStream.of(folderList).map(IsFolderGroup::createBySingleId).toList();
        }
        return config;
    }

}
