/*
 * Sends the mic apply operation again for the fragment's channel, passing the current user id as
 * both user arguments with value 1.
 */
package com.seldetia.app.island.ui.fragment

/** 举手刷新操作 */
class HandRaiseRefreshAction(
    private val fragment: VoiceChannelFragment
) : () -> Unit {
    override fun invoke() {
        fragment.handRaiseViewModel.operateApplyMic(
            fragment.channelId,
            fragment.mLiveMgr.getCurrentUserId(),
            fragment.mLiveMgr.getCurrentUserId(),
            1
        )
    }
}
