package tv.danmaku.android.log.adapters

import java.io.ByteArrayOutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One [ThreadResource] per thread, made on its first use there. Its format writes the day before
 * the first space, as toDay expects.
 */
class ThreadResourceHolder private constructor() {
    private val resources = object : ThreadLocal<ThreadResource>() {
        override fun initialValue(): ThreadResource {
            val bos = ByteArrayOutputStream()
            return ThreadResource(
                PrintWriter(bos),
                bos,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US),
                Thread.currentThread().id.toString()
            )
        }
    }

    fun threadLocal(): ThreadLocal<ThreadResource> = resources

    companion object {
        val instance = ThreadResourceHolder()
    }
}
