/*
 * Response wrapper that pairs the island-wide statistics with a list of per-channel statistics.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.channel.IslandChannelStatisticEntity;

import java.util.List;

public class IslandStatResultEntity {
    public IslandStatEntity islandStatistic;
    /**
     * 频道的统计数据
     */
    public List<IslandChannelStatisticEntity> channelStatistic;
}
