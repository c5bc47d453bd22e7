package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.sort.IsSortConfig;

public class IslandSortMsg extends IslandBaseMsg {
    /**
     * IslandSortMsg {
     * uid	long	操作者id
     * island_id	long	岛屿id
     * ids	string	排序后的字符串
     * config	object	IsSortConfig
     * }
     */

    public long uid;
    public long islandId;
    /**
     * Holds the new order as one string, not as a list.
     */
    public String ids;

    public IsSortConfig config;
}
