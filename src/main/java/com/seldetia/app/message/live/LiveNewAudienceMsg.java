/*
 * Arrival of a viewer in a live room, with their profile, the updated audience count and the
 * deputy host's latest post id. genComment turns it into an entry line in the comment list, and
 * toUserSimpleInfoEntity turns it into a UserSimpleInfoEntity.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.common.util.ObjectCopyUtil;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.live.LiveCommentEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;

/** 新观众进入直播间消息 */
public class LiveNewAudienceMsg extends LiveBaseMsg {
    public String nickName;
    public String avatarUrl;
    public long   uid;
    public long   audienceCount;            //观众数
    public long   deputyHostRecentlyPostId; //副主播最新贴子ID
    public long   pushTime;

    public long level;                 //等级
    public long identity;              //身份id
    public long relativeIdentity;      //索引身份Id

    private static final String CONTENT_FORMAT = "%s 来了";

    public LiveCommentEntity genComment(Long hostUid) {
        LiveCommentEntity liveCommentEntity = new LiveCommentEntity();
        liveCommentEntity.uid = uid;
        liveCommentEntity.nickName = nickName;
        liveCommentEntity.avatarUrl = avatarUrl;
        liveCommentEntity.isHost = liveCommentEntity.uid == hostUid;
        liveCommentEntity.isGiftSend = false;
        // Content is the formatted nickname followed by the arrival suffix from CONTENT_FORMAT, so
        // only nickName decides the text of the line.
        liveCommentEntity.content = String.format(CONTENT_FORMAT, StringUtils.formatNickName(nickName));
        liveCommentEntity.level = level;
        liveCommentEntity.identity = identity;
        liveCommentEntity.relativeIdentity = relativeIdentity;
        liveCommentEntity.msgId = msgId;
        // Stamped with the current local time rather than the carried pushTime.
        liveCommentEntity.pushTime = System.currentTimeMillis();

        return liveCommentEntity;
    }

    @Override
    public String toString() {
        return "LiveNewAudienceMsg{" +
                "nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", liveId=" + liveId +
                ", uid=" + uid +
                ", pushTime=" + pushTime +
                '}';
    }

    /**
     * Hands this whole message to ObjectCopyUtil.copy together with the target class; that utility
     * decides which fields carry over.
     */
    public UserSimpleInfoEntity toUserSimpleInfoEntity() {
        return ObjectCopyUtil.copy(this, UserSimpleInfoEntity.class);
    }
}
