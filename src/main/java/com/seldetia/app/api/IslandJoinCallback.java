/*
 * Handles the island lookup for an "island" deep link. A found, active island opens with the
 * member flag and the fetched island. A dismissed island clears all queued tasks and shows a
 * toast. An empty result or an error only finishes the "island" task.
 */
package com.seldetia.app.api;

import android.app.Activity;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class IslandJoinCallback implements ResultCallback<IslandResultEntity> {

    final Activity activity;
    final Long islandId;

    IslandJoinCallback(DeepLinkRouter deepLinkRouter, Activity activity, Long islandId) {
        this.activity = activity;
        this.islandId = islandId;
    }


    @Override
    public void onFinish(IslandResultEntity result) {

        if (result != null && result.island != null) {
            // A dismissed island clears every queued task, finishes the "island" task and shows a
            // toast. With no result, or no island in it, the "island" task is finished.
            if (result.island.isDismiss()) { // 被加入黑名单或已删除
                ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
                stackManager.clearAllTasks();
                stackManager.onTaskFinished(activity, "island");
                ToastUtils2.show( R.string.ban_apply_island_dismiss_or_block);
            } else {
                // The id comes from the link itself, and the member flag and island object come
                // from the lookup.
                AppNavigator.getInstance().openIsland(activity, islandId, result.isMember, result.island);
            }
        } else {
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors finish the "island" task without a toast; ChannelJoinCallback, by contrast, shows
        // the message.
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
    }
}
