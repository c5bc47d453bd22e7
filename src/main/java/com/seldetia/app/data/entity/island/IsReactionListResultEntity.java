/*
 * One page of simple user records with a count, a hasMore flag and a context string.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;
import java.util.List;

public class IsReactionListResultEntity implements Serializable {


    public boolean hasMore;
    public int count;
    public String context;
    public List<IsSimpleUserInfoEntity> list;
}
