package com.seldetia.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.helper.ThemeManager
import app.base.AppContext
import app.prefs.MmkvStore
import com.seldetia.lib.duration.DurationManager
import com.seldetia.app.data.base.BaseApp
import com.seldetia.app.data.db.DbManager
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.logic.AppOkhttpConfig
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.message.mqtt.MqttManager
import com.fm.openinstall.OpenInstall
import com.tencent.bugly.crashreport.CrashReport
import events.AppBackgroundEvent
import events.AppForegroundEvent
import org.greenrobot.eventbus.EventBus
import voice.VoiceSpeakReport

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

        /** The open activities, oldest first; the last one is on top. */
        @JvmStatic
        fun getActivityTracker(): ActivityTracker = app.tracker

        /** The activity on top, or null when none is open. */
        @JvmStatic
        val currentActivity: Activity?
            get() = app.tracker.topActivity

        /**
         * Ends the local session after the server refused it (-1003/-1004): the stored uid and
         * token are cleared, so every login check reads "logged out".
         */
        @JvmStatic
        fun logoutCleanup() {
            AuthManager.getInstance(app).clearAuthInfo()
        }
    }

    /** The API debug mode, which AppConfigLogic mirrors into AppContext.enabled. */
    val isDebug: Boolean
        get() = AppContext.enabled

    private val tracker = ActivityTracker()

    /** Activities created and not yet destroyed. */
    val activityCount: Int
        get() = tracker.activities.size

    /** The one voice engine front of the app; IsLiveManager picks its engine type per channel (initWithVoiceType). */
    private val speakReport by lazy { VoiceSpeakReport() }

    fun getVoiceSpeakReport(): VoiceSpeakReport = speakReport

    override fun onCreate() {
        super.onCreate()
        app = this
        AppContext.init(object : AppContext.AppContextDelegate {
            override val applicationContext: Context = this@MyApplication
            override val region: String = "china"
            override val userAgent: String = System.getProperty("http.agent") ?: ""
        })
        MmkvStore.init(this)
        // The theme picked in settings (Setting2Activity) is stored; a new process applies it again.
        AppCompatDelegate.setDefaultNightMode(ThemeManager.getDarkModeConfig(this))
        DbManager.getInstance().init(this)
        RetrofitClient.setClientConfig(AppOkhttpConfig)
        LogicFactory.createAppConfigLogic(this).initDebugMode()
        registerActivityLifecycleCallbacks(tracker)
        DurationManager.initInMainProc(this)
    }

    /** OpenInstall may start only once the user agreed (SplashActivity), and only in the main process. */
    fun initOpenInstallIfMain() {
        if (Application.getProcessName() == packageName) OpenInstall.init(this)
    }

    /** The start work held back until the user agreed to the agreement: crash reporting. */
    fun handleInitDelayed() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", isDebug)
    }

    /** HomeActivity's start: Home asks OpenInstall for install data, so OpenInstall is set up (the user has agreed by then). */
    fun handleInitOnHomeStart() {
        initOpenInstallIfMain()
        // A stored login connects MQTT here; a fresh login connects in AccountLogic.handleLoginResult.
        if (AuthManager.isLogined(this)) MqttManager.getInstance().connect()
    }

    /**
     * Keeps the open activities in the order they were created, and posts AppForegroundEvent /
     * AppBackgroundEvent when the first activity starts and the last one stops.
     */
    class ActivityTracker : ActivityLifecycleCallbacks {
        /** Activities between onStart and onStop; 0 means the app is in the background. */
        private var startedCount = 0

        val activities: MutableList<Activity> = ArrayList()

        val topActivity: Activity?
            get() = activities.lastOrNull()

        /** How many open activities are exactly one of these classes. */
        fun countOf(vararg classes: Class<*>): Int = activities.count { it.javaClass in classes }

        fun isActivityInStack(cls: Class<*>): Boolean = activities.any { it.javaClass == cls }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            if (startedCount++ == 0) EventBus.getDefault().post(AppForegroundEvent())
        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedCount == 0) EventBus.getDefault().post(AppBackgroundEvent())
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
