/*
 * Base for buffers over memory-mapped file regions. It extends BinaryBuffer with remapping,
 * read-only and shared flags and closing, and it supplies the page size used as the default store
 * capacity.
 */
package app.blkv

import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.Closeable
import java.io.IOException

abstract class MapByteBuffer(
    offset: Int,
    size: Int
) : BinaryBuffer(offset, size), Closeable {
    companion object {
        /**
         * This is read once from the native side, when the companion is first used.
         */
        val pageSize: Int = NativeBridge.pageSize()
    }

    /**
     * Returns a buffer for the given offset and may throw IOException.
     */
    @Throws(IOException::class)
    abstract fun remap(offset: Int): MapByteBuffer

    abstract val isReadOnly: Boolean

    abstract val isShared: Boolean

    override fun toString(): String {
        return ("MapByteBuffer(offset=" + offset + ", size=" + size
                + ", readOnly=" + isReadOnly
                + ", shared=" + isShared
                + ", mark=" + mark
                + ", position=" + position
                + ", limit=" + limit + ")")
    }
}
