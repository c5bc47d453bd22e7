/*
 * First callback of a bindChain link: receives the supported platforms and looks one up by bind
 * name. When found, it loads the user's linked addresses and passes itself into NftLinkCallback,
 * which reads the fields below. When the platform is missing, or on error, it shows a toast and
 * finishes the "bindChain" task.
 */
package com.seldetia.app.api;

import android.app.Activity;

import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.ChainNftPlatform;
import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class NftPlatformCallback implements ResultCallback<ChainNftPlatform> {

    /**
     * Values parsed from the link by DeepLinkRouter, kept for NftLinkCallback to read.
     */
    final int requestCode;
    final int fromPage;
    final String bindName;
    final Activity activity;

    NftPlatformCallback(DeepLinkRouter deepLinkRouter, String bindName, int fromPage, Activity activity, int requestCode) {
        this.bindName = bindName;
        this.fromPage = fromPage;
        this.activity = activity;
        this.requestCode = requestCode;
    }


    @Override
    public void onFinish(ChainNftPlatform platformItems) {
        Logger.info("deeplink nft 1.support plat:" + platformItems + " bindName:" + bindName);

        ChainNftPlatformEntity targetPlatform = platformItems.getPlat(bindName);

        if (targetPlatform != null) {
            // 查询已绑定的地址
            IslandLogic.getInstance().loadNftLinkAddresses(new NftLinkCallback(this, targetPlatform));

        } else {
            ToastUtils2.show( "暂不支持" + bindName + "平台");
            // The unsupported platform is named in the toast, and the bindChain flow ends here.
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "bindChain");
        }
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils2.show( message);
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "bindChain");
    }
}
