/*
 * Compresses a message buffer in place with raw deflate, keeping the window between calls unless
 * noContextTakeover resets it first.
 */
package app.compression

import java.io.Closeable
import java.util.zip.Deflater
import okio.Buffer
import okio.ByteString
import okio.DeflaterSink

internal class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val deflatedBytes = Buffer()
    /**
     * Level -1 is the default level; true selects raw deflate with no zlib header or checksum.
     */
    private val deflater = Deflater(-1, true)
    private val deflaterSink = DeflaterSink(deflatedBytes, deflater)

    /**
     * Returns true if the buffer ends with [suffix].
     */
    private fun Buffer.endsWith(suffix: ByteString): Boolean {
        return rangeEquals(size - suffix.size.toLong(), suffix)
    }

    fun deflate(buffer: Buffer) {
        require(deflatedBytes.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()

        if (deflatedBytes.endsWith(syncFlushTail)) {
            // Drop the last 4 bytes of the sync flush tail.
            val newSize = deflatedBytes.size - 4
            deflatedBytes.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(newSize)
            }
        } else {
            // With the tail, trimming four bytes leaves its leading zero byte; this branch appends
            // one, so output always ends in one zero.
            deflatedBytes.writeByte(0)
        }

        // The sink write consumed all of buffer, so it now holds only compressed bytes.
        buffer.write(deflatedBytes, deflatedBytes.size)
    }

    override fun close() {
        deflaterSink.close()
    }
}
