package com.seldetia.app.data.entity.island;

import java.util.List;

/**
 * A list of identity groups plus a count of specific users.
 */
public class IslandIdentityGroupListEntity {
    public List<IslandIdentityGroupEntity> list;
    public int countSpecificUser;
}
