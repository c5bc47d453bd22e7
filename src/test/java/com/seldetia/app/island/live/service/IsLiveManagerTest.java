/*
 * Runs the voice-channel features against a live manager singleton and Robolectric's shadows of
 * services, notifications and the window manager. Every test enters a fresh island's "Lounge"
 * channel through joinedVoicePage, which stores the page's controller in the page field.
 * leaveTheJoinedVoicePageFromHome sets page to null after tearing the page down itself, and @After
 * destroys any page still stored there. The live service is not started by Robolectric, so the
 * first test takes the intent the manager queued and builds the service by hand to inspect its
 * notification. The floating controller is looked up among the views added to the shadow window
 * manager, so its presence or removal can be asserted directly.
 */
package com.seldetia.app.island.live.service;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.voicechannel.activity.PromotionToolsActivity;
import com.seldetia.app.island.voicechannel.adapter.UserListSimpleAdapter;
import com.seldetia.app.island.voicechannel.dialog.VoiceChannelMoreDialog;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import app.nav.AppNavigator;
import app.ui.binding.TagFlowBinding;

/**
 * Joining a voice channel: the navigator hands voice channels to the live manager, which opens the
 * voice page and joins; the user is among the listeners, the list settles, and a foreground service
 * keeps the call with the channel's name. The room menu leads to this channel's promotion tools.
 * Leaving the page keeps the call in a floating controller (once the overlay permission is granted)
 * whose tap brings the page back.
 */
@RunWith(RobolectricTestRunner.class)
public class IsLiveManagerTest {

