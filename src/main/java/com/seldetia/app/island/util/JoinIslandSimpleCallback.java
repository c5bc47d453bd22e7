/*
 * Handles the island fetched by id in IslandLinkHelper.joinIslandByInviteWithTask. A missing
 * island ends the whole task stack and shows a toast. A positive channelId hands over to
 * JoinChannelSimpleCallback, which reads the activity, channel id and invite code from here.
 * Otherwise a dismissed island ends the stack with a toast, and any other island opens through
 * AppNavigator.openIsland. Errors clear the stack too.
 */
package com.seldetia.app.island.util;

import android.app.Activity;

import com.seldetia.app.R;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;

import app.nav.AppNavigator;
import toast.ToastUtils2;

class JoinIslandSimpleCallback implements ResultCallback<IslandResultEntity> {
    final Activity activity;
    final Long channelId;
    final String inviteCode;

    JoinIslandSimpleCallback(Activity activity, Long channelId, String inviteCode) {
        this.activity = activity;
        this.channelId = channelId;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onFinish(IslandResultEntity result) {

        IslandEntity islandEntity = result.island;
        // Here the task stack is ended before the toast, whereas JoinIslandCallback shows the
        // toast first.
        if (islandEntity == null) {
            //结束当前Activity并继续执行下一个新的Activity
            ClientApiTaskStackManager.INSTANCE.clearAllTasks();
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

            ToastUtils2.show(R.string.is_tips_island_not_exist);
        } else {
            final long islandId = islandEntity.id;

            // The invite code is not used on the island path; it only reaches the channel
            // callback's subscribe screen.
            if (channelId != null && channelId > 0) {

                ResultCallback<IslandChannelResultEntity> resultCallback = new JoinChannelSimpleCallback(this, result);

                IslandLogic.getInstance().getChannelInfo(channelId, resultCallback);
            } else {
                if (result.island.isDismiss()) {
                    //结束当前Activity并继续执行下一个新的Activity
                    ClientApiTaskStackManager.INSTANCE.clearAllTasks();
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

                    ToastUtils2.show(R.string.is_tips_island_dismiss);

                    return;
                }

                //打开超级群
                AppNavigator.getInstance().openIsland(activity, islandId, result.isMember, result.island);

            }
        }
    }

    /**
     * An error shows the text and ends the island task.
     */
    @Override
    public void onError(int errorCode, String error) {
        //结束当前Activity并继续执行下一个新的Activity
        ClientApiTaskStackManager.INSTANCE.clearAllTasks();
        // Both calls run, the clear first, unlike JoinIslandCallback.onError, which only ends the
        // island task.
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

        ToastUtils2.show(error);
    }
}
