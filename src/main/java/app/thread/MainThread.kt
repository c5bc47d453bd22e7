/*
 * Compares the calling thread's looper with the main looper; threads without a looper get false.
 */
package app.thread

import android.os.Looper

object MainThread {

	@JvmStatic
	fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()
}
