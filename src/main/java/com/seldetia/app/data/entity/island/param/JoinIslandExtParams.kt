/*
 * Join extension settings, where notifyType defaults to 1 and callers must supply channelId and
 * passNum.
 */
package com.seldetia.app.data.entity.island.param

data class JoinIslandExtParams(
    var channelId: Long,
    var notifyType: Int = 1,
    var passNum: Int
)
