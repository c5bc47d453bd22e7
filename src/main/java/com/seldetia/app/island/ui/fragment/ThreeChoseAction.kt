/*
 * Handles the dialog shown when the user is still live in another channel. One choice rejoins that
 * channel, another calls kickVoiceUser with the existing voice state and then joins the target,
 * and the third does nothing.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.ui.dialog.SimpleThreeChoseDialog
import app.prefs.MmkvStore

/**
 * 三选一提示回调
 * @property fragment VoiceChannelFragment
 * @property result IsLiveResultEntity<是否开播结果>
 * @property targetChannelId Long<目标频道Id>
 * @property voicePassword String?<语音频道密码>
 * @property voiceState IsLiveVoiceStateEntity<语音频道状态>
 */
class ThreeChoseAction(
    private val fragment: VoiceChannelFragment,
    private val result: IsLiveResultEntity,
    private val targetChannelId: Long,
    private val voicePassword: String?,
    private val voiceState: IsLiveVoiceStateEntity,
) :
    SimpleThreeChoseDialog.ChoiceListener {
    override fun onPositiveClick() {
        // The stored password is used here because the constructor's voicePassword belongs to the
        // target channel, not to the one being rejoined.
        val voicePassword = MmkvStore.getString("VOICE_PASSWORD", null)
        fragment.mLiveMgr.rejoinChannel(voiceState.channelId, voicePassword)
    }

    override fun onNegativeClick() {
        // 踢掉房间直接加入
        fragment.mLiveMgr.kickVoiceUser(result.voiceState)
        fragment.mLiveMgr.joinChannelWithToast(targetChannelId, voicePassword)
    }

    override fun onNeutralClick() {
    }
}
