/*
 * Pairs a permission value with the time it was stored and counts it as fresh for ten minutes
 * after each store.
 */
package com.seldetia.app.permission;

public class PermissionCacheEntry {
    public long permission;
    public long timestamp;

    public PermissionCacheEntry(long permission) {
        this.permission = permission;
        this.timestamp = System.currentTimeMillis();
    }

    public boolean isFresh() {
        // 10 * 60 * 1000 = 600000 ms; an entry stored at time t stays fresh through t + 599999.
        return System.currentTimeMillis() - timestamp < 10 * 60 * 1000;
    }

    public void updatePermission(long permission) {
        this.permission = permission;
        this.timestamp = System.currentTimeMillis();
    }
}
