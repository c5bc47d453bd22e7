package app.conversation;

import app.conversation2.DraftText;
import com.seldetia.app.MyApplication;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.IsNotification;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.repository.ConversationRepository;
import com.seldetia.app.data.repository.RepositoryFactory;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.message.chat.ChatBaseMsg;
import com.seldetia.app.message.chat.ChatDataMsg;
import com.seldetia.app.message.chat.ChatRecallMsg;
import com.seldetia.app.message.chat.ChatSyncMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
    /** How the user signed in last ("sms", "password", "wechat", "bilibili"). */
    private volatile String loginWay;
    /** The last sign-in registered a new account through a third-party login. */
    private volatile boolean thirdRegister;
    /** Ids of the island notifications that arrived and are not yet seen in the notification list. */
    private final Set<Long> notificationIds = ConcurrentHashMap.newKeySet();
    /** The signed-in user's own market entry and queue place; null when there is none. */
    private volatile AcStockPriceEntity stockPrice;
    private volatile AcStockPriceRankEntity stockPriceRank;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public AccountDataEntity getAccountData() {
        return accountData;
    }

    public void setAccountData(AccountDataEntity accountData) {
        this.accountData = accountData;
    }

    public AcStockPriceEntity getStockPrice() {
        return stockPrice;
    }

    public void setStockPrice(AcStockPriceEntity stockPrice) {
        this.stockPrice = stockPrice;
    }

    public AcStockPriceRankEntity getStockPriceRank() {
        return stockPriceRank;
    }

    public void setStockPriceRank(AcStockPriceRankEntity stockPriceRank) {
        this.stockPriceRank = stockPriceRank;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public boolean isThirdRegister() {
        return thirdRegister;
    }

    public void setThirdRegister(boolean thirdRegister) {
        this.thirdRegister = thirdRegister;
    }

    /** Unread private messages over all of the signed-in user's conversations (0 when signed out). */
    public int getTotalUnread() {
        long uid = AuthManager.getLoginedUserUid(MyApplication.getAppContext());
        if (uid <= 0) {
            return 0;
        }
        int total = 0;
        for (Conversation conversation : RepositoryFactory.createConversationRepository().getAllList(uid)) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /** The conversation open in ChatActivity (0: none). */
    private volatile long currentConversationId;
    /** Unread interaction notifications (likes, replies, comments), as the server last counted them. */
    private volatile int notificationCount;

    public void setCurrentConversationId(long conversationId) {
        currentConversationId = conversationId;
    }

    /** ChatActivity closed conversationId: it is no longer the open one. */
    public void clearCurrentConversation(long conversationId) {
        if (currentConversationId == conversationId) {
            currentConversationId = 0;
        }
    }

    /** The signed-in user's stored conversation, or null. */
    public Conversation getConversation(long conversationId) {
        return RepositoryFactory.createConversationRepository()
                .getByConversationIdAndLocalUid(conversationId, getCurrentUid());
    }

    public void saveConversation(Conversation conversation) {
        RepositoryFactory.createConversationRepository().insertOrUpdate(conversation);
    }

    /** Stores the conversation and tells the listeners. */
    public void updateConversation(Conversation conversation) {
        saveConversation(conversation);
        for (ConversationListener listener : listeners) {
            listener.onConversationUpdated(conversation, false);
        }
    }

    /** Removes the stored conversation and tells the listeners. */
    public void deleteConversation(Conversation conversation) {
        RepositoryFactory.createConversationRepository().deleteByConversationId(conversation.conversationId);
        for (ConversationListener listener : listeners) {
            listener.onConversationDeleted(conversation);
        }
    }

    /** Everything in the conversation up to readTime has been seen: its unread count goes to 0. */
    public void markAsRead(long conversationId, long readTime) {
        Conversation conversation = getConversation(conversationId);
        if (conversation != null) {
            conversation.setHasRead(readTime);
            updateConversation(conversation);
        }
    }

    /**
     * Hands the signed-in user's stored conversations, newest first, to the listeners; async runs
     * the read on a background thread. force also asks the server for its list first.
     */
    public void refreshConversationList(boolean force, boolean async) {
        if (force) {
            syncConversationList();
        }
        Runnable load = () -> {
            long uid = getCurrentUid();
            List<Conversation> list = uid > 0
                    ? RepositoryFactory.createConversationRepository().getAllList(uid) : new java.util.ArrayList<>();
            list.sort((a, b) -> Long.compare(b.getLastMsgTime(), a.getLastMsgTime()));
            for (ConversationListener listener : listeners) {
                listener.onConversationListChanged(list);
            }
        };
        if (async) {
            Schedulers.io().scheduleDirect(load);
        } else {
            load.run();
        }
    }

    /** Stores the server's conversation list for the signed-in user, then refreshes the listeners. */
    public void syncConversationList() {
        long uid = getCurrentUid();
        if (uid <= 0) {
            return;
        }
        RestClient.getInstance(MyApplication.getAppContext()).chatListConversation(0)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    ConversationRepository repository = RepositoryFactory.createConversationRepository();
                    if (result.list != null) {
                        for (com.seldetia.app.data.entity.chat.ConversationEntity entity : result.list) {
                            Conversation conversation = repository.getByConversationIdAndLocalUid(entity.conversationId, uid);
                            if (conversation == null) {
                                conversation = Conversation.createBy(entity, uid);
                            } else {
                                conversation.updateFrom(entity);
                            }
                            repository.insertOrUpdate(conversation);
                        }
                    }
                    refreshConversationList(false, false);
                }, error -> {
                });
    }

    /** Asks the server how many interaction notifications are unread. */
    public void fetchNotificationStatus(String context) {
        if (getCurrentUid() <= 0) {
            return;
        }
        RestClient.getInstance(MyApplication.getAppContext()).notificationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    notificationCount = result.status == null ? 0 : result.status.total;
                    DraftText draft = new DraftText();
                    draft.text = context == null ? "" : context;
                    EventBus.getDefault().post(draft); // the 消息 tab redraws the 互动消息 count
                }, error -> {
                });
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    /** The interactions page was opened: every notification counts as seen. */
    public void clearNotificationCount() {
        notificationCount = 0;
    }

    /** Island notifications that arrived and are not yet seen. */
    public int getNotificationIdCount() {
        return notificationIds.size();
    }

    /** The signed-in user's uid; 0 or less when nobody is signed in. */
    public long getCurrentUid() {
        return AccountManager.getCurrentUid();
    }

    /** The signed-in user's stored account, or null. */
    public Account getAccount() {
        return AccountManager.getCurrentAccount();
    }

    /** Whether the signed-in account is temporarily blocked (the flag the login result and pushes set). */
    public boolean isTemporaryBlocked() {
        AccountDataEntity data = accountData;
        return data != null && data.isTemporaryBlock();
    }

    /** Whether the account may not do this now; if so, the message resId is shown. */
    public boolean isRestricted(int resId) {
        if (isTemporaryBlocked()) {
            toast.ToastUtils2.show(resId);
            return true;
        }
        return false;
    }

    /** Whether the device is offline; if so, the message resId is shown. */
    public boolean isOfflineWithToast(int resId) {
        if (!network.NetworkStatus.isConnected()) {
            toast.ToastUtils2.show(resId);
            return true;
        }
        return false;
    }

    /** Reloads the blacklist from the server in the background; on failure the current one stays. */
    public void fetchBlacklist() {
        RestClient.getInstance(MyApplication.getAppContext()).userBlackList()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Set<Long> fresh = new HashSet<>();
                    if (result.list != null) {
                        for (UserSimpleInfoEntity user : result.list) {
                            fresh.add(user.uid);
                        }
                    }
                    blacklist.retainAll(fresh);
                    blacklist.addAll(fresh);
                }, error -> {
                });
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

    public int getBlacklistCount() {
        return blacklist.size();
    }

    /** The notification list was opened: every held notification counts as seen. */
    /** Counts a notification that arrived while its list was closed; one per item. */
    public void addNotification(IsNotification notification) {
        notificationIds.add(notification.itemId);
    }

    public void clearNotificationIds() {
        notificationIds.clear();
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
