package app.io

import java.io.Closeable
import java.io.IOException

/**
 * Closes [closeable] if there is one; an IOException from close is dropped.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
    }
}
