/*
 * Resolves an island for a link found in a message and turns it into a share quote.
 * IslandLinkHelper.handleIslandIdLink builds it with the link's channel id, the url and the
 * message and sender ids, which end up in the fields named fromId and toId. When the channel id is
 * positive, the work passes to ChannelInviteCallback, which reads these fields; otherwise an
 * island quote is posted here. A missing island posts nothing, and an error is only logged.
 */
package com.seldetia.app.island.util;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;

import share.ShareEvent;

import org.greenrobot.eventbus.EventBus;

class IslandInviteCallback implements ResultCallback<IslandResultEntity> {
    final long channelId;
    final long fromId;
    final long toId;
    final String url;

    IslandInviteCallback(long channelId, String url, long fromId, long toId) {
        this.channelId = channelId;
        this.url = url;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public void onFinish(IslandResultEntity result) {

        // building share page params
        IslandEntity islandEntity = result.island;
        if (islandEntity != null) {
            // Zero or negative channel ids take the island branch below.
            if (channelId > 0) {
                IslandLogic.getInstance().getChannelInfo(channelId, new ChannelInviteCallback(this));

            } else {
                String replaceLink =
                        DeepLinkRouter.buildIslandUrl(
                                islandEntity.id);
                // Title and cover are both chosen per logged-in user id. Unlike the channel path,
                // this quote is posted with icon 0 and without being cached under the url.
                String title = "邀请你加入超级群：" + StringUtils.nullToEmpty(islandEntity.getShowTitle(AuthManager.getLoginedUserUid(MyApplication.getAppContext())));


                HtmlSnsQuote quote = HtmlSnsQuote.instOfJump(
                        title,
                        replaceLink,
                        islandEntity.getShowCoverUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())), 0);

                //发送内部分享事件
                EventBus.getDefault().post(new ShareEvent(fromId, toId, quote));

            }
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger.debug(IslandLinkHelper.TAG, "[parseUrlInText] no island info, error=" + StringUtils.nullToEmpty(error));
    }
}
