/*
 * Resolves an island loaded by island number and turns it into a share quote for a link seen in a
 * message. handleGNoLink creates it, putting the message id and sender id into the fields named
 * fromId and toId. With a positive channelId the work passes to ChannelQuoteCallback, which reads
 * these fields; otherwise an island quote is posted here. A missing island or an error is only
 * logged.
 */
package com.seldetia.app.island.util;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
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

class IslandQuoteCallback implements ResultCallback<IslandResultEntity> {
    final long channelId;
    final long fromId;
    final long toId;
    final String url;

    IslandQuoteCallback(long channelId, String url, long fromId, long toId) {
        this.channelId = channelId;
        this.url = url;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public void onFinish(IslandResultEntity result) {

        // building quote params
        IslandEntity islandEntity = result.island;
        if (islandEntity != null) {
            // Zero or negative channel ids take the island branch below.
            if (channelId > 0) {
                IslandLogic.getInstance().getChannelInfo(channelId, new ChannelQuoteCallback(this));

            } else {
                String replaceLink =
                        DeepLinkRouter.buildIslandUrl(
                                islandEntity.id);
                String title = "邀请你加入超级群：" + StringUtils.nullToEmpty(islandEntity.getShowTitle(AuthManager.getLoginedUserUid(MyApplication.getAppContext())));

                Logger.info("getShowCoverUrl :" + islandEntity.getShowCoverUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())) + " title:" + title);

                // Unlike IslandInviteCallback, the icon here is the image_placeholder drawable
                // rather than 0. The quote is posted without being cached under url.
                HtmlSnsQuote quote = HtmlSnsQuote.instOfJump(
                        title,
                        replaceLink,
                        islandEntity.getShowCoverUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())), R.drawable.image_placeholder);

                //发送内部分享事件
                EventBus.getDefault().post(new ShareEvent(fromId, toId, quote));

            }
        } else {
            // Reached when the lookup succeeded but returned no island.
            Logger.debug(IslandLinkHelper.TAG, "[parseUrlInText] no island info");
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger.debug(IslandLinkHelper.TAG, "[parseUrlInText] no island info, error=" + StringUtils.nullToEmpty(error));
    }
}
