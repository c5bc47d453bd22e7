package com.bilibili.lib.blkv.internal.kv

import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.valueSize

/**
 * One record of the current protocol: the key as a string, then the tagged value prefixed by its
 * length, which is what the reader takes as the lazy value's bytes.
 */
internal object EntryCodec {
    fun write(buffer: BinaryBuffer, key: String, value: LazyValue) {
        val v = value.getValue()
        buffer.writeString(key)
        buffer.writeVariantInt(valueSize(v))
        buffer.writeValue(v)
    }
}
