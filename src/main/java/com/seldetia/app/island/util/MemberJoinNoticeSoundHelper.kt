/*
 * Stores a per-user, per-channel on/off flag for the member-join notice sound in MmkvStore, off by
 * default.
 */
package com.seldetia.app.island.util

import app.prefs.MmkvStore

object MemberJoinNoticeSoundHelper {

    /**
     * A null id appears as the text "null" inside the key.
     */
    fun isMemberJoinSoundOn(userId: Long?, channelId: Long?) =
        MmkvStore.getBoolean("member_join_notice_sount$userId$channelId", false)

    fun setMemberJoinSoundOn(userId: Long?, channelId: Long?, isOpen: Boolean) {
        MmkvStore.putBoolean("member_join_notice_sount$userId$channelId", isOpen)
    }
}
