/*
 * Combines an island query result, a channel list response and a gadget list into one object, then
 * offers id-keyed lookup maps over channels, groups and gadgets. The three-argument constructor
 * copies fields across and calls getListRealUser on the channel response, which converts and
 * clears that response's classify list as a side effect. Each map getter builds a fresh map on
 * every call and returns an empty HashMap when its list is null. isNotValid reports a missing or
 * dismissed island.
 */
package com.seldetia.app.data.entity.island;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.live.MqConfigEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stream.ListStream;
import stream.StreamCollectors;

public class IslandWholeResultEntity {
    public IslandEntity island;
    public boolean isMember;
    public boolean isColorChoose;
    public IslandMemberEntity member;
    public MqConfigEntity subConfig;
    public IslandConfigEntity config;
    public String permission;

    public List<IslandChannelEntity> channelList;
    @Nullable
    public List<IslandGroupEntity> groupList;
    @Nullable
    public List<IslandGadgetEntity> gadgetList;
    public IsRestrictEntity restrict;
    public long point;
    public List<IslandActivityEntity> activities;

    /**
     * Leaves every field at its default; getChannelList later replaces a null channelList.
     */
    public IslandWholeResultEntity() {
    }

    public IslandWholeResultEntity(IslandResultEntity islandResultEntity
            , IsChannelListResultEntity islandChannelList
            , List<IslandGadgetEntity> gadgetList) {
        this.island = islandResultEntity.island;
        this.isMember = islandResultEntity.isMember;
        this.isColorChoose = islandResultEntity.isColorChoose;
        this.member = islandResultEntity.member;
        this.subConfig = islandResultEntity.subConfig;
        this.config = islandResultEntity.config;
        this.permission = islandResultEntity.permission;

        // getListRealUser returns null when the response holds neither form of channel data.
        // Otherwise it returns the converted list, and its first call empties the response's list
        // field.
        this.channelList = islandChannelList.getListRealUser();
        // Taken as is and may be null, which getGroupMap handles.
        this.groupList = islandChannelList.groupList;
        this.gadgetList = gadgetList;
        this.restrict = islandResultEntity.restrict;
        this.point = islandResultEntity.point;
        this.activities = islandResultEntity.activities;
    }


    @Deprecated
    public void setChannelList(List<IslandChannelEntity> channelList) {
        this.channelList = channelList;
    }

    public List<IslandChannelEntity> getChannelList() {
        // A null list is replaced by an empty ArrayList stored in the field, so items added to the
        // returned list stay on this object.
        if (this.channelList == null) {
            this.channelList = new ArrayList<>();
        }
        return this.channelList;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public Map<Long, IslandChannelEntity> getChannelMap() {
        // Unlike getChannelList, a null list gives a new empty map and leaves the field null.
        if (channelList == null) {
            return new HashMap<>();
        } else {
            // Keyed by channel id. Handling of two channels with the same id is left to
            // StreamCollectors.toMap. The map is rebuilt on every call.
            return ListStream.of(channelList)
                    .collect(StreamCollectors.toMap(channelEntity -> channelEntity.id,
                            channelEntity -> channelEntity));
        }
    }

    /**
     * Same pattern as getChannelMap, keyed by group id.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Map<Long, IslandGroupEntity> getGroupMap() {
        if (groupList == null) {
            return new HashMap<>();
        } else {
            return ListStream.of(groupList).collect(StreamCollectors.toMap(groupEntity -> groupEntity.id,
                    islandGroupEntity -> islandGroupEntity));
        }
    }

    /**
     * Keyed by gadgetId, the gadget's own id.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Map<Long, IslandGadgetEntity> getPluginMap() {
        if (gadgetList == null) {
            return new HashMap<>();
        } else {
            return ListStream.of(gadgetList).collect(StreamCollectors.toMap(
                    islandGadgetEntity -> islandGadgetEntity.gadgetId,
                    islandGadgetEntity -> islandGadgetEntity));
        }
    }

    /**
     * A false result guarantees that island is non-null and not dismissed.
     */
    public boolean isNotValid(){
        return island == null || island.isDismiss();
    }
}
