/*
 * Keeps the comment list consistent after a delete succeeds. The adapter data is read as the hot
 * rows, indexes 0 until hotComments.size, followed by the regular rows, where a hot comment may
 * appear a second time. A reply delete removes the row plus any other row with the same id, then
 * returns early. A top-level delete works in steps: it first moves the isHot and hasTitle flags
 * onto the rows that become first in each section. It then removes the row and its hot or regular
 * twin and marks the section title. Finally it decrements the count label, posts a PairIntLong
 * event and shows the empty view once no rows remain.
 */
package com.seldetia.app.island.ui.activity.post

import android.view.View
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IsPostCommentEntity
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity
import com.seldetia.app.logic.ResultCallback
import app.model2.PairIntLong
import toast.ToastUtils2

/**
 * Handles the result of deleting a comment. On success it updates the adapter list,
 * activity.hotComments, the count label and the empty hint.
 */
class DeleteCommentCallback(
    private val isReply: Boolean,
    private val activity: IsPostDetailV2Activity,
    private val position: Int,
    private val commentId: Long
) : ResultCallback<IsPostCommentEntity> {
    override fun onFinish(data: IsPostCommentEntity) {
        ToastUtils2.show("删除成功")
        if (isReply) {
            // With more than two hot comments and row 0 deleted, row 1 becomes the first row, so
            // it takes the hot flag and the title.
            if (activity.hotComments.size > 2 && position == 0) {
                val commentEntity1 =
                    activity.commentAdapter.data[1]
                commentEntity1?.isHot = true
                val commentEntity2 =
                    activity.commentAdapter.data.get(1)
                commentEntity2?.hasTitle = true
            }
            activity.commentAdapter.data.removeAt(position)
            //同时移除id为commentId的评论
            val target = activity.commentAdapter.data.find { (it as IsPostCommentPublicEntity).id == commentId }
            activity.commentAdapter.data.remove(target)
            activity.commentAdapter.notifyDataSetChanged()
            return
        }

        // This handles deleting the first regular row while another regular row follows it. Row
        // hotComments.size + 1 slides into that place after removal, so it gets the title. It is
        // also cleared of isHot, unless there is only one hot comment.
        if (position == activity.hotComments.size && activity.commentAdapter.data.size > activity.hotComments.size + 1) {
            if (activity.hotComments.size != 1) {
                val commentEntity1 =
                    activity.commentAdapter.data.get(activity.hotComments.size + 1)
                commentEntity1!!.isHot = false
                val commentEntity2 =
                    activity.commentAdapter.data.get(activity.hotComments.size + 1)
                commentEntity2!!.hasTitle = true
            }
        }
        activity.commentAdapter.data.removeAt(position)
        //在comments中找到同一条评论并一起移除
        for (i in 0..<activity.hotComments.size) {
            val comment = activity.hotComments[i]
            if (comment != null && commentId == comment.id) {
                // next names the row that becomes first in the hot section. It is 0 when row 0 was
                // already deleted above, and 1 otherwise, because removeAt(i) below drops row 0.
                if (activity.hotComments.size > 1 && i == 0) {
                    val next = if (i == position) 0 else 1
                    (activity.commentAdapter.data[next] as IsPostCommentPublicEntity).isHot = true
                    (activity.commentAdapter.data.get(next) as IsPostCommentPublicEntity).hasTitle =
                        true
                }
                // Index i is removed from hotComments and from the adapter list. If the deleted row
                // was that hot row itself (already removed above), its copy among all comments is
                // removed instead. The break limits this to the first match.
                activity.hotComments.removeAt(i)
                if (i == position) {
                    val target = activity.commentAdapter.data.find { (it as IsPostCommentPublicEntity).id == commentId }
                    activity.commentAdapter.data.remove(target)
                } else {
                    activity.commentAdapter.data.removeAt(i)
                }
                break
            }
        }
        // The first regular row, at index hotComments.size, carries the section title. If no
        // regular row is left and one row remains, that row gets the title.
        if (activity.commentAdapter.data.isNotEmpty()) {
            if (activity.commentAdapter.data.size > activity.hotComments.size) {
                (activity.commentAdapter.data.get(activity.hotComments.size) as IsPostCommentPublicEntity).hasTitle =
                    true
            } else if (activity.commentAdapter.data.size == 1) {
                (activity.commentAdapter.data[0] as IsPostCommentPublicEntity).hasTitle = true
            }
        }
        activity.commentAdapter.notifyDataSetChanged()
        //更新评论数
        val commentNum = activity.binding.commentCountText.text.toString()
        if (StringUtils.isNumeric(commentNum)) {
            // A label of "5" becomes "4", and "1" becomes an empty label.
            activity.binding.commentCountText.text =
                if (commentNum.toInt() - 1 == 0) "" else (commentNum.toInt() - 1).toString()
            // The event carries the count read before the decrement, 5 in that example, with the
            // post id.
            activity.postEvent(
                PairIntLong(
                    commentNum.toInt(), activity.post.id
                )
            )
        } else {
            // A non-numeric label, such as an empty one, is blanked, and the event carries 0.
            activity.binding.commentCountText.text = ""
            activity.postEvent(
                PairIntLong(0, activity.post.id)
            )
        }
        if (activity.commentAdapter.data.size == 0) {
            activity.headerHolder?.binding?.emptyView?.visibility = View.VISIBLE
        }
    }

    override fun onError(errorCode: Int, reason: String) {
        ToastUtils2.show(reason)
    }

}
