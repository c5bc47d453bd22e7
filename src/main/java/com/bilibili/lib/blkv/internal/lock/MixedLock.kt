package com.bilibili.lib.blkv.internal.lock

/**
 * A lock between threads paired with one between processes. Each caller takes a session and holds
 * both through it.
 */
internal class MixedLock(private val threadLock: LockFactory) {
    @Volatile
    private var fileLock: LockFactory = FileLockFactory.FREE

    fun setFileLock(lock: LockFactory) {
        fileLock = lock
    }

    fun newSession(): Session = Session()

    inner class Session {
        val thread: LockFactory.Handle = threadLock.newHandle()

        /** Taken from the file lock in place when first used, which may be after the file opens. */
        val process: LockFactory.Handle by lazy { fileLock.newHandle() }
    }
}
