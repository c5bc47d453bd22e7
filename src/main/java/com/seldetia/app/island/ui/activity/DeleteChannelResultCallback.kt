/*
 * Completes channel deletion. When the config update succeeds, it dismisses the loading dialog,
 * announces the deletion, shows a success toast and closes the edit activity. When it fails, it
 * shows the reason and leaves the activity open.
 */
package com.seldetia.app.island.ui.activity

import app.island.state.ChannelDeletedEvent
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsIslandConfigResultEntity
import com.seldetia.app.logic.ResultCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

class DeleteChannelResultCallback(private val activity: IsChannelEditActivity) : ResultCallback<IsIslandConfigResultEntity> {
    override fun onError(statusCode: Int, reason: String) {
        activity.dismissLoadingDialog()
        ToastUtils2.show(reason)
    }

    override fun onFinish(resultEntity: IsIslandConfigResultEntity?) {
        activity.dismissLoadingDialog()

        // Events are posted only when the activity holds a channel; the toast and finish happen
        // regardless.
        activity.channel?.let {
            // Posted on both LiveEventBus under "delete_channel" and EventBus, so subscribers of
            // either bus receive it.
            LiveEventBus.get<ChannelDeletedEvent>("delete_channel").post(ChannelDeletedEvent(activity.islandId, it.id))
            EventBus.getDefault().post(ChannelDeletedEvent(activity.islandId, it.id))
        }

        ToastUtils2.show(R.string.is_delete_success_hint)
        activity.finish()
    }

}
