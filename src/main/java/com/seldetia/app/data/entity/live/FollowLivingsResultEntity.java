/*
 * One page of followed live hosts, with hasMore and a context string for the next page.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class FollowLivingsResultEntity {

    public boolean hasMore;

    public String context;

    public List<FollowLivingEntity> list;
}
