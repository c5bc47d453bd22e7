package app.blkv

/**
 * A cursor over [size] bytes, in the manner of java.nio.Buffer: relative reads and writes move
 * position and stop at limit; the index-taking ones leave position alone. Positions count from the
 * start of the view; subclasses map them onto their storage.
 */
abstract class BinaryBuffer(val offset: Int, val size: Int) {
    var mark = -1
        protected set
    var position = 0
        protected set
    var limit = size
        protected set

    fun capacity(): Int = size

    fun position(): Int = position

    fun limit(): Int = limit

    /**
     * A position past the new limit is pulled back to it.
     */
    fun limit(newLimit: Int): BinaryBuffer {
        if (newLimit < 0 || newLimit > size) throw IndexOutOfBoundsException("limit $newLimit of $size")
        limit = newLimit
        if (position > newLimit) position = newLimit
        if (mark > newLimit) mark = -1
        return this
    }

    fun seek(newPosition: Int): BinaryBuffer {
        if (newPosition < 0 || newPosition > limit) throw IndexOutOfBoundsException("position $newPosition of $limit")
        position = newPosition
        return this
    }

    fun remaining(): Int = limit - position

    fun hasRemaining(): Boolean = position < limit

    /** Position of the next single byte, which it then passes. */
    protected open fun nextIndex(): Int {
        if (position >= limit) throw IndexOutOfBoundsException("position $position of $limit")
        return position++
    }

    /** Position where [move] bytes start, which they then pass. */
    protected open fun advance(move: Int): Int {
        if (move < 0 || move > limit - position) throw IndexOutOfBoundsException("$move bytes at $position of $limit")
        val at = position
        position += move
        return at
    }

    protected open fun checkIndex(index: Int, size: Int): Int {
        if (index < 0 || size < 0 || size > limit - index) throw IndexOutOfBoundsException("$size bytes at $index of $limit")
        return index
    }

    abstract fun getInt(index: Int): Int
    abstract fun getLong(index: Int): Long
    abstract fun setInt(index: Int, data: Int): BinaryBuffer
    abstract fun setLong(index: Int, data: Long): BinaryBuffer

    abstract fun readByte(): Byte
    abstract fun readBoolean(): Boolean
    abstract fun readShort(): Short
    abstract fun readInt(): Int
    abstract fun readLong(): Long
    abstract fun readFloat(): Float
    abstract fun readDouble(): Double
    abstract fun readFully(dst: ByteArray): BinaryBuffer

    abstract fun writeByte(data: Byte): BinaryBuffer
    abstract fun writeBoolean(data: Boolean): BinaryBuffer
    abstract fun writeShort(data: Short): BinaryBuffer
    abstract fun writeInt(data: Int): BinaryBuffer
    abstract fun writeLong(data: Long): BinaryBuffer
    abstract fun writeFloat(f: Float): BinaryBuffer
    abstract fun writeDouble(data: Double): BinaryBuffer
    abstract fun writeFully(src: ByteArray): BinaryBuffer
    abstract fun writeBytes(src: ByteArray, offset: Int, size: Int): BinaryBuffer

    open fun readFullyAt(index: Int, dst: ByteArray): BinaryBuffer {
        val at = position
        seek(index)
        try {
            readFully(dst)
        } finally {
            position = at
        }
        return this
    }

    open fun writeBytesAt(index: Int, src: ByteArray, offset: Int, size: Int): BinaryBuffer {
        val at = position
        seek(index)
        try {
            writeBytes(src, offset, size)
        } finally {
            position = at
        }
        return this
    }
}
