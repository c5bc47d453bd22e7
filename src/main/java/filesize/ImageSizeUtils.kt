package filesize

import java.io.File

/**
 * File size helpers for the poster share screens: a file's length and that length in a larger
 * unit (0 bytes, 1 KB, 2 MB, 3 GB).
 */
object ImageSizeUtils {

    /** Length of the file at [path] in bytes; 0 when it does not exist. */
    @JvmStatic
    fun getFileSize(path: String): Long = File(path).length()

    @JvmStatic
    fun toSizeUnit(size: Long, unit: Int): Double {
        var value = size.toDouble()
        repeat(unit) { value /= 1024.0 }
        return value
    }
}
