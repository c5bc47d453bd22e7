/*
 * Drives the voice channel page under Robolectric: a signed-in user makes an island with a channel
 * created with kind 2 and one message, then opens the voice page for that channel. The test
 * reaches the text panel through the child fragments of the voice fragment and waits for the
 * message to render there. It then taps the bottom menu's entry and waits for the menu to hide.
 * The page controller lives in a field so the teardown destroys it after each test.
 */
package com.seldetia.app.island.ui.activity.channel.text;

import static com.seldetia.app.ScreenSteps.await;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.view.VoiceChannelBottomMenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The voice room's text panel (IslandTextChannelFragment), which the voice page adds once the room is joined; the room's say-something bar opens its input. */
@RunWith(RobolectricTestRunner.class)
public class IslandTextChannelFragmentTest {

    /**
     * Set by the test when the page opens; it stays null if the test fails before that, which the
     * teardown checks for.
     */
    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page != null) page.destroy(); // the live manager looks for an open voice page before starting one
    }

    @Test
    public void theJoinedRoomListsTheVoiceChannelsMessagesAndItsBarOpensTheInput() throws Exception {
        ScreenSteps.signIn("13933000001");
        long channelId = IslandSteps.channel(IslandSteps.island("Parlour isle").id, 2, "Parlour");
        IslandSteps.message(channelId, "Tea at five");
        page = IslandSteps.voicePage(channelId);
        // The text panel is nested in the voice fragment's child manager, not in the activity's
        // own manager.
        FragmentManager voice = page.get().getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment").getChildFragmentManager();
        IslandTextChannelFragment panel = await("the room's text panel",
                () -> (IslandTextChannelFragment) voice.findFragmentByTag("text_simple_tag"));
        // getView is checked first because requireView throws while the panel has no view yet.
        await("the message in the room", () -> panel.getView() != null && IslandSteps.text(panel.requireView(), "Tea at five") != null);

        // The bottom menu is found by its class anywhere under the window's decor view.
        View menu = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
        ScreenSteps.tap(IslandSteps.owner(menu, "说点什么"));
        // The menu stops being shown once the input takes its place.
        await("the menu making way for the input", () -> !menu.isShown());
    }
}
