/*
 * Rows for a channel visit statistics list, where group header rows and data rows share one class.
 */
package com.seldetia.app.data.entity.island.channel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IslandChannelStatisticEntity implements MultiItemEntity {

    public final static int TYPE_GROUP = -1;
    public final static int TYPE_DATA = 0;

    public int channelType;
    public String channelTitle;
    public double percentOfVisited;
    public int yesterdayVisited;
    public long channelId;

    public static IslandChannelStatisticEntity instOfGroup(String groupTitle) {
        IslandChannelStatisticEntity groupItem = new IslandChannelStatisticEntity();
        groupItem.channelType = TYPE_GROUP;
        groupItem.channelTitle = groupTitle;
        return groupItem;
    }

    @Override
    public int getItemType() {
        // Maps every channelType other than TYPE_GROUP to TYPE_DATA, so a channel of type 2 still
        // shows as a data row.
        return channelType != TYPE_GROUP ? TYPE_DATA : TYPE_GROUP;
    }
}
