/*
 * Handles the result of entering an island before commenting: success sets activity.isReplying to
 * true. Failure only shows the reason and leaves isReplying unchanged.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IslandJoinResultEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class SendCommentCallback(private val activity: IsPostDetailV2Activity) :
    ResultCallback<IslandJoinResultEntity> {
    override fun onFinish(data: IslandJoinResultEntity) {
        activity.isReplying = (true)
    }

    override fun onError(errorCode: Int, reason: String) {
        ToastUtils2.show(reason)
    }
}
