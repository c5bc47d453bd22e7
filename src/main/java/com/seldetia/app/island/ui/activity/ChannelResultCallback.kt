/*
 * Handles the outcome of a channel edit request. Either way it dismisses the edit activity's
 * loading dialog, and on success it posts a ChannelUpdateEvent.
 */
package com.seldetia.app.island.ui.activity

import app.island.state.ChannelUpdateEvent
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.logic.ResultCallback
import org.greenrobot.eventbus.EventBus

/**
 * 编辑频道结果回调
 */
class ChannelResultCallback(val activity: IsChannelEditActivity) : ResultCallback<IslandChannelResultEntity> {
    /**
     * The status code and reason are not shown to the user.
     */
    override fun onError(statusCode: Int, reason: String) {
        activity.dismissLoadingDialog()
    }

    override fun onFinish(resultEntity: IslandChannelResultEntity?) {
        activity.dismissLoadingDialog()
        // The channel is passed through as is, so a null result or channel posts an event with a
        // null channel.
        EventBus.getDefault().post(ChannelUpdateEvent(activity.islandId, resultEntity?.channel))
    }
}
