/*
 * Confirm handler for the mic prompt: closes the prompt if one is given, then asks the card to
 * apply agreeOpenMic.
 */
package com.seldetia.app.live.ui.dialog

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 禁/开麦弹窗确认回调
 */
internal class MicConfirmDialogCallback(
    private val owner: IsChannelUserCardDialog,
    private val agreeOpenMic: Boolean
) : (MaterialDialog?) -> Unit {
    override fun invoke(dialog: MaterialDialog?) {
        dialog?.dismiss()
        owner.setUserMicEnable(agreeOpenMic)
    }
}
