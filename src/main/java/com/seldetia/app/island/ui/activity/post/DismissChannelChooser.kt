package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog

/**
 * A channel-chooser callback that ignores the chosen channel, which may be null, and only
 * dismisses the dialog it was called from.
 */
object DismissChannelChooser :
    Function2<IslandChannelEntity?, IslandChannelChooseDialog, kotlin.Unit> {
    override fun invoke(
        IslandChannelEntity: IslandChannelEntity?,
        dialog: IslandChannelChooseDialog
    ) {
        dialog.dismiss()
    }

}
