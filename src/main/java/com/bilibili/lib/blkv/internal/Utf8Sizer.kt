package com.bilibili.lib.blkv.internal

/**
 * UTF-8 byte count of a string as writeString encodes it: an unpaired surrogate takes one byte,
 * the '?' written in its place.
 */
internal object Utf8Sizer {
    fun sizeOf(s: String): Int {
        var size = 0
        var i = 0
        while (i < s.length) {
            val c = s[i]
            when {
                c.code < 0x80 -> size += 1
                c.code < 0x800 -> size += 2
                !Character.isSurrogate(c) -> size += 3
                Character.isHighSurrogate(c) && i + 1 < s.length && Character.isLowSurrogate(s[i + 1]) -> {
                    size += 4
                    i++
                }
                else -> size += 1
            }
            i++
        }
        return size
    }
}
