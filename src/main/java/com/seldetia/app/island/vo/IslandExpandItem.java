/*
 * One group id with its expanded flag; IslandExpandRecordVO reads and writes lists of these as
 * JSON.
 */
package com.seldetia.app.island.vo;

public class IslandExpandItem {
    public long groupId;
    public boolean expand;

    public IslandExpandItem() {

    }

    public IslandExpandItem(long groupId, boolean expand) {
        this.groupId = groupId;
        this.expand = expand;
    }
}
