/*
 * Wraps one channel message for a multi-type list: server messages, locally created uploads that
 * track transfer progress, and marker rows such as the new-message separator and channel notices.
 * Instances are built from a server entity (`instOfCmt`), from the cached island member plus the
 * account for an outgoing upload (`instOfUpload`), or as bare marker rows. `decideIfShowUser` is
 * then called with the previous row to decide whether the sender header is drawn. `getItemType`
 * lazily maps unrecognised types to 9999 and records the check in `hasCheckType`, which `setType`
 * and `setCmt` reset.
 */
package com.seldetia.app.island.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.logic.upload.MediaFile;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 频道评论包装类，用于区分上传状态
 */
public class ChannelCmtVO implements MultiItemEntity, Serializable {
    /**
     * Lists every type that `getItemType` passes through unchanged; any other value becomes 9999.
     * A new message type must be added here, otherwise it renders as unknown.
     */
    private static final Set<Integer> validTypes = new HashSet<>();
    static {
        validTypes.add(ChannelCmtVO.TYPE_SYS);
        validTypes.add(ChannelCmtVO.TYPE_NOTICE);
        validTypes.add(ChannelCmtVO.TYPE_NEW_MSG_SEP);
        validTypes.add(1);
        validTypes.add(2);
        validTypes.add(3);
        validTypes.add(5);
        validTypes.add(6);
        validTypes.add(7);
        validTypes.add(4);
        validTypes.add(1000);
    }

    @Deprecated
    public static final int TYPE_SYS = -1;

    public static final int TYPE_NOTICE = -2;

    public static final int TYPE_NEW_MSG_SEP = -3;

    private static final IslandChannelCmtEntity EMPTY_CMT = new IslandChannelCmtEntity();

    /**
     * Values 0 to 7 are the states read by `isError`, `isUploading`, `isDownloading` and
     * `isViolation`; `isError` treats both 4 and 5 as failures.
     */
    public static final int UPLOAD_STATUS_NONE = 0;

    public static final int UPLOAD_STATUS_COVER = 1;
    public static final int UPLOAD_STATUS_COMPRESS = 2;
    public static final int UPLOAD_STATUS_TARGET = 3;
    public static final int UPLOAD_ERROR = 4;

    public static final int DOWNLOAD_ERROR = 5;
    public static final int DOWNLOAD_STATUS_TARGET = 6;

    public static final int UPLOAD_VIOLATION = 7;

    /**
     * `progress` is compared to this as a percentage; `isFullProgress` uses >=, so any value above
     * 100 also counts as complete.
     */
    public static final int FULL_PROGRESS = 100;

    public static final int UPLOAD_STATUS_FAILED = -1;
    public static final int UPLOAD_STATUS_SUCCESS = 200;

    /**
     * One shared separator instance created during class initialisation, after `validTypes` is
     * filled; every caller using it gets the same object.
     */
    public static final ChannelCmtVO SEP_NEW_MSG = instOfNewMsgSep();

    private int type;
    public long msgId;
    public String nickName;
    public String content;
    public String avatarUrl;
    public boolean showUser;
    public long uid;
    public long lastUpdateTime;
    public long createTime;
    public long islandId;
    public long channelId;
    public IslandChannelEntity channelInfo;

    public int uploadStatus = UPLOAD_STATUS_NONE;

    public long localFileSize;

    public String localResPath;

    public String resourceUrl;

    public String localFileName;

    public String localCoverPath;

    public Uri localResUri;

    public int progress;

    public String statusDescription;

    public MediaFile mf;

    public IslandChannelCmtParams cmtParams;

    /**
     * Null for system, separator and notice rows, which is why the accessors below fall back to 0
     * or null.
     */
    private IslandChannelCmtEntity cmt;

    public String cardJson;

    public static ChannelCmtVO instOfSys(String content) {
        ChannelCmtVO dto = new ChannelCmtVO();
        dto.type = TYPE_SYS;
        dto.content = content;
        return dto;
    }

