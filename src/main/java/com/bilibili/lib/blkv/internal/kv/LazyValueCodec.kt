/*
 * Wraps a length-prefixed byte read in a LazyValue, and sizes one as its value size plus that
 * size's own varint length.
 */
package com.bilibili.lib.blkv.internal.kv

import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.valueSize
import com.bilibili.lib.blkv.internal.varintSize

internal fun BinaryBuffer.readLazyValue(): LazyValue {
    return LazyValue(bytes = readBytes())
}

internal fun LazyValue.valueSizeNoTag(): Int {
    return valueSize(getValue()).let { it + varintSize(it) }
}
