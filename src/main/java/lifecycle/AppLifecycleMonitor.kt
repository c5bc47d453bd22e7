/*
 * Forwards every activity lifecycle callback of one Application to a set of listeners, without
 * saying which activity it came from. register binds the monitor to the app through init, then
 * adds the listener. From then on, each activity event calls the matching method on all listeners
 * in the order they registered.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes each activity's lifecycle on to the registered listeners, from the app's activity
 * callbacks.
 */
object AppLifecycleMonitor {
    interface Listener {
        fun onCreate()
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
        fun onDestroy()
    }

    /**
     * Copy-on-write, so a dispatch loops over a snapshot and a listener added during a callback
     * leaves that loop alone. A listener registered twice is held twice and hears each event
     * twice.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    private var app: Application? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = listeners.forEach { it.onCreate() }
        override fun onActivityStarted(activity: Activity) = listeners.forEach { it.onStart() }
        override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onResume() }
        override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onPause() }
        override fun onActivityStopped(activity: Activity) = listeners.forEach { it.onStop() }
        // Saving state has no listener method, so it is not forwarded.
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) = listeners.forEach { it.onDestroy() }
    }

    /** Starts watching [app]; a second call for the same app changes nothing. */
    @Synchronized
    fun init(app: Application) {
        if (this.app === app) return
        // Moving to another app first unhooks the callbacks from the previous one, so events never
        // come from two apps at once.
        this.app?.unregisterActivityLifecycleCallbacks(callbacks)
        app.registerActivityLifecycleCallbacks(callbacks)
        this.app = app
    }

    fun register(app: Application, listener: Listener) {
        init(app)
        listeners += listener
    }
}
