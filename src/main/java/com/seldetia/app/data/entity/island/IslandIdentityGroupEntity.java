/*
 * Serializable identity group of an island with title, color, level and a permission bit mask. Two
 * factories build id-0 placeholder groups.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IslandIdentityGroupEntity implements Serializable {
    public long id;
    public String title;
    public String color;
    public long islandId;
    public int level;
    public long createTime;
    public long lastUpdateTime;
    public int status;
    public int permissionRequire;

    /**
     * Powers of two, so flags combine with bitwise OR. For example, 4 | 8 = 12 means manage
     * message and at-group.
     */
    public static final int PERM_MANAGE_MEMBER = 1;
    public static final int PERM_MANAGE_CHANNEL = 2;
    public static final int PERM_MANAGE_MESSAGE = 4;
    public static final int PERM_AT_GROUP = 8;
    public static final int PERM_MANAGE_IDENTITY_GROUP = 16;

    public boolean allowAtGroup() {
        // Tests the PERM_AT_GROUP bit: with permissionRequire 12, 12 & 8 = 8 and the result is
        // true; with 6, 6 & 8 = 0 and the result is false.
        return (this.permissionRequire & PERM_AT_GROUP) == PERM_AT_GROUP;
    }

    private static final String TITLE_ALL = "所有人";

    /**
     * Returns a new instance on each call. id 0, the island id and a fixed title are set; color
     * stays null.
     */
    public static IslandIdentityGroupEntity instOfGroupAll(long islandId){
        IslandIdentityGroupEntity instance = new IslandIdentityGroupEntity();
        instance.id = 0L;
        instance.islandId = islandId;
        instance.title = TITLE_ALL;
        return instance;
    }

    private static final String TITLE_DEFAULT_COLOR = "默认颜色";
    public static final String DEFAULT_COLOR = "#333333";

    /**
     * Also uses id 0, so it differs from instOfGroupAll only in its color and title.
     */
    public static IslandIdentityGroupEntity instOfDefaultColor(long islandId){
        IslandIdentityGroupEntity instance = new IslandIdentityGroupEntity();
        instance.id = 0L;
        instance.islandId = islandId;
        instance.color = DEFAULT_COLOR;
        instance.title = TITLE_DEFAULT_COLOR;
        return instance;
    }
}
