/*
 * Holds one island channel's settings and live state: its type (text, voice, post, link or
 * database), subscription and voice pattern codes, slow-mode rate fields and permission strings.
 * The voice member count is the only field changed under a lock: it uses synchronized adjusters
 * and a volatile read. The allow, deny and permission strings are parsed lazily through
 * PermissionUtils and cached in private Long fields. deepCopy clones the whole object by Java
 * serialization, so every referenced field type must be serializable.
 */
package com.seldetia.app.data.entity.island.channel;

import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class IslandChannelEntity implements Serializable {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_POST = 4; // 帖子类型
    public static final int TYPE_LINK = 5;// 存放链接
    public static final int TYPE_DATABASE = 6;// 多维表格
    public final static int SUBSCRIBE_CONTENT = 1;
    public final static int SUBSCRIBE_SEND = 2;


    //语音频道模式
    public final static int VOICE_PATTERN_FREE = 1;
    public final static int VOICE_PATTERN_SORT = 2;
    public final static int VOICE_PATTERN_SOCIAL = 3;
    public static final int VERSION_FIVE_AND_AFTER = 1; // 新版

    public long id;
    public long islandId;
    public String title;
    public String notice;
    public int type;
    public String subscriptionPeriodDesc;
    public long groupId;
    public String allow;
    public String deny;
    public long createTime;
    public long lastUpdateTime;
    public long noticeUpdateTime;
    public int sort;
    public String jumpUrl; // 跳转地址
    public String coverUrl; // 频道封面
    public int voiceLimit; // 语音频道限制人数
    public volatile int voiceMemberCount;    // 同步数量
    public IsLiveVoiceStateEntity voiceState;
    public int relatedNotifySetting;   //频道标签通知状态，1代表开启；0代表关闭
    public int status;
    public String voicePassword; // 语音频道的密码
    public long applyMicNum;
    public List<IsLiveVoiceStateEntity> voiceMemberList;
    public boolean channelHost;
    public int countChannelHost; // 频道管理员数量
    public int countUnreadMessage;
    public long latestReadMessageId; // 最新已读消息id
    public boolean hasPassword; // 是否设置了加入口令
    public int autoMic = 0; // 是否自动上麦
    public boolean hasSubscribe; // 频道是否处于订阅模式
    public int mute; // 是否全局禁言，1 禁言 0 不禁言
    public int msgRateRemainingTime; //  限速消息频率剩余时间
    public int rateLimitDuration;//  频控时长单位秒
    public int msgRateOrigin; //  限速消息频率（原始）
    public int msgRateDuration; //  限速消息频率用于状态判定时间
    public String islandTitle;
    public String hashtagJson; //话题tag
    public String subscriptionBell;// 话题铃铛模式信息
    public int subscriptionPattern;//话题模式，1：铃铛模式
    public int subscriptionPeriod; //频控时间段，单位分钟
    public int subscriptionType;
    public int voicePattern; // 社交语音频道对应的模式，1-自由模式，2-顺序模式，3-社交模式
    public String permission; // 用户频道权限
    @Deprecated
    public int userNewPermissionRequireInChannel; // 废弃。用户在频道最高权限
    public int newPermissionRequire;
    public int articleDisplay = 1; // 帖子显示方式
    public int articleCommentSort = 1; // 帖子评论排序方式
    public int articleSort;
    @Deprecated
    public long latestContentTimestamp; //最新消息时间
    public boolean unread = false;
    public IslandChannelTopCmtEntity latestTopMessage;
    public int defaultFlag;
    public int version; // IslandChannelEntity.VERSION_FIVE_AND_AFTER版本号标识
    public IslandChannelClassifyEntity.SubscriberVoClassify subscriberInfo;
    public int permissionRequire; //是否符合要求权限 新建频道需要权限

    // Lazy Load
    private Long parsedAllow;
    private Long parsedDeny;
    private Long parsedPermission; // 由permission解析，当前频道权限


    /**
     * Clamps at zero under the lock. For example, a count of 2 decreased by 5 ends at 0, not -3.
     */
    public void decreaseVoiceMemberCount(int amount) {
        synchronized (this) {
            voiceMemberCount -= amount;
            voiceMemberCount = Math.max(0, voiceMemberCount);
        }
    }

    /**
     * Has no upper clamp. isVoiceFull compares the raw count with voiceLimit.
     */
    public void increaseVoiceMemberCount(int amount) {
        synchronized (this) {
            voiceMemberCount += amount;
        }
    }

    /**
     * Reads the volatile field without the lock, so it sees the latest completed adjustment.
     */
    public int getVoiceMemberCount() {
        return voiceMemberCount;
    }

    public boolean isLinkType() {
        return type == TYPE_LINK;
    }

    public boolean isContentSubscriptionTextChannel() {
        return subscriptionType == SUBSCRIBE_CONTENT;
    }

    public boolean isSendSubscriptionTextChannel() {
        return subscriptionType == SUBSCRIBE_SEND;
    }

    /**
     * Requires all three conditions: text type, subscriptionPattern not 1, and version equal to
     * VERSION_FIVE_AND_AFTER.
     */
    public boolean isNewFreeTextChannel() {
        return type == TYPE_TEXT && !isSubscriptionPattern() && version == VERSION_FIVE_AND_AFTER;
    }

    /**
     * A groupId of 0 is the head sentinel, and -1 is the tail sentinel checked by isLocateTail.
     */
    public boolean isLocateHead() {
        return groupId == 0;
    }

    public boolean isLocateTail() {
        return groupId == -1;
    }

    public boolean isTextType() {
        return type == TYPE_TEXT;
    }

    public boolean isVoiceType() {
        return type == TYPE_VOICE;
    }

    public boolean isPostType() {
        return type == TYPE_POST;
    }

    public boolean isDataBaseType() {
        return type == TYPE_DATABASE;
    }

    /**
     * Same test as isDataBaseType.
     */
    public boolean isDatabase() {
        return type == TYPE_DATABASE;
    }

    /**
     * Only articleDisplay 2 counts as simplified. The default of 1 and any other value do not.
     */
    public boolean isSimplifyDisplay() {
        return articleDisplay == 2;
    }

    /**
     * An id of -1 marks a placeholder channel.
     */
    public boolean isNullChannel() {
        return id == -1;
    }

    /**
     * A voiceLimit of 0 or less means no limit. With a limit of 10, a count of 10 is already full.
     */
    public boolean isVoiceFull() {
        return voiceLimit > 0 && voiceMemberCount >= voiceLimit;
    }

    public boolean isSubscriptionPattern() {
        return  subscriptionPattern == 1;
    }

    public boolean isVoicePatternFree() {
        return voicePattern == VOICE_PATTERN_FREE;
    }

    public boolean isVoicePatternSort() {
        return voicePattern == VOICE_PATTERN_SORT;
    }

    public boolean isVoicePatternSocial() {
        return voicePattern == VOICE_PATTERN_SOCIAL;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    /**
     * Copies only voicePattern and autoMic from the payload. Every other field of this channel is
     * left unchanged.
     */
    public void updateFromLiveChange(IslandChannelEntity channelPayload) {
        this.voicePattern = channelPayload.voicePattern;
        this.autoMic = channelPayload.autoMic;
    }

    public boolean isAutoMic() {
        return autoMic == 1;
    }

    /**
     * Serializes this object into memory and reads it back, so nested objects such as voiceState
     * and voiceMemberList are copied as well. Any IOException, including a field type that cannot
     * be serialized, or ClassNotFoundException makes it return null, and callers must handle that.
     */
    public IslandChannelEntity deepCopy() {
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);

            oos.writeObject(this);

            ByteArrayInputStream bai = new ByteArrayInputStream(bao.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bai);

            return (IslandChannelEntity) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when any of the three rate fields is positive. For example, remaining 0, duration 30
     * and rate duration 0 gives true, and all three at 0 or below gives false.
     */
    public boolean isSlowModelOpen() {
        return !(msgRateRemainingTime <= 0 && rateLimitDuration <= 0 && msgRateDuration <= 0);
    }


    /**
     * This getter and the two below share one pattern: parse the raw string on first access, then
     * return the cached value.
     */
    public Long getParsedAllow() {
        if (parsedAllow == null) {
            parsedAllow = PermissionUtils.parsePermission(allow);
        }
        return parsedAllow;
    }

    public Long getParsedDeny() {
        if (parsedDeny == null) {
            parsedDeny = PermissionUtils.parsePermission(deny);
        }
        return parsedDeny;
    }

    public Long getParsedPermission() {
        if (parsedPermission == null) {
            parsedPermission = PermissionUtils.parsePermission(permission);
        }
        return parsedPermission;
    }

    /**
     * Compares the deprecated latestContentTimestamp with the given read time. Equal values count
     * as read.
     */
    public void decideUnread(long latestReadMessageTimestamp) {
        this.unread = latestContentTimestamp > latestReadMessageTimestamp;
    }

    /**
     * True only when rateLimitDuration is positive and msgRateDuration is exactly 0. For example,
     * 60 and 0 gives true, while 60 and 5 gives false.
     */
    public boolean hasChannelLimitPrivilege() {
        return rateLimitDuration > 0 && msgRateDuration == 0;
    }

}
