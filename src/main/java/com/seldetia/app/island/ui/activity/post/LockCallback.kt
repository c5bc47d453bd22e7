/*
 * Handles the result of toggling a post's lock. Success flips hasLock, refreshes the lock state,
 * tags the post with status type 3 and posts it as an event.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class LockCallback(
    private val postEntity: IsPostPublicEntity,
    private val activity: IsPostDetailV2Activity
) : ResultCallback<Any?> {
    override fun onFinish(o: Any?) {
        // isLocked is read before hasLock is written, so it reflects the state before this toggle.
        if (postEntity.isLocked) {
            ToastUtils2.show("已取消锁定")
            postEntity.hasLock = 0
        } else {
            ToastUtils2.show("锁定成功")
            postEntity.hasLock = 1
        }
        activity.updateLockState()
        postEntity.statusType = 3
        activity.postEvent(postEntity)
        activity.dismissLoadingDialog()
    }

    override fun onError(code: Int, reason: String) {
        activity.dismissLoadingDialog()
        ToastUtils2.show(reason)
    }
}
