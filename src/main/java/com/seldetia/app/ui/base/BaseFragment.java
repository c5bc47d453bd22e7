/*
 * Base fragment that mirrors the activity base: it registers with EventBus in onActivityCreated
 * and unregisters in onDestroy, where it also unsubscribes every added logic. The logged-in user
 * id is cached the same way and reset by logout and refresh events, both of which lead to the
 * single onLoginChanged hook. Context lookups go through getSafeContext so a detached fragment
 * still gets a usable context.
 */
package com.seldetia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.dialog.TipPopup;

import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutEvent;
import app.nav.AppNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    public final String tag;
    private List<BaseLogic> logics;
    private TipPopup loadingDialog;
    private long userUid;
    protected Activity activity;
    protected Context context;

    public BaseFragment() {
        this.tag = "[" + this.getClass().getSimpleName() + "]";
        this.logics = null;
    }

    private final TipPopup getLoadingDialog() {
        if (this.loadingDialog == null) {
            // If first built while detached, the cached popup is tied to the application context
            // from getSafeContext and keeps it.
            this.loadingDialog = SimpleDialogUtils.createContextBuilder(this.getSafeContext());
        }

        return this.loadingDialog;
    }

    public void addLogic(BaseLogic logic) {
        // Null logics are ignored, so teardown never meets a null entry.
        if (logic != null) {
            if (this.logics == null) {
                this.logics = new ArrayList();
            }

            this.logics.add(logic);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        // Guarded because onActivityCreated can run more than once for one instance, for example
        // each time its view is recreated, while unregistering waits for onDestroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Assumes the host context is an Activity; any other context makes this cast throw.
        this.activity = (Activity) context;
    }

    protected final void hideLoadingDialog() {
        // Reads the field directly so hiding never builds a popup.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.getLoadingDialog().hide();
        }

    }

    public boolean checkLogin() {
        // Returns true when it opened the login screen because no positive id is known, false when
        // already logged in.
        if (this.getUserUid() <= 0L) {
            AppNavigator.getInstance().gotoLogin(this.getSafeContext());
            return true;
        } else {
            return false;
        }
    }

    public long getUserUid() {
        // A positive id stays cached until one of the login events below overwrites it; zero or
        // less is fetched again on each call.
        if (this.userUid <= 0L) {
            this.userUid = AuthManager.getLoginedUserUid(this.getSafeContext());
        }

        return this.userUid;
    }

    public boolean isLogin() {
        return this.getUserUid() > 0L;
    }

    @Override
    public void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (this.logics != null) {
            Iterator iterator = this.logics.iterator();

            while (iterator.hasNext()) {
                BaseLogic logic = (BaseLogic) iterator.next();
                logic.unsubscribe();
            }
        }

        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LogoutEvent event) {
        this.userUid = 0L;
        this.onLoginChanged();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(IslandRefreshRequestEvent event) {
        this.userUid = AuthManager.getLoginedUserUid(this.getSafeContext());
        this.onLoginChanged();
    }

    public void onLoginChanged() {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hideLoadingDialog();
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    // Falls back to the application context when the fragment is detached
    public Context getSafeContext() {
        Context context = this.getContext();
        return context == null ? MyApplication.getAppContext() : context;
    }

    protected final void showLoadingDialog() {
        try {
            // getActivity may be null when detached; any exception from showing is swallowed.
            this.getLoadingDialog().showForActivity(this.getActivity());
        } catch (Exception ignored) {
        }

    }
}
