/*
 * Deletes a row from the detail activity's comment list after the server confirms it, and keeps
 * the hot section title in place. The hotComments list itself is not changed here.
 */
package com.seldetia.app.island.ui.activity.post;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.logic.ResultCallback;

class RemoveTopCommentCallback implements ResultCallback<IsPostCommentEntity> {

    final IsPostDetailV2Activity detailActivity;
    final int position;

    RemoveTopCommentCallback(IsPostDetailV2Activity activity, int position) {
        this.detailActivity = activity;
        this.position = position;
    }

    @Override
    public void onFinish(IsPostCommentEntity data) {
        ToastUtils2.show("删除成功");
        //重新设置热门评论标题
        if (detailActivity.hotComments.size() > 1 && position == 0) {
            detailActivity.commentAdapter.getData().get(1).isHot = true;
            detailActivity.commentAdapter.getData().get(1).hasTitle = true;
        }
        detailActivity.commentAdapter.getData().remove(position);
        detailActivity.commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ToastUtils2.show(errMsg);
    }
}
