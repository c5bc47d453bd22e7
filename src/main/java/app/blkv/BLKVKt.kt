/*
 * Kotlin entry points to the key-value store. They open a KvStore over a file, or open
 * preferences-style storage either from an explicit file or by name. The name overload resolves to
 * name plus ".blkv" inside the app-private "blkv" directory.
 */
package app.blkv

import android.content.Context
import com.bilibili.lib.blkv.internal.kv.KVs
import com.bilibili.lib.blkv.internal.sp.BLPrefManager
import java.io.File

var logHandler: ((msg: String) -> Unit)? = null

fun File.toKvs(
    multiProcess: Boolean = false,
    capacity: Int = MapByteBuffer.pageSize
): KvStore {
    return KVs.get(this, multiProcess, capacity)
}

fun Context.getBLSharedPreferences(
    file: File,
    multiProcess: Boolean = false,
    statsOption: Int = 0
): BLSharedKvPrefs {
    return BLPrefManager.getBLSharedPreferences(this, file, multiProcess)
}

fun Context.getBLSharedPreferences(
    name: String,
    multiProcess: Boolean = false,
    statsOption: Int = 0
): BLSharedKvPrefs {
    // statsOption is not forwarded; the file overload uses its default
    return getBLSharedPreferences(
        File(
            getDir("blkv", Context.MODE_PRIVATE),
            checkFileName(name) + ".blkv"
        ), multiProcess
    )
}

private fun checkFileName(name: String): String {
    // For example, "a/b" fails with IllegalArgumentException, so a name cannot point outside the
    // blkv directory.
    require(name.indexOf(File.separatorChar) < 0) { "File $name contains a path separator" }
    return name
}
