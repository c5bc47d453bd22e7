/*
 * Ignores the entity it receives and sets the card's title text to the portal_menu_light_on string
 * resource.
 */
package com.seldetia.app.live.ui.dialog

import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity

/**
 * 灭灯冋调
 */
internal class LightOffCallback(
    private val dialog: IsChannelUserCardDialog
) : (LightOnUserEntity?) -> Unit {
    override fun invoke(entity: LightOnUserEntity?) {
        dialog.vb.titleText.text = dialog.getString(R.string.portal_menu_light_on)
    }
}
