/*
 * Deep-link entry for links delivered through the OpenInstall SDK. onCreate and onNewIntent hand
 * the intent to OpenInstall.getWakeUp with wakeUpAdapter, whose onWakeUp callback feeds
 * handleWakeUpData. That method reads a JSON payload, takes its path field as the URI and routes
 * it the same way as ClientApiActivity: queued behind a login when logged out, through the router
 * when HomeActivity is running, otherwise by starting home with the path.
 */
package com.seldetia.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.helper.AppUtils;
import app.nav.AppNavigator;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.base.BaseActivity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理客户端接口跳转--OpenInstall
 */
public class ClientApiOpenInstallActivity extends BaseActivity {
    private AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            handleWakeUpData(data);
        }
    };
    /**
     * Empty data, a missing or empty path, or malformed JSON all skip routing and fall through to
     * recordLastActivity and finish; only the logged-out branch returns early without finishing.
     */
    private void handleWakeUpData(AppData appData){
        Logger.info(tag + "deeplink OpenInstall Params:" + appData.toString());
        if(StringUtils.isNotEmpty(appData.getData())) {
            try {
                JSONObject jsonObject = new JSONObject(appData.getData());
                // optString returns an empty string when path is absent, which the check below
                // treats as nothing to route.
                String data = jsonObject.optString("path");
                if(StringUtils.isNotEmpty(data)) {
                    AppReportEventUtil.recordIntentSource(this,data);
                    Uri uri = Uri.parse(data);
                    AccountLogic accountLogic = LogicFactory.createAccountLogic(this);
                    if(!accountLogic.isLogined()) {
                        ClientApiTaskStackManager manager = ClientApiTaskStackManager.INSTANCE;
                        manager.pushTask(manager.createNavigateTask(uri.getHost(),uri.toString()));
                        manager.executeTask(this,manager.createLoginTask());
                        return;
                    }else {
                        if(AppUtils.isActivityInStack(HomeActivity.class)) {//判断应用进程是否存在
                            Logger.debug(tag, "handle client api! Home is existed");
                            //存在应用进程就使用dispatcher
                            DeepLinkRouter.getInstance().handleUri(this, uri);
                        }else {
                            Logger.debug(tag, "不存在应用进程，启动HomeActivity");
                            AppNavigator.getInstance().gotoHomeWithUrl(MyApplication.getAppContext(), data);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ClientApiTaskStackManager.INSTANCE.recordLastActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getWakeUp returns false the activity finishes at once; when true, finishing is left
        // to handleWakeUpData.
        boolean check = OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        Logger.info(tag + "deeplink openinstall onCreate result:"+check);
        if(!check) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the adapter, which as an anonymous inner class holds this
        // activity.
        wakeUpAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info(tag + "deeplink openinstall onNewIntent");
        // A new intent to a running instance is checked for a wake-up again; the boolean result is
        // ignored here.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }
}
