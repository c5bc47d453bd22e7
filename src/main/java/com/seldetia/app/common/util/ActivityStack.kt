/*
 * Keeps a list of pushed activities so they can be finished by exact class or all at once.
 */
package com.seldetia.app.common.util

import android.app.Activity

object ActivityStack {

    private val mActivityStack = ArrayList<Activity>()

    fun push(activity: Activity) {
        mActivityStack.add(activity)
    }

    fun finishActivity(clz: Class<out Activity>) {
        // Finishing does not remove entries; they leave the list only through remove.
        mActivityStack.forEach { if (it.javaClass == clz) it.finish() }
    }

    fun finishAll() {
        mActivityStack.forEach { it.finish() }
    }

    fun remove(activity: Activity) {
        mActivityStack.remove(activity)
    }
}
