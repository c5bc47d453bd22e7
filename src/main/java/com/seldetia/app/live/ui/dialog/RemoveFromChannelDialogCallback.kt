/*
 * Confirm handler for the remove prompt: asks the card's view model to kick the shown user by uid,
 * routing the result to RemoveFromChannelCallback.
 */
package com.seldetia.app.live.ui.dialog

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 移除频道弹窗回调
 */
internal class RemoveFromChannelDialogCallback(
    private val dialog: IsChannelUserCardDialog
) : (MaterialDialog?) -> Unit {
    override fun invoke(materialDialog: MaterialDialog?) {
        dialog.cardViewModel.kickUser(
            dialog.voiceUserEntity.uid,
            resultCallback = RemoveFromChannelCallback(dialog)
        )
    }
}
