/*
 * Maps a stored protocol version number to a reader that pulls one key and its LazyValue from a
 * buffer. fromVer returns null for any number other than 1 or 2.
 */
package com.bilibili.lib.blkv.internal.kv

import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.BufferReader
import com.bilibili.lib.blkv.internal.ValueBytes

internal enum class ProtocolVersion(val ver: Int, val reader: (BinaryBuffer) -> Pair<String, LazyValue>) {
    V1_0(1, {
        val o = BufferReader.read(it).value
        // The first record must decode as a String key; otherwise require throws
        // IllegalArgumentException.
        require(o is String) {
            "Expected String , but is ${o?.javaClass}"
        }
        o to LazyValue.of(ValueBytes.extract(BufferReader.read(it)))
    }),

    V1_1(2, {
        it.readString() to it.readLazyValue()
    })

    ;

    companion object {
        fun fromVer(ver: Int): ProtocolVersion? {
            return when (ver) {
                1 -> V1_0
                2 -> V1_1
                else -> null
            }
        }
    }
}
