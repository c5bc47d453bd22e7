/*
 * Removes a kicked member's row from the member list once the server confirms; on failure it only
 * shows the error message.
 */
package com.seldetia.app.island.ui.activity;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

class RemoveMemberCallback implements ResultCallback<EmptyDataEntity> {
    final IsIslandMemberListActivity activity;
    /**
     * Row index taken when the member was clicked; it is used as given, without looking the member
     * up again.
     */
    final int position;

    RemoveMemberCallback(IsIslandMemberListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFinish(EmptyDataEntity result) {
        activity.adapter.removeAt(this.position);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ToastUtils2.show(errorMessage);
    }
}
