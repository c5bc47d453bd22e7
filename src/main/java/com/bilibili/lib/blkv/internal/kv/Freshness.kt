package com.bilibili.lib.blkv.internal.kv

import app.blkv.BinaryBuffer

/**
 * The header's freshness stamp: its low half counts every write, its high half every full
 * rewrite, so a reader can tell appended records from a rebuilt file.
 */
internal object Freshness {
    private const val MAGIC = 1112298320
    private const val HEADER_SIZE = 28

    fun update(freshness: Long, full: Boolean): Long {
        val high = (freshness ushr 32) + if (full) 1 else 0
        val low = (freshness + 1) and 0xffffffffL
        return ((high and 0x7fffffffL) shl 32) or low
    }

    /**
     * The header at the start of [buffer], or null when there is none: no magic, an unknown
     * protocol, or a limit outside the buffer.
     */
    fun read(buffer: BinaryBuffer): MetaInfo? {
        if (buffer.capacity() < HEADER_SIZE || buffer.getInt(0) != MAGIC) return null
        val protocol = ProtocolVersion.fromVer(buffer.getInt(4)) ?: return null
        val limit = buffer.getInt(16)
        if (limit < HEADER_SIZE || limit > buffer.capacity()) return null
        return MetaInfo(protocol, buffer.getLong(8), limit, buffer.getInt(20))
    }

    /**
     * A header for an empty store, written into [buffer].
     */
    fun create(buffer: BinaryBuffer): MetaInfo =
        MetaInfo(freshness = 0L, size = buffer.capacity()).also { it.writeTo(buffer, true) }
}
