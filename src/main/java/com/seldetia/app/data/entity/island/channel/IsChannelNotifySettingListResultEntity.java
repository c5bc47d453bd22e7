/*
 * Notification settings response: the island's groups, a list of IslandMemberNotifySettingEntity
 * items, and the island config.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.IslandConfigEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;

import java.util.List;

public class IsChannelNotifySettingListResultEntity {
    public List<IslandGroupEntity> groupList;
    public List<IslandMemberNotifySettingEntity> list;
    public IslandConfigEntity config;
}
