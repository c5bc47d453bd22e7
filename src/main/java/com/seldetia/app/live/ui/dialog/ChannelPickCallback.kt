package com.seldetia.app.live.ui.dialog

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog

/**
 * 频道选择接口
 */
internal class ChannelPickCallback(
    private val dialog: IsChannelUserCardDialog
) : (IslandChannelEntity?, IslandChannelChooseDialog) -> Unit {
    override fun invoke(entity: IslandChannelEntity?, chooseDialog: IslandChannelChooseDialog) {
        // The picked channel may be null and is passed on unchanged to moveUserToOtherVoice.
        dialog.moveUserToOtherVoice(entity)
    }
}
