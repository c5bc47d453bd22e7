/*
 * Bundles an island's channel, group and gadget lists into one result object.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import java.util.List;

public class IslandEntryListResultEntity {

    public List<IslandChannelEntity> channelList;
    public List<IslandGroupEntity> groupList;
    public List<IslandGadgetEntity> gadgetList;

    public IslandEntryListResultEntity() {
    }

    /**
     * Stores the three list references as given; the lists are not copied.
     */
    public IslandEntryListResultEntity(List<IslandChannelEntity> channelList, List<IslandGroupEntity> groupEntityList, List<IslandGadgetEntity> gadgetList) {
        this.channelList = channelList;
        this.groupList = groupEntityList;
        this.gadgetList = gadgetList;
    }
}
