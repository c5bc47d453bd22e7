/*
 * Listener for a two-button dialog: either button clears the fragment's exitDialog reference, and
 * only the right button joins channelId with the password.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.island.ui.dialog.SimpleDialog

/**
 * 确定（有两个按钮）
 * @property fragment VoiceChannelFragment
 * @property channelId Long?<频道id>
 * @property text String?<密码>
 */
class ConfirmAction(
    private val fragment: VoiceChannelFragment,
    private val channelId: Long?,
    private val text: String?,
) : SimpleDialog.ClickListener {
    override fun onLeftClick() {
        fragment.exitDialog = null
    }

    override fun onRightClick() {
        fragment.exitDialog = null
        // channelId must be non-null by now, or the !! throws.
        fragment.mLiveMgr.joinChannelWithToast(channelId!!, text)
    }
}
