package com.seldetia.app.data.entity.live;

/**
 * pairPercent is kept as the string received, not a number.
 */
public class LiveCpPairEntity {

    //用户自己的uid
    public long uid;

    //用户自己的昵称
    public String nickName;

    //用户自己的头像
    public String avatarUrl;

    //另一方的uid
    public long otherUid;

    //另一方的昵称
    public String otherNickName;

    //另一方的头像
    public String otherAvatarUrl;

    //房间内配对的结果
    public String pairPercent;
}
