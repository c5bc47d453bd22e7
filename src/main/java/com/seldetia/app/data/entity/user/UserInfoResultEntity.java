/*
 * Response that pairs a user profile with its extra info and the relationship code between that
 * user and the viewer.
 */
package com.seldetia.app.data.entity.user;

import java.io.Serializable;

public class UserInfoResultEntity implements Serializable {
    public int relationship;//	用户与该成员的关系（0：无关系，1：粉丝，2：关注）
    public UserInfoEntity user;
    public UserExtInfoEntity extInfo;
}
