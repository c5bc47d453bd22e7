package tv.danmaku.android.log

import android.util.Log

/**
 * The app's log calls, written to the platform log.
 */
object BLog {
    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag, message ?: "")
    }

    @JvmStatic
    fun e(tag: String?, e: Throwable?) {
        Log.e(tag, "", e)
    }
}
