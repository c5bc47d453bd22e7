/*
 * Wraps the list of recent comments in a live room.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class LiveRecentCommentResultEntity {

    //最近的评论信息列表
    public List<LiveCommentEntity> list;
}
