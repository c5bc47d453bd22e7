/*
 * Drives the ConversationManager singleton as local uid 5: three private-chat pushes and one
 * recall for conversation 77 go through handleChatPushMsg, then the stored conversation row and
 * the events a registered listener heard are checked. The listener is added before the pushes and
 * removed in a finally block, since the singleton outlives the test.
 */
package app.conversation;

import static org.junit.Assert.assertEquals;

import com.seldetia.app.MyApplication;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.repository.RepositoryFactory;
import com.seldetia.app.message.chat.ChatDataMsg;
import com.seldetia.app.message.chat.ChatRecallMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ConversationManagerTest {

    /**
     * Builds a push for conversation 77; createTime is 1000 plus the id, so a later id is also
     * later in time.
     */
    private static ChatDataMsg message(long id, long sender, long to, String text) {
        PrivateChatMsg chat = new PrivateChatMsg();
        chat.id = id;
        chat.conversationId = 77;
        chat.senderUid = sender;
        chat.toUid = to;
        chat.content = text;
        chat.createTime = 1000 + id;
        ChatDataMsg msg = new ChatDataMsg();
        msg.data = chat;
        return msg;
    }

    @Test
    public void pushedMessagesUpdateTheStoredConversationAndListeners() {
        // Uid 5 becomes the local user; the stored row is later looked up by that uid.
        AuthManager.getInstance(MyApplication.getAppContext()).saveAuthInfo("token", 5L);
        List<String> seen = new ArrayList<>();
        ConversationManager manager = ConversationManager.getInstance();
        ConversationManager.ConversationListener listener = new ConversationManager.ConversationListener() {
            @Override
            public void onMessageReceived(PrivateChatMsg msg) {
                seen.add(msg.content);
            }

            @Override
            public void onMessageRecalled(long conversationId, long messageId) {
                seen.add("recall " + messageId);
            }
        };
        manager.addListener(listener);
        try {
            manager.handleChatPushMsg(message(1, 9, 5, "hi"));
            manager.handleChatPushMsg(message(2, 9, 5, "there"));
            // The third message goes the other way, from uid 5 to 9.
            manager.handleChatPushMsg(message(3, 5, 9, "mine"));
            Conversation stored = RepositoryFactory.createConversationRepository().getByConversationIdAndLocalUid(77, 5);
            assertEquals(9, stored.otherUid);
            // Only the two messages from uid 9 count as unread; the third, sent by the local user,
            // is still the last message but adds nothing here.
            assertEquals(2, stored.unreadCount);
            assertEquals(3, stored.getLastMsgId());

            ChatRecallMsg recall = new ChatRecallMsg();
            recall.conversationId = 77;
            recall.messageId = 3;
            manager.handleChatPushMsg(recall);
            stored = RepositoryFactory.createConversationRepository().getByConversationIdAndLocalUid(77, 5);
            // Recalling message 3, the last one, replaces the conversation's last-message tip.
            assertEquals("[消息被撤回]", stored.getLastMsgTips());
            assertEquals("[hi, there, mine, recall 3]", seen.toString());
        } finally {
            manager.removeListener(listener);
        }
    }
}
