/*
 * Finds this process's name by matching its pid among ActivityManager's running app processes, and
 * caches the first non-empty result.
 */
package com.seldetia.lib.duration

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 进程名解析器
 */
internal object ProcessNameResolver {

    private var cachedProcessName: String = ""

    private fun queryProcessName(context: Context?): String {
        if (context == null) return ""
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val ps = am.runningAppProcesses
        for (p in ps) {
            if (p.pid == Process.myPid()) {
                return p.processName
            }
        }
        return ""
    }

    fun getProcessName(context: Context): String {
        // An empty result is never cached, so a failed lookup is tried again on the next call.
        if (cachedProcessName.isNotEmpty()) {
            return cachedProcessName
        }
        cachedProcessName = queryProcessName(context)
        return cachedProcessName
    }
}
