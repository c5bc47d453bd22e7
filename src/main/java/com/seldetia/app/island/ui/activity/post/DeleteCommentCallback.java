/*
 * Handles a successful comment deletion by reshaping the comment list the detail activity shows.
 * That list holds the hot comments first, one row for each entry of hotComments, and then all
 * comments, so a hot comment appears twice. The method removes the tapped row and then any
 * matching hot entry together with its twin row. Next it moves the hot and all section title flags
 * to the rows that now start each section. Last, it lowers the comment count text and posts the
 * change as an event.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.logic.ResultCallback;

import app.model2.PairIntLong;

class DeleteCommentCallback implements ResultCallback<IsPostCommentEntity> {

    final IsPostDetailV2Activity detailActivity;
    final int position;
    final long commentId;

    DeleteCommentCallback(IsPostDetailV2Activity activity, int position, long commentId) {
        this.detailActivity = activity;
        this.position = position;
        this.commentId = commentId;
    }

    @Override
    public void onFinish(IsPostCommentEntity data) {
        ToastUtils2.show("删除成功");
        //重新设置评论标题
        if (position == detailActivity.hotComments.size() && detailActivity.commentAdapter.getData().size() > detailActivity.hotComments.size() + 1 && detailActivity.hotComments.size() != 1) {
            detailActivity.commentAdapter.getData().get(detailActivity.hotComments.size() + 1).isHot = false;
            detailActivity.commentAdapter.getData().get(detailActivity.hotComments.size() + 1).hasTitle = true;
        }
        // This removal shifts later rows down by one, and the index math below assumes it has
        // already happened.
        detailActivity.commentAdapter.getData().remove(position);
        //删除热评
        for (int i = 0; i < detailActivity.hotComments.size(); i++) {
            if (commentId == detailActivity.hotComments.get(i).id) {
                //重新设置热门评论标题
                if (detailActivity.hotComments.size() > 2 && i == 0) {
                    // If the tapped row was hot row 0, it is already gone, so the old second hot
                    // row now sits at 0. Otherwise hot row 0 is still there, and row 1 becomes the
                    // head once row 0 is removed.
                    int next = i == position ? 0 : 1;
                    detailActivity.commentAdapter.getData().get(next).isHot = true;
                    detailActivity.commentAdapter.getData().get(next).hasTitle = true;
                }
                detailActivity.hotComments.remove(i);
                if (i == position) {
                    // the hot row itself is already gone: drop its copy among all comments
                    for (int j = 0; j < detailActivity.commentAdapter.getData().size(); j++) {
                        if (detailActivity.commentAdapter.getData().get(j).id == commentId) {
                            detailActivity.commentAdapter.getData().remove(j);
                            break;
                        }
                    }
                } else {
                    // The tapped row was the copy in the all section, so the hot row at the same
                    // index i is removed too.
                    detailActivity.commentAdapter.getData().remove(i);
                }
            }
        }
        // Index hotComments.size() is now the first row of the all section, so that row gets the
        // section title.
        if (detailActivity.commentAdapter.getData().size() > detailActivity.hotComments.size()) {
            detailActivity.commentAdapter.getData().get(detailActivity.hotComments.size()).hasTitle = true;
        } else if (detailActivity.commentAdapter.getData().size() == 1) {
            detailActivity.commentAdapter.getData().get(0).hasTitle = true;
        }
        detailActivity.commentAdapter.notifyDataSetChanged();
        // 同步降低评论数
        String viewCount = detailActivity.binding.commentCountText.getText().toString();
        if (StringUtils.isNotEmpty(viewCount)) {
            // Example: the text "5" becomes "4", and the text "1" becomes "" rather than "0". The
            // event carries the number read before this decrease.
            detailActivity.binding.commentCountText.setText(Integer.valueOf(viewCount) - 1 != 0 ? String.valueOf(Integer.valueOf(viewCount) - 1) : "");
            detailActivity.postEvent(new PairIntLong(Integer.valueOf(viewCount), detailActivity.post.id));
        } else {
            detailActivity.binding.commentCountText.setText("");
            detailActivity.postEvent(new PairIntLong(0, detailActivity.post.id));
        }
        if (detailActivity.commentAdapter.getData().size() == 0) {
            // The empty view in the header is shown only when no rows are left at all.
            detailActivity.headerHolder.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ToastUtils2.show(errMsg);
    }
}
