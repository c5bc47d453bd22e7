/*
 * Holds the result of joining a channel: the channel itself, rtcKey, rtcToken and rtcType, the
 * voice state, voiceMemberCount and applyMicNum.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

public class JoinIslandChannelResultEntity {

    public IslandChannelEntity channel;
    public String rtcKey;
    public String rtcToken;
    public int rtcType;
    public IsLiveVoiceStateEntity voiceState;
    public int voiceMemberCount;
    public long applyMicNum;
}
