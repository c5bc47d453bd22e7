/*
 * Handles the result of toggling a post's essence flag. On success it flips the flag locally,
 * rebinds the post on the activity and broadcasts the change. On error it shows the reason; both
 * paths close the loading dialog.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class EssenceCallback(
    private val postEntity: IsPostPublicEntity,
    private val activity: IsPostDetailV2Activity
) : ResultCallback<IsPostPublicEntity> {
    /**
     * The flag is flipped before it is copied, so the event carries the new value: essence 1
     * becomes 0, and any other value becomes 1.
     */
    override fun onFinish(entity: IsPostPublicEntity?) {
        if (postEntity.essence == 1) {
            ToastUtils2.show("取消精华帖成功")
            postEntity.essence = 0
        } else {
            ToastUtils2.show("设为精华帖成功")
            postEntity.essence = 1
        }
        activity.bindPost(postEntity)
        // A null result is still passed to postEvent; activity.postEntity must be non-null here or
        // the !! throws.
        if (entity != null) {
            entity.statusType = 2
            entity.id = activity.postEntity!!.id
            entity.essence = postEntity.essence
        }
        activity.postEvent(entity)
        activity.dismissLoadingDialog()
    }

    override fun onError(code: Int, reason: String) {
        activity.dismissLoadingDialog()
        ToastUtils2.show(reason)
    }
}
