/*
 * Models a sortable two-level list in which group rows own child item rows. `instOfGroup` wraps
 * each sort item from the group as a child tagged with the group's id. `addItem` and `removeItem`
 * move children in and out of the list and keep each child's `groupId` in step: set to the owning
 * group's id on add, and 0 on remove.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import androidx.annotation.NonNull;

import com.seldetia.app.data.entity.island.sort.IsSortGroup;
import com.seldetia.app.data.entity.island.sort.IsSortItem;

import java.util.LinkedList;
import java.util.List;

public class IsEntrySortItemVO implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;

    public static final int TYPE_GROUP = 2;

    public int type;

    /**
     * 0 marks an item outside any group, the value `removeItem` assigns.
     */
    public long groupId = 0;

    public IsSortGroup group;

    public List<IsEntrySortItemVO> groupItems;

    public IsSortItem item;

    public boolean isExpand = true;

    @Override
    public int getItemType() {
        return type;
    }

    public String getGroupName() {
        return group != null ? group.name : "";
    }

    public void setGroupName(String groupName) {
        if ( group != null ) {
            group.name = groupName;
        }
    }

    /**
     * `group` must be non-null. A null or empty `list` leaves `groupItems` null until
     * `getGroupItems` creates it.
     */
    public static IsEntrySortItemVO instOfGroup(IsSortGroup group) {
        IsEntrySortItemVO iesItem = new IsEntrySortItemVO();
        iesItem.type = TYPE_GROUP;
        iesItem.group = group;
        iesItem.groupId = group.groupId;
        if ( group.list != null && !group.list.isEmpty() ) {
            iesItem.groupItems = new LinkedList<>();
            for ( IsSortItem item : group.list ) {
                iesItem.groupItems.add(instOfItem(item, group.groupId));
            }
        }
        return iesItem;
    }

    public boolean isGroup() {
        return type == TYPE_GROUP;
    }

    public static IsEntrySortItemVO instOfItem(IsSortItem item, long groupId) {
        IsEntrySortItemVO iesItem = new IsEntrySortItemVO();
        iesItem.type = TYPE_ITEM;
        iesItem.item = item;
        iesItem.groupId = groupId;
        return iesItem;
    }

    @Override
    public String toString() {
        // Prints the type and child count; for example, a group with three children gives "[2,
        // 3]", and an item row gives "[1, 0]".
        return String.format("[%d, %d]", type, groupItems != null ? groupItems.size() : 0);
    }

    /**
     * 添加一个item到当前的组中
     */
    public void addItem(@NonNull IsEntrySortItemVO item){
        // Rejects group rows and items without a payload. This class defines no `equals`, so the
        // duplicate check compares references.
        if (item.isGroup() || item.item == null) {
            return;
        }
        if (getGroupItems().contains(item)) {
            return;
        }
        getGroupItems().add(item);
        item.groupId = this.groupId;
    }

    public void removeItem(@NonNull IsEntrySortItemVO item){
        if (item.isGroup() || item.item == null) {
            return;
        }
        getGroupItems().remove(item);
        // Resets `groupId` to 0 even when the item was not in this group.
        item.groupId = 0;
    }

    /**
     * Lazily creates the list, so `addItem` works on groups built with no children.
     */
    public List<IsEntrySortItemVO> getGroupItems() {
        if (groupItems == null) {
            groupItems = new LinkedList<>();
        }
        return groupItems;
    }
}
