package com.seldetia.app.island.voicechannel.common

import com.seldetia.app.island.live.service.IsLiveManager

object VoiceChannelRoleChecker {
    /**
     * Role bits of the channel permission: 1 host, 2 co-host, 4 speaker, 8 manager (as the user
     * card reads 8 as admin and lets 1 and 2 set guests).
     * Managers are excluded here and included by isHostSpeakerOrManager. Co-hosts count in both.
     */
    fun isHostOrSpeaker(): Boolean{
        return IsLiveManager.getInstance().permissions.hasBit1() ||
                IsLiveManager.getInstance().permissions.hasBit2() ||
                IsLiveManager.getInstance().permissions.hasBit4()
    }

    fun isHostSpeakerOrManager(): Boolean{
        return IsLiveManager.getInstance().permissions.hasBit1() ||
                IsLiveManager.getInstance().permissions.hasBit2() ||
                IsLiveManager.getInstance().permissions.hasBit4() ||
                IsLiveManager.getInstance().permissions.hasBit8()
    }
}
