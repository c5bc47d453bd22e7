/*
 * Expandable tree node for the BaseNode adapter library that stores a title and the child list
 * given at construction. getChildNode returns that same list reference, so later changes to the
 * list show through.
 */
package com.seldetia.app.data.entity.island.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

import java.util.List;

public class RootNode extends BaseExpandNode {
    private List<BaseNode> childNode;
    private String title;

    public RootNode(List<BaseNode> childNode, String title){
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
