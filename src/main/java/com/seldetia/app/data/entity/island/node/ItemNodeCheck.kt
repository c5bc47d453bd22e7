/*
 * Tree node for the node adapter, holding a renamable name and optional child nodes.
 */
package com.seldetia.app.data.entity.island.node

import com.chad.library.adapter.base.entity.node.BaseNode

class ItemNodeCheck(
    var name: String,
    override val childNode: MutableList<BaseNode>?
): BaseNode()
