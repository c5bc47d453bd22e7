/*
 * Holds one island configuration record: its id, sort configuration, and creation and update
 * times.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.sort.IsSortConfig;

public class IslandConfigEntity {


    /**
     * 配置信息id
     */
    public long id;
    /**
     * 排序配置信息
     */
    public IsSortConfig sortConfig;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 最后修改时间
     */
    public long lastUpdateTime;

}
