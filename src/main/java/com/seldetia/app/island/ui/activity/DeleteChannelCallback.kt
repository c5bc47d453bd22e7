/*
 * Runs the second step of channel deletion. Once the island's sort config arrives, it removes the
 * channel from it and sends an island config update that lists the channel as deleted;
 * DeleteChannelResultCallback handles the reply.
 */
package com.seldetia.app.island.ui.activity

import com.alibaba.fastjson.JSON
import com.seldetia.app.data.entity.island.req.IslandConfigUpdateParams
import com.seldetia.app.data.entity.island.sort.IsSortConfig
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class DeleteChannelCallback(
    private val channelId: Long,
    private val activity: IsChannelEditActivity
) : ResultCallback<IsSortConfig> {
    override fun onError(statusCode: Int, errorMessage: String?) {
        activity.dismissLoadingDialog()
        ToastUtils2.show(errorMessage)
    }

    override fun onFinish(resultEntity: IsSortConfig?) {
        // A null config skips the removal, but the update request is still built and sent.
        resultEntity?.deleteChannel(channelId)

        val params = IslandConfigUpdateParams()
        params.islandId = activity.islandId
        params.setSortConfigJson(resultEntity)
        // The deleted id is sent as a one-element JSON array.
        params.deleteChannelIdArrayJson = JSON.toJSONString(listOf(channelId))
        activity.islandLogic.updateIslandConfig(params, DeleteChannelResultCallback(activity))
    }

}
