/*
 * Keeps a string-keyed map in memory, backed by a memory-mapped file behind a fixed-size meta
 * header. Changes are either appended after the last entry or written out by rewriting the whole
 * file once too many stale entries build up. Every public call goes through runWithState, which
 * advances a load state machine (open the file, then fill the cache) under a session's thread and
 * process locks. It passes any IOException to the caller's block instead of throwing. Reads and
 * writes then call reloadIfChanged to pick up entries another process wrote. Each block must
 * release its session, and the async write path does so on the executor.
 */
package com.bilibili.lib.blkv.internal.kv

import com.bilibili.lib.blkv.internal.Batchable
import com.bilibili.lib.blkv.internal.kvPairSize
import com.bilibili.lib.blkv.internal.logger
import com.bilibili.lib.blkv.internal.lock.FileLockFactory
import com.bilibili.lib.blkv.internal.lock.LockFactory
import com.bilibili.lib.blkv.internal.lock.MixedLock
import com.bilibili.lib.blkv.internal.lock.MixedLockState.EXCLUSIVE_LOCK
import com.bilibili.lib.blkv.internal.lock.MixedLockState.INCLUSIVE_LOCK
import com.bilibili.lib.blkv.internal.lock.MixedLockState.NO_LOCK
import com.bilibili.lib.blkv.internal.pageAlignUp
import app.blkv.KvStore
import app.blkv.MapByteBuffer
import app.blkv.MapFile
import app.blkv.toMapFile
import app.blkv.wrap
import app.io.closeQuietly
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

