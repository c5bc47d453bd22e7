/*
 * Channel data received in separate sections: user state, channel settings, voice, message rate,
 * message count and subscribers. Each section is a nested Serializable class whose
 * transferToShowEntity writes its own fields into a shared IslandChannelEntity.
 * transferToIslandChannelEntity creates that entity and lets each non-null section fill its part,
 * so a missing section leaves those fields at their defaults. IsChannelListResultEntity calls it
 * once per entry when it builds its flat channel list.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 按分类返回的频道数据，可转换为IslandChannelEntity
 */
public class IslandChannelClassifyEntity implements Serializable {

    public UserInfoClassify userInfo;
    public ChannelVoClassify channel;
    public VoiceVoClassify voiceInfo;
    public MsgRateVoClassify msgRateInfo;
    public MsgCountVoClassify msgCountInfo;
    public SubscriberVoClassify subscriberInfo;

    /**
     * Core channel settings, and the only section that sets id. An entry without this section
     * yields a channel that keeps its default id.
     */
    public static class ChannelVoClassify implements Serializable {
        public long id;
        public long islandId;
        public int type;
        public long groupId;
        public String islandTitle;
        public String title;
        public String allow;
        public String deny;
        public int sort;
        public long createTime;
        public long lastUpdateTime;
        public int mute;
        public String coverUrl;
        public String jumpUrl;
        /**
         * 公告
         */
        public String notice;
        public String hashtagJson;
        public long noticeUpdateTime;

        /**
         * autoMic starts at 0, and articleDisplay and articleCommentSort start at 1, whenever
         * nothing else sets them.
         */
        public int autoMic = 0;
        public int voiceLimit;
        public int voicePattern;
        public String voicePassword;
        public boolean hasPassword;

        public int articleSort;
        public int articleDisplay = 1;
        public int articleCommentSort = 1;

        public int subscriptionPattern;
        public int subscriptionType;
        public String subscriptionBell;
        public int subscriptionPeriod;
        public String subscriptionPeriodDesc;

        public int rateLimitDuration;
        public int version;

        /**
         * Copies every field of this class one to one into showEntity, overwriting what is there.
         * A field added to this class reaches the display entity only if it is also added here.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.id = id;
            showEntity.islandId = islandId;
            showEntity.type = type;
            showEntity.groupId = groupId;
            showEntity.islandTitle = islandTitle;
            showEntity.title = title;
            showEntity.allow = allow;
            showEntity.deny = deny;
            showEntity.sort = sort;
            showEntity.createTime = createTime;
            showEntity.lastUpdateTime = lastUpdateTime;
            showEntity.coverUrl = coverUrl;
            showEntity.jumpUrl = jumpUrl;
            showEntity.mute = mute;
            showEntity.notice = notice;
            showEntity.hashtagJson = hashtagJson;
            showEntity.noticeUpdateTime = noticeUpdateTime;

            showEntity.voiceLimit = voiceLimit;
            showEntity.voicePattern = voicePattern;
            showEntity.autoMic = autoMic;
            showEntity.voicePassword = voicePassword;
            showEntity.hasPassword = hasPassword;

            showEntity.articleSort = articleSort;
            showEntity.articleDisplay = articleDisplay;
            showEntity.articleCommentSort = articleCommentSort;

            showEntity.subscriptionPattern = subscriptionPattern;
            showEntity.subscriptionType = subscriptionType;
            showEntity.subscriptionBell = subscriptionBell;
            showEntity.subscriptionPeriod = subscriptionPeriod;
            showEntity.subscriptionPeriodDesc = subscriptionPeriodDesc;

            showEntity.rateLimitDuration = rateLimitDuration;
            showEntity.version = version;
        }
    }


    public static class UserInfoClassify implements Serializable {
        public String permission;
        public boolean hasSubscribe;

        /**
         * Writes only permission and hasSubscribe.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.permission = permission;
            showEntity.hasSubscribe = hasSubscribe;
        }
    }

    public static class VoiceVoClassify implements Serializable {
        public IsLiveVoiceStateEntity voiceState;
        /**
         * volatile, so a write from one thread is visible to others. transferToShowEntity reads it
         * once.
         */
        public volatile int voiceMemberCount;
        public List<IsLiveVoiceStateEntity> voiceMemberList;
        public long applyMicNum;

        /**
         * voiceState and voiceMemberList are passed by reference, so the channel entity and this
         * section share the same objects.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.voiceState = voiceState;
            showEntity.voiceMemberCount = voiceMemberCount;
            showEntity.voiceMemberList = voiceMemberList;
            showEntity.applyMicNum = applyMicNum;

        }
    }

    public static class MsgRateVoClassify implements Serializable {
        public int msgRateDuration;
        public int msgRateRemainingTime;
        public int msgRateOrigin;

        /**
         * Copies the three rate values unchanged and recalculates nothing.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.msgRateDuration = msgRateDuration;
            showEntity.msgRateRemainingTime = msgRateRemainingTime;
            showEntity.msgRateOrigin = msgRateOrigin;
        }
    }

    public static class MsgCountVoClassify implements Serializable {
        public long latestReadMessageId;
        public int countUnreadMessage;

        /**
         * Copies the last read message id and the unread count.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.latestReadMessageId = latestReadMessageId;
            showEntity.countUnreadMessage = countUnreadMessage;
        }
    }


    public static class SubscriberVoClassify implements Serializable {
        public int subscriberCount;
        public List<String> subscriberAvatarList;

        /**
         * Unlike the other sections, this stores the section object itself in subscriberInfo, so
         * the count and avatar list stay shared with this entry.
         */
        public void transferToShowEntity(IslandChannelEntity showEntity) {
            showEntity.subscriberInfo = this;
        }
    }

    /**
     * The sections write disjoint fields, so the order of the calls does not change the result.
     */
    public IslandChannelEntity transferToIslandChannelEntity() {
        // Each call creates a new entity. Repeated calls give separate objects that still share
        // the referenced voice and subscriber objects.
        IslandChannelEntity islandChannelEntity = new IslandChannelEntity();
        if (this.userInfo != null){
            this.userInfo.transferToShowEntity(islandChannelEntity);
        }
        if (this.channel != null){
            this.channel.transferToShowEntity(islandChannelEntity);
        }
        if (this.voiceInfo != null){
            this.voiceInfo.transferToShowEntity(islandChannelEntity);
        }
        if (this.msgRateInfo != null){
            this.msgRateInfo.transferToShowEntity(islandChannelEntity);
        }

        if (this.msgCountInfo != null){
            this.msgCountInfo.transferToShowEntity(islandChannelEntity);
        }

        if (this.subscriberInfo != null){
            this.subscriberInfo.transferToShowEntity(islandChannelEntity);
        }
        return islandChannelEntity;
    }
}
