package com.seldetia.app.data.entity.island.node

import expandable.ExpandableNode

/**
 * Same shape as ItemNodeCheck but a separate type, so the two stay distinct.
 */
class ItemNodeCorrect(
    var name: String,
    override val childNode: List<ExpandableNode>?
): ExpandableNode()
