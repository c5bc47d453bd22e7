/*
 * Marks the detail activity's user as a member once the join request succeeds, and toasts the
 * server message when it fails.
 */
package com.seldetia.app.island.ui.activity.post;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.logic.ResultCallback;

class JoinIslandCallback implements ResultCallback<IslandJoinResultEntity> {

    final IsPostDetailV2Activity detailActivity;

    JoinIslandCallback(IsPostDetailV2Activity activity) {
        this.detailActivity = activity;
    }

    @Override
    public void onFinish(IslandJoinResultEntity data) {
        detailActivity.isMember = true;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ToastUtils2.show(errMsg);
    }
}
