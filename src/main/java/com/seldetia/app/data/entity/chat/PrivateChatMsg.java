/*
 * One private chat message as plain fields, with accessors that turn it into what a screen needs.
 * The getOther*, get*Nft and getOtherBot methods take a uid and return the sender's or the
 * recipient's value depending on which side that uid matches. The sender's name and avatar prefer
 * the audited versions when those are present. Without resourceInfo the resource getters fall back
 * to 0 or an empty string, and the friend card is parsed lazily from cardJson and cached.
 */
package com.seldetia.app.data.entity.chat;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;

public class PrivateChatMsg {
  public static final int CHAT_MESSAGE_TYPE_TEXT = 1;
  public static final int CHAT_MESSAGE_TYPE_IMAGE = 2;
  public static final int CHAT_MESSAGE_TYPE_VIDEO = 3;
  public static final int CHAT_MESSAGE_TYPE_FRIEND_CARD = 4;
  public static final int CHAT_SYSTEM_MSG = 5;
  public long id;
  public long conversationId;
  public int chatMsgType;
  public long senderUid;
  public String senderAvatarUrl;
  public String senderNickname;
  public String content;
  public long identity;
  public long relativeIdentity;
  public long relatedId;
  public IsResourceInfoEntity resourceInfo;
  public String formerContent;
  public long createTime;
  public String tk;

  public long toUid;
  public String toAvatarUrl;
  public String toNickName;
  public int toAuthType;
  public int unlockPrice = -1; //小于0不是锁 >=0 是锁
  public boolean randomMsg = false; //true=随机
  public int senderUsingNftAvatar;
  public int toUsingNftAvatar;
  public String cardJson;
  public ChatCardJsonEntity friendCardEntity;
  public ChatSystemNoticeEntity systemNotice;
  public int senderBot;
  public int toBot;
  public String senderAuditNickName; //审核后的用户名
  public String senderAuditAvatarUrl; //审核后的头像

  public String getOtherAvatarUrl(long otherUid) {
    // Compares against the sender. For a message from 10 to 20, argument 10 gives the recipient's
    // avatar. Any other argument, including 20 or an unrelated uid, gives the sender's, with the
    // audited one tried first.
    if (senderUid == otherUid) {
      return toAvatarUrl;
    }
    return getSenderAvatarUrl();
  }

  public String getOtherNickName(long otherUid) {
    if (senderUid == otherUid) {
      return toNickName;
    }
    return getSenderNickname();
  }

  public long getOtherUid(long otherUid) {
    // Same sender test: for a message from 10 to 20, argument 10 gives 20 and anything else gives
    // 10.
    if (senderUid == otherUid) {
      return toUid;
    }
    return senderUid;
  }

  public int getToUserNft(long otherUid) {
    // Unlike its neighbours this tests toUid. For a message from 10 to 20, argument 20 gives the
    // sender's flag and any other argument gives the recipient's. It agrees with getSenderNft for
    // 10 or 20 but differs for an unrelated uid.
    if (toUid == otherUid) {
      return senderUsingNftAvatar;
    }
    return toUsingNftAvatar;
  }

  public int getSenderNft(long otherUid) {
    if (senderUid == otherUid) {
      return toUsingNftAvatar;
    }
    return senderUsingNftAvatar;
  }

  public int getOtherBot(long otherUid) {
    if (senderUid == otherUid) {
      return toBot;
    }
    return senderBot;
  }

  /**
   * 是否为当前用户的消息
   *
   * @param uid 用户uid
   * @return 发送者或接收者为该用户时返回true
   */
  public boolean isBelongLocal(long uid) {
    return senderUid == uid || toUid == uid;
  }

  public boolean isText() {
    return chatMsgType == CHAT_MESSAGE_TYPE_TEXT;
  }

  public boolean isImage() {
    return chatMsgType == CHAT_MESSAGE_TYPE_IMAGE;
  }

  public boolean isVideo() {
    return chatMsgType == CHAT_MESSAGE_TYPE_VIDEO;
  }

  public boolean isLock() {
    // The default of -1 means unlocked, while a price of 0 still counts as locked.
    return unlockPrice >= 0;
  }

  public boolean isSenderNft() {
    return senderUsingNftAvatar == 1;
  }

  public boolean isToNft() {
    return toUsingNftAvatar == 1;
  }

  public boolean isSenderBot() { return senderBot == 1; }

  public int getResourceWidth() {
    if (resourceInfo != null) {
      // Cast to int; 0 when there is no resource info, so callers cannot tell a missing resource
      // from a zero size.
      return (int) resourceInfo.width;
    } else {
      return 0;
    }
  }

  public String getResourceUrl() {
    if (resourceInfo != null) {
      return resourceInfo.getResourceUrl();
    } else {
      return "";
    }
  }

  public int getResourceHeight() {
    if (resourceInfo != null) {
      return (int) resourceInfo.height;
    } else {
      return 0;
    }
  }

  public String getSenderAvatarUrl() {
    // TextUtils.isEmpty treats null and zero length alike, so an empty or null audited value falls
    // back to the original.
    if (!TextUtils.isEmpty(senderAuditAvatarUrl)) {
      return senderAuditAvatarUrl;
    }
    return senderAvatarUrl;
  }

  public String getSenderNickname() {
    if (!TextUtils.isEmpty(senderAuditNickName)) {
      return senderAuditNickName;
    }
    return senderNickname;
  }

  public ChatCardJsonEntity getFriendCardEntity() {
    // An empty cardJson returns null even if a card was parsed earlier.
    if (StringUtils.isEmpty(cardJson)) {
      return null;
    }
    if (friendCardEntity == null) {
      // Parsed once and kept. A failed parse is logged and leaves the field null, so the parse is
      // retried on the next call.
      try {
        friendCardEntity = GsonUtils.fromJson(cardJson, ChatCardJsonEntity.class);
      } catch (Exception e) {
        Logger.errorTagged("parse_error", "e:" + e.getMessage());
      }
    }
    return friendCardEntity;
  }

  @Override
  public String toString() {
    // Leaves out cardJson, the parsed card, systemNotice, and the audited name and avatar.
    return "PrivateChatMsg{"
      + "id="
      + id
      + ", conversationId="
      + conversationId
      + ", chatMsgType="
      + chatMsgType
      + ", senderUid="
      + senderUid
      + ", senderAvatarUrl='"
      + senderAvatarUrl
      + '\''
      + ", senderNickname='"
      + senderNickname
      + '\''
      + ", content='"
      + content
      + '\''
      + ", identity="
      + identity
      + ", relativeIdentity="
      + relativeIdentity
      + ", relatedId="
      + relatedId
      + ", resourceInfo="
      + resourceInfo
      + ", formerContent='"
      + formerContent
      + '\''
      + ", createTime="
      + createTime
      + ", tk='"
      + tk
      + '\''
      + ", toUid="
      + toUid
      + ", toAvatarUrl='"
      + toAvatarUrl
      + '\''
      + ", toNickName='"
      + toNickName
      + '\''
      + ", toAuthType="
      + toAuthType
      + ", unlockPrice="
      + unlockPrice
      + ", randomMsg="
      + randomMsg
      + ", senderUsingNftAvatar="
      + senderUsingNftAvatar
      + ", toUsingNftAvatar="
      + toUsingNftAvatar
      + ", senderBot="
      + senderBot
      + ", toBot="
      + toBot
      + '}';
  }
}
