/*
 * Applies a successful unfollow to the post and its button. It sets followed to 0 and shows the
 * "+关注" label and follow background. On failure it only shows the reason, and the button stays as
 * it was.
 */
package com.seldetia.app.island.ui.activity.post

import android.widget.TextView
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.user.UserFollowResultEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class UnfollowCallback(
    private val post: IsPostPublicEntity,
    private val textView: TextView
) : ResultCallback<UserFollowResultEntity> {
    override fun onFinish(data: UserFollowResultEntity) {
        post.followed = 0
        textView.text = "+关注"
        textView.setBackgroundResource(R.drawable.bg_post_follow)
    }

    override fun onError(errorCode: Int, reason: String) {
        ToastUtils2.show(reason)
    }
}
