/*
 * Stores primitives and strings in one MMKV instance; init must run before any accessor.
 */
package app.prefs

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MMKV 工具类
 */
object MmkvStore {

	fun getMmkv(): MMKV? {
		// Looks up the instance by id on each call rather than caching it.
		return MMKV.mmkvWithID("myData")
	}

	fun init(context: Context) {
		// An initialization failure is swallowed here.
		try {
			MMKV.initialize(context)
		} catch (e: Exception) {
		}
	}

	// 提供静态方法进行存储或获取
	@JvmStatic
	fun putString(key: String, value: String?) {
		// Every accessor asserts the instance is non-null with !!, throwing a NullPointerException
		// otherwise.
		getMmkv()!!.putString(key, value)
	}

	@JvmStatic
	fun getString(key: String, default: String?): String? {
		return getMmkv()!!.getString(key, default)
	}

	@JvmStatic
	fun putBoolean(key: String, value: Boolean) {
		getMmkv()!!.putBoolean(key, value)
	}

	@JvmStatic
	fun getBoolean(key: String, default: Boolean): Boolean {
		return getMmkv()!!.getBoolean(key, default)
	}

	@JvmStatic
	fun putInt(key: String, value: Int) {
		getMmkv()!!.putInt(key, value)
	}

	@JvmStatic
	fun getInt(key: String, default: Int): Int {
		return getMmkv()!!.getInt(key, default)
	}

	@JvmStatic
	fun putLong(key: String, value: Long?) {
		// A null value throws on unboxing rather than being stored.
		getMmkv()!!.putLong(key, value!!)
	}

	@JvmStatic
	fun getLong(key: String, default: Long): Long {
		return getMmkv()!!.getLong(key, default)
	}

	// 提供更多需要的方法，如 remove
	@JvmStatic
	fun remove(key: String) {
		getMmkv()!!.remove(key).apply()
	}
}
