/*
 * Owns one block of native memory, either mapped from a file descriptor or obtained without one,
 * and releases it at most once. open maps a region through NativeBridge.mmap, resize shrinks in
 * place or remaps larger, and requireAddress guards every use against a closed ref.
 */
package app.nativebuffer

import app.io.closeQuietly
import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.Closeable
import java.io.FileDescriptor
import java.io.IOException

/**
 * An address of 0 means closed. With an fd the memory is released through NativeBridge.munmap;
 * without one it is released with NativeBridge.free.
 */
class NativeRef(
    private var address: Long,
    val size: Int,
    private val fd: FileDescriptor?,
    val offset: Int,
    val isReadOnly: Boolean,
    val isShared: Boolean
) :
    Closeable {

    companion object NativeRefFactory {
        @Throws(IOException::class)
        fun open(fd: FileDescriptor, offset: Int, size: Int, readOnly: Boolean, shared: Boolean): NativeRef {
            return NativeRef(NativeBridge.mmap(fd, offset, size, readOnly, shared), size, fd, offset, readOnly, shared)
        }
    }

    @Throws(IOException::class)
    fun resize(newSize: Int): NativeRef {
        if (fd == null) throw UnsupportedOperationException("Can't resize on non-map memory.")
        return when {
            // Example: shrinking from 8192 to 4096 unmaps the 4096 bytes at address + 4096, then
            // zeroes this ref's address so that closing it cannot unmap the kept prefix, now owned
            // by the returned ref.
            newSize < size -> {
                // Shrinking unmaps the tail and hands the mapping over to the new ref
                val address = requireAddress()
                NativeBridge.munmap(address + newSize, size - newSize)
                this.address = 0
                NativeRef(address, newSize, fd, offset, isReadOnly, isShared)
            }
            newSize > size -> {
                // The larger mapping is opened first, so if mmap throws, this ref stays open; only
                // on success is the old mapping closed, and errors from that close are ignored.
                open(fd, offset, newSize, isReadOnly, isShared).also { closeQuietly(this) }
            }
            else -> {
                this
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        val addr = address
        if (addr != 0L) {
            if (fd == null) {
                NativeBridge.free(addr)
            } else {
                NativeBridge.munmap(addr, size)
            }
            // Cleared only after the release call returns, so a throwing free or munmap leaves the
            // address set.
            address = 0
        }
    }

    fun requireAddress(): Long {
        // Read once into a local so the check and the returned value see the same address.
        val address = address
        return if (address == 0L) {
            throw IOException("Closed")
        } else {
            address
        }
    }

    override fun toString(): String {
        return "NativeRef(_address=$address, size=$size, fd=$fd, offset=$offset, readOnly=$isReadOnly, shared=$isShared)"
    }
}
