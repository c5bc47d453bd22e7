/*
 * Drives DeepLinkRouter and ClientApiActivity under Robolectric, with ScreenSteps and IslandSteps
 * supplying sign-in, the host activity, started-intent checks and polling. A link arrives in one
 * of two ways: as a VIEW intent to ClientApiActivity through open, or directly to handleUri or
 * handleUriWithFlag with a live activity. The tests lean on shared singletons:
 * ClientApiTaskStackManager, the youth-mode flag in MmkvStore, the current account and
 * IsLiveManager. For that reason the setup resets the first two before every test.
 */
package com.seldetia.app.api;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.common.AppConstants;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.IsIslandActivity;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.activity.IsWebGadgetActivity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.ui.activity.BindPhoneNumberActivity;
import com.seldetia.app.ui.activity.ChatActivity;
import com.seldetia.app.ui.activity.ClientApiActivity;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.activity.HomeDialogShowManager;
import com.seldetia.app.ui.activity.LoginActivity;
import com.seldetia.app.ui.activity.YouthModeRestrictionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.nav.AppNavigator;
import app.prefs.MmkvStore;

/** Links into the app: the external entry, login first when signed out, web-only hosts, chat and channel links (the island page, left by back) and the bind-phone gate. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * Pending tasks and the youth-mode flag live in singletons that outlive a test, so a leftover
     * task or a flag left on could leak into the next test's links.
     */
    @Before
    public void noTasksNoYouthMode() {
        ClientApiTaskStackManager.INSTANCE.clearAllTasks();
        MmkvStore.putBoolean("youth_mode_open", false);
    }

    /**
     * Builds ClientApiActivity with an ACTION_VIEW intent carrying the link and takes it through
     * setup, as a link from another app would arrive. The activity is returned so callers can
     * check whether it finished.
     */
    private static Activity open(String link) {
        return Robolectric.buildActivity(ClientApiActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void signedOutLinkWaitsForLoginThenOpensItsWebPage() throws Exception {
        ScreenSteps.freshAuthManager(); // nobody signed in
        Activity entry = open("seldetia://postlist?tab=new");
        started(LoginActivity.class);
        assertFalse("the entry stays until the login is done", entry.isFinishing());

        // Home reports the finished login, as HomeActivity.handleLoginFlow does.
        assertTrue(ClientApiTaskStackManager.INSTANCE.onTaskFinished(host(), "login"));
        // The postlist host maps to circle.html on the web host, with its query moved into the
        // fragment: tab=new gives /circle.html#/?tab=new.
        assertEquals("https://" + AppConstants.WEB_HOST + "/circle.html#/?tab=new",
                started(IsWebGadgetActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void signedInLinkFromOutsideOpensThroughHome() throws Exception {
        ScreenSteps.signIn("13900230003");
        // When signed in, the entry finishes at once and hands the whole link to Home in
        // extra_jump_url instead of opening the target itself.
        assertTrue(open("seldetia://expandlotterylist?islandId=4").isFinishing());
        Intent home = started(HomeActivity.class);
        assertEquals("seldetia://expandlotterylist?islandId=4", home.getStringExtra("extra_jump_url"));
        // Home is created from that intent, because the web page is expected only after Home has
        // acted on extra_jump_url; expandlotterylist maps to lottery.html with islandId kept.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertTrue(started(IsWebGadgetActivity.class).getStringExtra("extra_url").endsWith("/lottery.html#/?islandId=4"));
    }

    @Test
    public void channelLinkInAVoiceRoomOpensTheIslandPageOnThatChannelAndBackReturnsToTheRoomOverHome() throws Exception {
        ScreenSteps.signIn("13900230004");
        // The link targets the news channel on one island while the user sits in the Lounge voice
        // channel on another, so the link target and the room can be told apart.
        long islandId = IslandSteps.island("Isle Links").id;
        long channelId = IslandSteps.channel(islandId, 1, "news");
        // Home starts first so that it sits under the voice room.
        AppNavigator.getInstance().gotoHome(host());
        HomeActivity home = next(HomeActivity.class);
        ActivityController<IsChannelVoiceActivity> room = IslandSteps.voicePage(IslandSteps.channel(IslandSteps.island("Voice isle").id, 2, "Lounge"));
        // handleUri is called only after the live manager reports the join, so the link is handled
        // from inside a voice room.
        await("joined", IsLiveManager.getInstance()::isInVoiceChannel);

        // The room itself is the context. The island page is built from the intent this started,
        // and it then starts the channel activity with the linked id in is_channel_id.
        assertTrue(DeepLinkRouter.getInstance().handleUri(room.get(), Uri.parse("seldetia://channel?id=" + channelId)));
        ActivityController<IsIslandActivity> page = Robolectric.buildActivity(IsIslandActivity.class, started(IsIslandActivity.class)).setup();
        assertEquals(channelId, started(IsChannelActivityNew.class).getLongExtra("is_channel_id", 0));
        // A nonzero width on the island name means a real layout pass has run before back is
        // pressed.
        await("the island laid out", () -> {
            View name = IslandSteps.text(page.get().getWindow().getDecorView(), "Isle Links");
            return name != null && name.getWidth() > 0;
        });
        // The manager's activity field still holds the original Home, which the message ties to
        // Home's start-up having run only once.
        assertSame("Home's start-up ran once", home, field(HomeDialogShowManager.Companion.getInstance(), "activity"));

        // Back finishes only the island page. Home and the room both survive, and the live manager
        // is still in Lounge, so leaving the linked channel keeps the voice session.
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        assertFalse(home.isFinishing() || room.get().isFinishing());
        assertSame(home, field(HomeDialogShowManager.Companion.getInstance(), "activity"));
        assertEquals("Lounge", IsLiveManager.getInstance().getLiveChannelData().getChannel().title);
        room.destroy();
    }

    @Test
    public void youthModeTurnsAnyLinkIntoTheRestrictionsPage() throws Exception {
        MmkvStore.putBoolean("youth_mode_open", true);
        assertTrue(open("seldetia://chat?id=5").isFinishing());
        started(YouthModeRestrictionsActivity.class);
        // The flag is cleared here as well as in setup.
        MmkvStore.putBoolean("youth_mode_open", false);
    }

    @Test
    public void chatLinkOpensTheChatAndAnAccountWithoutPhoneIsSentToBindOne() throws Exception {
        // The first sign-in only supplies the other account's uid; the second makes a different
        // account current, so the chat is with someone else.
        long other = ScreenSteps.signIn("13900230001").accountInfo.uid;
        ScreenSteps.signIn("13900230002");
        DeepLinkRouter router = DeepLinkRouter.getInstance();
        // An https link with a chat path is not handled. handleUriWithFlag with false still
        // reports true for the known postlist host and false for an unknown one.
        assertFalse(router.handleUri(host(), Uri.parse("https://example.com/chat?id=" + other)));
        assertTrue(router.handleUriWithFlag(host(), Uri.parse("seldetia://postlist"), false));
        assertFalse(router.handleUriWithFlag(host(), Uri.parse("seldetia://nowhere"), false));

        assertTrue(router.handleUri(host(), Uri.parse("seldetia://chat?id=" + other)));
        assertEquals(other, started(ChatActivity.class).getLongExtra("extra_otherUid", 0));

        Account account = AccountManager.getCurrentAccount();
        // With the stored mobile blanked and saved, the same chat link starts
        // BindPhoneNumberActivity; the return value is not checked here.
        account.setMobile("");
        AccountLogic.saveAccount(account);
        router.handleUri(host(), Uri.parse("seldetia://chat?id=" + other));
        started(BindPhoneNumberActivity.class);
    }
}
