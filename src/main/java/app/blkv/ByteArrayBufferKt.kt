/*
 * Wraps a byte array, or a slice of it, as a heap-backed BinaryBuffer; by default it covers the
 * whole array.
 */
package app.blkv

import app.nativebuffer.HeapByteBuffer

fun ByteArray.wrap(offset: Int = 0, length: Int = size): BinaryBuffer {
    return HeapByteBuffer(this, offset, length)
}
