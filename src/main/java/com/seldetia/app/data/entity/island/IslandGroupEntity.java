/*
 * Models a channel group of an island and owns its channel list. The list is created on first
 * need, so getChannelList never returns null. setChannelList replaces its contents in place, and
 * addChannel, removeChannel and findChannel work on that same list. setIslandId pushes the island
 * id down to the channels already present. Ids 0 and -1 mark the head and tail pseudo-groups.
 * instOfEmpty returns one shared instance with id 0.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stream.ListStream;

import predicate.Filter;

public class IslandGroupEntity implements Serializable {
    /**
     * instOfEmpty also uses id 0, so isLocateHead is true for it.
     */
    public static final int GROUP_ID_HEAD = 0;
    public static final int GROUP_ID_TAIL = -1;
    public long id;
    public long islandId;
    public String title;
    public int sort;
    public int status;
    public long createTime;
    public long lastUpdateTime;
    public String auditTitle;

    public String getTitle() {
        // A non-empty auditTitle wins over title for every caller.
        return StringUtils.isNotEmpty(auditTitle) ? auditTitle : title;
    }

    private List<IslandChannelEntity> channelList;

    /**
     * Lazily creates the list, so callers can add to the result directly and later calls return
     * the same list object.
     */
    public List<IslandChannelEntity> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    /**
     * Only channels present now get the new id. Channels added later through addChannel keep
     * whatever islandId they carry.
     */
    public void setIslandId(long islandId) {
        this.islandId = islandId;
        if (channelList != null) {
            for (IslandChannelEntity channelEntity : channelList) {
                channelEntity.islandId = islandId;
            }
        }
    }

    public void updateFrom(IslandGroupEntity newGroup) {
        // Copies only the effective title, so newGroup's audit title becomes this group's plain
        // title. It stamps the local clock rather than newGroup's lastUpdateTime.
        this.title = newGroup.getTitle();
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public void setChannelList(List<IslandChannelEntity> channelList) {
        setChannelList(channelList, null);
    }

    public void setChannelList(List<IslandChannelEntity> orgList, Filter<IslandChannelEntity> filter) {
        // If the caller passes this group's own list back in, it is copied first. Otherwise the
        // clear below would empty the source before it is read.
        if (orgList != null && orgList == channelList) {
            orgList = new ArrayList<>(orgList);
        }
        // Clearing happens before the empty check, so null or empty input leaves the group with an
        // empty list.
        getChannelList().clear();
        if (orgList == null || orgList.isEmpty()) {
            return;
        }
        // keep only the channels accepted by the filter, if one is given
        List<IslandChannelEntity> targetList;
        if (filter != null) {
            // The filtered result is built as a new list; the input list is not changed.
            targetList = ListStream.of(orgList).filter(filter).toList();
        } else {
            targetList = orgList;
        }
        // Fills the existing list object, so references already obtained from getChannelList see
        // the new contents.
        getChannelList().addAll(targetList);
    }

    public void addChannel(IslandChannelEntity added) {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        channelList.add(added);
    }

    public void removeChannel(IslandChannelEntity removed) {
        if (channelList == null || removed == null) {
            return;
        }
        // List.remove(Object) matches with equals and removes only the first match; nothing
        // happens when nothing matches.
        channelList.remove(removed);
    }

    public boolean isLocateHead() {
        return id == GROUP_ID_HEAD;
    }

    public boolean isLocateTail() {
        return id == GROUP_ID_TAIL;
    }

    public boolean isNoneGroup() {
        return isLocateHead() || isLocateTail();
    }

    /**
     * One instance, created on the first call to instOfEmpty and returned to every later caller.
     */
    private static IslandGroupEntity emptyInstance;

    public static IslandGroupEntity instOfEmpty() {
        if (emptyInstance == null) {
            emptyInstance = new IslandGroupEntity();
            emptyInstance.id = 0;
            emptyInstance.title = "未分组";
        }
        return emptyInstance;
    }

    /**
     * Linear search by id. Returns null when the list is absent, empty, or holds no channel with
     * that id.
     */
    public IslandChannelEntity findChannel(long channelId) {
        if (channelList == null || channelList.size() == 0) {
            return null;
        }
        for (IslandChannelEntity channel : channelList) {
            if (channel.id == channelId) {
                return channel;
            }
        }
        return null;
    }
}
