package com.bilibili.lib.blkv.internal

import com.bilibili.lib.blkv.internal.kv.LazyValue
import java.util.concurrent.Executor

/**
 * A store that takes a batch of edits at once, as an editor commits or applies them. A null value
 * in a batch removes its key.
 */
internal interface Batchable {
    val all: Map<String, *>

    fun <T> get(key: String, defVal: T): T

    fun putAllAsync(
        clear: Boolean,
        extra: Map<String, LazyValue>,
        executor: Executor,
        callback: (changedKeys: ArrayList<String>) -> Unit
    )

    fun putAll(clear: Boolean, extra: Map<String, LazyValue>, changedKeys: ArrayList<String>): Boolean
}
