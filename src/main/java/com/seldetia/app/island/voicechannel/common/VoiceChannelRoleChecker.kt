package com.seldetia.app.island.voicechannel.common

import com.seldetia.app.island.live.service.IsLiveManager

object VoiceChannelRoleChecker {
    /**
     * Managers are excluded here and included by isHostSpeakerOrManager. Co-hosts count in both.
     */
    fun isHostOrSpeaker(): Boolean{
        return IsLiveManager.getInstance().permissions.isHost() ||
                IsLiveManager.getInstance().permissions.isCoHost() ||
                IsLiveManager.getInstance().permissions.isSpeaker()
    }

    fun isHostSpeakerOrManager(): Boolean{
        return IsLiveManager.getInstance().permissions.isHost() ||
                IsLiveManager.getInstance().permissions.isCoHost() ||
                IsLiveManager.getInstance().permissions.isSpeaker() ||
                IsLiveManager.getInstance().permissions.isManager()
    }
}
