/*
 * Island message reporting a gift sent in a channel. Its ids, count and gift id are private behind
 * getters and setters, while the gift details and the sending and receiving users sit in public
 * nested holders. getGiftAmount combines the count with the per-gift bell amount. convertGiftCount
 * copies the id, count and target into a GiftCountEntity.
 */
package com.seldetia.app.message.island;

import com.seldetia.app.data.entity.reward.GiftCountEntity;

/**
 * 开放礼物收取接收礼物消息
 * ReceiveGiftMsg {
 * island_id  long     岛屿Id
 * channel_id long     频道Id
 * gift_count int 		礼物数量
 * gift_id    string 	礼物Id
 * target_id  long     接收者用户Id（暂时只支持主播）
 * <p>
 * gift_info: object {
 * icon  string     图标
 * title string     礼物名称
 * bell_amount int     铃铛数量（单个）
 * }
 * <p>
 * reward_user_info: object {
 * avatar_url string 头像
 * nick_name  string 昵称
 * uid		long
 * }
 * <p>
 * target_user_info: object {
 * avatar_url string 头像
 * nick_name  string 昵称
 * uid		long
 * }
 * }
 */
public class ReceiveGiftMsg extends IslandBaseMsg {


    private long islandId;

    private long channelId;

    private int giftCount;

    private String giftId;

    private long targetId;

    public GiftInfo giftInfo;

    public RewardUserInfo rewardUserInfo;

    public TargetUserInfo targetUserInfo;

    public long getChannelId() {
        return channelId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * Multiplies the count by the bell amount of a single gift; for example, 3 gifts of 10 bells
     * give 30. It needs giftInfo to be non-null, and the int product wraps around if it exceeds
     * the int range.
     */
    public int getGiftAmount() {
        return giftCount * giftInfo.bellAmount;
    }

    /**
     * Builds a new entity on each call, reading gift id, count and target id through the getters.
     * Island, channel and the nested info objects are not carried over.
     */
    public GiftCountEntity convertGiftCount() {
        GiftCountEntity entity = new GiftCountEntity();
        entity.setGiftId(this.getGiftId());
        entity.setGiftCount(this.getGiftCount());
        entity.setTargetId(this.getTargetId());
        return entity;

    }

    public String getGiftId() {
        return giftId;
    }

    public long getIslandId() {
        return islandId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setIslandId(long islandId) {
        this.islandId = islandId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Nested objects print through their own toString, which these holder classes do not override.
     */
    @Override
    public String toString() {
        return "ReceiveGiftMsg{" +
                "islandId=" + islandId +
                ", channelId=" + channelId +
                ", giftCount=" + giftCount +
                ", giftId='" + giftId + '\'' +
                ", targetId=" + targetId +
                ", giftInfo=" + giftInfo +
                ", rewardUserInfo=" + rewardUserInfo +
                ", targetUserInfo=" + targetUserInfo +
                '}';
    }

    /**
     * Plain public-field holders for the gift details and for each user's avatar, nickname and
     * uid.
     */
    public static class GiftInfo {
        public String icon;
        public String title;
        public int bellAmount;
    }

    public static class RewardUserInfo {
        public String avatarUrl;
        public String nickName;
        public long uid;
    }

    public static class TargetUserInfo {
        public String avatarUrl;
        public String nickName;
        public long uid;
    }

}