    /**
     * Copies the entity's raw `type` without validation. Nickname and avatar are resolved relative
     * to the logged-in uid, read from the application context on each call. `showUser` starts as
     * true until `decideIfShowUser` runs.
     */
    public static ChannelCmtVO instOfCmt(@NonNull IslandChannelCmtEntity cmt) {
        ChannelCmtVO dto = new ChannelCmtVO();
        dto.msgId = cmt.id;
        dto.type = cmt.type;
        dto.islandId = cmt.islandId;
        dto.channelId = cmt.islandChannelId;
        dto.uid = cmt.uid;
        dto.nickName = cmt.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()));
        dto.avatarUrl = cmt.getAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext()));
        dto.createTime = cmt.createTime;
        dto.lastUpdateTime = cmt.lastUpdateTime;
        dto.showUser = true;
        dto.cmt = cmt;
        dto.cardJson = cmt.cardJson;
        dto.content = cmt.content;


        return dto;
    }

    /**
     * Builds a local placeholder for a message being sent, with `createTime` set to now. Identity
     * comes first from the cached island member for this island; the account then fills only
     * fields still unset (uid 0 or empty strings).
     */
    public static ChannelCmtVO instOfUpload(int type, long islandId, long channelId, Account user) {
        ChannelCmtVO dto = new ChannelCmtVO();
        dto.type = type;
        dto.cmt = new IslandChannelCmtEntity();
        dto.islandId = islandId;
        dto.channelId = channelId;
        dto.createTime = System.currentTimeMillis();
        dto.lastUpdateTime = dto.createTime;
        dto.cmt.islandId = islandId;
        dto.cmt.islandChannelId = channelId;
        IslandWholeResultEntity islandInfo = IslandCache.getInstance().getIsland(islandId);
        IslandMemberEntity islandMember = islandInfo != null ? islandInfo.member : null;
        if (islandMember != null) {
            dto.uid = islandMember.uid;
            dto.avatarUrl = islandMember.getAvatarUrl();
            dto.nickName = islandMember.getNickName();
            dto.cmt.color = islandMember.color;
            dto.cmt.fancyColor = islandMember.fancyColor;
            dto.cmt.level = islandMember.level;
            dto.cmt.inUsePoapInfo = islandMember.inUsePoapInfo;
        }

        if (user != null) {
            if (dto.uid == 0) {
                dto.uid = user.getUid();
            }
            if (StringUtils.isEmpty(dto.avatarUrl)) {
                dto.avatarUrl = user.getShowAvatarUrl();
            }
            if (StringUtils.isEmpty(dto.nickName)) {
                dto.nickName = user.getShowNickName();
            }
            dto.cmt.usingNftAvatar = user.usingNftAvatar;

        }
        // Mirrors the resolved identity into the placeholder entity, so code reading the entity
        // sees the same uid, avatar and name as this wrapper.
        dto.cmt.uid = dto.uid;
        dto.cmt.avatarUrl = dto.avatarUrl;
        dto.cmt.nickName = dto.nickName;

        return dto;
    }

    /**
     * Shows the header when there is no previous row, when either row lacks an entity, when uids
     * differ, or when `lastUpdateTime` values differ by more than 3600000 ms. Example: same uid,
     * previous at 1000000 and this at 4600001 gives a gap of 3600001, so the header shows; at
     * 4600000 it is hidden.
     */
    public void decideIfShowUser(ChannelCmtVO lastCmtVo) {
        if (lastCmtVo == null || lastCmtVo.cmt == null || this.cmt == null) {
            this.showUser = true;
            return;
        }

        // 与上一条信息的用户一致，并且与上一条消息时间超过阈值
        if (this.uid == lastCmtVo.uid) {
            this.showUser = Math.abs(this.lastUpdateTime - lastCmtVo.lastUpdateTime) > 3600000L;
        } else {
            this.showUser = true;
        }
    }

    public static ChannelCmtVO instOfNewMsgSep() {
        ChannelCmtVO vo = new ChannelCmtVO();
        vo.type = TYPE_NEW_MSG_SEP;
        return vo;
    }

    @Override
    public int getItemType() {
        // The clamp is written back into `type`, so once this has run, `getType`, `isContentType`
        // and `isUnknownMessage` also see 9999. For example, a raw type 8 becomes 9999.
        if (!hasCheckType) {
            type = validTypes.contains(type) ? type : 9999;
            hasCheckType = true;
        }
        return type;
    }

    /**
     * 是否为文本类型
     */
    public boolean isTextType() {
        return type == 1;
    }

    /**
     * Covers 1 through 999 and excludes system type 1000. A raw unknown type such as 8 counts as
     * content until `getItemType` rewrites it to 9999.
     */
    public boolean isContentType() {
        return type > 0 && type < 1000;
    }

    public boolean isSystemType() {
        return type == 1000;
    }

    /**
     * 未识别的类型
     */
    public boolean isUnknownMessage() {
        return 9999 == type;
    }

    public boolean isViolation() {
        // True if either the local upload was rejected or the server entity reports a violation.
        return UPLOAD_VIOLATION == uploadStatus || (cmt != null && cmt.isViolation());
    }

    public boolean isError() {
        return uploadStatus == UPLOAD_ERROR || uploadStatus == DOWNLOAD_ERROR;
    }

    public boolean isUploading() {
        return uploadStatus == UPLOAD_STATUS_TARGET;
    }

    public boolean isDownloading() {
        return uploadStatus == DOWNLOAD_STATUS_TARGET;
    }

    public boolean isFullProgress() {
        return this.progress >= FULL_PROGRESS;
    }


    public IslandChannelCmtEntity getCmt() {
        return cmt;
    }

    /**
     * `newCmt` must be non-null. Its `referencedMessage` is always replaced by the old entity's
     * value (or null), while reactions are carried over only when `newCmt` has none. Unlike
     * `setCmt`, this neither refreshes nickname/avatar nor resets `hasCheckType`.
     */
    public void updateCmt(IslandChannelCmtEntity newCmt) {
        newCmt.referencedMessage = this.cmt != null ? this.cmt.referencedMessage : null;
        if (!newCmt.hasReaction()) {
            newCmt.cmtReaction = this.cmt != null ? this.cmt.cmtReaction : null;
        }
        this.cmt = newCmt;
    }

    public int getType() {
        return type;
    }


    /**
     * Resetting the flag makes the next `getItemType` validate the new value.
     */
    public void setType(int type) {
        this.type = type;
        hasCheckType = false;
    }


    private boolean hasCheckType = false;


    /**
     * A null entity is ignored. Nickname and avatar are overwritten only when the entity yields
     * non-empty values, so local values survive blanks. The type check is marked for redoing on
     * the next `getItemType`.
     */
    public void setCmt(IslandChannelCmtEntity cmt) {
        if (cmt == null) {
            return;
        }
        this.cmt = cmt;
        if (StringUtils.isNotEmpty(cmt.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext())))) {
            this.nickName = cmt.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()));
        }
        if (StringUtils.isNotEmpty(cmt.getAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())))) {
            this.avatarUrl = cmt.getAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext()));
        }
        hasCheckType = false;
    }

    public void updateNotice(IslandChannelEntity channel) {
        this.channelInfo = channel;
    }

    /**
     * 0 when there is no entity, as for marker rows.
     */
    public long getCmtId() {
        return cmt != null ? cmt.id : 0;
    }

    public IslandChannelCmtEntity getRefCmt() {
        return cmt != null ? cmt.referencedMessage : null;
    }

    public int getCmtType() {
        return cmt != null ? cmt.type : 0;
    }

    @Nullable
    public IsResourceInfoEntity getCmtResourceInfoEntity(){
        return cmt != null ? cmt.getResourceInfoEntity() : null;
    }
}
