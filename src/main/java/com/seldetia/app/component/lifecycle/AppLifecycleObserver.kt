/*
 * Reacts to app start and stop lifecycle events. Both events ask MqttManager to run its foreground
 * check. Stop pauses the live timer, and start resumes it.
 */
package com.seldetia.app.component.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AppLiveTimer
import com.seldetia.app.message.mqtt.MqttManager

class AppLifecycleObserver : LifecycleObserver {

    /**
     * Because this is set on stop, only a start that follows a stop reports reportAppStart(1), and
     * the first start does not.
     */
    private var backgrounded = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        MqttManager.getInstance().checkOnAppGotoForeGround()

        backgrounded = true
        AppLiveTimer.stopTiming()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        MqttManager.getInstance().checkOnAppGotoForeGround()

        if (backgrounded) {
            AppLiveTimer.reportAppStart(1)

            backgrounded = false
        }

        AppLiveTimer.startTiming()
    }
}
