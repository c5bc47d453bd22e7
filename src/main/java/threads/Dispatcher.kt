package threads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs tasks on a thread named by number: 0 is the main thread, any other a background one.
 */
object Dispatcher {
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private val background by lazy { Executors.newSingleThreadExecutor() }

    fun post(thread: Int, task: Runnable) {
        if (thread == 0) main.post(task) else background.execute(task)
    }
}
