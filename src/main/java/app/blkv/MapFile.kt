/*
 * Abstract file that can be locked, allocated and memory-mapped. By default, map covers the whole
 * file and is shared unless the file is read-only.
 */
package app.blkv

import java.io.Closeable
import java.nio.channels.FileLock

abstract class MapFile(
    path: String,
    val isReadOnly: Boolean
) : Closeable {
    abstract fun lock(offset: Long, size: Long, shared: Boolean): FileLock

    abstract fun allocate(offset: Int = 0, size: Int, shared: Boolean = true)

    abstract fun size(): Int

    abstract fun map(
        offset: Int = 0,
        length: Int = size(),
        shared: Boolean = !isReadOnly
    ): MapByteBuffer
}
