package com.seldetia.app.island.control

import com.seldetia.app.common.collection.LimitHashMap
import com.seldetia.app.data.entity.island.IslandMemberEntity

/**
 * Member lists cached per island, holding at most five islands.
 */
object IslandMemberCache {

    private val membersByIsland = LimitHashMap<Long, MutableList<IslandMemberEntity>>(5)

    /**
     * add a member into cache
     * */
    fun addMember(islandId: Long, member: IslandMemberEntity) {
        // No duplicate check; the same member can be added twice.
        getMembers(islandId).add(member)
    }

    /**
     * get all members by island id
     */
    fun getMembers(islandId: Long): MutableList<IslandMemberEntity> {
        var value = membersByIsland[islandId]
        // A missing island gets an empty list stored, so even counting or removing takes one of
        // the five slots.
        if (value == null) {
            value = ArrayList()
            membersByIsland[islandId] = value
        }
        return value
    }

    /**
     * remove cache by island id
     */
    fun removeIsland(islandId: Long) {
        membersByIsland.remove(islandId)
    }

    /**
     * remove a member out of cache
     */
    fun removeMember(islandId: Long, memberUid: Long) {
        val members = getMembers(islandId)
        for (index in 0 until members.size) {
            if (memberUid  == members[index].uid) {
                // Stopping after the first match keeps the loop index valid; later entries with
                // the same uid stay.
                members.removeAt(index)
                break
            }
        }
    }

    /**
     * get all members count by island id
     * */
    fun getMemberCount(islandId: Long): Int {
        return getMembers(islandId).size
    }
}
