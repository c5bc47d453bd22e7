/*
 * Base screen that ties lifecycle callbacks to shared services: EventBus is registered in onStart
 * and released in onDestroy, StartupManager gets a listener only when isEventBusEnabled returns
 * true, and analytics page timing and the foreground marker in DialogState follow onResume and
 * onPause. The logged-in user id is cached lazily and reset by logout and refresh events, which
 * then call the onLoginSuccess and onLogout hooks. Logics added with addLogic and the lazily built
 * loading popup are torn down in onDestroy.
 */
package com.seldetia.app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.AnalyticsFacade;
import events.FinishEvent;
import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutEvent;
import app.nav.AppNavigator;
import app.conversation.DialogState;

import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.ui.dialog.DimPopup;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.dialog.TipPopup;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import startup.StartupAware;
import startup.StartupListener;
import startup.StartupManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends ThemeSwitchActivity implements StartupAware {

    /**
     * Both fields point to this activity and are set in onCreate; methods that pass them on, such
     * as applyStyle, redirectIfNotLogin and the show methods, need onCreate to have run first.
     */
    public AppCompatActivity activity;
    public AppCompatActivity mActivity;
    /**
     * Non-null only between onCreate and onDestroy, and only when isEventBusEnabled returned true.
     */
    public StartupListener eventListener;
    public boolean resumed = false;
    private List<BaseLogic> logics;
    private DimPopup tipDialog;
    private TipPopup loadingDialog;
    private long userUid;
    protected final String tag = "[" + this.getClass().getSimpleName() + "] ";

    private DimPopup getTipDialog() {
        if (this.tipDialog == null) {
            this.tipDialog = SimpleDialogUtils.createActivityBuilder(this);
        }

        return this.tipDialog;
    }

    private TipPopup getLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = SimpleDialogUtils.createContextBuilder(this);
        }

        return this.loadingDialog;
    }

    public void addLogic(BaseLogic logic) {
        if (this.logics == null) {
            this.logics = new ArrayList();
        }

        this.logics.add(logic);
    }

    public void applyStyle(int color, boolean lightStatusBar) {
        StatusBarUtils.setStatusBarColor(this.activity, color);
        StatusBarUtils.setLightStatusBar(this.activity, lightStatusBar);
    }

    /**
     * Returns true when no positive user id is known and the login screen was opened, so callers
     * can stop their own flow; returns false when already logged in.
     */
    public boolean redirectIfNotLogin() {
        if (this.getUserUid() <= 0L) {
            AppNavigator.getInstance().gotoLogin(this.activity);
            return true;
        } else {
            return false;
        }
    }

    public void unsubscribeLogics() {
        if (this.logics != null && this.logics.size() > 0) {
            Iterator iterator = this.logics.iterator();

            while (iterator.hasNext()) {
                BaseLogic logic = (BaseLogic) iterator.next();
                logic.unsubscribe();
            }
        }

    }

    public void onLoginSuccess() {
    }

    public void onLogout() {
    }

    /**
     * A positive id is cached until a LogoutEvent clears it or an IslandRefreshRequestEvent
     * reloads it; zero or less is looked up again from AuthManager on every call, so a login made
     * elsewhere is seen on the next call.
     */
    public long getUserUid() {
        if (this.userUid <= 0L) {
            this.userUid = AuthManager.getLoginedUserUid(this);
        }

        return this.userUid;
    }

    public boolean isLogin() {
        return this.getUserUid() > 0L;
    }

    public void hideKeyboard(Activity target) {
        // The service comes from this activity but the window token from target; if target has no
        // decor view yet, nothing is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        View decorView = target.getWindow().peekDecorView();
        if (decorView != null) {
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }

    }

    public final void dismissLoadingDialog() {
        try {
            // Checks the field rather than calling getLoadingDialog, so a popup that was never
            // built is not created here; any exception while hiding is swallowed.
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.getLoadingDialog().hide();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Decides only whether onCreate registers a StartupListener with StartupManager; the EventBus
     * registration in onStart does not depend on it.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.mActivity = this;
        if (this.isEventBusEnabled()) {
            this.eventListener = new StartupListener(this);
            StartupManager.getInstance().register(this.eventListener);
        }
        this.setupImmersionBar();
    }

    /**
     * Status bar styling for the screen; subclasses override it. Runs at the end of onCreate.
     */
    protected void setupImmersionBar() {
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in a fixed order before super.onDestroy: EventBus first so no more events
        // arrive while the logics, the startup listener and the loading popup are released.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        this.unsubscribeLogics();
        if (this.eventListener != null) {
            StartupManager.getInstance().unregister(this.eventListener);
            this.eventListener = null;
        }

        this.dismissLoadingDialog();
        super.onDestroy();
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(FinishEvent event) {
        // A posted FinishEvent finishes every BaseActivity registered with EventBus, that is each
        // one started at least once and not yet destroyed; delivery is on the main thread.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page begun in onResume under the same simple class name, so both
        // calls must keep the same key.
        AnalyticsFacade.endPage(this, this.getClass().getSimpleName());
        // Forget this activity as the current foreground one
        if (DialogState.dialog != null && DialogState.dialog == this) {
            // The identity check leaves the marker alone when another activity has already claimed
            // it in its own onResume.
            DialogState.dialog = null;
        }

        this.dismissLoadingDialog();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.startPage(this, this.getClass().getSimpleName());
        DialogState.dialog = this;
        this.resumed = true;
        IsLiveManager.getInstance().onAppResumed(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // The check is needed because onStart runs again after each onStop while unregistering
        // waits for onDestroy, and EventBus throws when the same subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(IslandRefreshRequestEvent event) {
        // Reloads the id from AuthManager rather than clearing it, then calls the onLoginSuccess
        // hook for subclasses.
        this.userUid = AuthManager.getLoginedUserUid(this);
        this.onLoginSuccess();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LogoutEvent event) {
        this.userUid = 0L;
        this.onLogout();
    }

    /**
     * Like the other show methods, any exception is swallowed, so a failed show leaves no trace.
     */
    public final void showTip(String message) {
        try {
            this.getTipDialog().showMessage(this.activity, message);
        } catch (Exception ignored) {
        }

    }

    public final void showLoadingDialog() {
        try {
            this.getLoadingDialog().showForActivity(this.activity);
        } catch (Exception ignored) {
        }

    }

    public final void showLoadingDialogWithMessage(String message) {
        try {
            this.getLoadingDialog().showWithMessage(this.activity, message);
        } catch (Exception ignored) {
        }

    }

    public final void showLoadingWithMessage(String message) {
        this.showLoadingWithProgress(message, 0);
    }

    public final void showLoadingWithProgress(String message, int delay) {
        try {
            this.getLoadingDialog().showWithMessageOptions(this.activity, message, true);
            // A positive delay schedules hideAfter, so a delay of 2000 hides the popup once it
            // passes; zero or a negative value, as passed by showLoadingWithMessage, leaves it up
            // until dismissLoadingDialog or onPause.
            if (delay > 0) {
                this.getLoadingDialog().hideAfter(delay);
            }
        } catch (Exception ignored) {
        }

    }
}
