package util

import okio.Buffer
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Reads the channel an APK was published for: from the zip comment, or from the id-value blocks of
 * its APK Signing Block, which sits just before the central directory.
 */
object ApkChannelReader {
    private const val EOCD_SIZE = 22
    private const val EOCD_MAGIC = 0x06054b50
    private const val BLOCK_MAGIC = "APK Sig Block 42"

    /** The zip comment, or null when there is none. */
    @Throws(IOException::class)
    fun readChannel(apkPath: String): String? = RandomAccessFile(apkPath, "r").use { file ->
        val eocd = findEocd(file)
        file.seek(eocd + 20)
        val length = readShortLE(file)
        if (length == 0) return null
        val comment = ByteArray(length)
        file.readFully(comment)
        String(comment, Charsets.UTF_8).trim()
    }

    /** The signing block's values by id; empty when the APK has no signing block. */
    @Throws(IOException::class)
    fun readBuffers(apkPath: String): Map<Int, Buffer> = RandomAccessFile(apkPath, "r").use { file ->
        val eocd = findEocd(file)
        file.seek(eocd + 16)
        val centralDir = readIntLE(file).toLong() and 0xffffffffL
        if (centralDir < 32) return emptyMap()
        file.seek(centralDir - 24)
        val blockSize = readLongLE(file)
        val magic = ByteArray(16).also { file.readFully(it) }
        if (String(magic, Charsets.US_ASCII) != BLOCK_MAGIC || blockSize < 24 || blockSize > centralDir - 8) {
            return emptyMap()
        }
        val values = HashMap<Int, Buffer>()
        var pos = centralDir - blockSize
        while (pos < centralDir - 24) {
            file.seek(pos)
            val length = readLongLE(file)
            if (length < 4 || pos + 8 + length > centralDir - 24) throw IOException("Bad signing block entry")
            val id = readIntLE(file)
            val value = ByteArray((length - 4).toInt()).also { file.readFully(it) }
            values[id] = Buffer().write(value)
            pos += 8 + length
        }
        values
    }

    /** Offset of the end-of-central-directory record, found from the end past any comment. */
    private fun findEocd(file: RandomAccessFile): Long {
        val length = file.length()
        var offset = length - EOCD_SIZE
        val lowest = maxOf(0L, offset - 0xffff)
        while (offset >= lowest) {
            file.seek(offset)
            if (readIntLE(file) == EOCD_MAGIC) {
                file.seek(offset + 20)
                if (offset + EOCD_SIZE + readShortLE(file) == length) return offset
            }
            offset--
        }
        throw IOException("Not a zip file")
    }

    private fun readShortLE(file: RandomAccessFile): Int = Integer.reverseBytes(file.readShort().toInt() shl 16) and 0xffff

    private fun readIntLE(file: RandomAccessFile): Int = Integer.reverseBytes(file.readInt())

    private fun readLongLE(file: RandomAccessFile): Long = java.lang.Long.reverseBytes(file.readLong())
}
