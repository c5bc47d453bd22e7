/*
 * Handles the result of sending a top-level comment from IsPostDetailV2Activity by writing
 * directly into that activity's fields and views. On success it clears the draft and its extras,
 * and inserts the returned comment into the adapter's list at the place the current sort mode
 * needs. It then raises the displayed comment count, publishes the new count with the post id, and
 * hides the input panel. Both outcomes re-enable the send button.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import app.helper.AppUtils;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.logic.ResultCallback;

import app.model2.PairIntLong;

import toast.ToastUtils2;

class CommentCallback implements ResultCallback<IsPostCommentEntity> {
    /**
     * The activity whose public fields and views this callback reads and writes; every change
     * lands in the activity itself.
     */
    final IsPostDetailV2Activity detailActivity;

    CommentCallback(IsPostDetailV2Activity isPostDetailActivity) {
        this.detailActivity = isPostDetailActivity;
    }

    @Override
    public void onFinish(IsPostCommentEntity isPostCommentEntity) {
        AppUtils.hideSoftInputView(this.detailActivity.activity, this.detailActivity.binding.emptyInclude.contentInput);
        ToastUtils2.show("评论成功");
        this.detailActivity.binding.emptyInclude.contentInput.setText("");
        // Clears the mention, hashtag, mention-target and attached-resource state so the next
        // comment starts without the previous one's extras.
        this.detailActivity.mentionInput = null;
        this.detailActivity.hashtagJson = "";
        this.detailActivity.mentionTargetsJson = "";
        this.detailActivity.resourceUrl = "";
        // The link views can be null, so each is checked before it is hidden.
        if (this.detailActivity.linkContainer != null) {
            this.detailActivity.linkContainer.setVisibility(View.GONE);
        }
        if (this.detailActivity.linkImage != null) {
            this.detailActivity.linkImage.setVisibility(View.GONE);
        }
        // Sort 0 inserts at index hotComments.size(): with 3 hot comments and 10 items, item 3
        // loses its title, the new comment becomes item 3 with the title, and the old item 3
        // shifts to index 4.
        if (this.detailActivity.commentSort == 0) {
            // the new comment goes right after the hot comments and takes over the section title
            if (this.detailActivity.commentAdapter.getData().size() > this.detailActivity.hotComments.size()) {
                // The size check skips the title hand-off when no regular comment follows the hot
                // ones, e.g. 3 hot comments and exactly 3 items.
                this.detailActivity.commentAdapter.getData().get(this.detailActivity.hotComments.size()).hasTitle = false;
            }
            isPostCommentEntity.comment.hasTitle = true;
            isPostCommentEntity.comment.isHot = false;
            this.detailActivity.commentAdapter.getData().add(this.detailActivity.hotComments.size(), isPostCommentEntity.comment);
            this.detailActivity.commentAdapter.notifyDataSetChanged();
        } else if (!this.detailActivity.hasMoreComments) {
            this.detailActivity.commentAdapter.getData().add(isPostCommentEntity.comment);
            this.detailActivity.commentAdapter.notifyDataSetChanged();
        }
        // The count is read back from its label: "7" shows 8 and posts 8 with the post id, while
        // non-numeric text such as an empty label resets it to 1.
        String charSequence = this.detailActivity.binding.commentCountText.getText().toString();
        if (StringUtils.isNumeric(charSequence)) {
            this.detailActivity.binding.commentCountText.setText(String.valueOf(Integer.valueOf(charSequence).intValue() + 1));
            this.detailActivity.postEvent(new PairIntLong(Integer.valueOf(charSequence).intValue() + 1, this.detailActivity.post.id));
        } else {
            this.detailActivity.binding.commentCountText.setText("1");
            this.detailActivity.postEvent(new PairIntLong(1, this.detailActivity.post.id));
        }
        // The header's empty placeholder is hidden as soon as the list holds any item.
        if (this.detailActivity.commentAdapter.getData().size() > 0) {
            this.detailActivity.headerHolder.binding.emptyView.setVisibility(View.GONE);
        }
        this.detailActivity.binding.emptyInclude.getRoot().setVisibility(View.GONE);
        this.detailActivity.binding.emptyInclude.footerPanel.setVisibility(View.GONE);
        this.detailActivity.binding.emptyInclude.sendButton.setEnabled(true);
    }

    @Override
    public void onError(int code, String message) {
        // Shows message as given; unlike onFinish, the typed text and extras stay in place so the
        // user can send again.
        ToastUtils2.show(message);
        this.detailActivity.binding.emptyInclude.sendButton.setEnabled(true);
    }
}
