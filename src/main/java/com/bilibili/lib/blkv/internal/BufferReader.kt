package com.bilibili.lib.blkv.internal

import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.kv.readValue

/**
 * Reads one tagged value, as the first protocol stores both keys and values.
 */
internal object BufferReader {
    fun read(buffer: BinaryBuffer): ValueBytes = ValueBytes(buffer.readValue())
}

internal class ValueBytes(val value: Any?) {
    companion object {
        fun extract(bytes: ValueBytes): Any? = bytes.value
    }
}
