/*
 * Keeps, per channel id, the last known ordered list of guest uids and builds comma-joined uid
 * strings from it. Input given as a list, an entity or a comma string all goes through cacheUids,
 * which refills the channel's list in place. getUidList creates an empty entry on a miss, so even
 * a read adds the channel to the map.
 */
package com.seldetia.app.island.guest

import com.seldetia.app.common.collection.LimitHashMap
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity
import app.helper.StringUtils

object GuestUidCache {

    private val uidCache = LimitHashMap<Long, MutableList<Long>>(5)

    /**
     * 缓存嘉宾
     */
    fun cacheUids(channelId: Long, uidList: List<Long>) {
        Logger.debugTagged(TAG, "cache uids: $uidList")
        // Clears and refills the existing list object instead of storing uidList, so any caller
        // holding that list sees the update.
        getUidList(channelId).apply {
            clear()
            if (uidList.isNotEmpty()) addAll(uidList)
        }
    }

    fun cacheUidsFromEntity(channelId: Long, entity: GuestsChangeResultEntity?) {
        Logger.debugTagged(TAG, "cache uids entity: $entity")
        entity?.guestListChange?.uids?.let { uids ->
            cacheUidsFromString(channelId, uids)
        }
    }

    fun cacheUidsFromString(channelId: Long, uidList: String) {
        Logger.debugTagged(TAG, "cache uids str: $uidList")
        // Pieces that are not valid longs are dropped, so "1,a,3" caches [1, 3].
        val uids = StringUtils.splitToList(uidList, ",").map { it.toLongOrNull() }.filterNotNull()
        this.cacheUids(channelId, uids)
    }

    fun removeUids(channelId: Long) {
        uidCache.remove(channelId)
    }

    fun sameUids(list1: List<Long>?, list2: List<Long>?): Boolean {
        // Two nulls count as equal; exactly one null counts as different.
        if (list1 == null || list2 == null) return list1 == null && list2 == null
        if (list1.size != list2.size) return false
        // Order matters here, so [1, 2] and [2, 1] do not match.
        list1.forEachIndexed { index, uid ->
            if (uid != list2[index]) return false
        }
        return true
    }

    fun getChangedUidString(channelId: Long, uidList: List<Long>): String? {
        val cachedUids = getUidList(channelId)
        Logger.debugTagged("baize_", "缓存Uids：$cachedUids 新Uids：$uidList")
        // Returns null when nothing changed; the cache is not updated here.
        return if (sameUids(uidList, cachedUids)) {
            //无变化
            null
        } else {
            StringUtils.joinList(uidList.toMutableList(), ",")
        }
    }

    fun getUidSet(channelId: Long): Set<Long> {
        return getUidList(channelId).toSet()
    }

    /**
     * Returns the live cached list, so any change to it changes the cache; getUidSet returns a
     * copy instead.
     */
    fun getUidList(channelId: Long): MutableList<Long> {
        return uidCache[channelId] ?: mutableListOf<Long>().also {
            uidCache[channelId] = it
        }
    }

    fun containsUid(channelId: Long, uid: Long): Boolean {
        return getUidList(channelId).contains(uid)
    }

    fun buildUidString(channelId: Long, uid: Long, add: Boolean): String {
        // Works on a copy, so the cache is left unchanged. Adding appends the uid even if it is
        // already present, while removing drops only its first occurrence.
        return mutableListOf<Long>().apply {
            addAll(getUidList(channelId))
            if (add) {
                add(uid)
            } else {
                remove(uid)
            }
        }.let { StringUtils.joinList(it, ",") }
    }
}

private const val TAG = "baize_guest"
