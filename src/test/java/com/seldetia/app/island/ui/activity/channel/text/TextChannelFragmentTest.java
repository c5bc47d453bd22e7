/*
 * Each test signs in, makes an island and a channel, opens the channel page and works its text
 * fragment through the RoomPanelBinding2 views. The Robolectric main looper is driven by hand
 * wherever timing matters. Sends are checked on the server by polling the message list. Mentions
 * are checked in the input text and, where a word before the mention is retyped, in the sent
 * content and its mention targets.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.fragment.ChannelChoiceFragment;
import com.seldetia.app.island.ui.fragment.IsChannelUserListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.RoomPanelBinding2;

/**
 * Chat in a text channel: what the user types reaches the channel, trailing blanks trimmed; a blank input sends
 * nothing; a channel picked from the '#' picker before any filter ran is mentioned, and so is a member picked
 * from the '@' picker before its search ran, and is sent at its place after the word before it is retyped;
 * a phone-size screen shows the messages above the input, the pickers
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
public class TextChannelFragmentTest {

    @Test
    public void typedTextIsSentTrimmedAndABlankInputSendsNothing() throws Exception {
        ScreenSteps.signIn("13913000001");
        long islandId = IslandSteps.island("Chat isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        // The activity is built from the intent that the navigation started, so the test holds its
        // controller and must destroy it at the end.
        ActivityController<IsChannelActivityNew> controller = Robolectric.buildActivity(IsChannelActivityNew.class,
                ScreenSteps.started(IsChannelActivityNew.class)).setup();
        IsChannelActivityNew screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(
                screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment").requireView());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the send button ignores taps within 600 ms
        vb.inputEdit.setText("   ");
        // backButton serves as the send button of the panel.
        vb.backButton.performClick();
        assertEquals("a blank input stays as it was", "   ", vb.inputEdit.getText().toString());

        // Another second passes, again past the 600 ms guard since the previous click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        vb.inputEdit.setText("hello ");
        vb.backButton.performClick();
        // A send clears the input.
        assertEquals("", vb.inputEdit.getText().toString());
        ChannelMsgListParams page = new ChannelMsgListParams();
        page.id = channelId;
        List<IslandChannelCmtEntity> sent = await("the message on the server", () -> {
            List<IslandChannelCmtEntity> l = IslandSteps.client().islandChannelMessages(page).blockingFirst().list;
            return l != null && !l.isEmpty() ? l : null;
        });
        // A single message proves the blank input sent nothing, and its content shows that the
        // trailing space was trimmed.
        assertEquals(1, sent.size());
        assertEquals("hello", sent.get(0).content);
        controller.destroy();
    }

    @Test
    public void aChannelPickedRightAfterTheHashIsMentioned() throws Exception {
        ScreenSteps.signIn("13913000002");
        long islandId = IslandSteps.island("Hash isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        // A second channel is added so the picker has a channel to choose.
        IslandSteps.channel(islandId, 1, "news");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew screen = ScreenSteps.next(IsChannelActivityNew.class);
        Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        // The test waits until the picker's view exists before typing the '#'.
        Fragment picker = await("the channel picker", () -> chat.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChannelChoiceFragment && f.getView() != null).findFirst().orElse(null));
        vb.inputEdit.setText("#");
        // The cursor is set just after the '#', as if the character had been typed.
        vb.inputEdit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle(); // the picker shows; its filter runs only 200 ms later
        // idle() runs only the tasks that are due, so the 200 ms filter has not run yet when the
        // row is clicked.
        IslandSteps.row(await("the channel in the picker", () -> IslandSteps.text(picker.requireView(), "news"))).performClick();
        assertTrue(vb.inputEdit.getText().toString(), vb.inputEdit.getText().toString().contains("news"));
    }

    @Test
    public void aMemberPickedRightAfterTheAtIsMentioned() throws Exception {
        String me = ScreenSteps.signIn("13913000003").accountInfo.nickName;
        long islandId = IslandSteps.island("At isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew screen = ScreenSteps.next(IsChannelActivityNew.class);
        Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        IsChannelUserListFragment picker = await("the member picker", () -> ScreenSteps.shown(chat.getChildFragmentManager(), IsChannelUserListFragment.class));
        // The member list is filled before typing, so the unsearched list already holds the
        // signed-in user.
        await("the members", () -> !((IsChannelUserListFragment.MemberAdapter) ScreenSteps.field(picker, "memberAdapter")).getData().isEmpty());
        vb.inputEdit.setText("@");
        vb.inputEdit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle(); // the picker shows; its search runs only 200 ms later
        IslandSteps.row(await("the member in the picker", () -> IslandSteps.text(picker.requireView(), me))).performClick();
        assertTrue(vb.inputEdit.getText().toString(), vb.inputEdit.getText().toString().contains(me));
    }

    @Test
    public void aMentionAfterARetypedWordIsSentAtItsPlace() throws Exception {
        String me = ScreenSteps.signIn("13913000003").accountInfo.nickName;
        long islandId = IslandSteps.island("Retype isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew screen = ScreenSteps.next(IsChannelActivityNew.class);
        Fragment chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment");
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat.requireView());
        IsChannelUserListFragment picker = await("the member picker", () -> ScreenSteps.shown(chat.getChildFragmentManager(), IsChannelUserListFragment.class));
        await("the members", () -> !((IsChannelUserListFragment.MemberAdapter) ScreenSteps.field(picker, "memberAdapter")).getData().isEmpty());
        vb.inputEdit.setText("@");
        vb.inputEdit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        IslandSteps.row(await("the member in the picker", () -> IslandSteps.text(picker.requireView(), me))).performClick();
        // The text is now "Hi " followed by the mention, which starts at index 3.
        vb.inputEdit.getText().insert(0, "Hi ");
        // Characters 0 to 2 ("Hi") are replaced by "Hello", which moves the mention's start from 3
        // to 6.
        vb.inputEdit.getText().replace(0, 2, "Hello"); // the word before the mention retyped

        // A second passes so the send button's guard does not swallow the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        vb.backButton.performClick();
        ChannelMsgListParams page = new ChannelMsgListParams();
        page.id = channelId;
        IslandChannelCmtEntity sent = await("the message on the server", () -> {
            List<IslandChannelCmtEntity> l = IslandSteps.client().islandChannelMessages(page).blockingFirst().list;
            return l != null && !l.isEmpty() ? l.get(0) : null;
        });
        assertEquals("Hello @" + me, sent.content);
        // The mention targets must record a start of 6, matching the mention's place in the final
        // text.
        assertTrue("the mention starts at 6: " + sent.mentionTargetsJson, sent.mentionTargetsJson.contains("\"s\":6"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theMessagesLieOnScreenAboveTheInputAndThePickersStartClosed() throws Exception {
        ScreenSteps.signIn("13913000003");
        long islandId = IslandSteps.island("Shore isle").id;
        long channelId = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.message(channelId, "First of two");
        IslandSteps.message(channelId, "Second of two");
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew screen = ScreenSteps.next(IsChannelActivityNew.class);
        View chat = screen.getSupportFragmentManager().findFragmentByTag("TextChannelFragment").requireView();
        RoomPanelBinding2 vb = RoomPanelBinding2.bind(chat);
        View second = await("the second message", () -> IslandSteps.text(chat, "Second of two"));
        // Both messages must lie fully on the screen, with the first one above the second.
        assertTrue(onScreen(IslandSteps.text(chat, "First of two")) < onScreen(second));
        assertTrue("the input lies below the messages", onScreen(second) < onScreen(vb.inputEdit));
        // The extra frame and the lower frame must both start hidden.
        assertFalse(vb.extraFrame.isShown());
        assertFalse(vb.bottomFrameB.isShown());
    }

    /** The view's top in the window, checked to lie wholly on the screen. */
    private static int onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The top must be at least 0, and the top plus the height must not pass the root view's
        // height.
        assertTrue(v + " at " + at[1], at[1] >= 0 && at[1] + v.getHeight() <= v.getRootView().getHeight());
        return at[1];
    }
}
