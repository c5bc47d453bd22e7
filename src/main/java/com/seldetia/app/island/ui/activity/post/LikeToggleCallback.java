/*
 * Callback for toggling a like. The error path toasts the server message, and the success path
 * takes no action.
 */
package com.seldetia.app.island.ui.activity.post;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.logic.ResultCallback;

class LikeToggleCallback implements ResultCallback<IsLikeEntity> {

    LikeToggleCallback(IsPostDetailV2Activity activity) {
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ToastUtils2.show(errMsg);
    }

    @Override
    public void onFinish(IsLikeEntity data) {
    }
}
