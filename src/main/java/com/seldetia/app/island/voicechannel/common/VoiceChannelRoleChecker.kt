package com.seldetia.app.island.voicechannel.common

import com.seldetia.app.island.live.service.IsLiveManager

object VoiceChannelRoleChecker {
    /**
     * Managers are excluded here and included by isHostSpeakerOrManager. Co-hosts count in both.
     */
    fun isHostOrSpeaker(): Boolean{
        return IsLiveManager.getInstance().permissionHelper.isHost() ||
                IsLiveManager.getInstance().permissionHelper.isCoHost() ||
                IsLiveManager.getInstance().permissionHelper.isSpeaker()
    }

    fun isHostSpeakerOrManager(): Boolean{
        return IsLiveManager.getInstance().permissionHelper.isHost() ||
                IsLiveManager.getInstance().permissionHelper.isCoHost() ||
                IsLiveManager.getInstance().permissionHelper.isSpeaker() ||
                IsLiveManager.getInstance().permissionHelper.isManager()
    }
}
