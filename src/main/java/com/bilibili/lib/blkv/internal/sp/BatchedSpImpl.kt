/*
 * Implements SharedPreferences over a Batchable store. Reads go straight to the store and turn
 * stored arrays back into string sets. EditorImpl stages changes in memory and hands them to the
 * store in one batch, synchronously on commit or on a shared single-thread executor on apply.
 * Changed keys then flow through notifyKeysChanged, which subclasses extend, into
 * dispatchKeysChanged, which runs listeners on the main thread and posts there when needed.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import app.blkv.BLSharedKvPrefs
import com.bilibili.lib.blkv.internal.Batchable
import com.bilibili.lib.blkv.internal.kv.LazyValue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal open class BatchedSpImpl(context: Context, val batchable: Batchable) : BLSharedKvPrefs {

    /**
     * Guarded by its own lock; dispatch works on a copy, so listeners may register or unregister
     * during callbacks.
     */
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    inner class EditorImpl : SharedPreferences.Editor {
        // Key to staged value; remove stages a null value, and a later put for the same key
        // replaces an earlier one.
        private val pendingValues = hashMapOf<String, LazyValue>()
        private var clearRequested = false

        @Synchronized
        private fun putValue(key: String?, value: Any?): SharedPreferences.Editor = apply {
            if (key != null) pendingValues[key] = LazyValue.of(value)
        }

        @Synchronized
        override fun apply() {
            // Passing fromOtherProcess = true makes dispatchKeysChanged post to the main handler
            // rather than call listeners directly, whichever thread runs this callback.
            val notify: (keys: ArrayList<String>) -> Unit = { notifyKeysChanged(it, fromOtherProcess = true) }
            // The writer gets its own copy, and the editor starts empty again.
            batchable.putAllAsync(clearRequested, HashMap(pendingValues), EXECUTOR, notify)
            pendingValues.clear()
            clearRequested = false
        }

        override fun clear(): SharedPreferences.Editor = apply { clearRequested = true }

        @Synchronized
        override fun commit(): Boolean {
            val modifiedKeys = ArrayList<String>()
            // pendingValues is cleared only after putAll returns, so it is passed without a copy.
            val succeed = batchable.putAll(clearRequested, pendingValues, modifiedKeys)
            pendingValues.clear()
            clearRequested = false
            // Listeners hear nothing when the write failed or changed no key.
            if (succeed && modifiedKeys.isNotEmpty()) {
                notifyKeysChanged(modifiedKeys, fromOtherProcess = false)
            }
            return succeed
        }

        override fun putBoolean(key: String?, value: Boolean) = putValue(key, value)

        override fun putFloat(key: String?, value: Float) = putValue(key, value)

        override fun putInt(key: String?, value: Int) = putValue(key, value)

        override fun putLong(key: String?, value: Long) = putValue(key, value)

        override fun putString(key: String?, value: String?) = putValue(key, value)

        // Sets are staged as arrays; getValue and getAll turn arrays back into mutable sets.
        override fun putStringSet(key: String?, values: MutableSet<String>?) =
            putValue(key, values?.toTypedArray())

        override fun remove(key: String?) = putValue(key, null)
    }

    private object SpThreadFactory : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread = Thread(runnable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(key: String?, defValue: T): T {
        if (key == null) return defValue
        // absentValue is the default so a missing key is recognised by identity.
        val raw = batchable.get(key, absentValue)
        // String sets are stored as arrays
        val value = when {
            raw === absentValue -> null
            raw is Array<*> -> raw.toMutableSet()
            else -> raw
        }
        // A missing key or a stored null yields defValue.
        return value as? T ?: defValue
    }

    open fun notifyKeysChanged(keys: ArrayList<String>, fromOtherProcess: Boolean) {
        dispatchKeysChanged(keys, fromOtherProcess)
    }

    fun dispatchKeysChanged(
        keys: ArrayList<String>,
        fromOtherProcess: Boolean,
        selected: Array<SharedPreferences.OnSharedPreferenceChangeListener>? = null,
    ) {
        val byWho: Array<SharedPreferences.OnSharedPreferenceChangeListener>? = selected
            ?: synchronized(listeners) {
                listeners.toTypedArray()
            }
        var pendingDispatch = false
        // Listeners are called directly only for a local change on the main thread. For example, a
        // commit on a worker thread posts a rerun with fromOtherProcess = false and the listener
        // array captured now, so the rerun calls exactly those listeners directly.
        if (!fromOtherProcess && Looper.myLooper() == Looper.getMainLooper()) {
            byWho?.forEach { listener ->
                keys.forEach { key -> listener.onSharedPreferenceChanged(this@BatchedSpImpl, key) }
            }
        } else {
            pendingDispatch = true
        }
        if (pendingDispatch) {
            BLPrefManager.getMainHandler().post { dispatchKeysChanged(keys, fromOtherProcess = false, byWho) }
        }
    }

    override fun contains(key: String?) = if (key == null) {
        false
    } else {
        // getValue returns its default, absentValue, for a missing key, so any non-null stored
        // value makes this true.
        getValue(key, absentValue) != absentValue
    }

    override fun edit(): SharedPreferences.Editor = EditorImpl()

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): MutableMap<String, Any?> {
        // Entries are removed and replaced in place on the map the store returns.
        val all = batchable.all as MutableMap<String, Any?>
        val it = all.iterator()
        while (it.hasNext()) {
            val (k, v) = it.next()
            // Keys with this prefix are hidden from callers.
            if (k.startsWith("__compat_android_sp:")) {
                it.remove()
            } else if (v is Array<*>) {
                // Arrays become mutable sets, as in getValue.
                all[k] = v.toMutableSet()
            }
        }
        return all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = getValue(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = getValue(key, defValue)

    override fun getInt(key: String?, defValue: Int): Int = getValue(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = getValue(key, defValue)

    override fun getString(key: String?, defValue: String?): String? = getValue(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        getValue(key, defValues)

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // A null listener throws IllegalArgumentException. A listener added twice is called twice
        // per key, and remove drops one copy.
        synchronized(listeners) { listeners += requireNotNull(listener) }
    }

    override fun toString(): String {
        return "BatchedSpImpl(raw=$batchable, listeners=$listeners)"
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    companion object {
        /**
         * A single thread, so async writes from every instance run one at a time in submission
         * order.
         */
        private val EXECUTOR = Executors.newSingleThreadExecutor(SpThreadFactory)

        // Sentinel marking a missing key
        private val absentValue = Any()
    }
}
