/*
 * Builds the share quote for a channel once IslandQuoteCallback has loaded the island by number
 * and handed over a positive channel id. Link, title, icon and cover are derived as in
 * ChannelInviteCallback, with channel id, url and both ids read from the parent. The quote is
 * cached under the parent's url and then posted as a ShareEvent; a null channel or an error posts
 * nothing.
 */
package com.seldetia.app.island.util;

import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.logic.ResultCallback;

import share.MessageSender;
import share.ShareEvent;

import org.greenrobot.eventbus.EventBus;

class ChannelQuoteCallback implements ResultCallback<IslandChannelResultEntity> {
    private final IslandQuoteCallback parent;

    ChannelQuoteCallback(IslandQuoteCallback islandQuoteCallback) {
        this.parent = islandQuoteCallback;
    }

    @Override
    public void onFinish(IslandChannelResultEntity result) {

        IslandChannelEntity channel = result.channel;
        if (channel != null) {
            String replaceLink =
                    DeepLinkRouter.buildChannelUrl(
                            parent.channelId);
            // A channel that is none of the four checked types gets the text label here and the
            // text icon below.
            String title = String.format("邀请你加入%s频道：%s", channel.isVoiceType() ? "语音" : channel.isPostType() ? "帖子" : channel.isLinkType() ? "链接" : channel.isDataBaseType() ? "资料" : "文字",
                    StringUtils.nullToEmpty(channel.title));

            int icon = channel.isVoiceType() ? R.drawable.ic_share_channel_voice
                    : channel.isPostType() ? R.drawable.ic_share_channel_post
                    : channel.isLinkType() ? R.drawable.ic_share_channel_link
                    : channel.isDataBaseType() ? R.drawable.ic_share_channel_data
                    : R.drawable.ic_share_channel_text;

            HtmlSnsQuote quote = HtmlSnsQuote.instOfJump(
                    title,
                    replaceLink,
                    channel.coverUrl, icon);

            //building quote page
            MessageSender.getInstance().cacheQuote(parent.url, quote);

            //发送内部分享事件
            IslandQuoteCallback islandQuoteCallback = parent;
            // The quote is already in the cache under the parent's url when this event goes out.
            EventBus.getDefault().post(new ShareEvent(islandQuoteCallback.fromId, islandQuoteCallback.toId, quote));

        }
    }

    @Override
    public void onError(int errorCode, String error) {
    }
}
