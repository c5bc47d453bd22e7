/*
 * Handles the island loaded by island number in IslandLinkHelper.joinIslandByInvite. A missing
 * island shows a toast and ends the whole task stack. A positive channelId hands over to
 * JoinChannelCallback with this callback and the result. Otherwise a dismissed island ends the
 * stack with a toast, and any other island opens. On error only the island task ends before the
 * error text is shown.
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

class JoinIslandCallback implements ResultCallback<IslandResultEntity> {
    final Activity activity;
    final Long channelId;
    final String inviteCode;

    JoinIslandCallback(Activity activity, Long channelId, String inviteCode) {
        this.activity = activity;
        this.channelId = channelId;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onFinish(IslandResultEntity result) {

        IslandEntity islandEntity = result.island;
        if (islandEntity == null) {
            ToastUtils2.show(R.string.is_tips_island_not_exist);

            //结束当前Activity并继续执行下一个新的Activity
            ClientApiTaskStackManager.INSTANCE.clearAllTasks();
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");
        } else {
            final long islandId = islandEntity.id;

            // A null or non-positive channel id skips the channel lookup and treats the link as an
            // island link.
            if (channelId != null && channelId > 0) {

                ResultCallback<IslandChannelResultEntity> resultCallback = new JoinChannelCallback(this, result, islandId);

                IslandLogic.getInstance().getChannelInfo(channelId, resultCallback);
            } else {
                // Dismissal is checked only on this path; handleMemberChannel on the channel path
                // does not check it.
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
     * Unlike JoinIslandSimpleCallback.onError, the task stack is not cleared here.
     */
    @Override
    public void onError(int errorCode, String error) {
        //结束当前Activity并继续执行下一个新的Activity
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "island");

        ToastUtils2.show(error);
    }
}
