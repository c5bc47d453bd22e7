/*
 * Continues JoinIslandCallback's invite flow once the channel is fetched, reading the activity,
 * channel id and invite code from that parent. A channel that needs a subscribe tip opens the
 * subscribe screen with the invite code. Any other channel goes to
 * IslandLinkHelper.handleMemberChannel with the island result and id captured at creation. A
 * failed lookup ends the channel task and shows the error text.
 */
package com.seldetia.app.island.util;

import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.logic.ResultCallback;

import app.nav.AppNavigator;
import toast.ToastUtils2;

class JoinChannelCallback implements ResultCallback<IslandChannelResultEntity> {
    private final JoinIslandCallback parent;
    final long islandId;
    final IslandResultEntity islandResult;

    JoinChannelCallback(JoinIslandCallback joinIslandCallback, IslandResultEntity islandResultEntity, long islandId) {
        this.parent = joinIslandCallback;
        this.islandResult = islandResultEntity;
        this.islandId = islandId;
    }

    @Override
    public void onFinish(IslandChannelResultEntity channelResult) {
        // adjust if subscribe
        ChannelSubscribeChecker checker = ChannelSubscribeChecker.INSTANCE;
        // The subscribe check reads channelResult.channel and runs before membership is
        // considered.
        if (checker.needsSubscribeTip(channelResult.channel)) {
            AppNavigator.getInstance().gotoChannelSubscribe(parent.activity, channelResult.channel.id, parent.inviteCode);
        } else {
            IslandLinkHelper.handleMemberChannel(islandResult, channelResult, this.islandId, parent.activity, parent.channelId, parent.inviteCode);
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        //结束当前Activity并继续执行下一个新的Activity
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(parent.activity, "channel");

        ToastUtils2.show(error);
    }
}
