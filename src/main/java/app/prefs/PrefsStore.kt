package app.prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.base.AppContext
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.ArrayList

/**
 * 偏好设置工具类
 */
object PrefsStore {

	/**
	 * Checks the same default preferences file that every getter and setter here uses.
	 */
	@JvmStatic
    fun hasKey(key: String?): Boolean = getSharedPreferences().contains(key)

	/**
	 * 获取 boolean 值
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return boolean 值
	 */
	@JvmStatic
    fun getBoolean2(key: String?, defaultValue: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(AppContext.context)
        .getBoolean(key, defaultValue)

	/**
	 * 得到 List<T>
	 *
	 * @param key   键
	 * @param clazz 类
	 * @return List<T>
	 */
	@JvmStatic
    fun <T> getList(key: String?, clazz: Class<T>?): List<T> {
		// Returns an empty list when the key is absent; a stored value that is not a JSON array
		// throws.
		val list: MutableList<T> = ArrayList()
		val json = getString2(key, null) ?: return list
		val array = JsonParser()
		.parse(json).asJsonArray
		// Each element is converted to clazz on its own, so the list keeps the stored array order.
		for (i in array) {
			list.add(
				Gson().fromJson(i, clazz)
			)
		}
		return list
	}

	/**
	 * 获取 int 值
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return int 值
	 */
	@JvmStatic
    fun getInt2(key: String?, defaultValue: Int): Int =
        PreferenceManager.getDefaultSharedPreferences(AppContext.context)
            .getInt(key, defaultValue)

	/**
	 * 获取 long 值
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return long 值
	 */
	@JvmStatic
    fun getLong2(key: String?, defaultValue: Long): Long =
        PreferenceManager.getDefaultSharedPreferences(AppContext.context)
            .getLong(key, defaultValue)

	/**
	 * 获取 String 值
	 *
	 * @param key          键
	 * @param defaultValue 默认值
	 * @return String 值
	 */
	@JvmStatic
    fun getString2(key: String?, defaultValue: String?): String? =
        PreferenceManager.getDefaultSharedPreferences(AppContext.context)
            .getString(key, defaultValue)

	/**
	 * 保存 boolean 值
	 *
	 * @param key   键
	 * @param value 值
	 */
	@JvmStatic
    fun putBoolean(key: String?, value: Boolean?) {
		val sp = PreferenceManager.getDefaultSharedPreferences(AppContext.context)
		// A null value throws before anything is written.
		sp.edit().putBoolean(key, value!!).apply()
	}

	/**
	 * 放入 List<T>
	 *
	 * @param key  键
	 * @param list list
	 */
	@JvmStatic
    fun <T> putList(key: String?, list: List<T>?) {
		// Storing null removes the key in SharedPreferences, so an empty list reads back through
		// getList as an empty list.
		if (list == null || list.isEmpty()) {
			putString2(key, null)
		} else {
			putString2(key, Gson().toJson(list))
		}
	}

	/**
	 * 保存 int 值
	 *
	 * @param key   键
	 * @param value 值
	 */
	@JvmStatic
    fun putInt2(key: String?, value: Int) {
		PreferenceManager.getDefaultSharedPreferences(AppContext.context).edit()
		.putInt(key, value)
		.apply()
	}

	/**
	 * 保存 long 值
	 *
	 * @param key   键
	 * @param value 值
	 */
	@JvmStatic
    fun putLong(key: String?, value: Long?) {
		val sp = PreferenceManager.getDefaultSharedPreferences(AppContext.context)
		// A null value throws before anything is written.
		sp.edit().putLong(key, value!!).apply()
	}

	/**
	 * 保存 string 值
	 *
	 * @param key   键
	 * @param value 值
	 */
	@JvmStatic
    fun putString2(key: String?, value: String?) {
		// apply() updates memory at once and writes to disk in the background, so readers in this
		// process see the value immediately.
		PreferenceManager.getDefaultSharedPreferences(AppContext.context).edit()
		.putString(key, value).apply()
	}

    fun getSharedPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AppContext.context)

    fun remove(key: String?) {
		getSharedPreferences().edit()
		.remove(key)
		.apply()
	}
}
