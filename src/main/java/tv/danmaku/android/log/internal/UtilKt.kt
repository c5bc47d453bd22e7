/*
 * Provides lazily computed, cached labels that identify the process in log lines.
 */
package tv.danmaku.android.log.internal

import android.os.Process
import com.bilibili.lib.foundation.ProcessInfo

/**
 * 日志使用的进程名：主进程为 "main"，其他进程取 ':' 之后的部分
 */
val blogProcess: String by lazy {
    val processName = ProcessInfo.instance().currentProcessName()
    val defaultProcess = ProcessInfo.instance().mainProcessName()
    when {
        processName == defaultProcess -> "main"
        else -> processName.indexOf(':').takeIf { it >= 0 }?.let {
            processName.substring(it + 1)
        } ?: processName
    }
}

/**
 * The pid is wrapped in parentheses, for example "(1234)".
 */
val pidStr: String by lazy { "(${Process.myPid()})" }
