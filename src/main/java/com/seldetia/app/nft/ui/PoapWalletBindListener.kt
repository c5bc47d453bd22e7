/*
 * After a wallet bind returns, shows the returned bind list in a status dialog and reloads the
 * POAP details.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.ui.dialog.WalletShowStatusDialog

internal class  PoapWalletBindListener(val activity: PoapDetailsActivity) : Function1<CommonListResultEntity<WalletBindEntity>, Unit> {
    override fun invoke(result: CommonListResultEntity<WalletBindEntity>) {
        WalletShowStatusDialog.create()
            .setBindList(result.list as MutableList<WalletBindEntity>)
            .show(activity)
        // The details are requested again right after the dialog is shown, not when it is
        // dismissed.
        activity.mViewModel.getPoapDetailsData()
    }
}
