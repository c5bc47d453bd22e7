/*
 * One row of a multi-type list: itemType, fixed at construction, picks its view, while type,
 * label, isExpand and value stay mutable.
 */
package com.seldetia.app.island.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

class IsJoinIslandVerify(override val itemType: Int) : MultiItemEntity {

    var type: Int = 0
    var label: String? = null
    var isExpand: Boolean = false
    var value: Int = 0

    companion object {
        const val TYPE_OUTER = 1
        const val TYPE_CORRECT = 2
        const val TYPE_VERIFY = 3
    }

}
