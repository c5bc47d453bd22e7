/*
 * A user's verification record: place, avatar, video, timestamps and a status. The constants name
 * statuses 1, -1 and 2, while 0 (not verified) has no constant.
 */
package com.seldetia.app.data.entity.user;

import java.io.Serializable;

public class AuthInfoEntity implements Serializable {

    public static final int STATUS_PROCESS = 1;
    public static final int STATUS_DENY = -1;
    public static final int STATUS_DONE = 2;

    public long uid;
    public String province;
    public String city;
    public long createTime;
    public long lastUpdateTime;
    public String avatarUrl;
    public int status;//0：未认证 1：认证中 2：已认证 -1 认证失败
    public String videoCoverUrl; //封面图 url
    public String videoUrl;//视频 url
}
