/*
 * Keeps the application context, region and user-agent in a process-wide singleton, copied from a
 * delegate by init; only this object can reassign them.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    @JvmStatic
    lateinit var context: Context
        private set
    @JvmStatic
    lateinit var region: String
        private set
    @JvmStatic
    lateinit var ua: String
        private set
    /**
     * enabled does not depend on init, and any caller can set it.
     */
    @get:JvmStatic
    var enabled: Boolean = false

    /**
     * Must run before context, region or ua are read; otherwise reading them throws.
     */
    fun init(delegate: AppContextDelegate) {
        context = delegate.applicationContext
        region = delegate.region
        ua = delegate.userAgent
    }

    interface AppContextDelegate {
        val applicationContext: Context
        val region: String
        val userAgent: String
    }
}
