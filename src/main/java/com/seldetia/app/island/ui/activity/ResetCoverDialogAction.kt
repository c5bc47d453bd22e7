/*
 * Dialog button action that resets the channel edit activity's cover, ignoring the dialog it is
 * passed.
 */
package com.seldetia.app.island.ui.activity

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 重置封面按钮处理
 */
class ResetCoverDialogAction(val activity: IsChannelEditActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        activity.resetCover()
    }
}
