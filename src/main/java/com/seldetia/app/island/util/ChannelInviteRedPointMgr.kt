/*
 * Tracks a one-time invite red point per channel. The current visibility and a permanent "showed"
 * flag are stored in MmkvStore under keys built from the channel id. In-memory listeners for each
 * channel receive every change. Observers register through observeRedPoint with a lifecycle owner
 * so they are dropped on destroy, and updateRedPoint writes the state and notifies them.
 */
package com.seldetia.app.island.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefs.MmkvStore
import com.seldetia.app.common.util.Logger
import com.seldetia.app.island.ui.helper.LazyValue

/**
 * Single instance, created through the LazyValue companion; the constructor is private.
 */
class ChannelInviteRedPointMgr private constructor() {

    /**
     * The companion supplies the instance through createValue, which is the only caller of the
     * private constructor.
     */
    companion object : LazyValue<ChannelInviteRedPointMgr>() {
        override fun createValue(): ChannelInviteRedPointMgr {
            return ChannelInviteRedPointMgr()
        }
    }

    /**
     * Listener sets keyed by channel id. A channel's entry is removed when the owner of its last
     * listener is destroyed, so the map holds only channels that still have observers.
     */
    private val listenersByChannel = HashMap<Long, MutableSet<(Boolean) -> Unit>>()

    fun observeRedPoint(
        lifecycleOwner: LifecycleOwner,
        channelId: Long,
        listener: (Boolean) -> Unit
    ) {
        val originShowed =
            MmkvStore.getBoolean("channel_invite_red_point_showed_key_%s".format(channelId), false)
        // Once the showed flag is set, the point never appears again, so nothing is registered and
        // the listener is never called.
        if (originShowed) {
            return
        }

        // Added before the listener is stored, so that destroying this owner takes the listener
        // out of its channel set.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                val set = listenersByChannel[channelId] ?: return
                set.remove(listener)
                if (set.isEmpty()) {
                    listenersByChannel.remove(channelId)
                }
            }
        })

        listenersByChannel.getOrPut(channelId) { mutableSetOf() }.add(listener)

        Logger.debugTagged(
            "baize_empty",
            "channel_invite_red_point_show_key_%s".format(channelId) + " ==>> " + MmkvStore.getBoolean(
                "channel_invite_red_point_show_key_%s".format(channelId),
                false
            )
        )
        // Delivers the stored visibility at once, false if it was never written, so a new observer
        // starts in sync without waiting for an update.
        listener(
            MmkvStore.getBoolean(
                "channel_invite_red_point_show_key_%s".format(channelId),
                false
            )
        )
    }

    // 更新红点显示状态
    fun updateRedPoint(channelId: Long, show: Boolean) {
        // Example for channel 5: update(5, true) notifies true and stores true. update(5, false)
        // sets the showed flag and notifies false. Any later update(5, true) returns at the check
        // below without effect.
        val shown = MmkvStore.getBoolean("channel_invite_red_point_showed_key_%s".format(channelId), false)
        Logger.debugTagged(
            "baize_empty",
            "updateRedPoint showed:" + shown + " originShow: " + MmkvStore.getBoolean(
                "channel_invite_red_point_show_key_%s".format(
                    channelId
                ), false
            ) + " ==>> " + show
        )
        if (shown) {
            // 已经显示过了，不能再显示，保持为隐藏状态
            return
        }
        // 后续不需要再显示，保持为隐藏状态
        if (!show) {
            MmkvStore.putBoolean(
                "channel_invite_red_point_showed_key_%s".format(channelId),
                true
            )

            MmkvStore.remove("channel_invite_red_point_show_key_%s".format(channelId))
        }
        // Listeners run before the new value is written, so a listener that reads the show key
        // sees the previous value.
        listenersByChannel[channelId]?.forEach {
            it.invoke(show)
        }
        MmkvStore.putBoolean("channel_invite_red_point_show_key_%s".format(channelId), show)
    }
}
