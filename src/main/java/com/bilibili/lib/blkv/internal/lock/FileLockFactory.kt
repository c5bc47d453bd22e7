package com.bilibili.lib.blkv.internal.lock

import app.blkv.MapFile
import com.bilibili.lib.blkv.internal.lock.MixedLockState.EXCLUSIVE_LOCK
import java.nio.channels.FileLock
import java.util.concurrent.Semaphore

/**
 * The lock between processes: a lock on the whole file, shared for inclusive holds. Inside this
 * process the holds are counted on a semaphore instead, as a file lock can't be taken twice here;
 * a hold may be let go by another thread than the one that took it.
 */
internal class FileLockFactory private constructor(private val file: MapFile?) : LockFactory() {
    private val permits = Semaphore(PERMITS, true)
    private var holders = 0
    private var fileLock: FileLock? = null

    override fun newHandle(): Handle = object : Handle() {
        override fun isFree(): Boolean = file == null

        override fun acquire(state: MixedLockState) {
            val file = file ?: return
            val count = if (state == EXCLUSIVE_LOCK) PERMITS else 1
            permits.acquireUninterruptibly(count)
            try {
                synchronized(this@FileLockFactory) {
                    if (holders == 0) fileLock = file.lock(0, Long.MAX_VALUE, state != EXCLUSIVE_LOCK)
                    holders++
                }
            } catch (e: Exception) {
                permits.release(count)
                throw e
            }
        }

        override fun release(state: MixedLockState) {
            if (file == null) return
            try {
                synchronized(this@FileLockFactory) {
                    if (--holders == 0) {
                        fileLock?.release()
                        fileLock = null
                    }
                }
            } finally {
                permits.release(if (state == EXCLUSIVE_LOCK) PERMITS else 1)
            }
        }
    }

    companion object {
        private const val PERMITS = 1 shl 16

        /** Held by sessions until the file is open: it guards nothing. */
        val FREE: LockFactory = FileLockFactory(null)

        /** Only a store shared between processes locks its file. */
        fun create(file: MapFile, multiProcess: Boolean): LockFactory =
            if (multiProcess) FileLockFactory(file) else FREE
    }
}
