/*
 * Keeps per-uid role data in one shared LimitHashMap constructed with 4, where each entry is a
 * PairVO whose second element is a set of DoRoleEntity.
 */
package app.permission

import com.seldetia.app.common.collection.LimitHashMap
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.ui.vo.PairVO
import java.util.HashSet

object RoleCache {
    private val cache: LimitHashMap<Long, PairVO<Boolean, HashSet<DoRoleEntity>>> = LimitHashMap(4)

    fun clear() {
        cache.clear()
    }

    operator fun get(uid: Long): PairVO<Boolean, HashSet<DoRoleEntity>> {
        // A missing uid gets a fresh entry of false and an empty set, so contains, isFull and
        // update also insert one.
        return cache.getOrPut(uid) {
            PairVO(false, HashSet())
        }
    }

    fun contains(uid: Long, entity: DoRoleEntity): Boolean {
        return this[uid].second.contains(entity)
    }

    // A role set counts as full at 20 entries
    fun isFull(uid: Long): Boolean {
        return this[uid].second.size >= 20
    }

    fun put(uid: Long, cacheData: PairVO<Boolean, HashSet<DoRoleEntity>>) {
        cache[uid] = cacheData
    }

    fun update(uid: Long, block: PairVO<Boolean, HashSet<DoRoleEntity>>.() -> Unit) {
        // Mutates the stored pair in place, then puts it back under uid.
        val vo = this[uid]
        vo.block()
        put(uid, vo)
    }
}
