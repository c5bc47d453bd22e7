/*
 * Maps a region of an open file descriptor into a native-memory MapByteBuffer, with the read-only
 * and shared modes chosen by the caller.
 */
package app.blkv

import app.nativebuffer.NativeByteBuffer
import java.io.FileDescriptor
import java.io.IOException

@Throws(IOException::class)
fun FileDescriptor.mmap(
    offset: Int,
    size: Int,
    readOnly: Boolean,
    shared: Boolean
): MapByteBuffer {
    return NativeByteBuffer(this, offset, size, readOnly, shared)
}
