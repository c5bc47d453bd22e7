package com.bilibili.lib.blkv.internal

/**
 * Little-endian reads from a byte array, the counterpart of the heap buffer's writes.
 */
internal object Bits {
    fun getShort(data: ByteArray, index: Int): Short =
        ((data[index].toInt() and 0xff) or (data[index + 1].toInt() shl 8)).toShort()

    fun getInt(data: ByteArray, index: Int): Int =
        (data[index].toInt() and 0xff) or
            ((data[index + 1].toInt() and 0xff) shl 8) or
            ((data[index + 2].toInt() and 0xff) shl 16) or
            (data[index + 3].toInt() shl 24)

    fun getLong(data: ByteArray, index: Int): Long =
        (getInt(data, index).toLong() and 0xffffffffL) or (getInt(data, index + 4).toLong() shl 32)
}
