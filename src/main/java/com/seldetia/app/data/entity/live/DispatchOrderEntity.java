package com.seldetia.app.data.entity.live;

/**
 * One dispatch order; relatedLiveId and relatedRoomId both tie the request to its live business.
 */
public class DispatchOrderEntity {

    //预约用户派单的记录的id
    public long id;

    //申请人uid
    public long uid;

    //接单人uid
    public long targetUid;

    //申请人性别
    public int sex;

    //接单人技能id
    public int skillId;

    //接单人技能icon
    public String skillIcon;

    //派单申请业务相关的id
    public long relatedLiveId;

    //派单申请业务相关的id
    public long relatedRoomId;

    //申请留言
    public String content;

    //技能标题
    public String skillTitle;

    //当前状态
    public int status;

    //申请时间
    public long createTime;
}
