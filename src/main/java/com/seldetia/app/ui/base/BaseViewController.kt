/*
 * Gives non-Activity UI controllers an Activity-like lifecycle. bindLifecycle forwards a
 * LifecycleOwner's create, start, resume, stop and destroy events to overridable hooks. Destroy
 * also unregisters from EventBus and unsubscribes every BaseLogic added through addLogicFunc. The
 * controller subscribes to EventBus as soon as it is constructed, and refresh and logout events
 * update its cached login uid before calling onUserChanged or onUserLogout.
 */
package com.seldetia.app.ui.base

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.seldetia.app.MyApplication
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.logic.BaseLogic
import app.model2.IslandRefreshRequestEvent
import app.model2.LogoutEvent
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseViewController(private var context: Context) {
    protected val LOG_TAG: String by lazy { "[" + javaClass.simpleName + "] " }
    private val logicFuncList: MutableList<BaseLogic> by lazy { ArrayList() }
    /**
     * Zero means not yet known or logged out; getUserUid reloads it from AuthManager while it is
     * non-positive.
     */
    private var userUid: Long = 0
    /**
     * Set only by bindLifecycle; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var owner: LifecycleOwner
    private var view: View? = null

    init {
        // Registration happens in the base constructor, before subclass properties are
        // initialized.
        Logger.e(LOG_TAG, "[init] register event!")
        EventBus.getDefault().register(this)
    }

    fun getContext(): Context {
        return context
    }

    open fun getView(): View? {
        return view
    }

    fun addLogicFunc(l: BaseLogic?) {
        if (l == null) return
        logicFuncList.add(l)
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onStop() {}

    open fun onDestroy() {}

    fun bindLifecycle(lco: LifecycleOwner) {
        owner = lco
        lco.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onOwnerCreate() {
                onCreate()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onOwnerStart() {
                onStart()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onOwnerResume() {
                onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onOwnerStop() {
                onStop()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onOwnerDestroy() {
                // Teardown order: stop event delivery, let the subclass clean up in onDestroy,
                // then unsubscribe the logic helpers; pause events have no hook.
                if (EventBus.getDefault().isRegistered(this@BaseViewController)) {
                    EventBus.getDefault().unregister(this@BaseViewController)
                }
                this@BaseViewController.onDestroy()
                logicFuncList.forEach { l: BaseLogic -> l.unsubscribe( ) }
            }
        })
    }

    open fun requireLogin(): Boolean {
        // Returns true when it had to redirect to login, so callers should stop the action; false
        // means a user is signed in.
        if (this.getUserUid() <= 0) {
            AppNavigator.getInstance().gotoLogin(MyApplication.getAppContext())
            return true
        }
        return false
    }
    /**获得当前登录之后的User_id*/
    open fun getUserUid(): Long {
        if (userUid <= 0) {
            userUid = AuthManager.getLoginedUserUid(MyApplication.getAppContext())
        }
        return userUid
    }

    open fun onUserLogout() {}

    open fun onUserChanged() {}

    fun isLoggedIn(): Boolean {
        return getUserUid() > 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: IslandRefreshRequestEvent) {
        // Reads the uid with the controller's own context and notifies the subclass even if the
        // uid did not change.
        userUid = AuthManager.getLoginedUserUid(context)
        onUserChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LogoutEvent) {
        userUid = 0L
        onUserLogout()
    }

    //showview
    open fun showView() {
        getView()?.setVisibility(View.VISIBLE)
    }

    //hideview
    open fun hideView() {
        getView()?.setVisibility(View.GONE)
    }
}
