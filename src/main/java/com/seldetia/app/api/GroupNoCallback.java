/*
 * Opens the island found by a group-number lookup, fetching it again by its id. A result without
 * an island, or any error, shows the same island-not-found toast; the task stack is never touched.
 */
package com.seldetia.app.api;

import android.app.Activity;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class GroupNoCallback implements ResultCallback<IslandResultEntity> {

    final Activity activity;

    GroupNoCallback(DeepLinkRouter deepLinkRouter, Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onFinish(IslandResultEntity result) {

        if (result.island != null) {
            AppNavigator.getInstance().fetchAndGotoIsland(activity, result.island.id);
        } else {
            ToastUtils2.show( R.string.island_status_not_find);
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils2.show( R.string.island_status_not_find);
    }
}
