/*
 * Pairs a reward count with its integer reward type.
 */
package com.seldetia.app.data.entity;

public class RewardInfoEntity {
    public long rewardCount;//积分个数
    public int rewardType; //积分类型
}
