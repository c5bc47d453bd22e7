/*
 * Island message about a pinned comment or channel. Each constructor fills either topCmt or
 * channel and leaves the other null. Each also stores the action code, which isAdd, isCancel and
 * isClose compare with 31, 32 and 33.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

public class IsChannelTopActionMsg extends IslandBaseMsg {

    /**
     * IsChannelTopActionMsg {
     * action	int	行为类型 31:添加置顶，32:取消置顶 , 33:关闭置顶展示 ,
     * }
     */

    public IslandChannelEntity channel;

    public IslandChannelCmtEntity topCmt;

    /**
     * The action argument goes into the inherited action field, not into subType.
     */
    public IsChannelTopActionMsg(IslandChannelCmtEntity cmtEntity, int action) {
        this.topCmt = cmtEntity;
        this.action = action;
    }

    public IsChannelTopActionMsg(IslandChannelEntity channel, int action) {
        this.channel = channel;
        this.action = action;
    }

    public boolean isAdd() {
        return this.action == 31;
    }

    public boolean isCancel() {
        return this.action == 32;
    }

    public boolean isClose() {
        return this.action == 33;
    }
}
