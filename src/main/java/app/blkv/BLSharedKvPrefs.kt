package app.blkv

import android.content.SharedPreferences

/**
 * SharedPreferences kept in a key-value file, as [getBLSharedPreferences] opens them.
 */
interface BLSharedKvPrefs : SharedPreferences {
    fun <T> getValue(key: String?, defValue: T): T
}
