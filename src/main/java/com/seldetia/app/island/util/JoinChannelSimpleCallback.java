/*
 * Continues JoinIslandSimpleCallback's flow once the channel is fetched, reading the activity,
 * channel id and invite code from that parent. A channel needing a subscribe tip opens the
 * subscribe screen; otherwise IslandLinkHelper.handleNonMemberChannel takes over, and it stores no
 * invite code. A failed lookup ends the channel task and shows the error text.
 */
package com.seldetia.app.island.util;

import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.logic.ResultCallback;

import app.nav.AppNavigator;
import toast.ToastUtils2;

class JoinChannelSimpleCallback implements ResultCallback<IslandChannelResultEntity> {
    private final JoinIslandSimpleCallback parent;
    final IslandResultEntity islandResult;

    JoinChannelSimpleCallback(JoinIslandSimpleCallback joinIslandSimpleCallback, IslandResultEntity islandResultEntity) {
        this.parent = joinIslandSimpleCallback;
        this.islandResult = islandResultEntity;
    }

    @Override
    public void onFinish(IslandChannelResultEntity channelResult) {
        // adjust if subscribe
        ChannelSubscribeChecker checker = ChannelSubscribeChecker.INSTANCE;
        if (checker.needsSubscribeTip(channelResult.channel)) {
            AppNavigator.getInstance().gotoChannelSubscribe(parent.activity, channelResult.channel.id, parent.inviteCode);
        } else {
            // No island id is passed; handleNonMemberChannel takes the id from the island result.
            IslandLinkHelper.handleNonMemberChannel(islandResult, channelResult, parent.activity, parent.channelId);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        //结束当前Activity并继续执行下一个新的Activity
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(parent.activity, "channel");

        ToastUtils2.show(error);
    }
}
