/*
 * Result callback for a like request: success needs no action, and an error only shows its reason.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.post.IsLikeEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class LikeCallback : ResultCallback<IsLikeEntity> {
    override fun onFinish(entity: IsLikeEntity?) {
        
    }

    override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
    }
}
