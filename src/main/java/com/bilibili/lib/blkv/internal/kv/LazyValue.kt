/*
 * Holds a stored value either already decoded or as serialized bytes, which getValue decodes with
 * readValue on its first call. equals, hashCode and toString all go through getValue, so calling
 * any of them forces decoding.
 */
package com.bilibili.lib.blkv.internal.kv

import app.blkv.wrap
import com.bilibili.lib.blkv.internal.logger

internal class LazyValue(private var value: Any? = null, private var bytes: ByteArray? = null) {

    companion object {
        fun of(value: Any?): LazyValue {
            return LazyValue(value = value)
        }
    }

    // Decodes the serialized bytes on first access; the bytes are dropped afterwards either way
    fun getValue(): Any? {
        bytes?.let { bytes ->
            try {
                value = bytes.wrap().readValue()
            } catch (e: Exception) {
                logger.log(e) {
                    "readValue failed: ${bytes.contentToString()}"
                }
            } finally {
                // Cleared in finally so a failed decode is never retried: the exception is only
                // logged, and value keeps whatever it held before, null when built from bytes
                // alone.
                this.bytes = null
            }
        }
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LazyValue

        if (getValue() != other.getValue()) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, so it matches equals treating two null values as equal.
        return getValue().hashCode()
    }

    override fun toString(): String {
        return "LazyValue(value=${getValue()})"
    }
}
