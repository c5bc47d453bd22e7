/*
 * Pairs a channel id with its notification setting code.
 */
package com.seldetia.app.data.entity.island.channel;

public class IsChannelNotifySettingEntity {

    public long channelId;
    public int notifySetting;
}
