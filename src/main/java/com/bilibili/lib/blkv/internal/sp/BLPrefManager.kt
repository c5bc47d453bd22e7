/*
 * Caches one BatchedSpImpl per package name and absolute file path, and for multi-process files
 * relays key changes between processes by broadcast. getBLSharedPreferences builds or reuses an
 * instance. A multi-process instance registers the shared BLPrefReceiver once per package. After
 * each local change notification it broadcasts the file path, the sender's process name and the
 * changed keys. The receiver hands each broadcast to handleBroadcast, which skips its own process
 * and redispatches the keys to the cached instance for that path, if one is still alive.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.blkv.BLSharedKvPrefs
import app.blkv.toKvs
import com.bilibili.lib.blkv.internal.Batchable
import com.seldetia.lib.duration.ProcessNameResolver
import java.io.File
import java.lang.ref.WeakReference

internal object BLPrefManager {
    /**
     * Shared with BatchedSpImpl, which posts listener callbacks here so they run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    fun getMainHandler(): Handler = mainHandler

    /**
     * Package name to file path to instance. Weak references let unused instances be collected; a
     * broadcast for a collected path then finds nothing and is dropped.
     */
    private val impls = hashMapOf<String, MutableMap<String, WeakReference<BatchedSpImpl>>>()
    /**
     * Package names whose receiver is already registered, so registration happens at most once per
     * package.
     */
    private val receiverRegistered = hashMapOf<String, Boolean>()
    private val receiver = BLPrefReceiver()

    private fun findCached(context: Context, name: String): BatchedSpImpl? {
        val list = synchronized(impls) { impls[context.packageName] } ?: return null
        synchronized(list) { return list[name]?.get() }
    }

    private fun getOrCreate(context: Context, name: String, factory: () -> BatchedSpImpl): BatchedSpImpl {
        val list = synchronized(impls) { impls.getOrPut(context.packageName) { hashMapOf() } }
        // The factory runs while the per-package map is locked, so concurrent callers asking for
        // one path get the same instance.
        return synchronized(list) { list[name]?.get() ?: factory().also { list[name] = WeakReference(it) } }
    }

    private fun permissionName(context: Context): String {
        // Used both as the broadcast action and as the permission required to send and to receive
        // the broadcast.
        return context.packageName + ".permission.BLKV"
    }

    fun getBLSharedPreferences(context: Context, file: File, multiProcess: Boolean): BLSharedKvPrefs {
        val name = file.absolutePath
        val ctx = context.applicationContext ?: context
        return getOrCreate(ctx, name) {
            if (multiProcess) {
                val notifyName = permissionName(ctx)
                object : BatchedSpImpl(ctx, file.toKvs(multiProcess) as Batchable) {
                    init {
                        // Runs when the first multi-process instance of a package is created;
                        // later instances rely on the one receiver already registered.
                        @Suppress("NestedBlockDepth")
                        synchronized(receiverRegistered) {
                            val registered = receiverRegistered[ctx.packageName]
                            if (registered != true) {
                                receiverRegistered[ctx.packageName] = true
                                ctx.registerReceiver(receiver, IntentFilter(notifyName), notifyName, null)
                            }
                        }
                    }

                    override fun notifyKeysChanged(keys: ArrayList<String>, fromOtherProcess: Boolean) {
                        // Local listeners are dispatched first; the broadcast then carries the
                        // path, this process's name and the keys to the other processes.
                        super.notifyKeysChanged(keys, fromOtherProcess)
                        val intent = Intent(notifyName).apply {
                            putExtra("extra:name", name)
                            putExtra("extra:process", ProcessNameResolver.getProcessName(ctx))
                            putStringArrayListExtra("extra:keys", keys)
                        }
                        ctx.sendBroadcast(intent, notifyName)
                    }
                }
            } else {
                BatchedSpImpl(ctx, file.toKvs(multiProcess) as Batchable)
            }
        }
    }

    fun handleBroadcast(context: Context, intent: Intent) {
        // Compared by process name, so a broadcast sent from this process does not dispatch its
        // keys a second time.
        if (intent.getStringExtra("extra:process") == ProcessNameResolver.getProcessName(context)) {
            return // Changed by this process
        }
        val name = intent.getStringExtra("extra:name")
        val keys = intent.getStringArrayListExtra("extra:keys")
        if (name != null && keys != null) {
            // With a null scheduler handler the receiver runs on the main thread, so listeners are
            // called directly from here.
            findCached(context, name)?.dispatchKeysChanged(keys, false)
        }
    }
}
