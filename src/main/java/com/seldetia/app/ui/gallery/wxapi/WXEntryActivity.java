/*
 * Activity that creates a WeChat API object and passes it each incoming intent, with itself as the
 * handler for requests and responses.
 */
package com.seldetia.app.ui.gallery.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends androidx.appcompat.app.AppCompatActivity
		implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launching intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Logs the response type regardless of errCode.
		Log.d("onResp ", "baseResp :" + baseResp.getType());

		if (baseResp.errCode == 0) {
			baseResp.getType();
		} else {
			baseResp.getType();
		}
	}

}
