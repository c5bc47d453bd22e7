/*
 * Serializable wrapper holding the single public comment record of a post.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IsPostCommentEntity implements Serializable {
    //帖子的实际评论信息
    public IsPostCommentPublicEntity comment;
}
