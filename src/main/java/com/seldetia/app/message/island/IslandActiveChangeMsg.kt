/*
 * Holds either an activity entity or an ActiveRemoveMsg record, and both may be null.
 */
package com.seldetia.app.message.island

import com.seldetia.app.data.entity.island.IslandActivityEntity

data class IslandActiveChangeMsg(val islandActivityEntity: IslandActivityEntity? = null,var activeRemoveMsg:ActiveRemoveMsg?=null) :
    IslandBaseMsg() {
    /**
     * The entity's islandId wins; otherwise the removal record's id is used, or null if neither is
     * set.
     */
    fun getIslandId(): Long? {
        return if (islandActivityEntity!=null) {
            islandActivityEntity.islandId
        } else {
            activeRemoveMsg?.islandId
        }
    }
}
