/*
 * Final step of a bindChain link, run with the chosen platform and the user's linked addresses. On
 * a single-address platform (multiAddr 0), an existing link whose plat equals the bind name ends
 * the flow with a toast and finishes "bindChain". Otherwise the platform type picks a connect
 * screen. An unknown type or a load error shows a toast and finishes "bindChain". Settings come
 * from the NftPlatformCallback that created this object.
 */
package com.seldetia.app.api;

import app.nav.AppNavigator;

import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.nft.ChainNftPlatformEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.logic.ResultCallback;

import toast.ToastUtils2;

class NftLinkCallback implements ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>> {
    final NftPlatformCallback platformCallback;
    final ChainNftPlatformEntity platform;


    NftLinkCallback(NftPlatformCallback platformCallback, ChainNftPlatformEntity platform) {
        this.platformCallback = platformCallback;
        this.platform = platform;
    }


    @Override
    public void onFinish(CommonListResultEntity<NftLinkAddressesEntity> linkAddressesEntities) {

        // 单地址平台已绑定时只提示
        if (platform.getMultiAddr() == 0 && linkAddressesEntities != null && linkAddressesEntities.list != null && !linkAddressesEntities.list.isEmpty()) {
            for (NftLinkAddressesEntity item : linkAddressesEntities.list) {
                if (item != null && platformCallback.bindName.equals(item.getPlat())) {
                    // fromPage 0 shows the toast now. Any other value, such as 3 for island or
                    // channel pages, adds it at the bottom of the task stack as a toast task.
                    if (platformCallback.fromPage == 0) {
                        ToastUtils2.show( "已绑定" + item.getPlatName() + "账户");
                    } else {
                        ClientApiTaskStackManager stackManager = ClientApiTaskStackManager.INSTANCE;
                        stackManager.addTaskToBottom(stackManager.createToastTask("已绑定" + item.getPlatName() + "账户"));
                    }
                    ClientApiTaskStackManager.INSTANCE.onTaskFinished(platformCallback.activity, "bindChain");
                    return;
                }
            }
        }

        Logger.info("deeplink nft " + platformCallback.bindName + " plat unbind, fromPage:" + platformCallback.fromPage + ", type=" + platform.getType());

        if ("common".equals(platform.getType())) {
            // Math.max clamps a negative fromPage to 0, e.g. -1 becomes 0; requestCode and the
            // platform id and name are passed through.
            AppNavigator.getInstance().gotoGeneralNftAccountConnect(platformCallback.activity, Math.max(platformCallback.fromPage, 0), platformCallback.requestCode, platform.getId(), platform.getName());
        } else if ("upower".equals(platform.getType())) {
            AppNavigator.getInstance().gotoNftConnectWalletWithKey(platformCallback.activity, 1);
        } else if ("anyweb".equals(platform.getType())) {
            AppNavigator.getInstance().gotoAnyWeb(platformCallback.activity, 3);
        } else {
            // Any type other than common, upower or anyweb ends here and finishes "bindChain".
            ToastUtils2.show( "暂不支持" + platformCallback.bindName + "平台，请升级App重试");
            ClientApiTaskStackManager.INSTANCE.onTaskFinished(platformCallback.activity, "bindChain");
        }
    }

    @Override
    public void onError(int code, String message) {
        // The server's message is shown as is before "bindChain" finishes.
        ToastUtils2.show( message);
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(platformCallback.activity, "bindChain");
    }
}
