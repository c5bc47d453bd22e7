/*
 * Decides the next step once account verification info arrives. Unverified users get a dialog that
 * leads to certification. Verified users either enter the scene or are asked to bind.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.R
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.util.ext.nullToEmpty

class PoapVerifyResultListener(private val activity: PoapDetailsActivity) :
    Function1<AccountVerifiedInfoEntity, Unit> {
    override fun invoke(result: AccountVerifiedInfoEntity) {
        // Either a false hasCertify or a missing identityInfo counts as unverified.
        if (!result.hasCertify || result.identityInfo == null) {
            SimpleDialog.newInstance()
                .setTitle("领取勋章")
                .setContentRes(R.string.dodo_poap_certify)
                .setLeftText("取消")
                .setRightText("前往认证")
                .setListener(PoapCertifyListener(activity))
                .show(activity)
            return
        }
        activity.poap?.let {
            // Only the exact entry upower2 among the linked platforms skips binding; a null poap
            // or plat does nothing.
            if (activity.islands().isNotEmpty()&&activity.islands().contains("upower2")) {
                it.plat?.let {plat->
                    activity.onSceneEnterEvent(plat)
                }
            } else {
                // The tip string is formatted with the poap's display name, which becomes empty
                // when null.
                SimpleDialog.newInstance().setTitle("领取勋章")
                    .setContent(String.format(activity.getString(R.string.unbind_bilibili_account_tip),it.displayName.nullToEmpty()))
                    .setLeftText("取消").setRightText("生成并绑定")
                    .setListener(PoapBindConfirmListener(it, activity))
                    .show(activity)
            }
        }
    }
}
