/*
 * Row model for a multi-item list adapter. Type 0 rows describe one channel's permission with a
 * name, description, AccessState and enabled and checked flags. Type 1 rows are headers that carry
 * only a title.
 */
package com.seldetia.app.permission;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PermissionItem implements MultiItemEntity {

    public int itemType = 0;

    public String title;
    public long channelId;
    public String name;


    public String description;
    public AccessState state;
    public boolean enabled;
    public boolean checked;


    public PermissionItem(long channelId, String name, String description) {
        this.channelId = channelId;
        this.itemType = 0;
        this.name = name;
        this.description = description;
    }


    private PermissionItem() {

    }

    /**
     * The private no-arg constructor leaves the channel fields empty, so header rows are built
     * only through this factory.
     */
    public static PermissionItem fromTitle(String title) {
        PermissionItem item = new PermissionItem();
        item.itemType = 1;
        item.title = title;
        return item;
    }

    /**
     * Falls back to the title when name is null or empty, so headers, which have no name, show
     * their title.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return title;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHeader() {
        return itemType == 1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
