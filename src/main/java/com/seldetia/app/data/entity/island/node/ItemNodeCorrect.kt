/*
 * Tree node with the same shape as ItemNodeCheck: a mutable name plus optional children.
 */
package com.seldetia.app.data.entity.island.node

import com.chad.library.adapter.base.entity.node.BaseNode

class ItemNodeCorrect(
    var name: String,
    override val childNode: MutableList<BaseNode>?
): BaseNode()
