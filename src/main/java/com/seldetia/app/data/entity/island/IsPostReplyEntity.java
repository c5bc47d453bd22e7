/*
 * Serializable wrapper holding one reply record of a post comment.
 */
package com.seldetia.app.data.entity.island;

import java.io.Serializable;

public class IsPostReplyEntity implements Serializable {
    //帖子的实际评论回复信息
    public IsPostCommentReplyEntity reply;
}
