package app.blkv

import java.io.Closeable

/**
 * A key-value file as opened by [toKvs].
 */
interface KvStore : Closeable {
    val all: Map<String, *>

    fun <T> get(key: String, defVal: T): T
}
