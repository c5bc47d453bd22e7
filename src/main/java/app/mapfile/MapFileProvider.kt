package app.mapfile

import app.blkv.MapByteBuffer
import app.blkv.MapFile
import app.blkv.mmap
import com.bilibili.lib.blkv.internal.NativeBridge
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileLock

/**
 * Opens files for mapping: each is held open by its descriptor until closed.
 */
object MapFileProvider {
    @Throws(IOException::class)
    fun create(path: String, readOnly: Boolean): MapFile = FileMapFile(path, readOnly)

    private class FileMapFile(path: String, readOnly: Boolean) : MapFile(path, readOnly) {
        private val file = RandomAccessFile(path, if (readOnly) "r" else "rw")

        init {
            NativeBridge.attach(file.fd, file.channel)
        }

        override fun lock(offset: Long, size: Long, shared: Boolean): FileLock =
            file.channel.lock(offset, size, shared)

        /**
         * Grows the file to cover offset + size; a file already that long is left as it is.
         */
        override fun allocate(offset: Int, size: Int, shared: Boolean) {
            val end = offset.toLong() + size
            if (file.length() < end) file.setLength(end)
        }

        override fun size(): Int = file.length().toInt()

        override fun map(offset: Int, length: Int, shared: Boolean): MapByteBuffer =
            file.fd.mmap(offset, length, isReadOnly, shared)

        override fun close() {
            NativeBridge.detach(file.fd)
            file.close()
        }
    }
}
