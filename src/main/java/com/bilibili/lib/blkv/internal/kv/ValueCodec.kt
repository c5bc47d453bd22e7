/*
 * Decodes and encodes tagged values in a BinaryBuffer, where strings, arrays, sets and maps put a
 * varint count before their contents. readValue reads the tag and recurses through readArray,
 * readSet and readMap for nested elements, so containers may nest and mix types. writeValue writes
 * tag 1 for null itself and sends every other supported type to a writeAsValue overload. Strings
 * are stored as a varint byte length followed by UTF-8 bytes, with unpaired surrogates written as
 * '?'. Every read rejects a negative count through require.
 */
package com.bilibili.lib.blkv.internal.kv

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.blkv.BinaryBuffer
import com.bilibili.lib.blkv.internal.writeAsValue

// The leading varint of a value is its type tag.
@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readValue(): Any? {
    // Scalars use even tags and their array forms the next odd tag, for example 16 Int and 17
    // IntArray. Tag 1 is null and 64 to 66 are the nested containers. Any other tag throws once
    // the tag varint has been read.
    return when (val tag = readVariantInt()) {
        1 -> null
        32 -> readString()
        33 -> readStrings()
        16 -> readInt()
        17 -> readInts()
        20 -> readLong()
        21 -> readLongs()
        22 -> readFloat()
        23 -> readFloats()
        28 -> readDouble()
        29 -> readDoubles()
        24 -> readByte()
        25 -> readBytes()
        30 -> readChar()
        18 -> readBoolean()
        19 -> readBooleans()
        31 -> readChars()
        26 -> readShort()
        27 -> readShorts()
        64 -> readArray()
        65 -> readSet()
        66 -> readMap()
        else -> {
            throw IllegalArgumentException("Unsupported tag: $tag")
        }
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readString(): String {
    // Kotlin's String(ByteArray) decodes UTF-8, the encoding writeString produces; malformed byte
    // runs become replacement characters.
    return String(readBytes())
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readStrings(): Array<String> {
    val size = readVariantInt()
    // A negative count throws IllegalArgumentException; a count of 0 gives an empty array and
    // reads nothing more.
    require(size >= 0)
    return Array(size) {
        readString()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readInts(): IntArray {
    val size = readVariantInt()
    require(size >= 0)
    return IntArray(size) {
        readInt()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readLongs(): LongArray {
    val size = readVariantInt()
    require(size >= 0)
    return LongArray(size) {
        readLong()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readFloats(): FloatArray {
    val size = readVariantInt()
    require(size >= 0)
    return FloatArray(size) {
        readFloat()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readDoubles(): DoubleArray {
    val size = readVariantInt()
    require(size >= 0)
    return DoubleArray(size) {
        readDouble()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readBytes(): ByteArray {
    val size = readVariantInt()
    // After the prefix, readFully is asked for exactly size raw bytes; they carry no per-element
    // tags.
    require(size >= 0)
    return ByteArray(size).apply {
        readFully(this)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readShorts(): ShortArray {
    val size = readVariantInt()
    require(size >= 0)
    return ShortArray(size) {
        readShort()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readChar(): Char {
    // A Char is stored as its 16-bit code unit, so even a lone surrogate survives a
    // readChars/writeChars round trip, unlike writeString.
    return readShort().toChar()
}


@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readBooleans(): BooleanArray {
    val size = readVariantInt()
    require(size >= 0)
    return BooleanArray(size) {
        readBoolean()
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readChars(): CharArray {
    val size = readVariantInt()
    require(size >= 0)
    return CharArray(size) {
        readChar()
    }
}

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readArray(): Array<Any?> {
    val size = readVariantInt()
    require(size >= 0)
    // Every element has its own tag, so one array can mix types and hold nested containers.
    return Array(size) {
        readValue()
    }
}

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readSet(): Set<Any?> {
    val size = readVariantInt()
    require(size >= 0)
    // ArraySet drops duplicates, so the set can be smaller than the stored count, yet all count
    // elements are still read.
    val set = ArraySet<Any?>(size)
    repeat(size) {
        set.add(readValue())
    }
    return set
}


@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readMap(): Map<Any?, Any?> {
    val size = readVariantInt()
    require(size >= 0)
    val map = ArrayMap<Any?, Any?>(size)
    repeat(size) {
        // Kotlin evaluates the key before the value, matching writeMap's key-then-value order; a
        // repeated key keeps its last value.
        map[readValue()] = readValue()
    }
    return map
}

// Little-endian groups of 7 bits; the high bit of a byte marks that another byte follows.
@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.readVariantInt(): Int {
    var ptr = 7
    // readByte is signed, so a byte of 0x80 or more becomes negative, but the 0x80 test still sees
    // the flag, and a clear flag means 0 to 127. Example: bytes 0xAC 0x02 give 0x2C or (2 shl 7) =
    // 300.
    val first = readByte().toInt()
    if (first and 0x80 == 0) return first
    var value = first and 0x7f
    // Shifts of 7, 14, 21 and 28 allow at most five bytes in total. A fifth byte that still has
    // its continuation bit set falls through to the exception.
    while (ptr < 32) {
        val next = readByte().toInt()
        value = value or ((next and 0x7f) shl ptr)
        if (next and 0x80 == 0) {
            return value
        }
        ptr += 7
    }
    throw IllegalArgumentException("malformed variant int")
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeString(value: String) {
    // Each UTF-16 unit needs at most 3 bytes and a surrogate pair 4 for its 2 units, so length*4
    // always fits. An empty string writes only a zero count.
    val bytes = ByteArray(value.length * 4)
    var pos = 0
    val len = value.length
    var i = 0
    while (i < len) {
        val c = value[i].toInt()
        // Leading ASCII is copied one byte per char; if the whole string is ASCII, the code skips
        // to the end with pos equal to value.length.
        if (c < 0x80) { // Have at most seven bits
            bytes[pos++] = c.toByte()
            i++
            continue
        }
        // Once a non-ASCII char appears, this loop encodes everything left and returns. Example:
        // "aé" writes 'a' above, then C3 A9 here, so the prefix is 3.
        while (i < len) {
            val char = value[i].toInt()
            if (char < 0x80) { // Have at most seven bits
                bytes[pos++] = char.toByte()
                i++
                repeat(len - i) {
                    val c2 = value[i].toInt()
                    if (c2 >= 0x80) {
                        return@repeat
                    }
                    bytes[pos++] = c2.toByte()
                    i++
                }
            } else if (char < 0x800) { // 2 bytes, 11 bits
                // Example: 'é' (0xE9) gives 0xC0 or 3 = 0xC3, then 0x80 or 0x29 = 0xA9.
                bytes[pos++] = (0xc0 or (char shr 6)).toByte()
                bytes[pos++] = (0x80 or (char and 0x3f)).toByte()
                i++
            } else if (char < Character.MIN_SURROGATE.toInt() || char > Character.MAX_SURROGATE.toInt()) { // 3 bytes, 16 bits
                // Example: '€' (0x20AC) gives E2 82 AC: the top 4 bits, the middle 6, then the low
                // 6.
                bytes[pos++] = (0xe0 or (char shr 12)).toByte()
                bytes[pos++] = (0x80 or ((char shr 6) and 0x3f)).toByte()
                bytes[pos++] = (0x80 or (char and 0x3f)).toByte()
                i++
            } else {
                val hc = value[i]
                // 4 bytes, 21 bits
                if (Character.isHighSurrogate(hc)) {
                    // A high surrogate as the last char has no partner and is written as '?'.
                    if (len <= i + 1) {
                        bytes[pos++] = '?'.toByte()
                        i++
                    } else {
                        val lc = value[i + 1]
                        if (Character.isLowSurrogate(lc)) {
                            // A valid pair becomes one code point from 0x10000 upward, written as
                            // 4 bytes, and both units are consumed.
                            val ch = Character.toCodePoint(hc, lc)
                            bytes[pos++] = (0xf0 or (ch shr 18)).toByte()
                            bytes[pos++] = (0x80 or ((ch shr 12) and 0x3F)).toByte()
                            bytes[pos++] = (0x80 or ((ch shr 6) and 0x3F)).toByte()
                            bytes[pos++] = (0x80 or (ch and 0x3F)).toByte()
                            i += 2
                        } else {
                            // A high surrogate followed by anything but a low surrogate becomes
                            // '?', and only the high unit is consumed.
                            bytes[pos++] = '?'.toByte()
                            i++
                        }
                    }
                } else { // lone low surrogate
                    bytes[pos++] = '?'.toByte()
                    i++
                }
            }
        }
        // pos counts encoded bytes, which is more than value.length whenever a multi-byte char was
        // written.
        writeVariantInt(pos)
        writeBytes(bytes, 0, pos)
        return
    }
    writeVariantInt(value.length)
    writeBytes(bytes, 0, value.length)
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeMap(value: Map<*, *>) {
    // Keys and values each go through writeValue with the key first, the order readMap reads them
    // back in.
    writeVariantInt(value.size)
    value.forEach {
        writeValue(it.key)
        writeValue(it.value)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeSet(value: Set<*>) {
    // Elements are written in the set's iteration order; readSet does not depend on that order.
    writeVariantInt(value.size)
    value.forEach {
        writeValue(it)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeBytes(value: ByteArray) {
    // Writes the same count-then-raw-bytes layout that readBytes reads; these helpers add no type
    // tag of their own.
    writeVariantInt(value.size)
    writeFully(value)
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeChar(c: Char) {
    // Converting to Short keeps all 16 bits of the code unit, so readChar restores it exactly.
    writeShort(c.toShort())
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeChars(value: CharArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeChar(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeDoubles(value: DoubleArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeDouble(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeFloats(value: FloatArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeFloat(element)
    }
}


@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeInts(value: IntArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeInt(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeLongs(value: LongArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeLong(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeArray(value: Array<*>) {
    writeVariantInt(value.size)
    for (element in value) {
        writeValue(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeStrings(value: Array<String>) {
    writeVariantInt(value.size)
    for (element in value) {
        writeString(element)
    }
}


@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeShorts(value: ShortArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeShort(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeBooleans(value: BooleanArray) {
    writeVariantInt(value.size)
    for (element in value) {
        writeBoolean(element)
    }
}

@Suppress("RemoveRedundantQualifierName", "NOTHING_TO_INLINE")
internal fun BinaryBuffer.writeVariantInt(value: Int) {
    // Writes the low 7 bits per byte with 0x80 set while higher bits remain. Because ushr shifts
    // in zeros, a negative value takes five bytes: -1 becomes FF FF FF FF 0F. Example: 300 becomes
    // 0xAC 0x02, and 127 becomes the single byte 0x7F.
    var v = value
    if (v and 0x7f.inv() != 0) {
        do {
            writeByte((v and 0x7f or 0x80).toByte())
            v = v ushr 7
        } while (v and 0x7f.inv() != 0)
    }
    writeByte(v.toByte())
}

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST")
internal fun BinaryBuffer.writeValue(o: Any?) {
    // Each branch yields the BinaryBuffer.() -> Unit that the matching writeAsValue overload
    // returns, and consumer() runs it on this buffer at the end.
    val consumer: BinaryBuffer.() -> Unit = if (o == null) {
        // Null returns early with tag 1 and never reaches consumer; readValue maps tag 1 back to
        // null.
        writeVariantInt(1)
        return
    } else if (o is String) {
        writeAsValue(o)
    } else if (o is Int) {
        writeAsValue(o)
    } else if (o is Boolean) {
        writeAsValue(o)
    } else if (o is Byte) {
        writeAsValue(o)
    } else if (o is Short) {
        writeAsValue(o)
    } else if (o is Long) {
        writeAsValue(o)
    } else if (o is Float) {
        writeAsValue(o)
    } else if (o is Double) {
        writeAsValue(o)
    } else if (o is Char) {
        writeAsValue(o)
    } else if (o is IntArray) {
        writeAsValue(o)
    } else if (o is ByteArray) {
        writeAsValue(o)
    } else if (o is BooleanArray) {
        writeAsValue(o)
    } else if (o is LongArray) {
        writeAsValue(o)
    } else if (o is ShortArray) {
        writeAsValue(o)
    } else if (o is FloatArray) {
        writeAsValue(o)
    } else if (o is DoubleArray) {
        writeAsValue(o)
    } else if (o is CharArray) {
        writeAsValue(o)
    } else if (o is Array<*>) {
        // componentType is the runtime element class, so only arrays created as Array<String> take
        // the strings path; an Array<Any?> holding only strings takes the generic path.
        when (o.javaClass.componentType) {
            String::class.java -> {
                writeAsValue(o as Array<String>)
            }
            else -> {
                writeAsValue(o)
            }
        }
    } else if (o is Set<*>) {
        writeAsValue(o)
    } else if (o is Map<*, *>) {
        writeAsValue(o)
    } else {
        // Any other type, a List for example, throws before anything is written.
        throw UnsupportedOperationException("Unsupported type: ${o.javaClass.name}")
    }
    consumer()
}
