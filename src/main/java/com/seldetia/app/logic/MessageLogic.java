/*
 * Wraps the private-chat and notification requests and the local user store for callers. Each
 * network method hands the request object from mRestClient, together with the caller's
 * ResultCallback, to addSubscription from BaseLogic, so results come back through onFinish or
 * onError. buildChatMsg makes the local copy of a message, and the caller passes its tk on to
 * sendMessage. findUser and saveUser skip the network and go straight to the user repository,
 * returning or writing on the calling thread.
 */
package com.seldetia.app.logic;

import android.content.Context;

import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.db.po.User;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.chat.ChatMsgListEntity;
import com.seldetia.app.data.entity.chat.ConversationIdEntity;
import com.seldetia.app.data.entity.chat.NotificationEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.chat.req.ChatMsgListParams;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.data.repository.RepositoryFactory;

import java.util.Map;
import java.util.UUID;

/**
 * Private chat: message list, conversation lookup, sending and recalling, notifications, and the
 * locally stored users.
 */
public class MessageLogic extends BaseLogic {

    public MessageLogic(Context context) {
        super(context);
    }

    public void fetchMessageList(ChatMsgListParams params, ResultCallback<ChatMsgListEntity> callback) {
        addSubscription(mRestClient.chatListMessage(params), callback);
    }

    public void fetchConversationId(Map<String, String> params, ResultCallback<ConversationIdEntity> callback) {
        addSubscription(mRestClient.chatConversationId(params), callback);
    }

    /**
     * The local copy of an outgoing message, shown before the server answers. Its tk is a fresh
     * token that travels with the send, so the echo of this message can be matched to it.
     */
    public PrivateChatMsg buildChatMsg(Conversation conversation, int msgType, Account account, long otherUid,
            String content, IsResourceInfoEntity resourceInfo) {
        // Fields not set below keep the defaults of PrivateChatMsg: a null conversation leaves
        // conversationId and the recipient's name and avatar unset, and a null account leaves the
        // three sender fields unset.
        PrivateChatMsg msg = new PrivateChatMsg();
        if (conversation != null) {
            msg.conversationId = conversation.conversationId;
            msg.toNickName = conversation.otherNickname;
            msg.toAvatarUrl = conversation.otherAvatarUrl;
        }
        if (account != null) {
            msg.senderUid = account.getUid();
            msg.senderNickname = account.getNickName();
            msg.senderAvatarUrl = account.getAvatarUrl();
        }
        msg.chatMsgType = msgType;
        msg.toUid = otherUid;
        msg.content = content;
        msg.resourceInfo = resourceInfo;
        // Wall-clock milliseconds on this device, not a server time.
        msg.createTime = System.currentTimeMillis();
        // A random UUID per call, so two messages built from the same inputs still get different
        // tokens.
        msg.tk = UUID.randomUUID().toString();
        return msg;
    }

    public void sendMessage(long toUid, String content, int msgType, String resourceJson, String tk, long islandId,
            ResultCallback<MessageResultEntity> callback) {
        // The resource travels as a JSON string here, while buildChatMsg stores it as an
        // IsResourceInfoEntity, so the caller has to supply both forms.
        addSubscription(mRestClient.sendChatMsg(toUid, content, msgType, resourceJson, tk, islandId), callback);
    }

    public void recallMessage(long messageId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.chatRecallMsg(messageId), callback);
    }

    /** All notification types, size per page, from the cursor the last page returned. */
    public void getNotificationList(int size, String context,
            ResultCallback<CommonListResultEntity<NotificationEntity>> callback) {
        // The leading 0 is sent on every call from here; only size and the cursor vary.
        addSubscription(mRestClient.notificationList(0, size, context), callback);
    }

    public void clearConversation(String conversationId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.delConversationById(conversationId), callback);
    }

    public User findUser(long uid) {
        // Returns whatever the repository holds for uid, with no network fallback.
        return RepositoryFactory.createUserRepository().getByUid(uid);
    }

    public void saveUser(User user) {
        // Writes through the repository on the calling thread; nothing is sent to the server.
        RepositoryFactory.createUserRepository().insertOrUpdate(user);
    }
}
