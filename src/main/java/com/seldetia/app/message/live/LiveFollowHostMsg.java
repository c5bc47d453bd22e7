/*
 * Notice that a viewer followed the host. genComment converts it into a comment-list entry flagged
 * as a follow.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.data.entity.live.LiveCommentEntity;

public class LiveFollowHostMsg extends LiveBaseMsg {
    public long uid;           //用户id
    public String nickName;    //昵称
    public String avatarUrl;   //头像地址
    public String content;     //发送内容
    public String contentColor;
    public long level;         //等级
    public long identity;      //身份id
    public long relativeIdentity; //关联索引身份
    public long pushTime;

    public LiveCommentEntity genComment(long hostUid) {
        LiveCommentEntity liveCommentEntity = new LiveCommentEntity();

        liveCommentEntity.uid = uid;
        liveCommentEntity.nickName = nickName;
        liveCommentEntity.avatarUrl = avatarUrl;
        liveCommentEntity.isHost = liveCommentEntity.uid == hostUid;
        // Flags the entry as a follow event; the gift flag is not set here.
        liveCommentEntity.isFollow = true;
        liveCommentEntity.content = content;
        liveCommentEntity.contentColor = contentColor;
        liveCommentEntity.level = level;
        liveCommentEntity.identity = identity;
        liveCommentEntity.relativeIdentity = relativeIdentity;
        liveCommentEntity.msgId = msgId;
        // Stamped with the local clock at conversion time, not with the pushTime field carried in
        // the message.
        liveCommentEntity.pushTime = System.currentTimeMillis();

        return liveCommentEntity;
    }
}
