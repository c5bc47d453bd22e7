package com.bilibili.lib.blkv.internal

import java.io.FileDescriptor
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.TreeMap
import java.util.WeakHashMap

/**
 * Memory access by address, as the native side gives it. Here on the JVM an address names a
 * region of a memory-mapped file (or heap memory) held in a table, and peeks and pokes read and
 * write it little-endian, the order the heap buffers use. An address inside a region reaches into
 * it at that distance from its start.
 */
internal object NativeBridge {
    private const val PAGE_SIZE = 4096

    private val regions = TreeMap<Long, ByteBuffer>()
    private val channels = WeakHashMap<FileDescriptor, FileChannel>()
    private var nextAddress = PAGE_SIZE.toLong() * 16

    fun pageSize(): Int = PAGE_SIZE

    /** Makes the open file behind [fd] mappable through [mmap]. */
    fun attach(fd: FileDescriptor, channel: FileChannel) {
        synchronized(channels) { channels[fd] = channel }
    }

    fun detach(fd: FileDescriptor) {
        synchronized(channels) { channels.remove(fd) }
    }

    /**
     * Maps [size] bytes of the file from [offset] and returns the address of the mapping. Mapping
     * past the end grows the file.
     */
    @Throws(IOException::class)
    fun mmap(fd: FileDescriptor, offset: Int, size: Int, readOnly: Boolean, shared: Boolean): Long {
        val channel = synchronized(channels) { channels[fd] } ?: throw IOException("Bad file descriptor")
        val mode = when {
            readOnly -> FileChannel.MapMode.READ_ONLY
            shared -> FileChannel.MapMode.READ_WRITE
            else -> FileChannel.MapMode.PRIVATE
        }
        return add(channel.map(mode, offset.toLong(), size.toLong()))
    }

    /**
     * Unmaps [size] bytes at [address]: from the start of a region that drops the region, from
     * inside it that cuts the region short there.
     */
    fun munmap(address: Long, size: Int) {
        synchronized(regions) {
            val entry = regions.floorEntry(address) ?: return
            val keep = (address - entry.key).toInt()
            when {
                keep <= 0 -> regions.remove(entry.key)
                keep < entry.value.capacity() ->
                    regions[entry.key] = entry.value.slice(0, keep).order(ByteOrder.LITTLE_ENDIAN)
                else -> {}
            }
        }
    }

    fun free(address: Long) {
        synchronized(regions) { regions.remove(address) }
    }

    fun peekByte(address: Long, index: Int): Byte = at(address, index) { b, i -> b.get(i) }

    fun peekShort(address: Long, index: Int): Short = at(address, index) { b, i -> b.getShort(i) }

    fun peekInt(address: Long, index: Int): Int = at(address, index) { b, i -> b.getInt(i) }

    fun peekLong(address: Long, index: Int): Long = at(address, index) { b, i -> b.getLong(i) }

    fun peekBytes(address: Long, index: Int, dst: ByteArray, offset: Int, size: Int) =
        at(address, index) { b, i -> b.get(i, dst, offset, size) }

    fun pokeByte(address: Long, index: Int, value: Byte) = at(address, index) { b, i -> b.put(i, value) }

    fun pokeShort(address: Long, index: Int, value: Short) = at(address, index) { b, i -> b.putShort(i, value) }

    fun pokeInt(address: Long, index: Int, value: Int) = at(address, index) { b, i -> b.putInt(i, value) }

    fun pokeLong(address: Long, index: Int, value: Long) = at(address, index) { b, i -> b.putLong(i, value) }

    fun pokeBytes(address: Long, index: Int, src: ByteArray, offset: Int, size: Int) =
        at(address, index) { b, i -> b.put(i, src, offset, size) }

    private fun add(buffer: ByteBuffer): Long = synchronized(regions) {
        val address = nextAddress
        // Whole pages plus a free one between regions, so no address falls into two.
        nextAddress += (buffer.capacity().toLong() / PAGE_SIZE + 2) * PAGE_SIZE
        regions[address] = buffer.order(ByteOrder.LITTLE_ENDIAN)
        address
    }

    private inline fun <T> at(address: Long, index: Int, access: (ByteBuffer, Int) -> T): T {
        val entry = synchronized(regions) { regions.floorEntry(address) }
            ?: throw IllegalStateException("Unmapped address $address")
        return access(entry.value, (address - entry.key).toInt() + index)
    }
}
