/*
 * Result of following a user, carrying any reward information returned with it.
 */
package com.seldetia.app.data.entity.user;

import com.seldetia.app.data.entity.RewardInfoEntity;

public class UserFollowResultEntity {
    public RewardInfoEntity rewardInfo;// 获得的打赏信息
}
