/*
 * Serializable holder for channel permission settings: overwrite entries, allow and deny strings,
 * an open flag, related IDs and an allowOld number.
 */
package com.seldetia.app.data.entity.channel.req

import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity
import java.io.Serializable

class CreateChannelPermissionListParam : Serializable {
    var overwriteList: List<DoChannelOverwriteEntity>? = null
    var allow: String = ""
    var deny: String = "0"

    var isOpen: Boolean = false
    /**
     * Starts as an empty mutable list, so reads never see null, unlike overwriteList.
     */
    var relatedIds: List<RelatedId> = arrayListOf()
    var allowOld: Long = 0L
}
