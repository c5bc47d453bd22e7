/*
 * Main screen that hosts the tab fragments in MainTabsView and, on creation, starts several
 * background checks: app update, IP location, editor version, app config and the post-login
 * follow-ups. EventBus handlers react to ban and user-change messages, refresh the unread badge,
 * and record a pending tab that onStart applies once. Back press needs two taps within 2000 ms and
 * then sends the task behind the home screen. Registered TouchEventListeners see every touch
 * before normal dispatch, and Tencent SDK results are forwarded from onActivityResult.
 */
package com.seldetia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AppLiveTimer;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import app.conversation2.DraftText;
import app.conversation2.RefreshConversationEvent;
import app.download.EditorUpgradeIdleHandler;
import app.helper.FastClickUtils;
import app.helper.LoginStateHelper;
import app.helper.ThemeManager;
import app.island2.IslandExposureTracker;
import events.AppBackgroundEvent;
import events.AppForegroundEvent;
import events.HomeTabEvent;
import app.model2.IntBox;
import app.model2.IslandRefreshRequestEvent;
import events.PendingTabClearEvent;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import stream.ListStream;
import toast.ToastUtils2;
import wallet.WalletBindings;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.geo.IpGeoInfoEntity;
import com.seldetia.app.data.entity.geo.IpGeoInfoResultEntity;
import com.seldetia.app.data.entity.island.EditorVersionEntity;
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.fragment.IslandFragment;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.island.UserChangeMsg;
import com.seldetia.app.message.mqtt.MqttManager;
import com.seldetia.app.ui.base.BaseActivity;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.view.MainTabsView;
import com.seldetia.app.upgradge.IsPostEditorUpgradeHelper;
import com.seldetia.app.upgradge.UpgradeHelper;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.github.mmin18.widget.RealtimeBlurView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import events.AccountRefreshEvent;

public class HomeActivity extends BaseActivity implements MainTabsView.TabListener {

    public interface TouchEventListener {
        /**
         * Called for every touch event dispatched to the activity.
         *
         * @param ev the motion event
         */
        boolean onTouch(MotionEvent ev);
    }

    @BindView(R.id.view_main_tabs)
    MainTabsView viewMainTabs;

    /**
     * Each of appLogic, accountLogic and reportLogic is registered with addLogic right after
     * creation in onCreate.
     */
    private AppConfigLogic appLogic;

    private AccountLogic accountLogic;

    private IslandGameLogic reportLogic;

    /**
     * Armed by the first back press and cleared 2000 ms later by resetBackPressed; while true, the
     * next back press leaves for the home screen.
     */
    private boolean backPressedOnce = false;

    /**
     * Created only in onCreate when the intent has no jump URL, and checkAppUpdate is only called
     * in that same case.
     */
    private UpgradeHelper upgradeHelper;

    /**
     * Stays null when onCreate handled a jump URL until onBackPressed creates it.
     */
    private Handler uiHandler;

    /**
     * Walked with a for-each loop in dispatchTouchEvent, so a listener must not add or remove
     * listeners from inside onTouch, or the loop throws ConcurrentModificationException.
     */
    private final ArrayList<TouchEventListener> touchListeners = new ArrayList<>(2);

    /**
     * Set by an IntBox event, cleared by PendingTabClearEvent, and used then cleared by onStart,
     * so one request selects a tab at most once.
     */
    private IntBox pendingTabEvent; // pending index

    /**
     * Consulted both before super.onCreate and after super.onSaveInstanceState, so an override
     * changes both the saving and the restoring of fragment state.
     */
    protected boolean shouldClearFragmentState() {
        return true;
    }

    private void reportOnline() {
        // On success, posts AccountRefreshEvent so subscribers reload account data; errors are
        // ignored.
        reportLogic.addGameCard(4L, new ResultCallback<EmptyDataEntity>() {

            @Override
            public void onError(int code, String errMsg) {
            }

            @Override
            public void onFinish(EmptyDataEntity resultEntity) {
                EventBus.getDefault().post(new AccountRefreshEvent());
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Logging out clears the unread badge on the tabs.
        viewMainTabs.clearBadge();
    }

    public void refreshTabs() {
        // Called from the RefreshConversationEvent and DraftText handlers, so the badge follows
        // ConversationManager's total unread count.
        int totalUnread = ConversationManager.getInstance().getTotalUnread();
        viewMainTabs.updateBadge(totalUnread);
    }

    /**
     * 加载wallet绑定信息
     */
    private void loadWalletBindings() {
        // The loading dialog opened here is dismissed in both callbacks.
        showLoadingDialog();
        accountLogic.confirmBindUPowerWallet(new ResultCallback<CommonListResultEntity<WalletBindEntity>>() {
            @Override
            public void onError(int code, String errMsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errMsg);
            }

            @Override
            public void onFinish(CommonListResultEntity<WalletBindEntity> resultEntity) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new AccountRefreshEvent());
                if (resultEntity != null && resultEntity.list != null && !resultEntity.list.isEmpty()) {
                    // Only bindings whose isSuccess is true are kept; the dialog and reportOnline
                    // run only when at least one is left.
                    List<WalletBindEntity> nftVos = ListStream.of(resultEntity.list).filter(WalletBindEntity::isSuccess).toList();
                    if (!nftVos.isEmpty()) {
                        WalletBindings walletBindings = new WalletBindings(nftVos);
                        walletBindings.setWalletAddress(getString(R.string.nft_bind_success_tips));
                        ClientApiTaskStackManager.INSTANCE.showNftBindDialog(HomeActivity.this, walletBindings);
                        reportOnline();
                    }
                }
                // Runs after any successful response, with or without bindings; on error neither
                // this nor checkOpenInstall runs.
                if (!ClientApiTaskStackManager.INSTANCE.onTaskFinished(HomeActivity.this, "login")) {
                    checkOpenInstall();
                }
            }
        });
    }

