/*
 * Resumes joining through clickJoinChannelImpl once refreshChannelUi finishes; if the refresh
 * reports an error, nothing happens and no join starts.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.logic.ResultCallback

/** 频道更新完成回调 */
internal class ChannelUpdateCallback(
    private val fragment: VoiceChannelFragment
) : ResultCallback<Void?> {
    override fun onFinish(v: Void?) {
        fragment.clickJoinChannelImpl()
    }

    override fun onError(code: Int, reason: String) {
    }
}
