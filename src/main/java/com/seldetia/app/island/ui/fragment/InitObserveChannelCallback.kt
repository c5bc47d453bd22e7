/*
 * Reacts to fetched channel data before joining: a full voice channel hides the background and
 * shows a toast, otherwise the join goes ahead, and a null result does nothing.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.util.ext.hideView
import toast.ToastUtils2

/** 频道数据变化回调 */
internal class InitObserveChannelCallback(
    private val fragment: VoiceChannelFragment
) : (IslandChannelResultEntity?) -> Unit {
    override fun invoke(resultEntity: IslandChannelResultEntity?) {
        if (resultEntity != null) {
            if (resultEntity.channel.isVoiceFull()) {
                fragment.vb.backgroundImage.hideView()
                ToastUtils2.show(R.string.channel_people_full)
            } else {
                // 权限变化时先更新频道数据再刷新
                if (fragment.mLiveMgr.getLiveChannelData()?.channel?.permission != resultEntity.channel.permission) {
                    fragment.mLiveMgr.getLiveChannelData()?.updateChannel(resultEntity.channel)
                    // Here the join waits: ChannelUpdateCallback calls clickJoinChannelImpl only
                    // after the refresh finishes without error.
                    fragment.refreshChannelUi(true, ChannelUpdateCallback(fragment))
                } else {
                    fragment.clickJoinChannelImpl()
                }
            }
        }
    }
}
