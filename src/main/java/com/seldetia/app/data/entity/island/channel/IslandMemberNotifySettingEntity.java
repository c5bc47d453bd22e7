/*
 * Holds one member's notification setting for one channel. toChannel turns it into an
 * IslandChannelEntity so the setting can travel with a channel object.
 */
package com.seldetia.app.data.entity.island.channel;

public class IslandMemberNotifySettingEntity {

    /**
     * 主键
     */
    public long id;
    /**
     * 岛id
     */
    public long islandId;
    /**
     * 频道id
     */
    public long channelId;
    /**
     * 频道名称
     */
    public String title;
    /**
     * 频道类型
     */
    public int type;
    /**
     * 成员uid
     */
    public long uid;
    /**
     * 0：不接受新消息提醒；1：接收新消息提醒
     */
    public int notifySetting;

    /**
     * Maps channelId to id and notifySetting to relatedNotifySetting. All other channel fields
     * keep their defaults.
     */
    public IslandChannelEntity toChannel() {
        IslandChannelEntity channel = new IslandChannelEntity();
        channel.id = channelId;
        channel.islandId = islandId;
        channel.type = type;
        channel.title = title;
        channel.relatedNotifySetting = notifySetting;
        return channel;
    }

}
