package com.seldetia.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.base.AppContext
import app.prefs.MmkvStore
import com.seldetia.app.data.base.BaseApp
import com.seldetia.app.data.db.DbManager
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.logic.AppOkhttpConfig
import events.AppBackgroundEvent
import events.AppForegroundEvent
import org.greenrobot.eventbus.EventBus

/**
 * The app's Application: sets up the app-wide stores and tracks when the app goes to the
 * foreground or background.
 */
class MyApplication : BaseApp() {

    companion object {
        private lateinit var app: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = app

        @JvmStatic
        fun getAppContext(): Context = app.applicationContext
    }

    /** The API debug mode, which AppConfigLogic mirrors into AppContext.enabled. */
    val isDebug: Boolean
        get() = AppContext.enabled

    /** Activities between onStart and onStop; 0 means the app is in the background. */
    private var startedCount = 0

    override fun onCreate() {
        super.onCreate()
        app = this
        AppContext.init(object : AppContext.AppContextDelegate {
            override val applicationContext: Context = this@MyApplication
            override val region: String = "china"
            override val userAgent: String = System.getProperty("http.agent") ?: ""
        })
        MmkvStore.init(this)
        DbManager.getInstance().init(this)
        RetrofitClient.setClientConfig(AppOkhttpConfig)
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (startedCount++ == 0) EventBus.getDefault().post(AppForegroundEvent())
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedCount == 0) EventBus.getDefault().post(AppBackgroundEvent())
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
