package app.conversation;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.repository.ConversationRepository;
import com.seldetia.app.data.repository.RepositoryFactory;
import com.seldetia.app.message.chat.ChatBaseMsg;
import com.seldetia.app.message.chat.ChatDataMsg;
import com.seldetia.app.message.chat.ChatRecallMsg;
import com.seldetia.app.message.chat.ChatSyncMsg;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in account's data, its blacklist, and the private conversations: pushed chat
 * messages update the stored conversations and reach the registered listeners (on the pushing
 * thread; listeners move to the UI thread themselves).
 */
public class ConversationManager {

    /** Told of conversation and message changes; every method is optional. */
    public interface ConversationListener {
        /** isSync: the change came from a conversation sync rather than a new message. */
        default void onConversationUpdated(Conversation conversation, boolean isSync) {
        }

        default void onConversationDeleted(Conversation conversation) {
        }

        default void onConversationListChanged(List<Conversation> conversations) {
        }

        default void onMessageReceived(PrivateChatMsg msg) {
        }

        default void onMessageRecalled(long conversationId, long messageId) {
        }
    }

    private static final ConversationManager INSTANCE = new ConversationManager();

    private final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Long> blacklist = ConcurrentHashMap.newKeySet();
    private volatile AccountDataEntity accountData;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public AccountDataEntity getAccountData() {
        return accountData;
    }

    public void setAccountData(AccountDataEntity accountData) {
        this.accountData = accountData;
    }

    public void addBlacklisted(long uid) {
        blacklist.add(uid);
    }

    public void removeBlacklisted(long uid) {
        blacklist.remove(uid);
    }

    public boolean isBlacklisted(long uid) {
        return blacklist.contains(uid);
    }

    public void addListener(ConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    /**
     * A new message becomes its conversation's last message (unread +1 unless the user sent it);
     * a recall marks the conversation's last message recalled; a sync stores the server's
     * conversation. Nothing is stored while no user is signed in.
     */
    public void handleChatPushMsg(ChatBaseMsg msg) {
        long uid = AuthManager.getLoginedUserUid(MyApplication.getAppContext());
        if (uid <= 0 || msg == null) {
            return;
        }
        ConversationRepository repository = RepositoryFactory.createConversationRepository();
        if (msg instanceof ChatDataMsg && ((ChatDataMsg) msg).data != null) {
            PrivateChatMsg chat = ((ChatDataMsg) msg).data;
            Conversation conversation = repository.getByConversationIdAndLocalUid(chat.conversationId, uid);
            if (conversation == null) {
                conversation = Conversation.createBy(chat, uid);
            } else {
                conversation.updateLastMsg(chat.id, chat.content, chat.createTime);
                conversation.lastUpdateTime = chat.createTime;
            }
            if (chat.senderUid != uid) {
                conversation.unreadCount++;
            }
            repository.insertOrUpdate(conversation);
            for (ConversationListener listener : listeners) {
                listener.onMessageReceived(chat);
                listener.onConversationUpdated(conversation, false);
            }
        } else if (msg instanceof ChatRecallMsg) {
            ChatRecallMsg recall = (ChatRecallMsg) msg;
            Conversation conversation = repository.getByConversationIdAndLocalUid(recall.conversationId, uid);
            if (conversation != null && conversation.getLastMsgId() == recall.messageId) {
                conversation.setHasRecall();
                repository.insertOrUpdate(conversation);
            }
            for (ConversationListener listener : listeners) {
                listener.onMessageRecalled(recall.conversationId, recall.messageId);
                if (conversation != null) {
                    listener.onConversationUpdated(conversation, false);
                }
            }
        } else if (msg instanceof ChatSyncMsg && ((ChatSyncMsg) msg).conversation != null) {
            ChatSyncMsg sync = (ChatSyncMsg) msg;
            Conversation conversation = repository.getByConversationIdAndLocalUid(sync.conversation.conversationId, uid);
            if (conversation == null) {
                conversation = Conversation.createBy(sync.conversation, uid);
            } else {
                conversation.updateFrom(sync.conversation);
            }
            repository.insertOrUpdate(conversation);
            for (ConversationListener listener : listeners) {
                listener.onConversationUpdated(conversation, true);
            }
        }
    }
}
