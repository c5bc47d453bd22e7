/*
 * Trampoline activity for deep-link URIs: it records where the launch came from, routes the URI
 * according to youth mode, login state and whether the home screen is already running, and then
 * finishes. With youth mode on the URI is not routed at all and the restriction screen opens
 * instead. An intent without data simply finishes.
 */
package com.seldetia.app.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import app.helper.AppUtils;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.ui.base.BaseActivity;

/**
 * 处理客户端接口跳转
 */
public class ClientApiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if(uri != null) {
            //客户端唤起跳转的入口补充
            AppReportEventUtil.recordIntentSource(this,uri.toString());
            boolean youthMode = MmkvStore.getBoolean("youth_mode_open", false);
            if (youthMode) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(this);
            } else {
                Logger.debug(tag, "handle client api! uri=" + uri.toString());
                AccountLogic accountLogic = LogicFactory.createAccountLogic(this);
                // A logged-out launch queues a navigate task built from the URI host and full
                // string, then runs a login task; the return skips recordLastActivity and finish
                // below.
                if(!accountLogic.isLogined()) {
                    ClientApiTaskStackManager manager = ClientApiTaskStackManager.INSTANCE;
                    manager.pushTask(manager.createNavigateTask(uri.getHost(),uri.toString()));
                    manager.executeTask(this,manager.createLoginTask());
                    return;
                }else {
                    // With HomeActivity in the back stack the router handles the URI in place;
                    // otherwise home is started with the URL through the application context.
                    if(AppUtils.isActivityInStack(HomeActivity.class)) {//判断应用进程是否存在
                        Logger.debug(tag, "handle client api! Home is existed");
                        //存在应用进程就使用dispatcher
                        DeepLinkRouter.getInstance().handleUri(this, uri);
                    }else {
                        String url = uri.toString();
                        Logger.debug(tag, "handle client api! jump through home");
                        AppNavigator.getInstance().gotoHomeWithUrl(MyApplication.getAppContext(), url);
                    }
                }
            }
        }

        Logger.debug(tag, "调用finish");
        ClientApiTaskStackManager.INSTANCE.recordLastActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
