/*
 * Handles a channel data error by leaving the live channel when the code is -15002, then toasting
 * any non-null message.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.util.ext.showToast

/** 频道数据错误回调 */
internal class InitObserveErrorCallback(
    private val fragment: VoiceChannelFragment
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        if (code != null && code == -15002) {
            fragment.mLiveMgr.quitLiveChannel()
        }
        message?.showToast()
    }
}
