/*
 * Reacts to the buttons of the bind-wallet dialog. Only the right button does anything, and it
 * picks its route from the platform entity's type string.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.api.ChainDeepLinks
import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity
import com.seldetia.app.island.ui.dialog.SimpleDialog
import app.nav.AppNavigator

class GuideBindNftWalletDialogListener(val plat: ChainNftPlatformEntity, val activity: PoapDetailsActivity) : SimpleDialog.ClickListener {
    override fun onLeftClick() {
    }

    override fun onRightClick() {
        plat.apply {
            // A type other than the three listed falls through with no effect.
            when (type) {
                "metamask" -> {
                    // No action for this wallet type
                }
                "common" -> {
                    // For the common type, a bind deep link is built from the entity's goto value
                    // and handed to the app's deep link router.
                    val uri = ChainDeepLinks.buildBindChainUri(goto, "1", "2")
                    DeepLinkRouter.getInstance().handleUri(activity, uri)
                }
                "anyweb" -> {
                    AppNavigator.getInstance().gotoAnyWeb(activity, 3)
                }
            }
        }
    }
}
