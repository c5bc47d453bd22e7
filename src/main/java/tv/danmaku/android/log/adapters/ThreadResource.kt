/*
 * Bundles a writer, a byte buffer, a date formatter and a thread id string, held per thread;
 * format simply returns fmt.
 */
package tv.danmaku.android.log.adapters

import java.io.ByteArrayOutputStream
import java.io.PrintWriter
import java.text.SimpleDateFormat

data class ThreadResource(val pr: PrintWriter,
                          val bos: ByteArrayOutputStream,
                          val fmt: SimpleDateFormat, val tidStr: String) {
    val format: SimpleDateFormat
        get() {
            return fmt
        }
}
