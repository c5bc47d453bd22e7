/*
 * One page of audience members, with hasMore and the context cursor for the next page.
 */
package com.seldetia.app.data.entity.live;

import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

import java.util.List;

public class RoomAudiencesResultEntity {

    //是否还有下一页
    public boolean hasMore;

    //翻页查询，下一页的游标
    public String context;

    /**
     * 观众信息列表
     */
    public List<UserSimpleInfoEntity> list;
}
