/*
 * One page of user entries, with a context string and a hasMore flag for paging.
 */
package com.seldetia.app.data.entity.user;

import java.util.List;

public class FollowListEntity {
    public List<UserSimpleInfoEntity> list;
    public String context;
    public boolean hasMore;
}
