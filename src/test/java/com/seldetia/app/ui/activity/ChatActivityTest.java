/*
 * Drives the private chat screen under Robolectric, using accounts signed in through ScreenSteps
 * and the shared RestClient. Each test signs in as the peer to learn its uid, signs in as the
 * sender, and opens the chat through AppNavigator. It then checks the outcome either on the
 * server, through the conversation list, or on screen, through the message list, the emoji button
 * and the jump-down icon.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.chat.ConversationEntity;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.nav.AppNavigator;

/** A private chat opened from a user's uid: the typed text reaches the other user's conversation list; the jump-down icon over a scrolled-up list. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void typedMessageIsSentToTheOtherUser() throws Exception {
        // Signing in both accounts gives both uids, but the app acts as whoever signed in last, so
        // the next line makes the first account the sender again.
        long me = ScreenSteps.signIn("13900270001").accountInfo.uid;
        long other = ScreenSteps.signIn("13900270002").accountInfo.uid;
        signIn("13900270001");
        AppNavigator.getInstance().gotoChatByUid(host(), other, null);
        ChatActivity chat = next(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.inputEdit)).setText("周末一起玩吗");
        // No send button is pressed: the test expects that leaving the chat with text still in the
        // input sends it.
        chat.findViewById(R.id.backButton).performClick();

        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        // The sender's conversation list is polled through await because the send is not waited on
        // here; the lambda yields null until a conversation whose peer is the other uid appears.
        ConversationEntity conversation = await("the sent message", () -> {
            for (ConversationEntity c : client.chatListConversation(0).blockingFirst().list) {
                if (c.toUid == other) {
                    return c;
                }
            }
            return null;
        });
        assertEquals("周末一起玩吗", conversation.content);
        ScreenSteps.signIn("13900270002");
        // Seen from the receiving account, toUid names the sender, so the first conversation must
        // point back to me.
        assertEquals(me, client.chatListConversation(0).blockingFirst().list.get(0).toUid);
    }

    @Test
    public void theEmojiButtonStaysBesideTheInputOnceMessagesAreListedAndOpensThePanel() throws Exception {
        long other = ScreenSteps.signIn("13900270004").accountInfo.uid;
        signIn("13900270003");
        AppNavigator.getInstance().gotoChatByUid(host(), other, null);
        ChatActivity chat = next(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.inputEdit)).setText("在吗");
        chat.findViewById(R.id.backButton).performClick();
        // The list is read from the same activity object after back was pressed; the typed text is
        // sent as in the test above.
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerView7);
        await("the message listed", () -> list.getChildCount() > 0);
        View emoji = chat.findViewById(R.id.iconImage62);
        // isShown alone would also pass for a button laid out with no room, so a positive width is
        // required too.
        assertTrue("the emoji button on screen", emoji.isShown() && emoji.getWidth() > 0);
        ScreenSteps.tap(emoji);
        // Tapping the emoji button must bring up the panel container.
        assertTrue(chat.findViewById(R.id.childPageContainer).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theJumpDownIconShowsOnceTheListIsScrolledUpAndTakesItDown() throws Exception {
        long other = ScreenSteps.signIn("13900270006").accountInfo.uid;
        signIn("13900270005");
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        // Twenty messages are sent straight through the API before the chat opens, so that on the
        // 360x800dp screen set above the list has room to scroll.
        for (int i = 1; i <= 20; i++) {
            client.sendChatMsg(other, "第" + i + "条", 1, null, null, 0).blockingFirst();
        }
        AppNavigator.getInstance().gotoChatByUid(host(), other, null);
        ChatActivity chat = next(ChatActivity.class);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recyclerView7);
        // The chat opens at its newest message, so the last one sent must be on screen first.
        await("the latest message", () -> IslandSteps.text(list, "第20条"));
        View down = chat.findViewById(R.id.headerLayout4).findViewById(R.id.iconImage52); // the one over the list
        // The scroll is repeated on every poll because rows may still be laying out when it first
        // runs; the large negative offset simply stops at the top.
        await("the jump-down icon", () -> {
            list.scrollBy(0, -100_000); // the user scrolls up to the first messages
            return down.isShown();
        });
        ScreenSteps.touch(down);
        // Back down means the newest message is in view again and the icon has hidden itself.
        await("the list back down", () -> IslandSteps.text(list, "第20条") != null && !down.isShown());
    }
}
