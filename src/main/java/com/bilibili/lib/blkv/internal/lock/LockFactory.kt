package com.bilibili.lib.blkv.internal.lock

import com.bilibili.lib.blkv.internal.lock.MixedLockState.EXCLUSIVE_LOCK
import com.bilibili.lib.blkv.internal.lock.MixedLockState.NO_LOCK
import java.util.concurrent.locks.ReentrantReadWriteLock

internal enum class MixedLockState {
    NO_LOCK, INCLUSIVE_LOCK, EXCLUSIVE_LOCK
}

/**
 * Hands out handles on one lock, each held by one session at one of the three states.
 */
internal abstract class LockFactory {
    abstract fun newHandle(): Handle

    abstract class Handle {
        private var state = NO_LOCK

        /** True when the lock guards nothing, so holding it means nothing. */
        open fun isFree(): Boolean = false

        fun state(): MixedLockState = state

        /** Raises the hold to at least [target]; a hold already as strong is kept. */
        fun lock(target: MixedLockState) {
            if (target > state) setState(target)
        }

        fun unlock() = setState(NO_LOCK)

        /** Moves the hold to [target] by letting go of the old one first, so it is not atomic. */
        fun setState(target: MixedLockState) {
            if (target == state) return
            if (state != NO_LOCK) release(state)
            state = NO_LOCK
            if (target != NO_LOCK) {
                acquire(target)
                state = target
            }
        }

        protected abstract fun acquire(state: MixedLockState)

        protected abstract fun release(state: MixedLockState)
    }

    companion object {
        /** Inclusive holds share the read lock, exclusive ones take the write lock. */
        fun create(lock: ReentrantReadWriteLock): LockFactory = object : LockFactory() {
            override fun newHandle(): Handle = object : Handle() {
                override fun acquire(state: MixedLockState) =
                    if (state == EXCLUSIVE_LOCK) lock.writeLock().lock() else lock.readLock().lock()

                override fun release(state: MixedLockState) =
                    if (state == EXCLUSIVE_LOCK) lock.writeLock().unlock() else lock.readLock().unlock()
            }
        }

        fun release(sess: MixedLock.Session) {
            sess.process.unlock()
            sess.thread.unlock()
        }
    }
}
