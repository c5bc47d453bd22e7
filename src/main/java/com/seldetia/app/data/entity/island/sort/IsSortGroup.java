/*
 * Represents one sort group: an id plus an ordered list of channel and plugin items. Id 0 is the
 * head group, -1 the tail group, and positive ids are ordinary groups. The add methods skip items
 * already present. The delete methods rebuild the list without every match and report whether its
 * size changed.
 */
package com.seldetia.app.data.entity.island.sort;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;

public class IsSortGroup {
    /**
     * These fields are not final, and isHeadGroup and isTailGroup compare against them, so
     * reassigning them changes which groups count as head and tail.
     */
    public static long HEAD_GROUP_ID =  0;
    public static long TAIL_GROUP_ID = -1;
    // 标识
    public long groupId;
    // 分组排序
    public List<IsSortItem> list;
    @JSONField(serialize = false)
    public String name;

    public static IsSortGroup instOfGroup(long groupId) {
        IsSortGroup isSortGroup = new IsSortGroup();
        isSortGroup.groupId = groupId;
        isSortGroup.list = new ArrayList<IsSortItem>();
        return isSortGroup;
    }

    public static IsSortGroup instOfHead() {
        return instOfGroup(HEAD_GROUP_ID);
    }

    public static IsSortGroup instOfTail() {
        return instOfGroup(TAIL_GROUP_ID);
    }

    public boolean containsChannel(long channelId) {
        boolean existence = false;
        if (list != null && !list.isEmpty()) {
            for (IsSortItem item : list) {
                if (item.isChannel() && item.id == channelId) {
                    existence = true;
                    break;
                }
            }
        }

        return existence;
    }

    public boolean containsPlugin(long pluginId) {
        boolean existence = false;
        if (list != null && !list.isEmpty()) {
            for (IsSortItem item : list) {
                if (item.isPlugin() && item.id == pluginId) {
                    existence = true;
                    break;
                }
            }
        }

        return existence;
    }


    /**
     * Appends the items as given, with no duplicate check, creating the list first if needed.
     */
    public void addItemList(@NonNull List<IsSortItem> items) {
        getItemList().addAll(items);
    }

    /**
     * Replaces list with a filtered list that drops every channel item with this id but keeps
     * plugins with the same id. Example: [channel 5, plugin 5, channel 5] becomes [plugin 5] and
     * the method returns true.
     */
    public boolean deleteChannel(long channelId) {
        if (this.list == null) {
            return false;
        }

        int size1 = this.list.size();
        this.list = ListStream.of(this.list)
                .filter(item -> !item.isChannel() || item.id != channelId)
                .toList();
        int size2 = this.list.size();

        return size2 != size1;
    }

    public boolean deletePlugin(long pluginId) {
        if (this.list == null) {
            return false;
        }

        int size1 = this.list.size();
        this.list = ListStream.of(this.list)
                .filter(item -> !item.isPlugin() || item.id != pluginId)
                .toList();
        int size2 = this.list.size();

        return size2 != size1;
    }

    public boolean addChannel(long channelId) {
        // 已经存在就不添加
        if (containsChannel(channelId)) {
            return false;
        }
        getItemList().add(IsSortItem.instOfChannel(channelId));
        return true;
    }

    public boolean addPlugin(long pluginId) {
        // 已经存在就不添加
        if (containsPlugin(pluginId)) {
            return false;
        }
        getItemList().add(IsSortItem.instOfPlugin(pluginId));
        return true;
    }

    /**
     * True only for ids above zero, so neither the head (0) nor the tail (-1) counts.
     */
    @JSONField(serialize = false)
    public boolean isRealGroup() {
        return groupId > 0;
    }

    @JSONField(serialize = false)
    public boolean isHeadGroup() {
        return groupId == HEAD_GROUP_ID;
    }

    @JSONField(serialize = false)
    public boolean isTailGroup() {
        return groupId == TAIL_GROUP_ID;
    }

    /**
     * Creates the list on first use; serialize = false keeps fastjson from writing it as an extra
     * itemList property.
     */
    @JSONField(serialize = false)
    public List<IsSortItem> getItemList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Reports 0 for a null list without creating one, unlike getItemList.
     */
    @JSONField(serialize = false)
    public int getItemListSize() {
        return list != null ? list.size() : 0;
    }
}
