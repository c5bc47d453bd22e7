/*
 * Turns a permission entity into the card's micEnabled flag by testing one bit of the parsed allow
 * value, then refreshes menu visibility so the menu reflects the new flag.
 */
package com.seldetia.app.live.ui.dialog

import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.data.entity.island.live.VoiceUserPermissionEntity

/**
 * 权限状态更新回调
 */
internal class PermissionUpdateCallback(
    private val dialog: IsChannelUserCardDialog
) : (VoiceUserPermissionEntity) -> Unit {
    override fun invoke(entity: VoiceUserPermissionEntity) {
        dialog.cardViewModel.micEnabled =
            PermissionUtils.hasFlag(
                PermissionUtils.parsePermission(entity.allow),
                131072L
            )
        dialog.updateMenuVisibility()
    }
}
