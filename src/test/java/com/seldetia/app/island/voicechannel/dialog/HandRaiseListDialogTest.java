/*
 * Covers the raised-hands flow of a voice room in mic order, switching the signed-in account
 * between owner and listener. A user's status is read back with micSortStatus; the tests expect 2
 * after a raised hand, 3 after approval and 1 after refusal. The first test raises the hand from
 * the room page and approves it from the dialog on a plain host. The second raises the hand
 * through the repository, then opens the room as the owner after the home screen has started and
 * the island's push subscription exists. It refuses the hand from the list opened by touching the
 * bar's footer.
 */
package com.seldetia.app.island.voicechannel.dialog;

import static com.seldetia.app.ScreenSteps.await;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.view.VoiceChannelBottomMenuView;
import com.seldetia.app.island.ui.view.nav.NavbarVoiceChannel;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.message.mqtt.MqttPushTest;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.nav.AppNavigator;

/**
 * The mic queue of a room in mic order: a listener raises a hand from the room's bottom menu, the
 * owner opens the raised hands and lets the listener speak, or touches them in the room and refuses one
 * (and the room's bar counts no hand).
 */
@RunWith(RobolectricTestRunner.class)
public class HandRaiseListDialogTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page != null) page.destroy();
    }

    @Test
    public void theOwnerLetsAListenerWhoRaisedAHandOnTheMic() throws Exception {
        ScreenSteps.signIn("13915000001");
        long islandId = IslandSteps.island("Queue isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Queue");
        long listener = ScreenSteps.signIn("13915000002").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        String name = IslandSteps.client().getUserInfo(listener, 0).blockingFirst().user.getNickName();

        page = IslandSteps.voicePage(channelId);
        VoiceChannelBottomMenuView menu = await("the joined room's menu", () -> {
            VoiceChannelBottomMenuView m = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
            return m != null && m.isShown() ? m : null;
        });
        ScreenSteps.tap(menu.getVb().menuButton1);
        // Status 2 is what the test counts as a raised hand.
        await("the raised hand", () -> micSortStatus(channelId, listener) == 2);
        // The listener's page is destroyed before switching back to the owner, and the field is
        // cleared so leavePage does not destroy it a second time.
        page.destroy();
        page = null;

        ScreenSteps.signIn("13915000001");
        AppCompatActivity room = ScreenSteps.host();
        HandRaiseListDialog hands = HandRaiseListDialog.Companion.newInstance(
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel, true);
        hands.show(room);
        TextView shown = await("the listener among the hands", () -> hands.getView() == null ? null : IslandSteps.text(hands.requireView(), name));
        // The approve button is looked up inside the row holding the listener's name, so it acts
        // on that listener and not on another row.
        ScreenSteps.tap(IslandSteps.row(shown).findViewById(R.id.approve_button));
        await("the listener on the mic", () -> micSortStatus(channelId, listener) == 3);
        // Beyond the server status, the row itself must leave the list.
        await("the hand gone from the list", () -> IslandSteps.text(hands.requireView(), name) == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theOwnerTouchesTheRaisedHandsInTheRoomAndRefusesOne() throws Exception {
        ScreenSteps.signIn("13915000003");
        long islandId = IslandSteps.island("Refusal isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Refusal");
        long listener = ScreenSteps.signIn("13915000004").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IsLiveLogicServiceRepository room = new IsLiveLogicServiceRepository();
        room.islandChannelJoinBlock(channelId, java.util.Map.of());
        // The listener is passed as the operator of his own request, as a tap on his own device
        // would be.
        room.operateApplyMicBlock(channelId, listener, listener, 2); // his hand raised from his phone
        String name = IslandSteps.client().getUserInfo(listener, 0).blockingFirst().user.getNickName();

        ScreenSteps.signIn("13915000003");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host()); // the island's pushes come in
        ScreenSteps.next(HomeActivity.class);
        page = IslandSteps.voicePage(channelId);
        // Waits until the island's push subscription is in place, so pushes about this island
        // reach the page from here on.
        MqttPushTest.awaitSubscribed(islandId);
        View hands = await("the raised hands in the room", () -> {
            NavbarVoiceChannel bar = IslandSteps.view(page.get().getWindow().getDecorView(), NavbarVoiceChannel.class);
            // The footer is returned only once it is shown, which the test takes as the bar
            // counting the raised hand.
            return bar != null && bar.getVb().footerLayout.isShown() ? bar.getVb().footerLayout : null;
        });
        ScreenSteps.touch(hands);
        HandRaiseListDialog list = await("the list of hands", () -> ScreenSteps.shown(page.get().getSupportFragmentManager(), HandRaiseListDialog.class));
        TextView shown = await("the listener among the hands", () -> IslandSteps.text(list.requireView(), name));
        ScreenSteps.touch(IslandSteps.row(shown).findViewById(R.id.disapprove_button));
        // Status 1 is what the test counts as refused.
        await("the hand refused", () -> micSortStatus(channelId, listener) == 1);
        await("the hand gone from the list", () -> IslandSteps.text(list.requireView(), name) == null);
        // The same footer view found earlier is polled, so its hiding after the refusal shows the
        // bar dropped its count.
        await("no raised hand counted in the room's bar", () -> !hands.isShown());
    }

    /**
     * Fetches the channel's user list with an empty string and 80 as the other arguments, takes
     * the first entry with the uid and returns its status; orElseThrow throws
     * NoSuchElementException when the uid is absent from that list.
     */
    private static int micSortStatus(long channelId, long uid) {
        return new IsLiveLogicServiceRepository().isLiveUserListBlock(channelId, "", 80).getData().list.stream()
                .filter(s -> s.uid == uid).findFirst().orElseThrow().micSortStatus;
    }
}
