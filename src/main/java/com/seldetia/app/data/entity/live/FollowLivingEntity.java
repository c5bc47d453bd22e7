/*
 * One followed host who is live now, plus the room id needed to enter.
 */
package com.seldetia.app.data.entity.live;

public class FollowLivingEntity {

    //主播uid
    public long uid;

    //直播房间id
    public long roomId;

    //主播昵称
    public String nickName;

    //主播头像
    public String avatarUrl;
}
