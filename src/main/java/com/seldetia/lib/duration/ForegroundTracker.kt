/*
 * Counts started activities to find app-wide visibility changes. onBecomeForeground fires when
 * onStart lifts the count from 0 to 1. onBecomeBackground fires when onStop drops it from 1 to 0.
 */
package com.seldetia.lib.duration

import android.util.Log
import lifecycle.AppLifecycleMonitor

/**
 * 留存统计具体实现
 */
abstract class ForegroundTracker : AppLifecycleMonitor.Listener {

    private var visibleCount = 0

    override fun onCreate() {

    } // do nothing

    override fun onStart() {
        val newCount = visibleCount + 1
        if (visibleCount == 0 && newCount > 0) {
            onBecomeForeground()
        }
        visibleCount = newCount
        Log.d("DurationManager", "onStart, visible count: $visibleCount")
    }

    override fun onResume() {

    } // do nothing

    override fun onPause() {

    } // do nothing

    override fun onStop() {
        val newCount = visibleCount - 1
        // If the count is 0, onStop makes it -1 without firing. The next onStart only brings it
        // back to 0 and fires nothing.
        if (visibleCount > 0 && newCount == 0) {
            onBecomeBackground()
        }
        visibleCount = newCount
        Log.d("DurationManager", "onStop, visible count: $visibleCount")
    }

    abstract fun onBecomeForeground()

    abstract fun onBecomeBackground()

}
