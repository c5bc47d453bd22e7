/*
 * Island message carrying a channel entity and a change type code.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

public class IslandLiveChangeMsg extends IslandBaseMsg {

    /**
     * 直播间相关
     * IslandLiveChangeMsg {
     * channel: object	对应的频道信息
     * type	int	1.状态切换
     * }
     */

    public static final int CHANGE_TYPE_PATTERN = 1;

    public IslandChannelEntity channel;

    /**
     * This defaults to CHANGE_TYPE_PATTERN, so isChangePattern returns true unless something
     * assigns another value.
     */
    public int type = CHANGE_TYPE_PATTERN;

    public boolean isChangePattern() {
        return type == CHANGE_TYPE_PATTERN;
    }
}
