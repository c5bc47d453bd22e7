/*
 * Displays a pay-result screen for WeChat payment responses. onCreate and onNewIntent both pass
 * their intent to the WeChat SDK with this activity as the handler, so the SDK calls onResp.
 * onResp acts only on pay-command responses. Code 0 shows a success toast and opens the payment
 * result screen with the PayResp extData. Code -2 (cancel) does nothing. Any other code shows a
 * failure toast that includes errStr.
 */
package com.seldetia.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import toast.ToastUtils2;

public class WXPayEntryActivity extends BaseToolbarSwipeBackActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        String title = "微信支付回调";
        super.setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch(resp.errCode) {
                case 0: {
                    // 支付成功
                    ToastUtils2.show("支付成功");
                    // Navigation happens only when the response is a PayResp, the type that
                    // carries extData.
                    if (resp instanceof PayResp) {
                        AppNavigator.getInstance().gotoPaymentResult(this, ((PayResp) resp).extData);
                    }
                    break;
                }
                case -2: {
                    // 支付取消
                    break;
                }
                default: {
                    ToastUtils2.show("支付失败：" + resp.errStr);
                    break;
                }

            }
        }
        // Runs for every response, including ones that are not pay responses.
        finish();
    }
}
