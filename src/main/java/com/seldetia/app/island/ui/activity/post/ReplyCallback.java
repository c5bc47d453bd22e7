/*
 * Handles the result of posting a reply to the comment at a fixed adapter position in
 * IsPostDetailV2Activity. On success it clears the draft and attaches the returned reply to that
 * comment's inline list while few replies exist. It then raises the comment's reply count,
 * refreshes the list and hides the input panel. Both outcomes re-enable the send button.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import app.helper.AppUtils;

import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostReplyEntity;
import com.seldetia.app.logic.ResultCallback;

import java.util.ArrayList;

import toast.ToastUtils2;

class ReplyCallback implements ResultCallback<IsPostReplyEntity> {
    final IsPostDetailV2Activity detailActivity;
    /**
     * Adapter index of the comment being replied to; the list is read by this index, so it must
     * still point at the same comment when the result arrives.
     */
    final int position;

    ReplyCallback(IsPostDetailV2Activity isPostDetailActivity, int i) {
        this.detailActivity = isPostDetailActivity;
        this.position = i;
    }

    @Override
    public void onFinish(IsPostReplyEntity isPostReplyEntity) {
        AppUtils.hideSoftInputView(this.detailActivity.activity, this.detailActivity.binding.emptyInclude.contentInput);
        ToastUtils2.show("回复成功");
        this.detailActivity.binding.emptyInclude.contentInput.setText("");
        // Clears the mention, hashtag, mention-target and resource state so the next message
        // starts without extras.
        this.detailActivity.mentionInput = null;
        this.detailActivity.hashtagJson = "";
        this.detailActivity.mentionTargetsJson = "";
        this.detailActivity.resourceUrl = "";
        if (this.detailActivity.linkContainer != null) {
            this.detailActivity.linkContainer.setVisibility(View.GONE);
        }
        if (this.detailActivity.linkImage != null) {
            this.detailActivity.linkImage.setVisibility(View.GONE);
        }
        // only the first replies are shown inline under a comment
        if (this.detailActivity.commentAdapter.getData().get(this.position).replyCount < 2) {
            // A comment with no replies can have a null list, so one is created before the add.
            if (this.detailActivity.commentAdapter.getData().get(this.position).replyList == null) {
                this.detailActivity.commentAdapter.getData().get(this.position).replyList = new ArrayList<IsPostCommentReplyEntity>();
            }
            this.detailActivity.commentAdapter.getData().get(this.position).replyList.add(isPostReplyEntity.reply);
        }
        // The count rises whether or not the reply was shown inline: 1 becomes 2 with the reply
        // added, while 2 becomes 3 with the list unchanged.
        IsPostCommentPublicEntity commentPublicEntity = this.detailActivity.commentAdapter.getData().get(this.position);
        commentPublicEntity.replyCount = commentPublicEntity.replyCount + 1;
        // notifyDataSetChanged redraws every row, which covers both the inline list and the new
        // count.
        this.detailActivity.commentAdapter.notifyDataSetChanged();
        this.detailActivity.binding.emptyInclude.getRoot().setVisibility(View.GONE);
        this.detailActivity.binding.emptyInclude.footerPanel.setVisibility(View.GONE);
        this.detailActivity.binding.emptyInclude.sendButton.setEnabled(true);
    }

    @Override
    public void onError(int code, String message) {
        // The typed reply stays in the input so it can be resent; only the button is re-enabled.
        ToastUtils2.show(message);
        this.detailActivity.binding.emptyInclude.sendButton.setEnabled(true);
    }
}
