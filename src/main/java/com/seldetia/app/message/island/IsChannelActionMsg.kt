/*
 * Pairs a channel with an action code that is copied into the inherited action field, which the
 * predicates below classify.
 */
package com.seldetia.app.message.island

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity

class IsChannelActionMsg(var channel: IslandChannelEntity, action: Int) : IslandBaseMsg() {
    init {
        this.action = action
    }

    fun isAdd() = action == 11 || action == 21

    fun isUpdate() = action == 12 || action == 22

    fun isDelete() = action == 13
}
