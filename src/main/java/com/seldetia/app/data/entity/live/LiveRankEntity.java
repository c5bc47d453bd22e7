/*
 * One row of a live ranking: the user's display data, a numeric value and a rank position.
 */
package com.seldetia.app.data.entity.live;

import com.seldetia.app.data.entity.user.UserExpDescEntity;

public class LiveRankEntity {

    /**
     * Unit labels shown with value. The caller picks charm or contribution to match the ranking it
     * shows.
     */
    public static final String STR_UNIT_CHARM = "魅力值";

    public static final String STR_UNIT_PRESENT = "贡献";

    //参与排行的用户头像
    public String avatarUrl;

    //参与排行用户的昵称
    public String nickName;

    //参与排行用户的性别
    public int sex;

    //当前参与排行的用户的值
    public long value;

    //当前用户排行信息
    public int rank;

    //用户经验等级
    public UserExpDescEntity expDesc;
}
