/*
 * Wraps an optional mic-sort invite entity; the predicates read the inherited action code.
 */
package com.seldetia.app.message.island

import com.seldetia.app.data.entity.island.live.VoiceMicSortInvitedEntity

data class IslandLiveMicSortInviteMsg(var voiceMicSortInvited: VoiceMicSortInvitedEntity? =null) : IslandBaseMsg() {
    fun isInviteMicOn()= action== 47

    fun isInviteNoResponse()= action== 48

    fun isRefuseMicOnInvite()= action==49
}
