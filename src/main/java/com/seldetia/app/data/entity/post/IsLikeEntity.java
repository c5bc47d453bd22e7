/*
 * Records one user's like on a target: who liked, whose target, its type and status, and the like
 * count. The boxed Integer fields can be null when a value is absent.
 */
package com.seldetia.app.data.entity.post;

import java.io.Serializable;

public class IsLikeEntity implements Serializable {
    public long id;
    public long uid;
    public long targetUid;
    public long islandId;
    public long relatedId;

    public Integer type;//0 点赞
    public Integer countLike;//点赞数等于 0的时候不存在
    public Integer status;//0 取消赞 1：点赞
    public long createTime;
    public long lastUpdateTime;

}
