/*
 * Plain response holder that combines a member count, the caller's IsLiveVoiceStateEntity and an
 * MqConfigEntity, with no logic.
 */
package com.seldetia.app.data.entity.island.live;

import com.seldetia.app.data.entity.live.MqConfigEntity;

public class IsLiveResultEntity {

	/** 频道内总数和 **/
	public int voiceMemberCount;

	/** 频道内当前用户语聊设备详细信息，没在语聊中的为null **/
	public IsLiveVoiceStateEntity voiceState;

	public MqConfigEntity subConfig;
}
