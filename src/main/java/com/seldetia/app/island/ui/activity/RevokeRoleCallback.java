/*
 * Reacts to a revoke request for one row of IsIslandIdentityListActivity's role list: on success
 * it sets that role's expireTimeMs to -1, inverts its check flag and redraws the row, and on
 * failure it toasts the server message.
 */
package com.seldetia.app.island.ui.activity;

import toast.ToastUtils2;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

/**
 * 取消身份组的回调
 */
class RevokeRoleCallback implements ResultCallback<EmptyDataEntity> {
	final IsIslandIdentityListActivity activity;
	final int position;

    RevokeRoleCallback(IsIslandIdentityListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFinish(EmptyDataEntity result) {
    	activity.roleAdapter.getData().get(position).expireTimeMs = -1L;
    	activity.roleAdapter.getData().get(position).check = !activity.roleAdapter.getData().get(position).check;
        // Adding the adapter's header count turns the stored data index into the RecyclerView
        // position.
        activity.roleAdapter.notifyItemChanged(position + activity.roleAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils2.show(msg);
    }
}
