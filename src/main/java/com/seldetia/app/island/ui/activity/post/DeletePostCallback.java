/*
 * Reacts to the server result of deleting the post shown in the detail activity. On success it
 * hides the loading dialog, broadcasts the post as deleted and closes the screen. On failure it
 * hides the dialog and toasts the error.
 */
package com.seldetia.app.island.ui.activity.post;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.logic.ResultCallback;

class DeletePostCallback implements ResultCallback<IsPostPublicEntity> {

    final IsPostDetailV2Activity detailActivity;
    final long postId;

    DeletePostCallback(IsPostDetailV2Activity activity, long postId) {
        this.detailActivity = activity;
        this.postId = postId;
    }

    @Override
    public void onFinish(IsPostPublicEntity result) {
        ToastUtils2.show("删除成功");
        detailActivity.dismissLoadingDialog();
        // The returned entity is given statusType 0 and the deleted post's id before it is posted,
        // so listeners can match it to their own copy.
        result.statusType = 0;
        result.id = postId;
        detailActivity.postEvent(result);
        detailActivity.finish();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        detailActivity.dismissLoadingDialog();
        ToastUtils2.show(errMsg);
    }
}
