/*
 * Exposes a native memory region, held by a NativeRef, through the MapByteBuffer interface. Each
 * read and write first asks the ref for its address, which throws IOException once the ref is
 * closed. It then passes an index from nextIndex, advance or checkIndex to a NativeBridge peek or
 * poke call. The ref's address already points at the mapped region, so these indices are not
 * shifted by offset. Remapping wraps a resized ref in a new buffer, and close or finalization
 * releases the ref.
 */
package app.nativebuffer

import app.blkv.BinaryBuffer
import app.blkv.MapByteBuffer
import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.FileDescriptor
import java.io.IOException

class NativeByteBuffer(private val ref: NativeRef) : MapByteBuffer(ref.offset, ref.size) {

    /**
     * Maps size bytes of fd starting at offset, and the mmap call may throw IOException before any
     * buffer exists.
     */
    @Throws(IOException::class)
    constructor(fd: FileDescriptor, offset: Int, size: Int, readOnly: Boolean, shared: Boolean)
            : this(NativeRef.open(fd, offset, size, readOnly, shared))


    override val isReadOnly: Boolean get() = ref.isReadOnly
    override val isShared: Boolean get() = ref.isShared

    /**
     * Returns this when newSize equals pageSize. Otherwise NativeRef.resize either hands the
     * mapping to a new ref or closes the old one, except when newSize equals the ref's size, in
     * which case both buffers share one ref.
     */
    @Throws(IOException::class)
    override fun remap(newSize: Int): MapByteBuffer =
            if (newSize == pageSize) this else NativeByteBuffer(ref.resize(newSize))

    override fun getInt(index: Int): Int {
        return NativeBridge.peekInt(ref.requireAddress(), this.checkIndex(index, 4))
    }

    override fun getLong(index: Int): Long {
        return NativeBridge.peekLong(ref.requireAddress(), this.checkIndex(index, 8))
    }

    /**
     * readFullyAt, writeBytesAt and readBytesAt locate their range with checkIndex rather than
     * advance, so they address an explicit index instead of the cursor.
     */
    override fun readFullyAt(index: Int, dst: ByteArray): BinaryBuffer {
        return readBytesAt(index, dst, 0, dst.size)
    }

    override fun writeBytesAt(index: Int, src: ByteArray, offset: Int, size: Int): BinaryBuffer {
        NativeBridge.pokeBytes(ref.requireAddress(), this.checkIndex(index, size), src, offset, size)
        return this
    }


    override fun readByte(): Byte {
        return NativeBridge.peekByte(ref.requireAddress(), this.nextIndex())
    }

    override fun readDouble(): Double {
        // Reuses readLong, so the double comes from the same eight bytes that writeDouble stored
        // as raw bits.
        return Double.fromBits(readLong())
    }

    override fun readInt(): Int {
        return NativeBridge.peekInt(ref.requireAddress(), this.advance(4))
    }

    override fun readLong(): Long {
        return NativeBridge.peekLong(ref.requireAddress(), this.advance(8))
    }

    override fun readShort(): Short {
        return NativeBridge.peekShort(ref.requireAddress(), this.advance(2))
    }

    override fun toString(): String {
        return "NativeByteBuffer(ref=$ref) ${super.toString()}"
    }

    override fun writeByte(data: Byte): BinaryBuffer {
        NativeBridge.pokeByte(ref.requireAddress(), this.nextIndex(), data)
        return this
    }

    override fun writeInt(data: Int): BinaryBuffer {
        NativeBridge.pokeInt(ref.requireAddress(), this.advance(4), data)
        return this
    }

    override fun writeLong(data: Long): BinaryBuffer {
        NativeBridge.pokeLong(ref.requireAddress(), this.advance(8), data)
        return this
    }

    override fun writeDouble(data: Double): BinaryBuffer {
        return writeLong(java.lang.Double.doubleToRawLongBits(data))
    }

    override fun writeFloat(f: Float): BinaryBuffer {
        return writeInt(java.lang.Float.floatToRawIntBits(f))
    }

    override fun writeShort(data: Short): BinaryBuffer {
        NativeBridge.pokeShort(ref.requireAddress(), this.advance(2), data)
        return this
    }

    override fun readBoolean(): Boolean {
        // Any nonzero byte reads as true, while writeBoolean stores only 1 or 0.
        return readByte() != 0.toByte()
    }

    override fun readFloat(): Float {
        return Float.fromBits(readInt())
    }

    override fun setLong(index: Int, data: Long): BinaryBuffer {
        NativeBridge.pokeLong(ref.requireAddress(), this.checkIndex(index, 8), data)
        return this
    }

    override fun setInt(index: Int, data: Int): BinaryBuffer {
        NativeBridge.pokeInt(ref.requireAddress(), this.checkIndex(index, 4), data)
        return this
    }

    override fun writeBoolean(data: Boolean): BinaryBuffer {
        return this.writeByte(if (data) 1.toByte() else 0.toByte())
    }

    override fun readFully(dst: ByteArray): BinaryBuffer {
        return readBytes(dst, 0, dst.size)
    }

    override fun writeFully(src: ByteArray): BinaryBuffer {
        return writeBytes(src, 0, src.size)
    }

    override fun writeBytes(src: ByteArray, offset: Int, size: Int): BinaryBuffer {
        NativeBridge.pokeBytes(ref.requireAddress(), this.advance(size), src, offset, size)
        return this
    }

    fun readBytes(dst: ByteArray, offset: Int, size: Int): BinaryBuffer {
        NativeBridge.peekBytes(ref.requireAddress(), this.advance(size), dst, offset, size)
        return this
    }

    fun readBytesAt(index: Int, dst: ByteArray, offset: Int, size: Int): BinaryBuffer {
        NativeBridge.peekBytes(ref.requireAddress(), this.checkIndex(index, size), dst, offset, size)
        return this
    }

    /**
     * Synchronized so concurrent closes do not interleave on the ref, and NativeRef.close does
     * nothing once its address is zero, so a repeated close releases nothing.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        ref.close()
    }

    @Throws(IOException::class)
    protected fun finalize() {
        close()
    }
}
