package com.seldetia.app.data.entity.island.node;

import expandable.ExpandableChild;
import app.expandable.ExpandableItem;

import java.util.List;

public class RootNode extends ExpandableItem {
    private List<ExpandableChild> childNode;
    private String title;

    public RootNode(List<ExpandableChild> childNode, String title){
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<ExpandableChild> getChildNode() {
        return childNode;
    }
}
