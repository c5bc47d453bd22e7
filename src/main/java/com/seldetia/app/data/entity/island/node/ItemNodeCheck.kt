package com.seldetia.app.data.entity.island.node

import expandable.ExpandableNode

/**
 * name is mutable; childNode may be null.
 */
class ItemNodeCheck(
    var name: String,
    override val childNode: List<ExpandableNode>?
): ExpandableNode()
