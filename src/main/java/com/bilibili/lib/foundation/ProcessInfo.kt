package com.bilibili.lib.foundation

import com.seldetia.lib.duration.ProcessNameResolver

/**
 * Names of this process and of the app's main one, which is named after the package.
 */
class ProcessInfo private constructor() {
    fun currentProcessName(): String =
        ProcessNameResolver.getProcessName(Foundation.requireInstance().application)

    fun mainProcessName(): String = Foundation.requireInstance().application.packageName

    companion object {
        private val instance = ProcessInfo()

        @JvmStatic
        fun instance(): ProcessInfo = instance
    }
}
