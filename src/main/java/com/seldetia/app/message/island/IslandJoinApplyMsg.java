/*
 * Island message carrying an IslandJoinApplyEntity on top of the base header fields.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;

public class IslandJoinApplyMsg extends IslandBaseMsg {

    /**
     * 申请进入
     */

    public IslandJoinApplyEntity entity;

}