    private void loadEditorVersion() {
        appLogic.fetchEditorLatest("1", new ResultCallback<EditorVersionEntity>() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFinish(EditorVersionEntity editorVersionEntity) {
                IsPostEditorUpgradeHelper.Companion.setCachedVersion(editorVersionEntity);
                // The idle handler is queued on the looper of the thread running this callback, so
                // the editor-upgrade step waits until that queue is idle, after the version has
                // been cached.
                Looper.myQueue().addIdleHandler(new EditorUpgradeIdleHandler());
            }
        });
    }

    private void checkOpenInstall() {
        // Install data is only requested for a logged-in user.
        if (!accountLogic.isLogined()) {
            return;
        }
        // The flag defaults to true and is set to false only after non-null install data parses as
        // JSON. Empty data or a parse error leaves it true, so a later call asks again. A parsed
        // payload with an empty "path" still clears the flag without opening anything.
        if (MmkvStore.getBoolean("open_install_delay_first", true)) {
            OpenInstall.getInstall(new AppInstallListener() {
                @Override
                public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                    try {
                        if (appData != null && appData.getData() != null) {
                            JSONObject jsonObject = new JSONObject(appData.getData());
                            String path = jsonObject.optString("path");
                            if (StringUtils.isNotEmpty(path)) {
                                DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, path, true);
                            }
                            MmkvStore.putBoolean("open_install_delay_first", false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void loadIpGeo() {
        appLogic.fetchIpGeoInfo(new ResultCallback<IpGeoInfoResultEntity>() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFinish(IpGeoInfoResultEntity ipGeoInfoResultEntity) {
                // A null response or missing info leaves DialogState.shown as it was.
                if (ipGeoInfoResultEntity == null || ipGeoInfoResultEntity.info == null) {
                    return;
                }
                IpGeoInfoEntity ipGeoInfoEntity = ipGeoInfoResultEntity.info;
                DialogState.shown = ipGeoInfoEntity.oversea;
            }
        });
    }

    private void checkAppUpdate() {
        // Cached APK cleanup runs before the new check is sent.
        upgradeHelper.checkDeleteCacheApk();
        appLogic.checkUpdate(UpgradeHelper.getSupportedAbis(), new ResultCallback<CheckUpdateV2Entity>() {
            @Override
            public void onError(int code, String errMsg) {
                // The banner promotion is shown on failure as well as success, so it does not
                // depend on the update check working.
                HomeDialogShowManager.Companion.getInstance().showBannerPromotion();
            }

            @Override
            public void onFinish(CheckUpdateV2Entity resultEntity) {
                boolean forceUpgrade = resultEntity != null && resultEntity.getCanUpgrade();
                // The dialog needs all of: canUpgrade true, a non-null build, and
                // UpgradeHelper.shouldUpgrade agreeing for that build and remind setting.
                if (forceUpgrade && resultEntity.getBuild() != null &&
                        UpgradeHelper.shouldUpgrade(resultEntity.getBuild(), resultEntity.getUpgradeRemind(), false)) {
                    upgradeHelper.showUpgradeDialog(resultEntity.getVersion(),
                            resultEntity.getUpdateInfo(), resultEntity.getUpgradeRemind(), resultEntity.getLink());
                }
                HomeDialogShowManager.Companion.getInstance().showBannerPromotion();
            }
        });
    }

    private void handleLoginFlow() {
        ConversationManager conversationManager = ConversationManager.getInstance();
        // Only a third-party registration whose login way is "bilibili" takes the wallet path,
        // which does the "login" task step itself after a successful response.
        boolean bilibiliAccount = "bilibili".equals(conversationManager.getLoginWay()) && conversationManager.isThirdRegister();
        if (bilibiliAccount) {
            loadWalletBindings();
        } else {
            if (!ClientApiTaskStackManager.INSTANCE.onTaskFinished(HomeActivity.this, "login")) {
                checkOpenInstall();
            }
        }
    }

    private void handleIslandIntent(Intent intent) {
        // A missing extra reads as 0, so only a positive island id with an existing island
        // fragment leads to selectIsland.
        long islandId = intent.getLongExtra("is_island_id", 0L);
        if (islandId <= 0) {
            return;
        }
        IslandFragment fragment = viewMainTabs.getIslandFragment();
        if (fragment == null) {
            return;
        }
        fragment.selectIsland(islandId);
    }

    /**
     * Returns true only when a non-empty URL is present and the router reports it handled it;
     * onCreate uses this result to choose its start path.
     */
    private boolean handleJumpUrl(Intent intent) {
        String url = intent.getStringExtra("extra_jump_url");
        if (StringUtils.isNotEmpty(url)) {
            return DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, url, true);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && shouldClearFragmentState()) {
            // Drop the saved fragment state so the tabs are rebuilt from scratch
            savedInstanceState.remove("android:support:fragments");
        }
        // The key must be removed before super.onCreate, because that call is where saved
        // fragments would be restored.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        MyApplication myApp = (MyApplication) getApplication();
        myApp.handleInitOnHomeStart();
        appLogic = LogicFactory.createAppConfigLogic(activity);
        addLogic(appLogic);

        accountLogic = LogicFactory.createAccountLogic(this);
        addLogic(accountLogic);

        reportLogic = new IslandGameLogic(this);
        addLogic(reportLogic);

        // initTabs must run after ButterKnife.bind, since it uses viewMainTabs.
        initTabs(savedInstanceState);

        // Set before checkAppUpdate, whose callbacks call showBannerPromotion; onDestroy resets
        // it.
        HomeDialogShowManager.Companion.getInstance().setActivity(this);

        // When the intent carries a jump URL, the update check and live-manager start are skipped,
        // and upgradeHelper and uiHandler are not created here.
        if (!handleJumpUrl(getIntent())) {
            upgradeHelper = new UpgradeHelper(this);
            getLifecycle().addObserver(upgradeHelper);
            checkAppUpdate();
            uiHandler = new Handler();
            // Posting defers initLiveManager until after onCreate returns and the main thread
            // handles its next message.
            uiHandler.post(this::initLiveManager);
        }
        loadIpGeo();
        LoginStateHelper.LoginState.checkPhoneBinding();
        AppConfigLogic.getInstance().testBaseLine();
        AppLiveTimer.reportAppStart(0);

        appLogic.loadAppSpecialConfig();
        loadEditorVersion();

        // Runs last, after the logic objects that loadWalletBindings and checkOpenInstall use have
        // been created.
        handleLoginFlow();
    }

    private void initTabs(Bundle savedInstanceState) {
        // The status bar gets dark icons only when dark mode is off; updateTaskDescription applies
        // the same rule again.
        ImmersionBar.with(this).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init();
        viewMainTabs.setupFragments(getSupportFragmentManager(), R.id.tab_content);
        viewMainTabs.setTabListener(this);
        viewMainTabs.selectDefaultTab();
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    private void initLiveManager() {
        IsLiveManager.getInstance().checkOnAppStart(activity);
    }

    @Override
    protected void onDestroy() {
        // Shared singletons are torn down before super.onDestroy.
        IsLiveManager.getInstance().exitLiveActivity(true);
        HomeDialogShowManager.Companion.getInstance().reset();
        IslandExposureTracker.Companion.getInstance(this).reset();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandBaseMsg islandBaseMsg) {
        // subType 201 is checked first, so such a message triggers the logout path even when it is
        // a UserChangeMsg.
        if (islandBaseMsg.subType == 201) {
            // accountLogic is normally set in onCreate; it is built here if still null so logout
            // can proceed.
            if (accountLogic == null) {
                accountLogic = LogicFactory.createAccountLogic(this);
                addLogic(accountLogic);
            }
            accountLogic.logout(new ResultCallback<Boolean>() {
                @Override
                public void onError(int code, String errMsg) {
                    dismissLoadingDialog();
                    ToastUtils2.show(errMsg);
                }

                @Override
                public void onFinish(Boolean successful) {
                    // After a successful logout, the app returns to home, closes this activity and
                    // shows a toast.
                    dismissLoadingDialog();
                    AppNavigator.getInstance().gotoHome(HomeActivity.this.activity);
                    finish();
                    ToastUtils2.show("该账号已被永久封禁！");
                }
            });
        } else if (islandBaseMsg instanceof UserChangeMsg) {
            // Continues only when isFastClickWithInterval(5000) returns true, which limits how
            // often user-change messages reach the server.
            if (!FastClickUtils.isFastClickWithInterval(5000)) {
                return;
            }
            // Only a change for the logged-in user (uid above 0) fetches fresh user info and saves
            // it as the account.
            if (getUserUid() > 0 && getUserUid() == ((UserChangeMsg) islandBaseMsg).getUid()) {
                accountLogic.getUserInfo(getUserUid(), new ResultCallback<UserInfoResultEntity>() {
                    @Override
                    public void onError(int code, String errMsg) {
                        // do nothing
                    }

                    @Override
                    public void onFinish(UserInfoResultEntity resultEntity) {
                        AccountDataEntity accountDataEntity = new AccountDataEntity();
                        accountDataEntity.accountInfo = resultEntity.user;
                        accountLogic.saveAccountFromEntity(accountDataEntity);
                    }
                });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        // The first tab is selected before the URL, island and login steps run for the new intent.
        viewMainTabs.selectTabByPosition(0);
        handleJumpUrl(intent);
        handleIslandIntent(intent);
        handleLoginFlow();
    }

    @Override
    public boolean canSelectTab(int index) {
        return true;
    }

    @Override
    public void onTabSelected(int index) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginStateHelper.checkLoggedOut();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && shouldClearFragmentState()) {
            // Do not persist fragment state; the tabs are rebuilt on restore
            outState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reports the current tab on each start, then applies a pending tab request at most
        // once.
        onTabSelected(viewMainTabs.getCurrentPosition());
        if (pendingTabEvent != null) {
            viewMainTabs.selectTabByPosition(pendingTabEvent.value);
            pendingTabEvent = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Return values from the listeners are ignored; the event always continues to
        // super.dispatchTouchEvent.
        for (TouchEventListener l : touchListeners) {
            if (l != null) {
                l.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Forwards activity results to the Tencent SDK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int i) {
            }
        });
        // For request code 10100, the listed result codes are also passed to
        // Tencent.handleResultData, with listeners that do nothing.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, new IUiListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete(Object response) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onWarning(int i) {
                    }
                });
            }
        }
    }

    @Override
    protected void onThemeViewChanged(View refreshView) {
        // Only a RealtimeBlurView gets the bottom-tab background as its overlay color; other views
        // are left alone.
        if (refreshView instanceof RealtimeBlurView) {
            ((RealtimeBlurView) refreshView).setOverlayColor(getColor(com.seldetia.app.data.R.color.bottom_tab_bg));
        }
    }

    @Override
    public void onBackPressed() {
        ToolbarFragment fragment = viewMainTabs.getCurrentFragment();
        // While the current fragment reports loading enabled, back is consumed and nothing
        // happens.
        if (fragment != null && fragment.isLoadingEnabled()) {
            return;
        }
        // The first press arms the flag and shows a toast. A second press within 2000 ms moves the
        // task behind the home screen without finishing it. If onCreate did not create uiHandler,
        // it is created here.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils2.show("双击回退退出Nimbus");
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
            uiHandler.postDelayed(() -> resetBackPressed(), 2000);
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_MAIN);

                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);

                // Starting the home screen with NEW_TASK leaves this activity alive; a failure to
                // start it is only printed.
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加触屏监听器
     *
     * @param listener 触屏监听器
     */
    public void addTouchListener(TouchEventListener listener) {
        // Duplicates are allowed, so a listener added twice is called twice per touch.
        touchListeners.add(listener);
    }

    /**
     * 删除触屏监听器
     *
     * @param listener 触屏监听器
     */
    public void removeTouchListener(TouchEventListener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        touchListeners.remove(listener);
    }

    @Override
    protected void updateTaskDescription() {
        ImmersionBar.with(this).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppForegroundEvent appForegroundEvent) {
        // Coming to the foreground lets MqttManager check its state, then ApplyHelper handles this
        // activity.
        MqttManager.getInstance().checkOnAppGotoForeGround();
        Logger.error("ApplyHelper onEvent.....");
        ApplyHelper.Companion.handleApply(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppBackgroundEvent appBackgroundEvent) {
        // Going to the background only notifies MqttManager.
        MqttManager.getInstance().checkOnAppGotoBackGround();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshConversationEvent refreshConversationEvent) {
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftText draftText) {
        refreshTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PendingTabClearEvent event) {
        pendingTabEvent = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntBox intBox) {
        pendingTabEvent = intBox;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandRefreshRequestEvent event) {
        // Reruns the same login follow-ups as onCreate and onNewIntent.
        handleLoginFlow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTabEvent event) {
        // Any HomeTabEvent selects the first tab immediately, unlike IntBox, which waits for
        // onStart.
        viewMainTabs.selectTabByPosition(0);
    }
}
