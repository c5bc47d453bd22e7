/*
 * Plain holder for a title, island and channel with no behaviour of its own; callers set and read
 * the fields directly.
 */
package com.seldetia.app.island.subscribe.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity

class SubscribeStateViewModel : BaseViewModel() {
    var title: String? = null
    var island: IslandEntity? = null
    var channel: IslandChannelEntity? = null
}
