/*
 * Text comment sent in a live room, holding the sender's profile, the text, its type, colour and
 * resource data, and a system flag. genComment turns it into a LiveCommentEntity for display by
 * copying fields one to one.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.data.entity.live.LiveCommentEntity;
import com.seldetia.app.data.entity.live.LiveCommentResourceEntity;
import com.seldetia.app.data.entity.user.UserExpDescEntity;

/** 直播间内发送文本格式数据 */
public class LiveCommentMsg extends LiveBaseMsg {
    public long uid;                   //用户id
    public String nickName;            //昵称
    public String avatarUrl;           //头像地址
    public String content;             //发送内容
    public long level;                 //等级
    public long identity;              //身份id
    public long relativeIdentity;      //索引身份Id
    public LiveCommentResourceEntity resourceInfo;
    public int cmtType;                //评论类型
    public boolean fromSys;            //是否来自系统
    public String contentColor;        //消息颜色
    public UserExpDescEntity expDesc;  //用户经验下等级积分描述
    public long   pushTime;            //推送时间

    /**
     * Builds a new entity on each call. msgId comes from the inherited header and pushTime from
     * this message's own field, so the displayed time is the send time, not the receive time.
     */
    public LiveCommentEntity genComment(Long hostUid) {
        LiveCommentEntity liveCommentEntity = new LiveCommentEntity();

        liveCommentEntity.uid = uid;
        liveCommentEntity.nickName = nickName;
        liveCommentEntity.avatarUrl = avatarUrl;
        // isHost is true only when the sender's uid equals the hostUid passed in; for example, uid
        // 42 with hostUid 42 marks the line as the host's.
        liveCommentEntity.isHost = liveCommentEntity.uid == hostUid;
        // Marks the entry as a plain comment, not a gift line.
        liveCommentEntity.isGiftSend = false;
        liveCommentEntity.content = content;
        liveCommentEntity.level = level;
        liveCommentEntity.identity = identity;
        liveCommentEntity.relativeIdentity = relativeIdentity;
        liveCommentEntity.msgId = msgId;
        liveCommentEntity.resourceInfo = resourceInfo;
        liveCommentEntity.cmtType = cmtType;
        liveCommentEntity.fromSys = fromSys;
        liveCommentEntity.contentColor = contentColor;
        liveCommentEntity.expDesc = expDesc;
        liveCommentEntity.pushTime = pushTime;

        return liveCommentEntity;
    }
}
