/*
 * Refresh outcome flag with two shared instances that avoid allocating one per result. isUpdated
 * is public and non-final, so a write to a shared instance is seen by every holder.
 */
package com.seldetia.app.data.entity;

public class RefreshResultEntity {
    public static final RefreshResultEntity TRUE_INSTANCE = new RefreshResultEntity(true);
    public static final RefreshResultEntity FALSE_INSTANCE = new RefreshResultEntity(false);
    public boolean isUpdated;

    public RefreshResultEntity(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
