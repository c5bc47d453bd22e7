/*
 * Receives WeChat callbacks and routes each one by whether its extras contain
 * "_wxapi_sendauth_resp_state". If the key is present, the intent is a login response and goes to
 * a WeChatAuth helper. If it is absent, the intent is a share response. In onCreate the WeChat SDK
 * parses share responses into wxEventHandler, which publishes an empty Message on success. In
 * onNewIntent the intent goes to the UMShareAPI WEIXIN ShareHandler when one exists; that handler
 * reports back through onShareResult. Without a handler, onNewIntent also falls back to
 * wxEventHandler.
 */
package com.seldetia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.helper.EventLiveData;
import app.helper.MessageQueueHolder;
import app.helper.SingleEvent;

import com.seldetia.app.component.log.Logger;
import com.seldetia.app.util.thirdauth.ThirdAuth;
import com.seldetia.app.util.thirdauth.WeChatAuth;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import share.ShareHandler;

import sharecallback.ShareResult;
import sharecallback.ShareResultListener;

import util.DimenUtils;

public class WXEntryActivity extends Activity implements ShareResultListener {

    // WeChat API
    private IWXAPI wxApi;

    /**
     * Created only on the login path, from whichever intent carried the auth state key.
     */
    private ThirdAuth loginHelper;

    @Override
    public void onShareResult(ShareResult shareResult) {
        // Exceptions from the share callback are swallowed so the finish() below still runs.
        if (shareHandler != null && shareResult != null) {
            try {
                shareHandler.getCallback().handleResult(shareResult);
            } catch (Exception e) {
                // 回调异常忽略
            }
        }
        // Closes the activity whether or not a handler or result was present.
        finish();
    }

    /**
     * 转发
     */
    protected ShareHandler shareHandler = null;

    protected void dispatchIntent(Intent intent) {
        // Needs a non-null shareHandler; onNewIntent calls this only after checking for one.
        shareHandler.getIntentDispatcher().dispatch(intent, this);
    }

    /**
     * Set to a new empty Message only when a WeChat response reports ERR_OK.
     */
    private final EventLiveData resultData = new EventLiveData<Message>();

    // WeChat API事件响应处理
    private IWXAPIEventHandler wxEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
            Logger.info("[onCreate] wx share callback onReq: " + req.getType());
            finish();
        }

        @Override
        public void onResp(BaseResp resp) {
            Logger.info("[onCreate] wx share callback onResp: " + resp.errCode);
            // Cancelled or failed responses publish nothing; they only release and finish.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Logger.debug("CommonLive   00");
                resultData.setValue(new Message());
                // The same success is also posted, wrapped in a SingleEvent, to the shared
                // MessageQueueHolder queue.
                MessageQueueHolder.INSTANCE.getQueue().postValue(new SingleEvent<>(new Message()));
            }
            DimenUtils.release(WXEntryActivity.this);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        //注册到微信
        wxApi = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID");

        // The auth response is recognized only by this key. The raw intent goes to
        // onActivityResult2 with both codes zero, without going through wxApi.handleIntent.
        if (extras.containsKey("_wxapi_sendauth_resp_state")) {
            Logger.info("[onCreate] wx login callback ...");
            loginHelper = WeChatAuth.create(this);
            loginHelper.onActivityResult2(0, 0, getIntent());
            this.finish();
            return;
        }

        Logger.info("[onCreate] wx share callback ...");
        com.umeng.socialize.UMShareAPI api =
                com.umeng.socialize.UMShareAPI
                        .get(this.getApplicationContext());
        shareHandler = api != null ?
                (ShareHandler) api.getHandler(SHARE_MEDIA.WEIXIN) : null;

        Logger.info("[onCreate] wx share callback 222...");
        // In onCreate, share responses always go through wxEventHandler, whatever shareHandler
        // holds.
        wxApi.handleIntent(getIntent(), wxEventHandler);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getExtras().containsKey("_wxapi_sendauth_resp_state")) {
            Logger.info("[onCreate] wx login callback ...");
            loginHelper = WeChatAuth.create(this);
            loginHelper.onActivityResult2(0, 0, intent);
            this.finish();
            return;
        }

        Logger.info("[onCreate] wx share callback ...");
        // Replaces the stored intent so that dispatchIntent(getIntent()) below sends the new one,
        // not the launch intent.
        setIntent(intent);
        com.umeng.socialize.UMShareAPI api =
                com.umeng.socialize.UMShareAPI
                        .get(this.getApplicationContext());
        shareHandler = api != null ?
                (ShareHandler) api.getHandler(SHARE_MEDIA.WEIXIN) : null;

        if (shareHandler != null) {
            // The handler is attached with the WEIXIN platform config before the intent is
            // dispatched to it.
            shareHandler.attach(this.getApplicationContext(), com.umeng.socialize.PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
            dispatchIntent(this.getIntent());
        } else {
            wxApi.handleIntent(intent, wxEventHandler);
        }
    }

}
