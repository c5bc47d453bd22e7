/*
 * Handles the island lookup for a channel link that names an island, and picks one of three
 * outcomes. If no island is found, or the island is dismissed, the pending "channel" task ends
 * with a toast. A member goes straight to the channel. A non-member has the current task renamed
 * to "island" and is sent to that island's home page with the channel preselected.
 */
package com.seldetia.app.api;

import android.app.Activity;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class ChannelJoinCallback implements ResultCallback<IslandResultEntity> {

    final Activity activity;

    final Long channelId;

    final Long start;

    final Long islandId;

    ChannelJoinCallback(DeepLinkRouter deepLinkRouter, Activity activity, Long channelId, Long start, Long islandId) {
        this.activity = activity;
        this.channelId = channelId;
        this.start = start;
        this.islandId = islandId;
    }


    @Override
    public void onFinish(IslandResultEntity result) {

        if (result == null || result.island == null) {
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "channel");
            ToastUtils2.show( R.string.island_status_not_find);
        } else if (result.island.isDismiss()) { // 被加入黑名单或已删除
            // Clearing all tasks before finishing "channel" means no queued follow-up task
            // survives a dismissed island.
            ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
            stackManager.clearAllTasks();
            stackManager.onTaskFinished(activity, "channel");
            ToastUtils2.show( R.string.ban_apply_island_dismiss_or_block);
        } else {
            // Members skip the island page; channelId and start are forwarded as parsed from the
            // link.
            if (result.isMember)
                AppNavigator.getInstance().gotoIsChannelWithAround(activity, channelId, start, true);
            else {
                ClientApiTaskStackManager.INSTANCE.renameCurrentTask("island");
                // If the island's home page is already showing, the channel id is set on it and a
                // toast appears; no second page is opened.
                if ((activity instanceof IslandHomeActivity) && ((IslandHomeActivity) activity).getIslandId() == islandId.longValue()) {
                    ((IslandHomeActivity) activity).setChannelId(channelId);
                    ToastUtils2.show("加群后跳转对应频道！");
                } else {
                    AppNavigator.getInstance().gotoIslandHomeWithChannel(activity, islandId, channelId);
                }
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // A lookup error ends the "channel" task and shows the server's message unchanged.
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "channel");
        ToastUtils2.show( message);
    }
}
