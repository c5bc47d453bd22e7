/*
 * Decompresses a raw-deflate message buffer in place, keeping inflater state between calls unless
 * noContextTakeover resets it.
 */
package app.compression

import java.io.Closeable
import java.util.zip.Inflater
import okio.Buffer
import okio.InflaterSource

internal class MessageInflater(private val noContextTakeover: Boolean) : Closeable {
    private val inflatedBytes = Buffer()
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(inflatedBytes, inflater)

    fun inflate(buffer: Buffer) {
        require(inflatedBytes.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        // Append a 0x00 0x00 0xff 0xff before decompressing.
        inflatedBytes.writeAll(buffer)
        inflatedBytes.writeInt(65535)

        // bytesRead counts across calls, so the target is the running total plus this input,
        // including the four appended bytes.
        val totalBytesToRead: Long = inflater.bytesRead + inflatedBytes.size

        do {
            // Inflated output is appended to buffer, which writeAll emptied.
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
