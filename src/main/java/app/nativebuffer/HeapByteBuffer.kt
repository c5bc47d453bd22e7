/*
 * Reads and writes primitive values and byte ranges over a window of a heap byte array that starts
 * at offset. The BinaryBuffer base class keeps the cursor and bounds, and every access here asks
 * nextIndex, advance or checkIndex for an index, which the overrides below shift by offset into
 * data. Reads decode through Bits, and writes encode through the private put helpers.
 * Floating-point and boolean values travel as their integer bit patterns or as a single byte.
 */
package app.nativebuffer

import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.Bits

class HeapByteBuffer(private var data: ByteArray, offset: Int, length: Int) : BinaryBuffer(offset, length) {
    /**
     * Rejects a window that does not fit the array: with a 10-byte array, offset 4 and length 6
     * pass, while length 7 or offset -1 throw.
     */
    init {
        if (offset < 0 || length < 0 || offset + length > data.size) {
            throw IndexOutOfBoundsException()
        }
    }

    // Writes the value little-endian at the given array index
    private fun putShort(index: Int, value: Short) {
        // Low byte first, so 0x1234 stores 0x34 at index and 0x12 at index + 1.
        data[index + 0] = value.toInt().toByte()
        data[index + 1] = (value.toInt() ushr 8).toByte()
    }

    // Writes the value little-endian at the given array index
    private fun putLong(index: Int, value: Long) {
        data[index + 0] = value.toByte()
        data[index + 1] = (value ushr 8).toByte()
        data[index + 2] = (value ushr 16).toByte()
        data[index + 3] = (value ushr 24).toByte()
        data[index + 4] = (value ushr 32).toByte()
        data[index + 5] = (value ushr 40).toByte()
        data[index + 6] = (value ushr 48).toByte()
        data[index + 7] = (value ushr 56).toByte()
    }

    // Writes the value little-endian at the given array index
    private fun putInt(index: Int, value: Int) {
        data[index + 0] = value.toByte()
        data[index + 1] = (value ushr 8).toByte()
        data[index + 2] = (value ushr 16).toByte()
        data[index + 3] = (value ushr 24).toByte()
    }

    /**
     * All three index overrides add offset, so each index from the base class addresses data
     * directly and the put helpers and Bits calls take it unchanged.
     */
    override fun nextIndex(): Int {
        return super.nextIndex() + offset
    }

    override fun advance(move: Int): Int {
        return super.advance(move) + offset
    }

    override fun checkIndex(index: Int, size: Int): Int {
        return super.checkIndex(index, size) + offset
    }

    override fun getLong(index: Int): Long {
        return Bits.getLong(data, this.checkIndex(index, 8))
    }

    override fun readByte(): Byte {
        return this.data[this.nextIndex()]
    }

    override fun readDouble(): Double {
        // Reinterprets the eight bytes consumed by readLong as a double, matching writeDouble,
        // which stores the raw bit pattern.
        return Double.fromBits(readLong())
    }

    override fun readInt(): Int {
        return Bits.getInt(data, this.advance(4))
    }

    override fun readLong(): Long {
        return Bits.getLong(data, this.advance(8))
    }

    override fun readShort(): Short {
        return Bits.getShort(data, this.advance(2))
    }

    override fun getInt(index: Int): Int {
        return Bits.getInt(data, this.checkIndex(index, 4))
    }

    override fun writeByte(data: Byte): BinaryBuffer {
        this.data[this.nextIndex()] = data
        return this
    }

    override fun writeInt(data: Int): BinaryBuffer {
        this.putInt(this.advance(4), data)
        return this
    }

    override fun writeLong(data: Long): BinaryBuffer {
        this.putLong(this.advance(8), data)
        return this
    }

    override fun writeDouble(data: Double): BinaryBuffer {
        return writeLong(java.lang.Double.doubleToRawLongBits(data))
    }

    override fun writeFloat(f: Float): BinaryBuffer {
        return writeInt(java.lang.Float.floatToRawIntBits(f))
    }

    override fun writeShort(data: Short): BinaryBuffer {
        this.putShort(advance(2), data)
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
        this.putLong(checkIndex(index, 8), data)
        return this
    }

    override fun setInt(index: Int, data: Int): BinaryBuffer {
        this.putInt(checkIndex(index, 4), data)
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
        // The destination index comes from a single advance(size) call, which locates the whole
        // run of size bytes before the copy starts.
        System.arraycopy(src, offset, data, advance(size), size)
        return this
    }

    fun readBytes(dst: ByteArray, offset: Int, size: Int): BinaryBuffer {
        // Mirror of writeBytes: copies size bytes from the window into dst, starting at offset.
        System.arraycopy(data, advance(size), dst, offset, size)
        return this
    }
}
