/*
 * Function form of channel edit result handling: it dismisses the loading dialog and posts a
 * ChannelUpdateEvent with the island id and returned channel.
 */
package com.seldetia.app.island.ui.activity

import app.island.state.ChannelUpdateEvent
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import org.greenrobot.eventbus.EventBus

class ChannelResultHandler(private val activity: IsChannelEditActivity) : Function1<IslandChannelResultEntity?, Unit> {

    override fun invoke(result: IslandChannelResultEntity?) {
        activity.dismissLoadingDialog()
        // A null result or null channel stops here, so no event is posted.
        val channel = result?.channel ?: return
        EventBus.getDefault().post(ChannelUpdateEvent(activity.islandId, channel))
    }
}
