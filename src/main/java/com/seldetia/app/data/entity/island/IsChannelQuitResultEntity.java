/*
 * Carries a channel id, an exit flag and a voice state after quitting a channel.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

//退出
public class IsChannelQuitResultEntity {

    public IsLiveVoiceStateEntity voiceState;
    public long channelId;
    public boolean exit;
}
