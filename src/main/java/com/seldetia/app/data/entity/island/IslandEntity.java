/*
 * Holds one island's server data: ids, texts, images, channel ids, access settings, counters and
 * timestamps. Most flags are stored as ints and read through boolean getters that compare against
 * the constants below. The boolean setters write only 1 or 0. Each audit* field can stand in for
 * its plain counterpart. The nickname and avatar getters prefer it for any caller, while the
 * getShow* methods prefer it only when the caller is the owner. The unread flag is derived by
 * decideUnread, and deepCopy makes a separate instance through Java serialization.
 */
package com.seldetia.app.data.entity.island;

import android.text.TextUtils;

import com.seldetia.app.common.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class IslandEntity implements Serializable {

    public long id;
    public long uid;
    public long gNo;
    /**
     * Starts at 1, the same value as TYPE_EMPTY; nothing in this class changes it.
     */
    public int type = 1;

    public String title;
    public String description;
    public String coverUrl;
    public String bannerUrl;

    public long defaultChannelId;
    /**
     * Holds one of the JOIN_AUTH_* values. needJoinAuth counts every other value as needing
     * authorization, including 0 on an object no one has filled in.
     */
    public int joinAuth;
    /**
     * Only VIEW_AUTH_MEMBER makes needViewAuth true; 0, VIEW_AUTH_ANY or any other value make it
     * false.
     */
    public int viewAuth;
    public int countMember;

    public int recommend;
    public long recommendTime;
    /**
     * Read as a flag: hasExploreRank is true only for 1, and setExploreRank writes 1 or 0.
     */
    public int joinExploreRank;

    /**
     * isDismiss is true only when this equals -1.
     */
    public int status;
    public long createTime;
    /**
     * decideUnread compares this with the caller's last-read time, so both must use the same time
     * unit.
     */
    public long lastUpdateTime;

    public String nickName;
    public String avatarUrl;

    public String joinQuestion;
    /**
     * Like defaultChannelId, reset to 0 by checkByChannelDeleted when its channel is deleted.
     */
    public long systemChannelId;
    public int privateMode;
    public String welcomeContent;
    public String welcomeHashtagJson;
    /**
     * needCloseHelpTips treats any positive value as closed and zero or a negative value as open.
     */
    public int helpTipClosed;

    public String permission;
    public int notifySetting;
    /**
     * 0不公开、1公开
     */
    public int open;

    /**
     * 搜索可被索引的类型
     * 0:不被任何方式搜索到；1:被数字ID搜索到；2:被所有方式搜索到
     */
    public int lookup;

    public boolean isMember;
    public String typeName;
    public int verifiedType;
    public String verifiedTitle;
    public String verifiedTypeName;
    public String verifiedIconUrl;

    /**
     * Each audit* field shadows the plain field of the same suffix; an empty or null audit value
     * always falls back to the plain one.
     */
    public String auditTitle;
    public String auditDescription;
    public String auditCoverUrl;
    public String auditBannerUrl;
    public String auditNickName;
    public String auditAvatarUrl;
    public boolean isGiftsOpen;

    /**
     * Starts true, so an island counts as unread until decideUnread runs for it.
     */
    public boolean unread = true;

    public static final int JOIN_AUTH_ANY = 1;
    public static final int JOIN_AUTH_APPLY = 2;
    public static final int JOIN_AUTH_REFUSE = 3;
    public static final int JOIN_AUTH_INVITE_CODE = 4;
    public static final int JOIN_AUTH_ANSWER_CORRECT = 5;
    public static final int JOIN_AUTH_EXAM = 6;

    public static final int VIEW_AUTH_ANY = 1;
    public static final int VIEW_AUTH_MEMBER = 2;

    /**
     * These values match the Javadoc on lookup.
     */
    public static final int LOOKUP_TYPE_NEVER = 0;
    public static final int LOOKUP_TYPE_NUMBER = 1;
    public static final int LOOKUP_TYPE_ALL = 2;

    /**
     * Values for open. Any other value makes both isOpen and isPrivate return false.
     */
    public static final int ISLAND_IS_PRIVATE = 0;
    public static final int ISLAND_IS_OPEN = 1;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EMPTY = 1;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return StringUtils.toDisplayText(description);
    }

    public String getBannerUrl() {
        // Returns "" rather than null when bannerUrl is not accepted by StringUtils.isNotEmpty.
        return StringUtils.isNotEmpty(bannerUrl) ? bannerUrl : "";
    }

    public String getNickName() {
        // TextUtils.isEmpty treats null and "" alike. With auditNickName "" and nickName "Ann",
        // the plain branch is taken.
        if (TextUtils.isEmpty(auditNickName)) {
            return StringUtils.emptyIfNull(nickName);
        } else {
            return auditNickName;
        }
    }

    public String getAvatarUrl() {
        // Same fallback as getNickName: a non-empty auditAvatarUrl wins for every caller, not only
        // the owner.
        if (TextUtils.isEmpty(auditAvatarUrl)) {
            return StringUtils.emptyIfNull(avatarUrl);
        } else {
            return auditAvatarUrl;
        }
    }

    public boolean isOwner(long currentUid){
        return uid == currentUid;
    }

    public boolean needJoinAuth(){
        return this.joinAuth != IslandEntity.JOIN_AUTH_ANY;
    }

    public boolean isOpen() {
        return open == ISLAND_IS_OPEN;
    }

    public boolean isPrivate() {
        return open == ISLAND_IS_PRIVATE;
    }

    public boolean isDismiss(){
        return status == -1;
    }

    public boolean isOfficialVerify(){
        return verifiedType == 1;
    }

    public boolean hasExploreRank(){
        return joinExploreRank == 1;
    }

    public void decideUnread(long lastReadTimeMills) {
        // The comparison is strict. With lastUpdateTime 5000, a last-read time of 5000 gives
        // unread false and 4999 gives true.
        unread = lastUpdateTime > lastReadTimeMills;
    }

    public void setExploreRank(boolean hasRank) {
        this.joinExploreRank = hasRank ? 1 : 0;
    }

    public boolean needViewAuth(){
        return viewAuth == VIEW_AUTH_MEMBER;
    }

    public void setOpen(boolean open) {
        this.open = open ? 1 : 0;
    }

    public void checkByChannelDeleted(long deletedChannelId) {
        // The two ids are checked independently, so if both equal the deleted id, both are
        // cleared.
        if (this.defaultChannelId == deletedChannelId) {
            this.defaultChannelId = 0;
        }
        if (this.systemChannelId == deletedChannelId) {
            this.systemChannelId = 0;
        }
    }

    public boolean needCloseHelpTips() {
        return helpTipClosed > 0;
    }

    public boolean isPrivateMode(){
        return privateMode == 1;
    }

    public void setPrivateMode(boolean privateMode) {
        this.privateMode = privateMode ? 1 : 0;
    }

    /**
     * 获取需要显示的群标题
     * 如果有最新的修改，并且是当前用户修改的，那么显示最新修改
     * 如果不满足条件，那么显示真实数据
     * @param currentUid 当前用户ID
     */
    public String getShowTitle(long currentUid) {
        return getAuditOrReal(currentUid, auditTitle, title);
    }

    public String getShowDescription(long currentUid) {
        // Both candidates go through toDisplayText (the real one inside getDescription) before the
        // choice is made.
        return getAuditOrReal(currentUid, StringUtils.toDisplayText(auditDescription), getDescription());
    }

    public String getShowCoverUrl(long currentUid) {
        return getAuditOrReal(currentUid, auditCoverUrl, coverUrl);
    }

    public String getShowBannerUrl(long currentUid) {
        return getAuditOrReal(currentUid, auditBannerUrl, bannerUrl);
    }

    private String getAuditOrReal(long currentUid, String auditValue, String realValue) {
        // Both conditions are needed. With uid 42 and auditValue "New", a caller with currentUid
        // 42 gets "New", but currentUid 7 gets realValue, even when that is null.
        if (StringUtils.isNotEmpty(auditValue) && currentUid == uid) {
            return auditValue;
        } else {
            return realValue;
        }
    }

    /**
     * Writes this object to an in-memory byte array and reads it back, so the result is a distinct
     * instance. Returns null after printing the stack trace if an IOException or
     * ClassNotFoundException is caught, so callers must handle null.
     */
    public IslandEntity deepCopy() {
        IslandEntity clone = null;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            clone = (IslandEntity) oi.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clone;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes. A null field prints as 'null' inside the quotes.
        return "IslandEntity{" +
                "id=" + id +
                ", uid=" + uid +
                ", gNo=" + gNo +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", defaultChannelId=" + defaultChannelId +
                ", joinAuth=" + joinAuth +
                ", viewAuth=" + viewAuth +
                ", countMember=" + countMember +
                ", recommend=" + recommend +
                ", recommendTime=" + recommendTime +
                ", joinExploreRank=" + joinExploreRank +
                ", status=" + status +
                ", createTime=" + createTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", joinQuestion='" + joinQuestion + '\'' +
                ", systemChannelId=" + systemChannelId +
                ", privateMode=" + privateMode +
                ", welcomeContent='" + welcomeContent + '\'' +
                ", welcomeHashtagJson='" + welcomeHashtagJson + '\'' +
                ", helpTipClosed=" + helpTipClosed +
                ", permission='" + permission + '\'' +
                ", notifySetting=" + notifySetting +
                ", open=" + open +
                ", lookup=" + lookup +
                ", isMember=" + isMember +
                ", typeName='" + typeName + '\'' +
                ", verifiedType=" + verifiedType +
                ", verifiedTitle='" + verifiedTitle + '\'' +
                ", verifiedTypeName='" + verifiedTypeName + '\'' +
                ", verifiedIconUrl='" + verifiedIconUrl + '\'' +
                ", auditTitle='" + auditTitle + '\'' +
                ", auditDescription='" + auditDescription + '\'' +
                ", auditCoverUrl='" + auditCoverUrl + '\'' +
                ", auditBannerUrl='" + auditBannerUrl + '\'' +
                ", auditNickName='" + auditNickName + '\'' +
                ", auditAvatarUrl='" + auditAvatarUrl + '\'' +
                ", unread=" + unread +
                '}';
    }
}
