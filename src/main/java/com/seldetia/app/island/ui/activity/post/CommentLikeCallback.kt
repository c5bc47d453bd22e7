/*
 * Applies the server's answer to a comment like or unlike on the post detail screen. On success it
 * flips the liked flag and stores the returned like count in three places: the matching list
 * entry, the tapped comment object, and the visible row. The row's count label and colour are then
 * refreshed. A like also plays the count, vibration and icon animations; an unlike only restores
 * the plain icon. On failure it only closes the loading dialog and shows the reason.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity
import com.seldetia.app.data.entity.post.IsLikeEntity
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.util.ext.animateTranslationY
import com.seldetia.app.util.ext.animateTranslationYWithEndAction
import app.helper.AppUtils
import timer.DelayUtils
import toast.ToastUtils2
import java.util.concurrent.TimeUnit

class CommentLikeCallback(
    private val activity: IsPostDetailV2Activity,
    private val comment: IsPostCommentPublicEntity,
    private val position: Int,
    private val likeIcon: View
) : ResultCallback<IsLikeEntity?> {
    override fun onFinish(is_like_page_data: IsLikeEntity?) {
        //      获取点赞数
        val like = is_like_page_data?.countLike ?: 0
        activity.dismissLoadingDialog()
        // A hot comment also appears as a regular row, so for a hot comment only the non-hot
        // adapter rows are searched. A regular comment is looked up in activity.comments.
        if (!comment.isHot) {
            for (i in 0..<activity.comments.size) {
                if (comment.id == (activity.comments[i] as IsPostCommentPublicEntity).id) {
                    (activity.comments[i] as IsPostCommentPublicEntity).liked = !comment.liked
                    (activity.comments[i] as IsPostCommentPublicEntity).countLike = like
                    // Adapter positions include header rows: with one header, list index 3 is
                    // notified as row 4.
                    activity.commentAdapter.notifyItemChanged(i + activity.commentAdapter.headerLayoutCount)
                    break
                }
            }
        } else {
            for (i in 0..<activity.commentAdapter.data.size) {
                if (!(activity.commentAdapter.data[i] as IsPostCommentPublicEntity).isHot) {
                    if (comment.id == (activity.commentAdapter.data[i] as IsPostCommentPublicEntity).id) {
                        (activity.commentAdapter.data[i] as IsPostCommentPublicEntity).liked =
                            !comment.liked
                        (activity.commentAdapter.data[i] as IsPostCommentPublicEntity).countLike =
                            like
                        activity.commentAdapter.notifyItemChanged(i + activity.commentAdapter.headerLayoutCount)
                        break
                    }
                }
            }
        }
        // The tapped comment is updated only after the lists, so the loops above read its old
        // liked value.
        comment.liked = !comment.liked
        comment.countLike = like
        val commentLikeCount = activity.commentAdapter.getViewByPosition(
            position + activity.commentAdapter.headerLayoutCount, R.id.comment_like_count
        ) as TintTextView
        // A count of zero shows an empty label, and 5 shows "5".
        commentLikeCount.text = if (comment.countLike == 0) "" else "" + comment.countLike
        commentLikeCount.setTextColorById(if (comment.liked) R.color.common_green else R.color.text_click_enable_not_1)
        if (comment.liked) {
            // A like slides the count in from below, moves the comment_like view with offsets 0
            // and -30, and vibrates the device. The icon animation starts 100 ms later.
            commentLikeCount.animateTranslationY(commentLikeCount.height.toFloat(), 0f)
            val likeCountView =
                activity.commentAdapter.getViewByPosition(
                    position + activity.commentAdapter.headerLayoutCount,
                    R.id.comment_like
                ) as TintTextView
            likeCountView.animateTranslationYWithEndAction(0f, -30f)
            AppUtils.vibrate(activity.mActivity)
            //延时100毫秒后播放点赞动画
            DelayUtils.delay(100, TimeUnit.MILLISECONDS) { aLong: Long? ->
                startLikeAnimation(
                    likeIcon, aLong
                )
            }
        } else {
            // An unlike skips all animation and shows the static icon.
            val likeIcon1 = likeIcon as TintImageView
            likeIcon1.setImageResource(R.drawable.ic_comment_like_normal)
        }
    }

    /**
     * The like drawable must be an AnimationDrawable or the cast fails. One-shot playback runs it
     * once and stops on its last frame.
     */
    private fun startLikeAnimation(v: View?, aLong: Long?) {
        val likeIcon = v as TintImageView?
        likeIcon!!.setImageResource(R.drawable.ic_isd_post_like)
        val animationDrawable = likeIcon.drawable as AnimationDrawable
        animationDrawable.isOneShot = true
        animationDrawable.start()
    }

    override fun onError(errorCode: Int, reason: String) {
        activity.dismissLoadingDialog()
        ToastUtils2.show(reason)
    }
}
