/*
 * Works out the exact encoded byte size of values and collections in a tagged binary format, and
 * builds closures that write those values into a BinaryBuffer. sizeAndAction returns a size
 * together with a writer that emits a varint type tag followed by the payload. valueSize gives the
 * same byte counts as sizeAndAction, type by type, without building a writer. The collection
 * extensions recurse through valueSize for their elements. pageAlignUp turns a byte count into a
 * whole number of mapped pages.
 */
package com.bilibili.lib.blkv.internal

import app.blkv.BinaryBuffer
import app.blkv.MapByteBuffer
import com.bilibili.lib.blkv.internal.kv.LazyValue
import com.bilibili.lib.blkv.internal.kv.*
import com.bilibili.lib.foundation.log.LogManager
import com.bilibili.lib.foundation.log.TagLogger

internal val logger: TagLogger = LogManager.newTagLogger("BLKV")

/**
 * Counts the 7-bit groups that a varint needs: n bytes suffice when no bit above the lowest 7n is
 * set. For example, 300 has bits above 0x7f but none above 0x3fff, so it needs 2 bytes. Any
 * negative value has its top bit set and falls through to 5.
 */
internal fun varintSize(value: Int) = when {
    value and (0x7f.inv()) == 0 -> 1
    value and (0x3fff.inv()) == 0 -> 2
    value and (0x1fffff.inv()) == 0 -> 3
    value and (0xfffffff.inv()) == 0 -> 4
    else -> 5
}

/**
 * Sums each entry as a varint key length, the UTF-8 key bytes and the value's size without its
 * tag. For example, key "ab" costs 1 + 2 bytes plus the value.
 */
internal fun Map<String, LazyValue>.kvPairSize(): Int {
    var s = 0
    for ((k, v) in this) {
        val keySize = Utf8Sizer.sizeOf(k)
        s += keySize + varintSize(keySize) + v.valueSizeNoTag()
    }
    return s
}

/**
 * One tag byte, a varint element count, then each element's own tagged size. An empty set
 * therefore costs 2 bytes.
 */
internal fun Set<*>.valueSize(): Int {
    var s = 1 + varintSize(size)
    for (element in this) {
        s += valueSize(element)
    }
    return s
}

internal fun Array<*>.valueSize(): Int {
    var s = 1 + varintSize(size)
    for (element in this) {
        s += valueSize(element)
    }
    return s
}

/**
 * Elements of a String array carry no per-element tag, only a varint length and their UTF-8 bytes.
 * For example, ["hi"] costs 1 + 1 + 1 + 2 = 5 bytes.
 */
internal fun Array<String>.valueSize(): Int {
    var s = 1 + varintSize(size)
    for (element in this) {
        val es = Utf8Sizer.sizeOf(element)
        s += es + varintSize(es)
    }
    return s
}

/**
 * The size is computed now, while the writer runs later, so a caller can reserve space before
 * writing. Every tag used here is below 128, so it fits in one varint byte; that byte is the
 * leading 1 in each size.
 */
