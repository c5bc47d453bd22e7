/*
 * Wraps one row of an island's entry list for a multi-type RecyclerView adapter: a channel, a
 * channel group with nested channel rows, a plugin, a plugin group or a create-guide row. The type
 * field picks which payload field is meaningful. Static factories set the type and the payload
 * together, and the is and id accessors check both, so a row with the wrong payload reads as id 0.
 * Group rows own a child list of channel rows whose sortGroupId is the group's id, and the
 * permission helpers prune that list in place. Unread-count helpers edit the wrapped channel
 * entity itself, so every row sharing that entity sees the change.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.island.config.IslandConstants;

import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGadgetGroupEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.util.IslandChannelUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import stream.ListStream;

public class IslandEntryGroupVO implements MultiItemEntity, Serializable {
    /**
     * Item-type values returned by getItemType; the adapter picks a layout per value, so they must
     * stay distinct.
     */
    public static final int TYPE_CHANNEL = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_PLUGIN_GROUP = 3;
    public static final int TYPE_PLUGIN = 4;
    public static final int TYPE_CREATE_GUIDE = 5;
    /**
     * 组
     */
    @Getter
    public IslandGroupEntity group;
    /**
     * 组下的频道
     */
    public List<IslandEntryGroupVO> groupChannels;
    /**
     * 频道
     */
    @Getter
    public IslandChannelEntity channel;
    /**
     * 插件
     */
    @Getter
    public IslandGadgetEntity plugin;
    @Deprecated
    @Getter
    public IslandGadgetGroupEntity pluginGroup;
    /**
     * 是否展开
     */
    public boolean isExpand = false;
    /**
     * Selects which payload field is read; set by the constructor or a factory and returned
     * unchanged by getItemType.
     */
    public int type;
    /**
     * 当前所在的分组ID
     */
    @Getter
    public long sortGroupId = 0l;

    /**
     * One shared create-guide row; its fields are public and mutable, so a change made through it
     * shows in every list that holds it.
     */
    public static IslandEntryGroupVO sIslandEntryGroupVo = new IslandEntryGroupVO(TYPE_CREATE_GUIDE);

    public IslandEntryGroupVO(int type) {
        this.type = type;
    }

    public IslandEntryGroupVO() {
    }

    /**
     * A channel outside any group, so sortGroupId is 0.
     */
    public static IslandEntryGroupVO instOfChannel(IslandChannelEntity entity) {
        return instOfChannel(entity, 0l);
    }

    public static IslandEntryGroupVO instOfChannel(IslandChannelEntity entity, long sortGroupId) {
        IslandEntryGroupVO vo = new IslandEntryGroupVO();
        vo.type = TYPE_CHANNEL;
        vo.channel = entity;
        vo.sortGroupId = sortGroupId;
        return vo;
    }

    public static IslandEntryGroupVO instOfGroup(IslandGroupEntity entity) {
        return instOfGroup(entity, null);
    }

    /**
     * Stores channelList on the group entity, then wraps each channel as a child row tagged with
     * the group's id: for group 7 with channels A and B, groupChannels becomes [A row, B row],
     * both with sortGroupId 7. A null or empty list leaves groupChannels null and the entity's
     * channel list untouched.
     */
    public static IslandEntryGroupVO instOfGroup(IslandGroupEntity entity, List<IslandChannelEntity> channelList) {
        IslandEntryGroupVO vo = new IslandEntryGroupVO();
        vo.type = TYPE_GROUP;
        vo.group = entity;
        if (channelList != null && !channelList.isEmpty()) {
            entity.setChannelList(channelList);
            if (vo.groupChannels == null) {
                vo.groupChannels = new ArrayList<>();
            }
            vo.groupChannels.addAll(ListStream.of(entity.getChannelList()).map(c -> IslandEntryGroupVO.instOfChannel(c, entity.id)).toList());
        }
        return vo;
    }

    public static IslandEntryGroupVO instOfPlugin(IslandGadgetEntity entity, long sortGroupId) {
        IslandEntryGroupVO vo = new IslandEntryGroupVO();
        vo.type = TYPE_PLUGIN;
        vo.plugin = entity;
        vo.sortGroupId = sortGroupId;
        return vo;
    }

    /**
     * Builds a synthetic plugin group for the island, titled with a constant app name; unlike the
     * other factories, this row starts expanded.
     */
    @Deprecated
    public static IslandEntryGroupVO instOfPluginGroup(long islandId, List<IslandGadgetEntity> pluginList) {
        IslandEntryGroupVO vo = new IslandEntryGroupVO();
        vo.type = TYPE_PLUGIN_GROUP;

        IslandGadgetGroupEntity groupEntity = new IslandGadgetGroupEntity();
        groupEntity.islandId = islandId;
        groupEntity.title = IslandConstants.groupAppName;
        groupEntity.pluginList = pluginList;
        vo.pluginGroup = groupEntity;
        vo.isExpand = true;
        return vo;
    }

    public void addGroupChannel(IslandEntryGroupVO channel) {
        if (this.groupChannels == null) {
            this.groupChannels = new ArrayList<>();
        }
        this.groupChannels.add(channel);
    }

    /**
     * Creates the list on first use so callers can add to or iterate the result without a null
     * check; the live field is returned.
     */
    public List<IslandEntryGroupVO> getGroupChannels() {
        if (groupChannels == null) {
            groupChannels = new ArrayList<>();
        }
        return groupChannels;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public boolean isChannel() {
        return type == TYPE_CHANNEL && channel != null;
    }

    /**
     * Returns 0 when the row is not a channel row or its channel is null; getPluginId and
     * getGroupId use the same guard.
     */
    public long getChannelId() {
        return isChannel() ? channel.id : 0;
    }

    public boolean isPlugin() {
        return type == TYPE_PLUGIN && plugin != null;
    }

    public long getPluginId() {
        return isPlugin() ? plugin.gadgetId : 0;
    }

    @Deprecated
    public boolean isPluginGroup() {
        return type == TYPE_PLUGIN_GROUP && pluginGroup != null;
    }

    public boolean isGroup() {
        return type == TYPE_GROUP && group != null;
    }

    public long getGroupId() {
        return isGroup() ? group.id : 0;
    }

    public boolean isCreateGuide() {
        return type == TYPE_CREATE_GUIDE;
    }

    /**
     * 重置未读数
     */
    public void resetChannelUnreadCount() {
        if (channel == null) {
            return;
        }
        channel.countUnreadMessage = 0;
    }

    /**
     * 有新的未读增加
     */
    public void addChannelUnreadCount(int newUnreadCount) {
        if (channel == null) {
            return;
        }
        // Adds to the shared entity's count with no bounds check; rows without a channel are
        // ignored.
        channel.countUnreadMessage = channel.countUnreadMessage + newUnreadCount;
    }

    /**
     * @param seqId 消息ID，大于频道最近阅读消息ID时才减少未读数
     * @param num   已读消息数量
     */
    public void minusChannelUnreadCount(long seqId, int num) {
        if (channel == null) {
            return;
        }
        // Only text channels change, and only for messages newer than the last read id; the result
        // is clamped at zero, so 3 unread minus 5 read gives 0.
        if (channel.isTextType() && seqId > channel.latestReadMessageId) {
            channel.countUnreadMessage = Math.max(0, channel.countUnreadMessage -= num);
        }
    }

    /**
     * 移除不存在权限的频道
     */
    public void removeHasNotPermission() {
        if (groupChannels != null && groupChannels.size() > 0) {
            // Walks backward so removing index i does not shift entries still to be visited; only
            // channel rows are removed, and other child types stay even if the check fails.
            for (int i = groupChannels.size() - 1; i >= 0; i--) {
                if (!IslandChannelUtil.isPermissionBit64(groupChannels.get(i).channel)) {
                    if (groupChannels.get(i).type == TYPE_CHANNEL) {
                        groupChannels.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 验证组下是否存在有权限的频道或非频道项，存在或列表为空时返回true，
     * 否则移除无权限的频道并返回false
     */
    public boolean verifyAllListHasPermission() {
        if (groupChannels != null && groupChannels.size() > 0) {
            // Scans from the last child. The first permitted child, or the first non-channel
            // child, ends the scan with true, and unpermitted channels passed on the way are
            // removed. False comes only after every child was an unpermitted channel, which leaves
            // the list empty. For example, [ok, denied, denied] removes both denied rows and
            // returns true at ok.
            for (int i = groupChannels.size() - 1; i >= 0; i--) {
                if (!IslandChannelUtil.isPermissionBit64(groupChannels.get(i).channel)) {
                    if (groupChannels.get(i).getItemType() != TYPE_CHANNEL) {
                        return true;
                    }
                    if (groupChannels.get(i).type == TYPE_CHANNEL) {
                        groupChannels.remove(i);
                    }
                } else {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证是否是没有被封锁的频道
     */
    public boolean verifyChannelHasPermission() {
        // Rows without a channel count as not permitted.
        if (this.channel != null) {
            return IslandChannelUtil.isPermissionBit64(this.channel);
        }
        return false;
    }


}
