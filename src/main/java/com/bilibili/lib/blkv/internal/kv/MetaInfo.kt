/*
 * Holds a store header and writes it into a buffer at fixed offsets. writeTo passes freshness
 * through Freshness.update before storing it, and only an updating write also stamps the magic and
 * protocol words and resets protocol to V1_1. One check compares the upper halves of two
 * instances; the other compares the full freshness with the buffer.
 */
package com.bilibili.lib.blkv.internal.kv

import app.blkv.BinaryBuffer

internal class MetaInfo(
        protocol: ProtocolVersion = ProtocolVersion.V1_1,
        private var freshness: Long,
        limit: Int = 28,
        size: Int
) {
    var protocol = protocol
        private set
    var limit = limit
    var size = size

    // Header layout: magic at 0, protocol at 4, freshness at 8, limit at 16, size at 20.
    fun writeTo(buffer: BinaryBuffer, updateFreshness: Boolean) {
        freshness = Freshness.update(freshness, updateFreshness)
        buffer.setLong(8, freshness)
        buffer.setInt(16, limit)
        buffer.setInt(20, size)

        // A non-updating write leaves the words at offsets 0 and 4 as the buffer already holds
        // them, and protocol keeps its old value.
        if (updateFreshness) {
            buffer.setInt(0, 1112298320)
            buffer.setInt(4, ProtocolVersion.V1_1.ver)
            protocol = ProtocolVersion.V1_1
        }
    }

    /**
     * Compares the upper half of the freshness with that of [pre].
     */
    fun isFreshnessChanged(pre: MetaInfo): Boolean {
        // The mask also drops bit 63, so only bits 32 to 62 count, and changes in the lower 32
        // bits never count.
        return freshness and 0x7fffffff00000000L != pre.freshness and 0x7fffffff00000000L
    }

    fun isFreshnessDifferent(buffer: BinaryBuffer): Boolean {
        // Unlike isFreshnessChanged, all 64 bits read from offset 8 count here.
        return freshness != buffer.getLong(8)
    }

    override fun toString(): String {
        // Both halves are masked to 31 bits and shown in hex, so bits 63 and 31 never appear.
        val freshnessStr = "${(freshness and 0x7fffffff00000000L ushr 32).toString(16)} ${(freshness and 0x7fffffff).toString(16)}"
        return "MetaInfo(protocol=$protocol, freshness: $freshnessStr, limit=$limit, size=$size)"
    }

    companion object
}
