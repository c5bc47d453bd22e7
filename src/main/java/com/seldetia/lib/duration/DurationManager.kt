/*
 * Starts session retention reporting. initInMainProc rejects a process whose name contains a
 * colon, stores isExchange, initializes AppLifecycleMonitor and registers a SessionCallback.
 * initInSubProc only initializes the monitor, and only in a process whose name contains a colon.
 * SessionCallback reports each foreground and background change through ReportClient with the
 * device IDs. On each foreground it also sends a startup analytics event tagged with the shared
 * sessionId.
 */
package com.seldetia.lib.duration

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import app.analytics.AnalyticsFacade
import app.base.AppContext
import lifecycle.AppLifecycleMonitor
import report.ReportClient
import java.util.UUID

/**
 * 对外API，用于初始化相关数据上报，留存数据
 */
object DurationManager {

    /**
     * Generated once per process when the object loads, so every report and event from this
     * process shares it.
     */
    private val sessionId: String = UUID.randomUUID().toString()
    /**
     * Stays true until the first background change, so only reports sent before then are flagged
     * as first.
     */
    private var firstForeground: Boolean = true

    /**
     * Assigned only by initInMainProc; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var isExchange: () -> Boolean

    /**
     * 主进程初始化方法
     */
    fun initInMainProc(
        app: Application,
        callback: DeviceIdProvider = EmptyDeviceIdProvider,
        ascribe: AscribeCallback? = null,
        isExchange: () -> Boolean = { true },
    ) {
        // A name such as "com.app:remote" marks a secondary process. An empty name from a failed
        // lookup counts as main.
        if (ProcessNameResolver.getProcessName(app).indexOf(":") != -1) {
            throw IllegalStateException("can only init on main proc")
        }

        this.isExchange = isExchange
        AppLifecycleMonitor.init(app)
        registerLifecycle(app, callback, ascribe)
    }

    /**
     * 子进程初始化方法
     */
    fun initInSubProc(app: Application) {
        if (ProcessNameResolver.getProcessName(app).indexOf(":") == -1) {
            throw IllegalStateException("use 'initInMainProc(app, callback)' on main proc")
        }
        AppLifecycleMonitor.init(app)
    }

    /**
     * 注册声明周期
     */
    private fun registerLifecycle(app: Application, callback: DeviceIdProvider, ascribe: AscribeCallback?) {
        val reportClient = ReportClient(sessionId)
        AppLifecycleMonitor.register(app, SessionCallback(reportClient, callback, ascribe))
    }

    @SuppressLint("NewThread")
    fun ascribe(ascribeCallback: AscribeCallback) {

    }

    /**
     * 留存数据观察
     */
    private class SessionCallback(
        private val reportClient: ReportClient,
        private val deviceIds: DeviceIdProvider,
        private val ascribe: AscribeCallback?,
    ) : ForegroundTracker() {

        override fun onBecomeBackground() {
            // Cleared before reporting, so every background report, and every later foreground
            // report, carries false.
            firstForeground = false
            reportClient.report(firstForeground, false, deviceIds.toIdMap())
        }

        override fun onBecomeForeground() {
            reportClient.report(firstForeground, true, deviceIds.toIdMap())

            val params = deviceIds.toIdParams().apply {
                put("session_id", sessionId)
            }

            AnalyticsFacade.trackEventWithParams(AppContext.context, "app.active.startup.0.sys", params.toMap())
            Log.d("DurationManager", "reportForeground: $params")
            if (firstForeground) {
                ascribe?.run {
                    DurationManager.ascribe(this)
                }
            }
        }

        override fun onDestroy() {
            reportClient.close()
        }
    }
}
