/*
 * Wraps the single comment returned by a comment request.
 */
package com.seldetia.app.data.entity.ac;

public class AcCommentResultEntity {
    public AcCommentEntity comment; //返回的评论
}
