/*
 * Decides from three flags on the channel entity whether a channel should prompt the user to
 * subscribe.
 */
package com.seldetia.app.island.util

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity

object ChannelSubscribeChecker {

    /**
     * 频道是订阅模式（isSubscriptionPattern），用户未订阅（!hasSubscribe），
     * 且不是 isSendSubscriptionTextChannel 频道时返回 true。
     */
    fun needsSubscribeTip(channel: IslandChannelEntity): Boolean {
        return channel.isSubscriptionPattern() &&
            !channel.hasSubscribe &&
            !channel.isSendSubscriptionTextChannel()
    }
}