    @Test
    public void aVoiceChannelOpensTheVoicePageJoinsAndKeepsTheCallInTheNotification() throws Exception {
        // The uid is kept to find this user among the listeners later.
        long me = ScreenSteps.signIn("13913000003").accountInfo.uid;
        IsChannelVoiceActivity screen = joinedVoicePage();
        // The channel's name is expected in the navbar's timeText view.
        assertEquals("Lounge", screen.getVb().navbarChannel.getVb().timeText.getText().toString());

        // getNextStartedService pops the next queued start request; the await retries until the
        // manager has issued one.
        Intent call = await("the live service", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("com.seldetia.is.service.action.LIVE_NEW", call.getAction());
        assertEquals(IsLiveManager.getInstance().getIslandId(), call.getLongExtra("is_island_id", 0));
        // A one-element array serves as a counter the observer lambda can change; only refreshes
        // after this registration are counted.
        int[] refreshes = {0};
        LiveEventBus.get("event_refresh_voice_channel", Boolean.class).observeForever(b -> refreshes[0]++);
        // The audience list sits three fragments deep: the voice fragment, its talk list child,
        // then the audience child.
        Fragment lists = screen.getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment")
                .getChildFragmentManager().findFragmentByTag("talk_list_tag");
        RecyclerView audience = IslandSteps.view(lists.getChildFragmentManager()
                .findFragmentByTag("tagUserListAudienceFragment").requireView(), RecyclerView.class);
        await("me among the listeners", () -> ((UserListSimpleAdapter) audience.getAdapter()).getData().stream()
                .anyMatch(s -> s.uid == me));
        // Fifty rounds of idling with 20 ms sleeps give about one second of wall time, so replies
        // arriving from other threads get posted and handled before the refresh count is judged.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the member list settles (" + refreshes[0] + " refreshes)", refreshes[0] < 5);

        // The service is built with the captured intent and given onStartCommand with flags 0 and
        // start id 1, since Robolectric only records the start request.
        IsLiveService service = Robolectric.buildService(IsLiveService.class, call).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The notification is read back from the shadow NotificationManager by the id the service
        // posts it under.
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(LiveNotification.NOTIFICATION_ID);
        // The custom remote views are inflated into a throwaway FrameLayout only to read the text
        // they would show.
        TextView title = shown.contentView.apply(service, new FrameLayout(service)).findViewById(R.id.notice_island_name);
        assertEquals("Lounge (已闭音)", title.getText().toString()); // joined with the mic shut
    }

    @Test
    public void theRoomMenuOpensThePromotionToolsOfThisChannel() throws Exception {
        ScreenSteps.signIn("13913000005");
        IsChannelVoiceActivity screen = joinedVoicePage();
        // The id is taken before the menu opens so it can be compared with the extra the promotion
        // screen receives.
        long channelId = IsLiveManager.getInstance().getLiveChannelData().getChannelId();
        VoiceChannelMoreDialog menu = VoiceChannelMoreDialog.Companion.newInstance(
                IsLiveManager.getInstance().getLiveChannelData().getChannel());
        // The menu is shown from the voice fragment, the same host the room uses.
        menu.show(screen.getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // menu items ignore taps in their first 600 ms
        // The test expects the llTag5 item to be the one that leads to the promotion tools.
        TagFlowBinding.bind(menu.requireView()).llTag5.performClick();
        assertEquals(channelId, ScreenSteps.started(PromotionToolsActivity.class).getLongExtra("is_channel_id", 0));
    }

    @Test
    public void leavingTheVoicePageKeepsTheCallInAFloatingControllerThatReopensIt() throws Exception {
        ScreenSteps.signIn("13967000001");
        // The permission is granted before leaving, so the controller should show without any
        // prompt.
        ShadowSettings.setCanDrawOverlays(true);
        leaveTheJoinedVoicePageFromHome();
        View controller = floatingController();
        ScreenSteps.tap(controller);
        ScreenSteps.started(IsChannelVoiceActivity.class);
        // Tapping must also remove the controller's view from the window manager, not only reopen
        // the page.
        assertFalse(windows().getViews().contains(controller));
    }

    @Test
    public void withoutTheOverlayPermissionItIsAskedForAndOnceGrantedTheControllerShows() throws Exception {
        ScreenSteps.signIn("13967000002");
        ActivityController<HomeActivity> home = leaveTheJoinedVoicePageFromHome();
        // The prompt is hosted by whatever activity is current after leaving, so it is searched
        // for there rather than in the home activity.
        FragmentActivity top = (FragmentActivity) MyApplication.getCurrentActivity();
        SimpleDialog prompt = await("the permission prompt", () -> (SimpleDialog) top.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SimpleDialog).findFirst().orElse(null));
        ScreenSteps.tap(IslandSteps.text(prompt.requireView(), "前往设置"));
        // Started activities are drained until the overlay-settings intent turns up; other starts
        // queued before it are skipped, and null keeps the await polling.
        await("the overlay setting", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.getAction())) return i;
            }
            return null;
        });
        ShadowSettings.setCanDrawOverlays(true); // granted there; the user comes back to the app
        // Pausing and resuming the home stands for the return from settings; the controller is
        // expected only after this.
        home.pause().resume();
        // The await inside the helper is the check here; the returned view is not needed.
        floatingController();
    }

    /** From the home screen into a voice channel, then back out by the page's back icon; the call goes on. */
    private ActivityController<HomeActivity> leaveTheJoinedVoicePageFromHome() throws Exception {
        // The navigator's intent for home is replayed into a real HomeActivity, so the voice page
        // is left back to a running home screen.
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                ScreenSteps.started(HomeActivity.class)).setup();
        IsChannelVoiceActivity screen = joinedVoicePage();
        // Leaving before the manager reports the join would test a call that never started.
        await("joined", IsLiveManager.getInstance()::isInVoiceChannel);
        ScreenSteps.tap(screen.getVb().navbarChannel.getVb().coverImage);
        assertTrue(screen.isFinishing());
        // The page is driven to destroy here and page is set to null, so @After does not destroy
        // it a second time.
        page.pause().stop().destroy();
        page = null;
        return home;
    }

    /**
     * The shadow window manager records views added directly to the window, which is where the
     * floating controller lives.
     */
    private static ShadowWindowManagerImpl windows() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
    }

    /** The window the live manager floats over other apps, showing the joined channel's name. */
    private static View floatingController() throws InterruptedException {
        // The controller is taken to be the TextView showing the channel name; null until it is
        // added keeps the await polling.
        return await("the floating controller", () -> windows().getViews().stream()
                .filter(v -> v instanceof TextView && "Lounge".contentEquals(((TextView) v).getText())).findFirst().orElse(null));
    }

    /**
     * Set by joinedVoicePage and cleared once a test has torn the page down itself.
     */
    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page != null) page.destroy(); // the live manager looks for an open voice page before starting one
    }

    /** A voice channel of a new island, entered the way the channel list does it. */
    private IsChannelVoiceActivity joinedVoicePage() throws Exception {
        // Creates a new island and a channel in it, then opens its voice page; the controller is
        // kept in page for teardown.
        page = IslandSteps.voicePage(IslandSteps.channel(IslandSteps.island("Voice isle").id, 2, "Lounge"));
        return page.get();
    }
}
