/*
 * Public-field holder for one user's profile, counts and social standing; the three constants give
 * the values the relationship field takes.
 */
package com.seldetia.app.data.entity.user;

public class UserSomeInfoEntity {

    public static final int NOT_FOLLOW = 0;
    public static final int HAS_FOLLOW = 1;
    public static final int FOLLOW_EACHOTHER = 2;

    public long uid;
    public String nickName;
    public String avatarUrl;
    public String sign;
    public int sex;
    public int relations;
    public long followerCount;
    public long followCount;
    public int relationship;  //关系 , 三值。 0：未关注，1：已关注，2：互相关注。

    public long identity;
    public String school;
    public String showAddress;

    public int mercy;

    public long historyIncome;
    /**
     * Starts at 0 unless filled in.
     */
    public int intimacyLevel = 0;
    public long recentlyPostId;
    public long level;

}
