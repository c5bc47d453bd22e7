/*
 * Holds the process-wide Foundation singleton that DefaultApps and other callers reach through
 * requireInstance, which throws until init has run. init builds it once and ignores later calls,
 * so the first application, preferences and configuration stay in effect.
 */
package com.bilibili.lib.foundation

import android.app.Application
import android.content.SharedPreferences
import com.bilibili.lib.foundation.log.LogManager
import com.seldetia.lib.duration.ProcessNameResolver

class Foundation private constructor(
    val application: Application,
    private val preferences: SharedPreferences,
    val configuration: Configuration
) {
    open class Configuration(
        val internalVersionCode: Int
    ) {
        /**
         * Default error sink used by DefaultApps, which subclasses may override to send failures
         * elsewhere.
         */
        open fun logException(e: Exception) {
            LogManager.newTagLogger("Foundation.Configuration").error(e, "onException")
        }
    }

    val appInfo: AppInfo = DefaultApps(configuration.internalVersionCode)

    init {
        FoundationHolder()
        // Only the main process, whose name equals the package name, writes the session id to
        // preferences.
        if (ProcessNameResolver.getProcessName(application) == application.packageName) {
            preferences.edit().putString(SP_KEY_SESSION_ID, DefaultApps.sessionId).apply()
        }
    }

    companion object FoundationCompanion {
        private const val SP_KEY_SESSION_ID = "foundation:session_id"

        private var instance: Foundation? = null

        fun init(
            application: Application,
            preferences: SharedPreferences,
            configuration: Configuration
        ) {
            if (instance == null) {
                instance = Foundation(application, preferences, configuration)
            }
        }

        @JvmStatic
        fun requireInstance(): Foundation =
            instance ?: throw IllegalArgumentException("Need Init Foundation")
    }
}
