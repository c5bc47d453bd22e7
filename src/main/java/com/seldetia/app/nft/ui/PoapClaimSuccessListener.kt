package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.util.ext.showToast

class PoapClaimSuccessListener(private val activity: PoapDetailsActivity) :
    Function1<EmptyDataEntity, Unit> {
    override fun invoke(result: EmptyDataEntity) {
        "领取成功！".showToast()
        // The claim dialog may be null, and the reloads below still run.
        activity.claimDialog?.dismiss()
        // Reloading the detail and the holders' first page for the same poapId makes the page reflect the claim.
        activity.presenter.detail(activity.poapId)
        activity.fetchHolders(true)
    }
}
