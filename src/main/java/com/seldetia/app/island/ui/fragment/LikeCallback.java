/*
 * Result callback for like requests that shows a failed request's message as a toast and ignores
 * success.
 */
package com.seldetia.app.island.ui.fragment;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.logic.ResultCallback;

class LikeCallback implements ResultCallback<IsLikeEntity> {
    @Override
    public void onError(int code, String message) {
        ToastUtils2.show(message);
    }

    @Override
    public void onFinish(IsLikeEntity result) {

    }
}
