/*
 * Holds the caller's identity groups in an island, a basePermission bit mask and the time the data
 * was cached. Each allow method tests one bit of the mask: 0x01 members, 0x02 channels, 0x04
 * messages, 0x08 mentioning groups, and 0x10 identity groups. For example, a mask of 0x05 allows
 * managing members and messages only.
 */
package com.seldetia.app.data.entity.island;

import java.util.List;

public class IslandUserRolesEntity {
    public List<IslandIdentityGroupEntity> list;
    public int basePermission;
    public long lastCachedTime;

    /**
     * The cache is valid for 600000 ms, ten minutes, after lastCachedTime. A lastCachedTime of 0
     * is always stale.
     */
    public boolean isCacheValid(){
        return System.currentTimeMillis() - lastCachedTime < 600000;
    }

    /**
     * 是否允许@所有角色，及其此岛的身份组
     */
    public boolean allowAtGroup(){
        return (basePermission & 0x08) == 0x08;
    }
    /**
     * 当前角色是否有管理成员的权限
     * @return 是否允许管理成员
     */
    public boolean allowManageMember(){
        return (basePermission & 0x01) == 0x01;
    }

    /**
     * 当前角色是否有管理频道的权限
     * @return 是否允许管理频道
     */
    public boolean allowManageChannel(){
        return (basePermission & 0x02) == 0x02;
    }

    /**
     * 当前角色是否有管理消息的权限
     * @return 是否允许管理消息
     */
    public boolean allowManageMsg(){
        return (basePermission & 0x04) == 0x04;
    }

    public boolean allowManageIdentityGroup(){
        return (basePermission & 0x10) == 0x10;
    }
}
