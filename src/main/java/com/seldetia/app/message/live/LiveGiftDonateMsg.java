/*
 * Gift event in a live room: sender, receiver, gift id, name, image, count and extra income.
 * genComment renders it as a gift line in the comment list, and toString prints the gift fields.
 */
package com.seldetia.app.message.live;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.live.LiveCommentEntity;

/** 直播间送礼消息 */
public class LiveGiftDonateMsg extends LiveBaseMsg {
    public long uid;                //用户id
    public String nickName;         //昵称
    public String avatarUrl;        //头像地址
    public long receiverUid;        //收礼人用户ID
    public String receiverNickName; //收礼人昵称
    public long otherIncome;        //其他收入
    public String giftId;           //礼物id
    public String giftName;         //礼物名字
    public String giftImgUrl;       //礼物url
    public long giftCount;          //礼物数量
    public long level;              //等级
    public long identity;           //身份id
    public long relativeIdentity;   //关联索引身份
    public long pushTime;

    private static final String CONTENT_FORMAT = "给 %s 送了%sX%d";

    public LiveCommentEntity genComment(Long hostUid) {
        LiveCommentEntity liveCommentEntity = new LiveCommentEntity();

        liveCommentEntity.uid = uid;
        liveCommentEntity.nickName = nickName;
        liveCommentEntity.avatarUrl = avatarUrl;
        liveCommentEntity.isHost = liveCommentEntity.uid == hostUid;
        liveCommentEntity.isGiftSend = true;
        // Content is built from the literal pattern: the receiver's nickname passed through
        // StringUtils.formatNickName, then the gift name and count joined by X. A gift named Rose
        // with count 3 ends in RoseX3.
        liveCommentEntity.content = String.format("给 %s 送了%sX%d",
                StringUtils.formatNickName(receiverNickName), giftName, giftCount);
        liveCommentEntity.level = level;
        liveCommentEntity.identity = identity;
        liveCommentEntity.relativeIdentity = relativeIdentity;
        liveCommentEntity.msgId = msgId;
        // Uses the message's own pushTime, unlike the follow and new-audience conversions, which
        // stamp the current time.
        liveCommentEntity.pushTime = pushTime;

        return liveCommentEntity;
    }

    /**
     * The liveId printed here is the one inherited from LiveBaseMsg; the level and identity fields
     * are not printed.
     */
    @Override
    public String toString() {
        return "LiveGiftDonateMsg{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", liveId=" + liveId +
                ", receiverUid=" + receiverUid +
                ", receiverNickName=" + receiverNickName +
                ", otherIncome=" + otherIncome +
                ", giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftImgUrl='" + giftImgUrl + '\'' +
                ", giftCount=" + giftCount +
                ", pushTime=" + pushTime +
                '}';
    }
}
