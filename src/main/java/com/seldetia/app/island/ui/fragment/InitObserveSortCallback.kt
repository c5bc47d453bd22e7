/*
 * Updates the bottom menu and mic after a mic sort request returns, choosing the action from the
 * fragment's lastBtnStatus; values other than 1, 3, 4 and 5 do nothing.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.data.entity.island.EmptyResultEntity

/** 排麦结果回调 */
internal class InitObserveSortCallback(
    private val fragment: VoiceChannelFragment
) : (EmptyResultEntity?) -> Unit {
    override fun invoke(resultEntity: EmptyResultEntity?) {
        when (fragment.lastBtnStatus) {
            1 -> {
                fragment.vb.bottomMenu.setCancelOrRaiseHand(true)
                fragment.openMicIfClosed()
            }

            3 -> {
                if (fragment.isOwnerOrAdmin()) {
                    // The flag is cleared so the mic is opened only once for each pending exit.
                    if (fragment.isExitPending) {
                        fragment.openMicIfClosed()
                        fragment.isExitPending = false
                    }
                } else {
                    // Both data copies get status 2, so readers of either source see the same
                    // value.
                    fragment.mLiveMgr.getLiveChannelData()?.getVoiceState()?.micSortStatus = 2
                    fragment.mLiveMgr.getChannelData()?.channel?.voiceState?.micSortStatus =
                        2
                    fragment.vb.bottomMenu.setCancelOrRaiseHand(false)
                }
            }

            4 -> {
                fragment.vb.bottomMenu.setCancelOrRaiseHand(true)
            }

            5 -> {
                fragment.openMicIfClosed()
            }
        }
    }
}
