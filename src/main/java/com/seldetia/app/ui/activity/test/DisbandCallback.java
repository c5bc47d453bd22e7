/*
 * Handles the result of an island dismissal request. On success it posts an IslandLeftEvent,
 * carrying the island id given at construction, to the default EventBus and shows a toast. On
 * error it shows the returned message as a toast.
 */
package com.seldetia.app.ui.activity.test;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

import app.island.state.IslandLeftEvent;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

class DisbandCallback implements ResultCallback<EmptyDataEntity> {
    final long islandId;
    DisbandCallback(TestActivity owner, long islandId){
        this.islandId = islandId;
    }

    @Override
    public void onFinish(EmptyDataEntity entity) {
        EventBus.getDefault().post(new IslandLeftEvent(islandId));
        ToastUtils2.show("解散成功");
    }

    @Override
    public void onError(int state, String msg) {
        ToastUtils2.show(msg);
    }
}
