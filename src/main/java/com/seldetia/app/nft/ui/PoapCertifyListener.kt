/*
 * Dialog listener whose right button opens the default account verification screen; the left does
 * nothing.
 */
package com.seldetia.app.nft.ui

import app.nav.AppNavigator
import com.seldetia.app.island.ui.dialog.SimpleDialog

class PoapCertifyListener(private val activity: PoapDetailsActivity) : SimpleDialog.ClickListener {
    override fun onRightClick() {
        AppNavigator.getInstance().gotoAccountVerifiedDefault(activity)
    }

    override fun onLeftClick() {}
}
