/*
 * Wraps one private chat message for a multi-type list adapter. It adds the viewing account's uid,
 * the sender's name and avatar, whether to show a time label, and upload state. instOfChatMessage
 * builds an instance from the message and the current account. getItemType then picks a layout
 * constant from the message type and from whether the local user sent it. decideIfShowTime takes
 * the previous item in list order. The null-checking getters return defaults when no message is
 * attached.
 */
package com.seldetia.app.ui.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

public class ChatMessageVO implements MultiItemEntity {
    public static final int TYPE_SEPARATOR = 1;
    public static final int TYPE_LOCAL_TEXT = 3;
    public static final int TYPE_SENDER_TEXT = 2;
    public static final int TYPE_SENDER_IMG = 4;
    public static final int TYPE_LOCAL_IMG = 5;
    public static final int TYPE_SENDER_VIDEO = 6;
    public static final int TYPE_LOCAL_VIDEO = 7;

    public static final int TYPE_SENDER_GIFT = 8;
    public static final int TYPE_LOCAL_GIFT = 9;
    public static final int TYPE_SENDER_VIDEO_CHAT = 10;
    public static final int TYPE_LOCAL_VIDEO_CHAT = 11;
    public static final int TYPE_SENDER_AUDIO = 12;
    public static final int TYPE_LOCAL_AUDIO = 13;
    public static final int TYPE_SENDER_CHAT_INVITE = 14;
    public static final int TYPE_LOCAL_CHAT_INVITE = 15;

    // CP for:
    // 1.匹配消息
    public static final int TYPE_SENDER_MP = 16;
    public static final int TYPE_LOCAL_MP = 17;
    // 2.CP举报消息
    public static final int TYPE_SENDER_CP_REPORT = 18;
    public static final int TYPE_LOCAL_CP_REPORT = 19;

    // 好友卡片消息
    public static final int TYPE_LOCAL_FRIEND_CARD = 20;
    public static final int TYPE_SENDER_FRIEND_CARD = 21;

    public static final int TYPE_SYSTEM_TIPS = 100;

    // 表示消息文本的渲染是否使用原始的样式版本
    public boolean isOriginTextStyle() {
        // Only ver 0 counts as the original style; any other value selects the other rendering.
        return ver == 0;
    }

    // 保存进来的消息数据
    public PrivateChatMsg chatMsg;
    // 当前账号的uid
    public long localUid;
    // 是否显示发送时间， 规则是： 相差2分钟以上的消息显示时间
    public boolean isShowTime = true;
    // 消息发送者头像
    public String avatarUrl;
    // 消息发送者昵称
    public String nickName;
    // 消息发送时间
    public long createTime;
    // 表示文本类消息的内容已经处理过Hash&Mention的信息
    public boolean isHandledOriginText;

    public int progress;
    public static final int FULL_PROGRESS = 100;
    public int status;
    // 表示消息体有没有更新过
    public boolean isUpdated() {
        return status == 2;
    }
    public int ver;

    public int uploadStatus = UPLOAD_STATUS_NONE;
    // 消息上传状态 0 -未上传， 1-封面上传成功， 2-压缩包上传成功， 3-目标存储上传成功/表示整个上传操作完成，可以走发送逻辑了
    public static final int UPLOAD_STATUS_NONE = 0;
    public static final int UPLOAD_STATUS_COVER = 1;
    public static final int UPLOAD_STATUS_COMPRESS = 2;
    public static final int UPLOAD_STATUS_TARGET = 3;
    public static final int UPLOAD_STATUS_FAILED = -1;
    public static final int UPLOAD_STATUS_SUCCESS = 200;

    public boolean isUploading() {
        // Any value above zero counts as uploading. That includes the completed stage 3 and
        // SUCCESS (200), but not NONE (0) or FAILED (-1).
        return uploadStatus > UPLOAD_STATUS_NONE;
    }


    // 本地消息上传后或者下载后的文件的绝对路径, 包含文件名
    public String localResPath;
    // 音视频消息的封面本地地址
    public String localCoverPath;

    public boolean isError = false;
    public String errorMsg = "";

    public String resourceUrl;
    public HtmlSnsQuote snsQuote;

    public static ChatMessageVO instOfChatMessage(PrivateChatMsg msg, Account self,
                                                  String otherHeadUrl, String otherNickName) {
        ChatMessageVO chatMessageVO = new ChatMessageVO();
        chatMessageVO.chatMsg = msg;
        // For the local user's own message, the avatar comes from the message and the nickname
        // from the account. Otherwise both come from the other party's values passed in.
        chatMessageVO.avatarUrl = msg.senderUid == self.getUid() ? msg.getSenderAvatarUrl() : otherHeadUrl;
        chatMessageVO.nickName = msg.senderUid == self.getUid() ? self.getShowNickName() : otherNickName;
        // This copy is only a fallback, because getCreateTime reads the message's own time while
        // chatMsg is set.
        chatMessageVO.createTime = msg.createTime;
        chatMessageVO.localUid = self.getUid();
        return chatMessageVO;
    }

    public void decideIfShowTime(ChatMessageVO preMessageVO) {
        // The time is shown for the first item, or when the two times differ by more than 120000
        // ms. The abs makes list direction irrelevant. A gap of exactly 120000 ms hides the time;
        // 120001 ms shows it.
        isShowTime = preMessageVO == null
                || Math.abs(getCreateTime() - preMessageVO.getCreateTime()) > (60 * 2 * 1000);
    }

    public long getCreateTime() {
        return chatMsg != null ? chatMsg.createTime : createTime;
    }

    @Override
    public int getItemType() {
        // Reads chatMsg directly, so this must only be called once a message is attached.
        switch (chatMsg.chatMsgType) {
            // 消息类型1和5都按文本消息展示
            case 1:
            case 5:
                // SENDER constants are for messages from the other party and LOCAL constants for
                // the viewer's own messages.
                return chatMsg.senderUid != localUid ? TYPE_SENDER_TEXT : TYPE_LOCAL_TEXT;
            case 2:
                return chatMsg.senderUid != localUid ? TYPE_SENDER_IMG : TYPE_LOCAL_IMG;
            case 3:
                return chatMsg.senderUid != localUid ? TYPE_SENDER_VIDEO : TYPE_LOCAL_VIDEO;
            case 4:
                // Type 4 is drawn as a friend card only when the card entity exists and its type
                // is 1. Otherwise it falls out of the switch.
                if (chatMsg.getFriendCardEntity() != null && chatMsg.getFriendCardEntity().getType() == 1) {
                    // The comparison is written the other way round here, but the mapping is the
                    // same: own messages get the LOCAL constant.
                    return chatMsg.senderUid == localUid ? TYPE_LOCAL_FRIEND_CARD : TYPE_SENDER_FRIEND_CARD;
                }
                // 还不支持的卡片类型
        }
        // Every message type not matched above, including type 4 without a type-1 card, is shown
        // with the system-tips layout.
        return TYPE_SYSTEM_TIPS;
    }

    public long getMessageCreateTime() {
        // Unlike getCreateTime, this returns 0 instead of the stored createTime when no message is
        // attached.
        return chatMsg != null ? chatMsg.createTime : 0;
    }

    public long getMessageId() {
        return chatMsg != null ? chatMsg.id : 0;
    }

    public String getTk() {
        return chatMsg != null ? chatMsg.tk : null;
    }

    public IsResourceInfoEntity getResourceInfoEntity() {
        return chatMsg != null ? chatMsg.resourceInfo : null;
    }
}
