/*
 * Turns a fetched user profile into a voice-state entry for the current channel, using the mic
 * status and volume supplied at construction. It inserts the entry into VoiceChannelData only when
 * the channel is set and no state exists yet for userId. Errors show a toast; a missing user does
 * nothing.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2
import app.island.voice.VoiceChannelData

internal class UserInfoCallback(
    private val voiceData: VoiceChannelData,
    private val micStatus: Int,
    private val volume: Int,
    private val userId: Long
) : ResultCallback<UserInfoResultEntity> {

    override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
    }

    override fun onFinish(userInfoResultEntity: UserInfoResultEntity?) {
        if (userInfoResultEntity != null && userInfoResultEntity.user != null) {
            val isLiveVoiceStateEntity = IsLiveVoiceStateEntity()
            // id and uid both take the user's uid.
            isLiveVoiceStateEntity.id = userInfoResultEntity.user.uid
            isLiveVoiceStateEntity.channelId = voiceData.getChannelId()
            isLiveVoiceStateEntity.uid = userInfoResultEntity.user.uid
            isLiveVoiceStateEntity.islandId = voiceData.getIslandId()
            isLiveVoiceStateEntity.micStatus = micStatus
            isLiveVoiceStateEntity.status = userInfoResultEntity.user.status.toInt()
            isLiveVoiceStateEntity.createTime = userInfoResultEntity.user.createTime
            // All four timestamps equal the user's createTime, so VoiceStateComparator orders this
            // entry by that value.
            isLiveVoiceStateEntity.lastUpdateTime =
                isLiveVoiceStateEntity.createTime
            isLiveVoiceStateEntity.startTime = isLiveVoiceStateEntity.createTime
            isLiveVoiceStateEntity.endTime =
                isLiveVoiceStateEntity.createTime
            isLiveVoiceStateEntity.nickName = userInfoResultEntity.user.nickName
            isLiveVoiceStateEntity.avatarUrl = userInfoResultEntity.user.avatarUrl
            isLiveVoiceStateEntity.level = userInfoResultEntity.extInfo.level
            // Every entry built here starts with speaking status 0 and mic sort status 1.
            isLiveVoiceStateEntity.spkStatus = 0
            isLiveVoiceStateEntity.micSortStatus = 1
            isLiveVoiceStateEntity.volume = volume
            // This guard keeps an existing state for userId from being overwritten by the
            // profile-based one.
            if (voiceData.hasChannelId() && voiceData.findVoiceState(userId) == null) {
                voiceData.replaceVoiceState(isLiveVoiceStateEntity)
            }
        }
    }
}
