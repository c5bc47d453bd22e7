/*
 * Hands out one CountdownUtil per activity class, kept in a map keyed by the class name. The first
 * request for a class creates it and adds a lifecycle observer that stops it and drops the entry
 * when that activity is destroyed. Later requests from any activity of the same class get the
 * stored instance.
 */
package com.seldetia.app.cardmsg.util

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cards.CountdownUtil

/**
 * Keeps one countdown per activity class and releases it when the activity is destroyed.
 */
object GlobalCountDownManager {

    private val countDownUtils = hashMapOf<String, CountdownUtil>()

    @Synchronized
    fun getCountDownUtil(activity: AppCompatActivity): CountdownUtil {
        val activityClassName = activity::class.java.name
        // A hit returns the stored instance without adding another observer.
        var cd = countDownUtils[activityClassName]

        if (cd == null) {
            val countdownUtil = CountdownUtil(1000L)
            cd = countdownUtil
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    Log.i("countdown_", "onDestroy:${activity::class.java.name}")
                    // Stopped before removal, so no countdown keeps running after its entry is
                    // gone.
                    countdownUtil.stop()
                    removeCountDownUtil(activity)
                }

            })
            countDownUtils[activityClassName] = cd
        }

        return cd
    }

    fun removeCountDownUtil(activity: AppCompatActivity) {
        Log.i("countdown_", "remove activity:${activity::class.java.name}")
        countDownUtils.remove(activity::class.java.name)
    }

}