internal class KVs(
    private val file: File,
    private val multiProcess: Boolean,
    private val initSize: Int
) : KvStore, Batchable {
    /**
     * Load states are ordered so that runWithState can step from STATE_INIT up to CACHE_MAP by
     * incrementing. STATE_CLOSED is below all of them, so a closed instance never advances.
     */
    companion object {
        private const val STATE_CLOSED = -1
        private const val STATE_INIT = 0
        private const val STATE_FILE = 1
        private const val STATE_MAP = 2
        private const val CACHE_MAP = 3

        // Size of the meta header in front of the data blocks.
        private const val META_INFO_SIZE = 28
        // Offset of the size field inside the meta header.
        private const val META_SIZE_OFFSET = 20
        /**
         * Upper bound that ensureCapacity enforces on every requested size before it grows the
         * file.
         */
        private const val MAX_FILE_SIZE = 536870911

        /**
         * Each file maps to at most one live instance. Because it is held weakly, a collected
         * instance is replaced by a fresh one on the next get.
         */
        private val cacheMap = HashMap<File, WeakReference<KVs>>()

        /**
         * Synchronized on the companion so that two callers asking for the same file at once
         * cannot create two instances. The multiProcess and initSize arguments are ignored when a
         * live instance already exists.
         */
        @Synchronized
        fun get(
            file: File,
            multiProcess: Boolean,
            initSize: Int
        ): KVs = cacheMap[file]?.get() ?: KVs(file, multiProcess, initSize).apply {
            cacheMap[file] = WeakReference(this)
        }
    }

    /**
     * Assigned in open. buffer is replaced whenever the mapping is resized, so never keep a
     * reference to it across a remap.
     */
    private lateinit var mapFile: MapFile
    private lateinit var meta: MetaInfo
    private lateinit var buffer: MapByteBuffer

    /**
     * One lock shared by every session of this instance. Its file lock is only attached in open,
     * so process-level locking depends on open having run.
     */
    private val lock = MixedLock(LockFactory.create(ReentrantReadWriteLock()))

    /**
     * In-memory copy of every entry. Entries whose value is null are removed by rewriteAll.
     */
    private val values = HashMap<String, LazyValue>()
    /**
     * Count of entries in the file that a later entry for the same key has superseded since the
     * last full rewrite. exceedsWaste compares it with the map size.
     */
    private var wasted = 0

    /**
     * Only changed inside runWithState while the thread lock is held exclusively.
     */
    private var loadState = STATE_INIT

    override val all: Map<String, *>
        get() = loadAndGet {
            HashMap<String, Any?>(values.size).apply {
                this@KVs.values.forEach { (k, v) -> put(k, v.getValue()) }
            }
        }

    /**
     * Loads the data when needed, syncs with other processes, then runs [block]
     * under the shared thread lock.
     */
    private fun <T> loadAndGet(block: () -> T): T {
        // A sync failure is only logged, and block still runs on whatever is cached, so reads
        // never throw on IO errors.
        return runWithState(CACHE_MAP) { sess, err ->
            try {
                var ex = err
                if (ex == null) {
                    try {
                        reloadIfChanged(sess, true)
                    } catch (e: IOException) {
                        ex = e
                    }
                }

                if (ex != null) {
                    logger.warn(ex) { "IO failed when sync." }
                }

                sess.thread.lock(INCLUSIVE_LOCK)

                block()
            } finally {
                LockFactory.release(sess)
            }
        }
    }

    override fun <T> get(key: String, defVal: T): T = loadAndGet {
        // A missing key and a key whose value resolves to null both yield defVal.
        values[key]?.getValue() as T ?: defVal
    }

    override fun putAllAsync(
        clear: Boolean,
        extra: Map<String, LazyValue>,
        executor: Executor,
        callback: (changedKeys: ArrayList<String>) -> Unit
    ) {
        // Takes an exclusive thread lock and an exclusive process lock, merges synchronously, and
        // moves only the file write to the executor.
        runWithState(CACHE_MAP) { session, err ->
            var new: Boolean = false

            run {
                session.thread.setState(EXCLUSIVE_LOCK)
            }

            var ex = err
            if (ex == null) {
                try {
                    session.process.setState(EXCLUSIVE_LOCK)

                    new = reloadIfChanged(session, true)
                } catch (e: IOException) {
                    ex = e
                }
            }

            // On failure the new values still go into memory, so this process sees them even
            // though nothing reaches the file.
            if (ex != null) {
                values.putAll(extra)
                logger.error(ex, "IO failed.")
            } else {
                val changedKeys = ArrayList<String>()
                val moved = merge(values, extra, clear, changedKeys)

                if (changedKeys.isNotEmpty()) {
                    // The thread lock is dropped before handing off, so other threads in this
                    // process can proceed. The session, still holding the process lock, is
                    // released on the executor.
                    session.thread.setState(NO_LOCK)
                    executor.execute {
                        try {
                            try {
                                // A full rewrite is forced by clear, by a rewrite request from
                                // reloadIfChanged, or by too much waste. Otherwise only extra is
                                // appended, and the overwritten count is added to wasted.
                                val rewrite = clear || new || exceedsWaste(moved)
                                saveEntries(rewrite, extra)
                                if (!rewrite) wasted += moved
                            } catch (e: IOException) {
                                logger.error(e, "IO failed when write async.")
                            }
                        } finally {
                            LockFactory.release(session)
                        }

                        // Runs after the session is released and even when the write failed, so
                        // the callback cannot tell whether the changes were persisted.
                        callback(changedKeys)
                    }
                    // Skips the release below because the executor task now owns the session.
                    return@runWithState
                }
            }
            LockFactory.release(session)
        }
    }

    override fun putAll(
        clear: Boolean,
        extra: Map<String, LazyValue>,
        changedKeys: ArrayList<String>
    ): Boolean {
        // Same merge-then-write sequence as putAllAsync, done on the calling thread. Returns true
        // when nothing changed or the write succeeded, and false on any IO failure.
        return runWithState(CACHE_MAP) { session, err ->
            try {
                var new: Boolean = false

                run {
                    session.thread.setState(EXCLUSIVE_LOCK)
                }

                var ex = err
                if (ex == null) {
                    try {
                        session.process.setState(EXCLUSIVE_LOCK)

                        new = reloadIfChanged(session, true)
                    } catch (e: IOException) {
                        ex = e
                    }
                }

                if (ex == null) {
                    val moved = merge(values, extra, clear, changedKeys)

                    if (changedKeys.isEmpty()) {
                        return@runWithState true
                    }

                    try {
                        val rewrite = clear || new || exceedsWaste(moved)
                        saveEntries(rewrite, extra)
                        if (!rewrite) wasted += moved
                        true
                    } catch (e: IOException) {
                        logger.error(e, "IO failed when write sync.")
                        false
                    }
                } else {
                    // Keeps the new values in memory even though this call reports false.
                    values.putAll(extra)
                    logger.error(ex, "IO failed.")
                    false
                }
            } finally {
                LockFactory.release(session)
            }
        }
    }

    override fun close() {
        // The close branch of runWithState sets the state to STATE_CLOSED. Later calls then hit
        // the STATE_CLOSED case and get an IOException("Closed") passed to their blocks.
        runWithState(STATE_CLOSED) { sess, _ ->
            try {
                // The thread lock is only held when this call made the transition. If the instance
                // was already closed, or another thread closed it between checks, the state is
                // NO_LOCK and the file is not closed a second time.
                if (sess.thread.state() != NO_LOCK && this::mapFile.isInitialized) {
                    closeQuietly(mapFile)
                    if (this::buffer.isInitialized) closeQuietly(buffer)
                }
            } finally {
                LockFactory.release(sess)
            }
        }
    }

    /**
     * Merges [extra] into [values], collecting keys whose value changed.
     * Returns the number of overwritten entries.
     */
    private fun merge(
        values: MutableMap<String, LazyValue>,
        extra: Map<String, LazyValue>,
        clear: Boolean,
        changedKeys: ArrayList<String>
    ): Int {
        // With clear, changed keys are the union of both key sets whose values differ. For
        // example, values {a=1, b=2} and extra {b=2, c=3} yield changed [a, c], and moved stays 0.
        var moved = 0
        if (clear) {
            for (key in values.keys + extra.keys) {
                if (values[key] != extra[key]) {
                    changedKeys.add(key)
                }
            }
            values.clear()
            values.putAll(extra)
        } else {
            // Without clear, moved counts every key that already had a value, even an equal one,
            // because appending writes that key again and leaves the old entry stale.
            for ((key, value) in extra) {
                val old = values.put(key, value)
                if (old != value) {
                    changedKeys.add(key)
                }
                if (old != null) {
                    moved++
                }
            }
        }
        return moved
    }

    /**
     * Fills the cache from the file while holding the exclusive process lock. It rewrites the file
     * when the header is missing, the data is corrupt or waste is too high, then halves an
     * oversized mapping.
     */
    private fun initialize(sess: MixedLock.Session) {
        run {
            sess.process.lock(EXCLUSIVE_LOCK)
        }

        var new = false
        // In multi-process mode the header is read again here. A null result means there is no
        // usable header, so the file is rebuilt from the empty map.
        if (multiProcess) {
            val read = Freshness.read(buffer)
            if (read == null) {
                new = true
            } else {
                meta = read
            }
        }

        if (!new) {
            // Entries start right after the meta header and run up to meta.limit, the end of the
            // last written entry.
            buffer.seek(META_INFO_SIZE)
            buffer.limit(meta.limit)
            if (!readEntries(meta) || exceedsWaste(0)) {
                rewriteAll()
            }
        } else {
            rewriteAll()
        }

        // Simple shrink.
        if (buffer.capacity() >= MapByteBuffer.pageSize * 4) {
            val used = buffer.limit() * 4
            if (used <= buffer.capacity()) {
                val size = buffer.capacity() / 2
                remap(size)
                meta.size = size
                meta.writeTo(buffer, false)
            }
        }
    }

    private fun exceedsWaste(moved: Int): Boolean {
        // For example, with 10 entries, 15 wasted and 6 newly overwritten, 21 > 20 triggers a full
        // rewrite.
        return wasted + moved > values.size * 2
    }

    private fun rewriteAll() {
        // Grows the mapping so that the header plus every entry fits, and sets the limit to that
        // total before writing.
        ensureCapacity(values.kvPairSize() + META_INFO_SIZE)
        // Seek to the beginning of data blocks
        buffer.seek(META_INFO_SIZE)

        val iterator = values.iterator()
        while (iterator.hasNext()) {
            val (key, value) = iterator.next()
            if (value.getValue() != null) {
                EntryCodec.write(buffer, key, value)
            } else {
                // Removing null values here is how deletions leave the map and the file.
                iterator.remove()
            }
        }

        // The limit is trimmed to what was actually written, since ensureCapacity set it to an
        // estimate.
        buffer.limit(buffer.position())

        // Erase duplicated keys and deleted items.
        wasted = 0
        meta.limit = buffer.position()
        meta.writeTo(buffer, true)
    }

    private fun readEntries(meta: MetaInfo): Boolean {
        try {
            // Copies everything from the current position to the limit. Callers set both
            // beforehand: the header end for a full read, or the old position for appended data.
            val binary =
                ByteArray(buffer.remaining()).also { buffer.readFully(it) }.wrap()

            val reader = meta.protocol.reader

            while (binary.hasRemaining()) {
                val (key, value) = reader(binary)
                // A repeated key means an older entry in the file is stale. The later entry wins
                // and is counted as waste.
                if (values.put(key, value) != null) {
                    wasted++
                }
            }
        } catch (e: IllegalArgumentException) {
            logger.error(e, "File '${file.name}' destroyed, try rebuilt")
            // We have to rebuild the whole file.
            return false
        } catch (e: IndexOutOfBoundsException) {
            logger.error(e, "File '${file.name}' destroyed, try rebuilt")
            // We have to rebuild the whole file.
            return false
        }
        return true
    }

    /**
     * Reloads the data written by other processes. Returns true when the file
     * has to be rewritten.
     */
    private fun reloadIfChanged(sess: MixedLock.Session, failFast: Boolean): Boolean {
        // Only other processes can change the file, so a single-process instance never reloads.
        if (!multiProcess) {
            return false
        }

        run {
            sess.thread.lock(INCLUSIVE_LOCK)
        }

        // The freshness check is repeated after upgrading to the exclusive thread lock, because
        // another thread may have reloaded in between.
        if (!sess.process.isFree() && this.meta.isFreshnessDifferent(buffer)) {
            run {
                sess.thread.lock(EXCLUSIVE_LOCK)
            }

            if (!sess.process.isFree() && this.meta.isFreshnessDifferent(buffer)) {
                run {
                    sess.process.lock(INCLUSIVE_LOCK)
                }

                // A header that cannot be read makes the caller rewrite the whole file from
                // memory.
                val new = Freshness.read(buffer) ?: return true

                var needRewrite = false
                val old = buffer
                // The buffer is remapped directly rather than through remap, so the new buffer's
                // position is not carried over. The seek below restores it.
                val hasResize = new.size != old.capacity()
                if (hasResize) {
                    // Must change before we write size.
                    buffer = old.remap(new.size)
                }

                buffer.limit(new.limit)

                if (failFast) {
                    // A freshness change means the other process rewrote the file, so everything
                    // is read again from the header end. Otherwise only entries appended after the
                    // old position are read.
                    if (new.isFreshnessChanged(meta)) {
                        values.clear()
                        wasted = 0

                        buffer.seek(META_INFO_SIZE)
                    } else if (hasResize) {
                        // Back to old position.
                        buffer.seek(old.position())
                    }

                    if (!readEntries(new)) {
                        needRewrite = true
                    }
                }

                // The new header is adopted even when reading failed, so the next check compares
                // against it.
                meta = new
                return needRewrite
            }
        }
        return false
    }

    private fun writeMeta(sess: MixedLock.Session) {
        buffer.seek(meta.limit)
        buffer.limit(meta.limit)
    }

    private fun saveEntries(
        reload: Boolean,
        changedValues: Map<String, LazyValue>
    ) {
        // When reload is false, only changedValues are written after the current position. This
        // relies on the position being the end of the last entry.
        if (reload) {
            rewriteAll()
        } else {
            // Append only.
            ensureCapacity(buffer.position() + changedValues.kvPairSize())

            changedValues.forEach { (k, v) ->
                EntryCodec.write(buffer, k, v)
            }

            meta.limit = buffer.position()
            meta.writeTo(buffer, false)
        }
    }

    /**
     * Double-checked transition. The state is compared without the lock, then compared again after
     * taking the exclusive thread lock. If another thread already reached targetState, the lock is
     * given up and the block runs.
     */
    private fun <R> runWithState(
        targetState: Int,
        sess: MixedLock.Session = lock.newSession(),
        block: (MixedLock.Session, IOException?) -> R
    ): R {
        var ex: IOException? = null

        try {
            if (loadState != targetState) {
                run {
                    sess.thread.setState(EXCLUSIVE_LOCK)
                }

                if (loadState == targetState) {
                    // Another thread may change the state.
                    run {
                        sess.thread.unlock()
                    }
                } else if (targetState == STATE_CLOSED) {
                    loadState = STATE_CLOSED
                } else {
                    // Each pass runs the action for the current state and then increments it. A
                    // target of CACHE_MAP therefore runs open, then the STATE_FILE step, then
                    // clears and initializes.
                    while (loadState < targetState) {
                        when (loadState) {
                            STATE_CLOSED -> {
                                sess.thread.unlock()
                                throw IOException("Closed")
                            }
                            STATE_INIT -> open(sess)
                            STATE_FILE -> if (targetState == STATE_MAP) {
                                writeMeta(sess)
                            }
                            STATE_MAP -> {
                                values.clear()
                                wasted = 0

                                if (targetState == CACHE_MAP) {
                                    initialize(sess)
                                }
                            }
                        }
                        loadState++
                    }
                }
            }
        } catch (e: IOException) {
            // The exception is not rethrown. Each block decides whether to log it and still has to
            // release the session.
            ex = e
        }

        return block(sess, ex)
    }

    private fun open(sess: MixedLock.Session) {
        // Reuses an existing map file so that a repeated open does not create a second one.
        val mapFile = if (this::mapFile.isInitialized) this.mapFile
        else file.toMapFile(false).also { this.mapFile = it }

        lock.setFileLock(FileLockFactory.create(mapFile, multiProcess))

        run {
            sess.process.setState(EXCLUSIVE_LOCK)
        }

        var size = mapFile.size()

        // A file smaller than one page is treated as new and extended to initSize rounded up to a
        // page.
        if (size < MapByteBuffer.pageSize) {
            size = pageAlignUp(initSize)
            mapFile.allocate(0, size)
        }

        buffer = mapFile.map(0, size)

        val old = Freshness.read(buffer)

        if (old != null) {
            // If the header records a size other than the mapped capacity, both the cached header
            // and the size field in the buffer are corrected.
            if (old.size != buffer.capacity()) {
                old.size = buffer.capacity()
                buffer.setInt(META_SIZE_OFFSET, buffer.capacity())
            }
            meta = old
        } else {
            meta = Freshness.create(buffer)
        }

        this.mapFile = mapFile
    }

    private fun ensureCapacity(newSize: Int) {
        // Size must be between the meta header size and 512MB.
        if (META_INFO_SIZE > newSize || MAX_FILE_SIZE < newSize) {
            throw IOException("Size overflow: $newSize")
        }

        var size = buffer.capacity()
        if (size < newSize) {
            // Generate the new file size.
            val oldSize = size
            while (size < newSize) {
                size *= 2
            }

            // Resize the file.
            mapFile.allocate(oldSize, size - oldSize)
            remap(size)
            meta.size = size
        }

        // Update the limit.
        buffer.limit(newSize)
    }

    /**
     * Limit and position are copied to the new mapping, so reads or appends in progress continue
     * at the same offsets.
     */
    private fun remap(size: Int) {
        val oldBuf = buffer
        val newBuf = oldBuf.remap(size)

        newBuf.limit(oldBuf.limit())
        newBuf.seek(oldBuf.position())

        buffer = newBuf
    }

    override fun toString(): String {
        // mapSize reports the number of cached entries, not the size of the mapping.
        return "KVs(file=$file, multiProcess=$multiProcess, meta=$meta, mapSize=${values.size}, wasted=$wasted)"
    }
}