internal fun sizeAndAction(value: Any?): Pair<Int, (BinaryBuffer) -> Unit> =
    when (value) {
        // Null has no payload, so it costs only its one-byte tag.
        null -> 1 to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(1)
        }
        is String -> {
            // A String costs the tag, a varint of its UTF-8 byte length, and the bytes themselves;
            // for "abc" that is 1 + 1 + 3 = 5.
            val size = Utf8Sizer.sizeOf(value)
            (size + varintSize(size) + 1) to { buffer: BinaryBuffer ->
                buffer.writeVariantInt(32)
                buffer.writeString(value)
            }
        }
        is Int -> (1 + 4) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(16)
            buffer.writeInt(value)
        }
        is Boolean -> (1 + 1) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(18)
            buffer.writeBoolean(value)
        }
        is Byte -> (1 + 1) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(24)
            buffer.writeByte(value)
        }
        is Short -> (1 + 2) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(26)
            buffer.writeShort(value)
        }
        is Long -> (1 + 8) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(20)
            buffer.writeLong(value)
        }
        is Float -> (1 + 4) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(22)
            buffer.writeFloat(value)
        }
        is Double -> (1 + 8) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(28)
            buffer.writeDouble(value)
        }
        is Char -> (1 + 2) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(30)
            buffer.writeChar(value)
        }
        is ByteArray -> {
            (1 + varintSize(value.size) + Byte.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
                buffer.writeVariantInt(25)
                buffer.writeBytes(value)
            }
        }
        is BooleanArray -> (1 + varintSize(value.size) + value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(19)
            buffer.writeBooleans(value)
        }
        is LongArray -> {
            (1 + varintSize(value.size) + Long.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
                buffer.writeVariantInt(21)
                buffer.writeLongs(value)
            }
        }
        is ShortArray -> (1 + varintSize(value.size) + Short.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(27)
            buffer.writeShorts(value)
        }
        is FloatArray -> (1 + varintSize(value.size) + Float.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(23)
            buffer.writeFloats(value)
        }
        is DoubleArray -> (1 + varintSize(value.size) + Double.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(29)
            buffer.writeDoubles(value)
        }
        is CharArray -> (1 + varintSize(value.size) + Char.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(31)
            buffer.writeChars(value)
        }
        is IntArray -> (1 + varintSize(value.size) + Int.SIZE_BYTES * value.size) to { buffer: BinaryBuffer ->
            buffer.writeVariantInt(17)
            buffer.writeInts(value)
        }
        is Array<*> -> when (value::class.java.componentType) {
            String::class.java -> {
                @Suppress("UNCHECKED_CAST")
                val strArr: Array<String> = value as Array<String>
                val size = strArr.valueSize()
                size to { buffer: BinaryBuffer ->
                    buffer.writeVariantInt(33)
                    buffer.writeStrings(strArr)
                }
            }
            else -> {
                val size = value.valueSize()
                size to { buffer: BinaryBuffer ->
                    buffer.writeVariantInt(64)
                    buffer.writeArray(value)
                }
            }
        }
        is Set<*> -> {
            val size = value.valueSize()
            size to { buffer: BinaryBuffer ->
                buffer.writeVariantInt(65)
                buffer.writeSet(value)
            }
        }
        is Map<*, *> -> {
            val size = value.valueSize()
            size to { buffer: BinaryBuffer ->
                buffer.writeVariantInt(66)
                buffer.writeMap(value)
            }
        }
        else -> {
            // Any other type throws before a writer exists, so nothing is written for it. Null was
            // handled above, so value::class is safe to read here.
            throw IllegalArgumentException("Unsupported type: ${value::class.java.name}")
        }
    }

/**
 * The writer of [value], run with the buffer as receiver.
 */
internal fun writeAsValue(value: Any?): BinaryBuffer.() -> Unit = sizeAndAction(value).second

/**
 * [size] rounded up to whole pages, one page at least.
 */
internal fun pageAlignUp(size: Int): Int {
    val page = MapByteBuffer.pageSize
    // With a page size of 4096, a size of 0 rounds down to 0 and is raised to one page, 4096. A
    // size of 4097 rounds up to 8192.
    return maxOf(page, (size + page - 1) / page * page)
}

/**
 * Mirrors the byte counts of sizeAndAction branch for branch. The String array branch must match
 * its compact encoding, and the generic arrays, sets and maps must use their recursive sizes.
 */
@Suppress("UNCHECKED_CAST")
internal fun valueSize(value: Any?): Int {
    return when (value) {
        null -> 1
        is String -> {
            val size = Utf8Sizer.sizeOf(value)
            1 + varintSize(size) + size
        }
        is Int -> 4 + 1
        is Boolean -> 1 + 1
        is Byte -> 1 + 1
        is Short -> 1 + 2
        is Long -> 1 + 8
        is Float -> 1 + 4
        is Double -> 1 + 8
        is Char -> 1 + 2
        is ByteArray -> 1 + varintSize(value.size) + Byte.SIZE_BYTES * value.size
        is BooleanArray -> 1 + varintSize(value.size) + value.size
        is LongArray -> 1 + varintSize(value.size) + Long.SIZE_BYTES * value.size
        is ShortArray -> 1 + varintSize(value.size) + Short.SIZE_BYTES * value.size
        is FloatArray -> 1 + varintSize(value.size) + Float.SIZE_BYTES * value.size
        is DoubleArray -> 1 + varintSize(value.size) + Double.SIZE_BYTES * value.size
        is CharArray -> 1 + varintSize(value.size) + Char.SIZE_BYTES * value.size
        is IntArray -> 1 + varintSize(value.size) + Int.SIZE_BYTES * value.size
        is Array<*> -> when (value::class.java.componentType) {
            String::class.java -> {
                (value as Array<String>).valueSize()
            }
            else -> value.valueSize()
        }
        is Set<*> -> value.valueSize()
        is Map<*, *> -> value.valueSize()
        else -> {
            throw IllegalArgumentException("Unsupported type: ${value::class.java.name}")
        }
    }
}

/**
 * Counts one tag byte and a varint entry count, then the full tagged size of each key and each
 * value, so keys may be of any supported type. For example, {"a": 1} costs 1 + 1 + 3 + 5 = 10
 * bytes.
 */
internal fun Map<*, *>.valueSize(): Int {
    var s = 1 + varintSize(size)
    for ((k, v) in this) {
        s += valueSize(k) + valueSize(v)
    }
    return s
}
