/*
 * Runs the app under Robolectric against the stub server and checks two reactions to MQTT pushes:
 * a mutual-light dialog in a social voice room, and an unread count on an island's lobby row. Each
 * test first builds the server state by signing in as different accounts in turn. It then signs
 * back in as the account whose screen is checked and opens home. Before triggering the push, it
 * waits in awaitSubscribed until the MQTT manager is connected and lists the island's topic among
 * its successful subscriptions. The page field holds the voice room so that leavePage can finish
 * and destroy it after each test.
 */
package com.seldetia.app.message.mqtt;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.voicechannel.dialog.LightOnMultiDialog;
import com.seldetia.app.island.voicechannel.repository.VoiceChannelMoreDialogRepository;
import com.seldetia.app.island.voicechannel.repository.VoiceLightOnRepository;
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.PostCardBinding;
import app.ui.binding.UserProfileBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubserver.StubServer;

/**
 * Server pushes over MQTT: the app started as a user starts it connects to the server's broker,
 * subscribes to the topic of the island it is on, and acts on what the server pushes there.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttPushTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        // Only the voice-room test sets page; the unread test leaves it null.
        if (page == null) return;
        page.get().finish();
        page.destroy();
    }

    @Test
    public void lightingAMemberWhoLitMeOpensTheMutualLightDialogFromThePush() throws Exception {
        long owner = ScreenSteps.signIn("13961000001").accountInfo.uid;
        long islandId = IslandSteps.island("Push isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Lights");
        // The owner starts a light-on round in the type 3 room. The repository call suspends, so
        // it is run inside runBlocking.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new VoiceChannelMoreDialogRepository().startLightOn(channelId, c));
        // As the guest: he joins the island and the room, and his voice state is kept so the owner
        // can open his card later.
        ScreenSteps.signIn("13961000002");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IsLiveVoiceStateEntity guest = new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>())
                .getData().voiceState;
        // The guest lights the owner first, so that the owner lighting him back makes the light
        // mutual.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new VoiceLightOnRepository().lightOnToUser(channelId, owner, c));

        // Back as the owner, who is the only one driving the UI from here.
        ScreenSteps.signIn("13961000001");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        ScreenSteps.next(HomeActivity.class);
        page = IslandSteps.voicePage(channelId);
        IsChannelVoiceActivity room = page.get();
        // Subscribing is awaited before any action, so the push about the mutual light reaches
        // this app.
        awaitSubscribed(islandId);
        // Waits until the room's light-on helper reports the round started above as activated.
        await("the running round", () -> IsLiveManager.getInstance().getLightOnHelper().getActivated());

        // The card is built for the guest's voice state inside the room's current channel, and
        // shown on the room page.
        IsChannelUserCardDialog card = IsChannelUserCardDialog.FACTORY.newInstance(islandId, channelId, guest,
                IsLiveManager.getInstance().getLiveChannelData().getChannel());
        card.show(room);
        // menuAbout on the card's profile layout is the light action, and it asks for
        // confirmation.
        ScreenSteps.tap(UserProfileBinding.bind(await("the card", card::getView)).menuAbout);
        // valueText on the SimpleDialog's layout is the confirming button.
        ScreenSteps.tap(InfoCardBinding2.bind(await("the confirmation", () -> shown(room.getSupportFragmentManager(),
                SimpleDialog.class)).requireView()).valueText);

        // The dialog is awaited, not asserted at once, because it opens on the server's push after
        // the light is confirmed.
        LightOnMultiDialog both = await("the mutual light dialog", () -> shown(room.getSupportFragmentManager(), LightOnMultiDialog.class));
        // The right-hand name in the dialog is the guest's, the member who was lit back.
        assertEquals(guest.nickName, PostCardBinding.bind(both.requireView()).nameRight.getText().toString());
    }

    @Test
    public void aMessageAnotherMemberSendsShowsUnreadOnTheIslandTabAtOnce() throws Exception {
        ScreenSteps.signIn("13961000003");
        long islandId = IslandSteps.island("Live isle").id;
        long lobby = IslandSteps.channel(islandId, 1, "lobby");
        // The other member's token is kept for a raw HTTP send, so his message comes from outside
        // the app and reaches this phone only by push.
        String other = ScreenSteps.signIn("13961000004").tokenInfo.token;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        ScreenSteps.signIn("13961000003");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        HomeActivity home = ScreenSteps.next(HomeActivity.class);
        // The lobby's row is found by its name and held, so its unread count can be read after the
        // push.
        View row = IslandSteps.row(await("the lobby", () -> IslandSteps.text(home.getWindow().getDecorView(), "lobby")));
        awaitSubscribed(islandId);

        // the other member sends from his own phone
        HttpResponse<String> sent = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(StubServer.url() + "island/v3/channels/" + lobby + "/messages/send"))
                .header("token", other).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("type=1&content=hello")).build(), HttpResponse.BodyHandlers.ofString());
        // The server's answer must contain the message text, which confirms the send was accepted.
        assertTrue(sent.body(), sent.body().contains("hello"));

        // The row's iv_cover_add view is the one that holds the unread count.
        TextView unread = row.findViewById(R.id.iv_cover_add);
        // One message from the other member must show a count of exactly "1", visible on the row.
        await("the unread count", () -> unread.isShown() && "1".equals(unread.getText().toString()));
    }

    /**
     * Also used by the voice-room tests. It polls until MqttManager is connected and its private
     * topic cache, read through ScreenSteps.field, lists "island/<id>" as successfully subscribed.
     */
    public static void awaitSubscribed(long islandId) throws InterruptedException {
        await("the island's topic subscribed", () -> MqttManager.getInstance().isConnected()
                && ScreenSteps.<MqttManager.TopicCache>field(MqttManager.getInstance(), "mTopicCache")
                .getSuccessTopicList().contains("island/" + islandId));
    }
}
