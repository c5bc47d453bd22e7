/*
 * Keeps the one attached Application and tracks Activity lifecycles through a single
 * ActivityTracker registered on it. attach runs on the main thread. Re-attaching a different
 * Application unregisters the tracker from the old one and resets it before registering it on the
 * new one. The tracker forwards each lifecycle event first to its raw lifecycle callbacks, then to
 * ActivityListener objects, and reports created and started counts as before/after pairs.
 */
package com.bilibili.infra.base.droid

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 统一管理整个APP中的Application对象, Activity生命周期对象
 */
object InfraContext {

    /** 主线程[Handler] */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var application: Application? = null
    private val tracker = ActivityTracker()

    /**
     * 附加 [Application] 对象
     */
    @MainThread
    fun attach(app: Application) {
        // Attaching the same instance again returns early, so the tracker is not registered twice
        // on it.
        application?.also {
            if (it === app) {
                return
            }
            it.unregisterActivityLifecycleCallbacks(tracker)
            tracker.reset()
            Log.w("InfraContext", "re-attach application! replace `$it` to `$app`")
        }
        app.registerActivityLifecycleCallbacks(tracker)
        application = app
    }

    /**
     * 监听Activity生命周期
     */
    internal class ActivityTracker : Application.ActivityLifecycleCallbacks {

        /**
         * Activities started but not yet stopped; for the first start, listeners get before 0 and
         * after 1.
         */
        private var startedCount = 0
        /**
         * Activities created but not yet destroyed.
         */
        private var aliveCount = 0

        @JvmField
        internal var resumedActivity: WeakReference<Activity>? = null

        /**
         * Copy-on-write lists iterate over a snapshot, so changing a list during dispatch does not
         * disturb the loop in progress.
         */
        private val callbacks = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()
        private val listeners = CopyOnWriteArrayList<ActivityListener>()

        /**
         * 重置 [ActivityTracker] 状态信息
         */
        internal fun reset() {
            // Registered callbacks and listeners are dropped as well, so after a re-attach they
            // must be added again.
            aliveCount = 0
            startedCount = 0
            resumedActivity = null
            callbacks.clear()
            listeners.clear()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Post-increment keeps the old value, so going from 2 to 3 reports before 2 and after
            // 3.
            val before = aliveCount++
            callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
            for (listener in listeners) {
                listener.onCreated(activity)
                listener.onCreatedCountChanged(activity, before, aliveCount)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Post-decrement likewise reports, for example, before 3 and after 2.
            val before = aliveCount--
            callbacks.forEach { it.onActivityDestroyed(activity) }
            for (listener in listeners) {
                listener.onDestroyed(activity)
                listener.onCreatedCountChanged(activity, before, aliveCount)
            }
            // The reference is cleared only when the destroyed Activity is the one last resumed,
            // so a different resumed Activity is kept.
            resumedActivity?.also {
                if (activity === it.get()) {
                    it.get()
                    it.clear()
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            callbacks.forEach { it.onActivityPaused(activity) }
            for (listener in listeners) {
                listener.onPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivity?.also {
                it.get()
            }
            // Only the latest resumed Activity is held, and only weakly, so holding it does not
            // stop the Activity from being collected.
            resumedActivity = WeakReference(activity)
            callbacks.forEach { it.onActivityResumed(activity) }
            for (listener in listeners) {
                listener.onResumed(activity)
            }
        }

        /**
         * Only raw callbacks get this event, because ActivityListener has no matching method.
         */
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            callbacks.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityStarted(activity: Activity) {
            val before = startedCount++
            callbacks.forEach { it.onActivityStarted(activity) }
            for (listener in listeners) {
                listener.onStarted(activity)
                listener.onStartedCountChanged(activity, before, startedCount)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            val before = startedCount--
            callbacks.forEach { it.onActivityStopped(activity) }
            for (listener in listeners) {
                listener.onStopped(activity)
                listener.onStartedCountChanged(activity, before, startedCount)
            }
        }
    }

    /**
     * Empty open bodies let a subclass override just the events it needs; each count method gets
     * the value before and after the change.
     */
    open class ActivityListener {
        open fun onCreated(activity: Activity) {}

        open fun onCreatedCountChanged(activity: Activity, before: Int, after: Int) {}

        open fun onStarted(activity: Activity) {}

        open fun onStopped(activity: Activity) {}

        open fun onStartedCountChanged(activity: Activity, before: Int, after: Int) {}

        open fun onResumed(activity: Activity) {}

        open fun onPaused(activity: Activity) {}

        open fun onDestroyed(activity: Activity) {}
    }
}
