package com.seldetia.app.util.thirdauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: login sends an auth request to the WeChat app, whose answer comes back to
 * WXEntryActivity; that hands the callback intent to onActivityResult2, which passes the code
 * (index 0) to the listener of the pending login.
 */
public class WeChatAuth implements ThirdAuth {

    /** The login waiting for WeChat's answer; WXEntryActivity reaches it through a new instance. */
    private static AuthListener pendingListener;

    private final IWXAPI api;

    private WeChatAuth(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
    }

    public static WeChatAuth create(Context context) {
        return new WeChatAuth(context);
    }

    @Override
    public boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    @Override
    public void login(Activity activity, AuthListener listener) {
        pendingListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        if (!api.sendReq(req)) {
            pendingListener = null;
            listener.onFailure();
        }
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        AuthListener listener = pendingListener;
        pendingListener = null;
        if (listener == null || data == null || data.getExtras() == null) {
            return;
        }
        SendAuth.Resp resp = new SendAuth.Resp(data.getExtras());
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp.code != null) {
            listener.onSuccess(new String[]{resp.code});
        } else {
            listener.onFailure();
        }
    }
}
