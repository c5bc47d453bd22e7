/*
 * Handles the result of a chain platform lookup. If the platform named by plat is found, it shows
 * a dialog asking the user to go bind a wallet there. If not, it shows a toast explaining why.
 */
package com.seldetia.app.nft.ui

import com.seldetia.app.R
import com.seldetia.app.data.entity.island.ChainNftPlatform
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.util.ext.nullToEmpty
import toast.ToastUtils2

internal class  GuideBindNftWalletCallback(val plat: String, val activity: PoapDetailsActivity) : Function2<ChainNftPlatform?, String?, Unit>{
    override fun invoke(platform: ChainNftPlatform?, msg: String?) {
        // A null platform object and a failed match for plat both lead to the toast branch.
        val chainPlat = platform?.getPlat(plat)
        if (chainPlat != null) {
            SimpleDialog.newInstance()
                .setTitle("领取勋章")
                .setContent(String.format(activity.getString(R.string.unbind_hey_foo_account_tip), chainPlat.displayName.nullToEmpty()))
                .setLeftText("取消")
                .setRightText("前往绑定")
                .setListener(GuideBindNftWalletDialogListener(chainPlat, activity))
                .show(activity)
        } else {
            // A non-empty server message wins. Otherwise the fallback names the platform from
            // activity.detailsData, which PoapDetailsResultListener fills in, so the name is blank
            // until details have loaded.
            ToastUtils2.show(if (!msg.isNullOrEmpty()) msg else "暂不支持${activity.detailsData?.displayName.nullToEmpty()}平台，请升级App重试")
        }
    }
}
