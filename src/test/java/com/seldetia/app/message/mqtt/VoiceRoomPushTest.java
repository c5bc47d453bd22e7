/*
 * Drives the voice-room page under Robolectric against the stub server, checking what owners and
 * members see as a room changes. Most tests build state by signing in as the owner, creating an
 * island and a voice room of a given type, and then signing in as the member whose screen is
 * checked. enter, through room, joins the island, opens home and the room page, and waits until
 * the live manager is in that channel and the island's MQTT topic is subscribed. The owner's
 * actions then go through phone, a raw HTTP call under his token that must answer status 0, so
 * their effect reaches the open page only by push. Helpers find the member lists, a member's card,
 * the topmost window and the invite sheet. page holds the open room so that leavePage can finish
 * and destroy it after each test.
 */
package com.seldetia.app.message.mqtt;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonParser;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.active_rank.ActiveRankActivity;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.IsChannelActivityNew;
import com.seldetia.app.island.ui.activity.IsForwardIslandActivity;
import com.seldetia.app.island.ui.activity.IsWebGadgetActivity;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.dialog.SimpleThreeChoseDialog;
import com.seldetia.app.island.ui.dialog.VoiceMemberListDialog;
import com.seldetia.app.island.ui.view.VoiceChannelBottomMenuView;
import com.seldetia.app.island.ui.view.VoiceChannelTopStatusView;
import com.seldetia.app.island.voicechannel.activity.PromotionToolsActivity;
import com.seldetia.app.island.voicechannel.dialog.ExploreQADialog;
import com.seldetia.app.island.voicechannel.dialog.LightOnListDialog;
import com.seldetia.app.island.voicechannel.dialog.VoiceChannelMoreDialog;
import com.seldetia.app.island.voicechannel.vm.PromotionToolsViewModel;
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.logic.IslandServiceRepository;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.view.custom.GalleryLayoutManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;

import app.nav.AppNavigator;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.PagerTabsBinding;
import app.ui.binding.QuestionWheelBinding;
import app.ui.binding.SearchListBinding2;
import app.ui.binding.SwitchRowBinding;
import app.ui.binding.TagFlowBinding;
import app.ui.binding.UserProfileBinding;
import kotlinx.coroutines.Job;
import stubserver.StubServer;

/** What a voice room's owner does, told to the room by the server's pushes and seen on the pages in it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomPushTest {

    /**
     * Set by enter, room or voicePage. Tests that reopen the room destroy the old controller
     * before replacing it.
     */
    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page == null) return;
        page.get().finish();
        page.destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aListenerInvitedUpTheMicSeesHimselfAmongTheSpeakersTillTheOwnerTakesHimOff() throws Exception {
        String owner = ScreenSteps.signIn("13962000001").tokenInfo.token;
        long islandId = IslandSteps.island("Invite isle").id;
        // Type 2 is the room kind these queue tests use. In this file free rooms use 1 and social
        // rooms use 3.
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Stage");
        AccountDataEntity guest = ScreenSteps.signIn("13962000002");
        String name = guest.accountInfo.getNickName();
        enter(islandId, channelId);

        // The owner's invite, sent with an empty form from outside the app, reaches the page only
        // by push.
        phone(owner, "island/v4/channels/" + channelId + "/voice/invite/users/" + guest.accountInfo.uid + "/mic-sort", "");
        // lists() goes down two child fragment managers, and the speakers' fragment is tagged
        // tag_talk_list_fragment.
        View speakers = lists().findFragmentByTag("tag_talk_list_fragment").requireView();
        TextView his = await("himself among the speakers", () -> IslandSteps.text(speakers, name));
        // The text view must be at least as wide as the measured name, so the name is not cut off.
        assertTrue("his whole name drawn", his.getWidth() >= his.getPaint().measureText(name));
        await("his app's copy of him read back from the room", () -> { // null without the server's copy: later mic pushes dropped
            IsLiveVoiceStateEntity me = IsLiveManager.getInstance().getChannelData().getChannel().voiceState;
            // Passes at once when the voice state is null; otherwise it waits until the state
            // reads as on the mic.
            return me == null || me.isAtMicUp();
        });
        // The audience header counts 0 because the only member has moved up to the speakers.
        assertEquals("观众(0人)", IslandSteps.text(page.get().getWindow().getDecorView(), "观众(").getText().toString());
        // status=1 takes him off the mic here. Elsewhere, status=3 lets a member speak and
        // status=2 leaves him waiting in the audience.
        phone(owner, "island/v4/channels/" + channelId + "/voice/users/" + guest.accountInfo.uid + "/switch-mic-sort", "status=1");
        await("himself off the mic", () -> IslandSteps.text(speakers, name) == null);
    }

    @Test
    public void aListenersRaisedHandWaitsTillTheOwnerLetsHimSpeak() throws Exception {
        String owner = ScreenSteps.signIn("13962000031").tokenInfo.token;
        long islandId = IslandSteps.island("Hand isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Queue");
        AccountDataEntity guest = ScreenSteps.signIn("13962000032");
        enter(islandId, channelId);
        // Waits until the live channel data holds his own voice state before the menu is used.
        await("his app's copy of him read back from the room", () -> IsLiveManager.getInstance().getLiveChannelData().getVoiceState());
        VoiceChannelBottomMenuView menu = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);

        // After raiseHand the first button's status is 4, the raised hand.
        raiseHand(menu);
        // A second tap while the hand is up must give a toast, not a second question.
        ScreenSteps.tap(menu.getVb().menuButton2);
        assertEquals("管理员尚未同意你的举手申请", ShadowToast.getTextOfLatestToast());
        assertTrue("no second raise-hand question", shown(page.get().getSupportFragmentManager(), SimpleDialog.class) == null);

        // status=3 from the owner puts him on the mic. The push moves him into the speakers' list
        // and sets his button status to 1.
        phone(owner, "island/v4/channels/" + channelId + "/voice/users/" + guest.accountInfo.uid + "/switch-mic-sort", "status=3");
        View speakers = lists().findFragmentByTag("tag_talk_list_fragment").requireView();
        await("himself among the speakers", () -> IslandSteps.text(speakers, guest.accountInfo.getNickName()));
        await("his button on the mic", () -> menu.getFirstBtnStatus() == 1);
    }

    @Test
    public void aListenerWhoseHandTheOwnerRefusedRaisesItAgainOnTheReopenedPage() throws Exception {
        String owner = ScreenSteps.signIn("13962000033").tokenInfo.token;
        long islandId = IslandSteps.island("Refusal isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Queue");
        AccountDataEntity guest = ScreenSteps.signIn("13962000034");
        enter(islandId, channelId);
        await("his app's copy of him read back from the room", () -> IsLiveManager.getInstance().getLiveChannelData().getVoiceState());
        VoiceChannelBottomMenuView menu = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
        raiseHand(menu);

        // Refusing all requests, with an empty form, must lower his hand, which is button status
        // 3.
        phone(owner, "island/v4/channels/" + channelId + "/voice/refuse/all/apply", "");
        await("the hand down", () -> menu.getFirstBtnStatus() == 3);
        // The old page is finished and destroyed before a new one opens, so only one room page is
        // alive.
        page.get().finish();
        page.destroy();
        page = IslandSteps.voicePage(channelId); // left and opened again
        VoiceChannelBottomMenuView again = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
        raiseHand(again);
        // The owner's request list must contain his uid. The trailing comma keeps a longer uid
        // with the same digits at the start from matching, as "uid":12, does not match "uid":123,.
        assertTrue(phone(owner, "island/v4/channels/" + channelId + "/voice/apply/mic", "").contains("\"uid\":" + guest.accountInfo.uid + ","));
    }

    @Test
    public void aSpeakerReopeningTheRoomFindsHisMicControlsOpen() throws Exception {
        String owner = ScreenSteps.signIn("13962000051").tokenInfo.token;
        long islandId = IslandSteps.island("Reopen isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Stage");
        AccountDataEntity guest = ScreenSteps.signIn("13962000052");
        enter(islandId, channelId);
        await("his app's copy of him read back from the room", () -> IsLiveManager.getInstance().getLiveChannelData().getVoiceState());
        // status=3 puts him on the mic while his page is open.
        phone(owner, "island/v4/channels/" + channelId + "/voice/users/" + guest.accountInfo.uid + "/switch-mic-sort", "status=3");
        // Status 1 on the first button means he is on the mic.
        await("him on the mic", () -> IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class).getFirstBtnStatus() == 1);
        page.get().finish();
        page.destroy();
        page = IslandSteps.voicePage(channelId); // left and opened again, still on the mic
        VoiceChannelBottomMenuView again = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
        await("his button on the mic", () -> again.getFirstBtnStatus() == 1);
        // frameLayout holds the mic controls, and they must be visible on the reopened page too.
        assertTrue("the mic controls shown", again.getVb().frameLayout.isShown());
    }

    @Test
    public void aMemberInAFreeRoomOpensHisMic() throws Exception {
        String owner = ScreenSteps.signIn("13962000035").tokenInfo.token;
        long islandId = IslandSteps.island("Mic on isle").id;
        // Type 1, a free room: a member opens his mic without asking.
        long channelId = IslandSteps.voiceRoom(islandId, 1, "Free");
        ScreenSteps.signIn("13962000036");
        enter(islandId, channelId);
        await("his app's copy of him read back from the room", () -> IsLiveManager.getInstance().getLiveChannelData().getVoiceState());
        VoiceChannelBottomMenuView menu = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);

        // In a free room a single tap opens the mic, with no question.
        ScreenSteps.tap(menu.getVb().menuButton2);
        // The button's picture must be created from the fixed resource id given here; it is read
        // through Robolectric's shadow.
        await("the open mic's picture", () -> shadowOf(menu.getVb().menuButton2.getVb().image.getDrawable()).getCreatedFromResId() == 2131232839);
        // The server's user list must report micStatus 1, so the open mic reached the server too.
        assertTrue(phone(owner, "island/v4/channels/voice/users", "channelId=" + channelId).contains("\"micStatus\":1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberOfAFreeRoomWhereAllAreMutedIsRefusedTheMicTillTheOwnerLetsHimSpeak() throws Exception {
        String owner = ScreenSteps.signIn("13994000001").tokenInfo.token;
        long islandId = IslandSteps.island("Hushed isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 1, "Hushed");
        // The deny value is set before the member joins, so he enters a room that is already
        // muted.
        new IslandServiceRepository().islandChannelUpdateV5Block(channelId, java.util.Map.of("islandId", String.valueOf(islandId), "deny", "20000")); // 全员禁麦
        long member = ScreenSteps.signIn("13994000002").accountInfo.uid;
        enter(islandId, channelId);
        await("his app's copy of him read back from the room", () -> IsLiveManager.getInstance().getLiveChannelData().getVoiceState());
        VoiceChannelBottomMenuView menu = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class);

        // The touch is refused with a toast, and the live manager's mic stays closed.
        ScreenSteps.touch(menu.getVb().menuButton2);
        assertEquals("你没有在此频道发言的权限", ShadowToast.getTextOfLatestToast());
        assertFalse("his mic stays shut", IsLiveManager.getInstance().isMicOpen());

        phone(owner, "island/v3/islands/" + islandId + "/channels/" + channelId + "/user/" + member + "/permissions/speak", "type=0"); // 允许开麦 on his card
        // The condition gives true or null, so the wait goes on until the permissions allow live
        // speech again.
        await("the room's rights read again on his phone", () -> IsLiveManager.getInstance().getPermissions().allowLiveSpeak() ? true : null);
        // The same touch now opens the mic, shown by the same picture as in the free-room test.
        ScreenSteps.touch(menu.getVb().menuButton2);
        await("the open mic's picture", () -> shadowOf(menu.getVb().menuButton2.getVb().image.getDrawable()).getCreatedFromResId() == 2131232839);
        assertTrue(phone(owner, "island/v4/channels/voice/users", "channelId=" + channelId).contains("\"micStatus\":1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberLeavesTheRoomByTouchingLeaveInItsBar() throws Exception {
        String owner = ScreenSteps.signIn("13962000037").tokenInfo.token;
        long islandId = IslandSteps.island("Exit isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Exit");
        long guest = ScreenSteps.signIn("13962000038").accountInfo.uid;
        enter(islandId, channelId);
        // The leave control is the nav bar's avatar image. It is returned only once it is shown.
        View leave = await("the leave control", () -> page.get().getVb().navbarChannel.getVb().avatarImage.isShown()
                ? page.get().getVb().navbarChannel.getVb().avatarImage : null);

        ScreenSteps.touch(leave);
        // Leaving must both quit the voice channel in the live manager and finish the page.
        await("the room left and its page closed", () -> !IsLiveManager.getInstance().isInVoiceChannel() && page.get().isFinishing());
        // The server's user list must no longer hold his uid. The trailing comma keeps a longer
        // uid from matching.
        assertFalse(phone(owner, "island/v4/channels/voice/users", "channelId=" + channelId).contains("\"uid\":" + guest + ","));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberOfASocialRoomOpensItsLightRankByTouchingItAtTheTop() throws Exception {
        String owner = ScreenSteps.signIn("13962000039").tokenInfo.token;
        long islandId = IslandSteps.island("Rank isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Rank");
        AccountDataEntity guest = ScreenSteps.signIn("13962000040");
        enter(islandId, channelId);
        // The owner lights the guest before the rank is opened, so the guest heads the light rank.
        phone(owner, "make-friend/light-on/to-user/on", "channelId=" + channelId + "&toUid=" + guest.accountInfo.uid);
        // optionOne of the shown top status view is the rank entry.
        View lightRank = await("the room's ranks", () -> {
            VoiceChannelTopStatusView ranks = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelTopStatusView.class);
            return ranks != null && ranks.isShown() ? ranks.getVb().optionOne : null;
        });

        ScreenSteps.touch(lightRank);
        ActiveRankActivity rank = ScreenSteps.next(ActiveRankActivity.class);
        // tv_fancy_first holds the name of the rank's first entry.
        TextView first = await("the rank", () -> rank.findViewById(R.id.tv_fancy_first));
        await("himself, lit by the owner, first", () -> guest.accountInfo.getNickName().equals(first.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberLightsTheGuestOnHisSeatByTouchingAndIsOfferedToGiveHimAGift() throws Exception {
        String owner = ScreenSteps.signIn("13962000041").tokenInfo.token;
        long islandId = IslandSteps.island("Seat isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Seats");
        // Gifts are switched on for the island, so a lit guest can be offered a gift.
        phone(owner, "island/v4/business/island/gifts/sys/switch", "islandId=" + islandId + "&status=1");
        AccountDataEntity guest = ScreenSteps.signIn("13962000042");
        // The guest joins the island and the room himself. Then the owner, signed in again, makes
        // him the room's guest by uid.
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>());
        ScreenSteps.signIn("13962000041");
        new IslandServiceRepository().setGuestsListBlock(channelId, String.valueOf(guest.accountInfo.uid));
        // A third account enters the room and does the lighting.
        ScreenSteps.signIn("13962000043");
        enter(islandId, channelId);
        View seat = IslandSteps.row(await("the guest on his seat", () -> IslandSteps.text(page.get().findViewById(R.id.containerOtherGuests), guest.accountInfo.getNickName())));
        View lightUp = seat.findViewById(R.id.tv_action);
        lightUp.requestRectangleOnScreen(new Rect(0, 0, lightUp.getWidth(), lightUp.getHeight()), true); // the member list scrolled to it

        ScreenSteps.touch(lightUp);
        // valueText confirms the light-up question.
        ScreenSteps.tap(InfoCardBinding2.bind(await("the light-up question",
                () -> shown(page.get().getSupportFragmentManager(), SimpleDialog.class)).requireView()).valueText);
        // The light is confirmed through the live manager's light-on helper before the seat is
        // read.
        await("the guest lit", () -> IsLiveManager.getInstance().getLightOnHelper().isLightOn(guest.accountInfo.uid));
        // After the light, the seat's gift area must offer 赠礼.
        await("a gift offered on his seat", () -> IslandSteps.text(seat.findViewById(R.id.ll_voice_gift), "赠礼"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberLitByTheOwnerSeesWhoLitHimByTouchingLightUp() throws Exception {
        AccountDataEntity owner = ScreenSteps.signIn("13970000001");
        long islandId = IslandSteps.island("Lit isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Lit");
        long guest = ScreenSteps.signIn("13970000002").accountInfo.uid;
        enter(islandId, channelId);
        // The owner lights him from outside the app, which makes the light-up entry appear on his
        // page.
        phone(owner.tokenInfo.token, "make-friend/light-on/to-user/on", "channelId=" + channelId + "&toUid=" + guest);
        // The entrance view's contentLayout is the light-up pill. It is returned only once it is
        // shown.
        View lightUp = await("the light-up pill", () -> page.get().getVb().entranceView.getVb().contentLayout.isShown()
                ? page.get().getVb().entranceView.getVb().contentLayout : null);

        ScreenSteps.touch(lightUp);
        LightOnListDialog lights = await("the lights", () -> shown(page.get().getSupportFragmentManager(), LightOnListDialog.class));
        PagerTabsBinding tabs = PagerTabsBinding.bind(lights.requireView());
        ScreenSteps.touch(tabs.firstTab); // 我点亮的
        // Touching the first tab must land the pager on item 1.
        await("whom he lit", () -> tabs.viewPager.getCurrentItem() == 1);
        ScreenSteps.touch(tabs.secondTab); // 点亮我的
        await("the owner, who lit him, in sight", () -> {
            TextView lighter = IslandSteps.text(lights.requireView(), owner.accountInfo.getNickName());
            // The owner's name must be visible on screen, with getGlobalVisibleRect true, not only
            // present in the view tree.
            return lighter != null && lighter.getGlobalVisibleRect(new Rect());
        });
    }

    @Test
    public void aListenerMovedByTheOwnerIsTakenToTheOtherRoom() throws Exception {
        String owner = ScreenSteps.signIn("13962000003").tokenInfo.token;
        long islandId = IslandSteps.island("Move isle").id;
        // Two free rooms: he enters the first and is moved into the second.
        long from = IslandSteps.voiceRoom(islandId, 1, "Hall"), to = IslandSteps.voiceRoom(islandId, 1, "Den");
        long guest = ScreenSteps.signIn("13962000004").accountInfo.uid;
        enter(islandId, from);

        // The move carries the source room in the form, and the server's push takes his app to the
        // target room.
        phone(owner, "island/v4/islands/" + islandId + "/voice/move/users/" + guest + "/channels/" + to + "/apply", "fromChannelId=" + from);
        // Only the live manager's current channel is checked, since the move happens without a
        // touch.
        await("the guest in the other room", () -> IsLiveManager.getInstance().isCurrentChannel(to));
    }

    @Test
    public void theQuestionTheOwnerSpinsShowsOnTheWheelOfAListener() throws Exception {
        String owner = ScreenSteps.signIn("13962000005").tokenInfo.token;
        long islandId = IslandSteps.island("Quiz isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Quiz");
        ScreenSteps.signIn("13962000006");
        enter(islandId, channelId);

        // The owner's random ask answers with the question at data.question.question, which is the
        // text the wheel must show.
        String question = JsonParser.parseString(phone(owner, "make-friend/question/random-ask", "channelId=" + channelId))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("question").get("question").getAsString();
        await("the wheel on the question", () -> {
            // The dialog is found by its tag, and the wait goes on until it has a view.
            ExploreQADialog wheel = (ExploreQADialog) page.get().getSupportFragmentManager().findFragmentByTag("ExploreQADialog");
            if (wheel == null || wheel.getView() == null) return false;
            GalleryLayoutManager manager = (GalleryLayoutManager) ScreenSteps.<QuestionWheelBinding>field(wheel, "vb").wheelView.getLayoutManager();
            View on = manager == null ? null : manager.getSelectedView(); // the wheel gets its manager once its questions are in
            // The wheel's selected item must read exactly the owner's question.
            return on != null && question.equals(((TextView) on).getText().toString());
        });
    }

    @Test
    public void theOwnersApprovalTakeOffAndKickShowOnHisPageAtOnce() throws Exception {
        ScreenSteps.signIn("13962000007");
        long islandId = IslandSteps.island("Mic isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Mic");
        AccountDataEntity guest = ScreenSteps.signIn("13962000008");
        // The guest joins the island and the room over HTTP and applies with status=2, so he waits
        // in the audience when the owner enters.
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        String name = guest.accountInfo.getNickName(), token = guest.tokenInfo.token;
        phone(token, "island/v4/channels/" + channelId + "/join", "");
        phone(token, "island/v4/channels/" + channelId + "/voice/users/" + guest.accountInfo.uid + "/switch-mic-sort", "status=2");
        ScreenSteps.signIn("13962000007");
        enter(islandId, channelId);
        View speakers = lists().findFragmentByTag("tag_talk_list_fragment").requireView();
        // The audience fragment sits in the same child manager as the speakers' fragment, under
        // tagUserListAudienceFragment.
        View audience = lists().findFragmentByTag("tagUserListAudienceFragment").requireView();

        ScreenSteps.tap(card(audience, name).menuReport); // let him speak
        await("the guest among the speakers", () -> IslandSteps.text(speakers, name));
        ScreenSteps.tap(card(speakers, name).menuReport); // take him off the mic
        // Both lists are checked, so the move counts only when he has left the speakers and
        // appears in the audience.
        await("the guest back in the audience", () -> IslandSteps.text(speakers, name) == null && IslandSteps.text(audience, name) != null);
        ScreenSteps.tap(card(audience, name).sectionLayout); // move him out of the room
        // Moving him out asks for confirmation, and valueText is its confirming button.
        SimpleDialog confirm = await("the confirmation", () -> shown(page.get().getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.tap(InfoCardBinding2.bind(confirm.requireView()).valueText);
        // His absence from the audience shows that the kick reached the page at once.
        await("the guest gone from the room", () -> IslandSteps.text(audience, name) == null);
    }

    @Test
    public void aSpeakerTheOwnerAsksToSpeakWhoKeepsHisMicClosedIsToldToTheOwner() throws Exception {
        long owner = ScreenSteps.signIn("13991000005").accountInfo.uid;
        long islandId = IslandSteps.island("Ask isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Ask");
        AccountDataEntity guest = ScreenSteps.signIn("13991000006");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        String name = guest.accountInfo.getNickName(), token = guest.tokenInfo.token;
        phone(token, "island/v4/channels/" + channelId + "/join", "");
        // status=3 puts the guest on the mic before the owner enters.
        phone(token, "island/v4/channels/" + channelId + "/voice/users/" + guest.accountInfo.uid + "/switch-mic-sort", "status=3");
        ScreenSteps.signIn("13991000005");
        enter(islandId, channelId);
        View speakers = lists().findFragmentByTag("tag_talk_list_fragment").requireView();

        ScreenSteps.touch(card(speakers, name).menuFollow); // 允许发言
        phone(token, "island/v4/channels/" + channelId + "/voice/refuse/mic", "userId=" + owner); // his 保持闭麦, on his phone
        // The owner's toast is the guest's nickname followed by the refusal text.
        await("his refusal shown to the owner", () -> ShadowToast.showedToast(name + "拒绝了你的开麦请求"));
    }

    @Test
    public void aMemberStillInARoomOnHisOtherPhoneEnteringAnotherIsAskedWhichToKeep() throws Exception {
        ScreenSteps.signIn("13991000007");
        long islandId = IslandSteps.island("Two rooms isle").id;
        long first = IslandSteps.voiceRoom(islandId, 1, "First"), second = IslandSteps.voiceRoom(islandId, 1, "Second");
        // He is put in the first room through the repository, outside the page, before the page of
        // the second room opens.
        new IsLiveLogicServiceRepository().islandChannelJoinBlock(first, new HashMap<>()); // on his other phone
        page = IslandSteps.voicePage(second);
        // A three-choice dialog must appear, and its text must say he is in another voice channel.
        await("the choice between the rooms", () -> {
            SimpleThreeChoseDialog choice = shown(page.get().getSupportFragmentManager(), SimpleThreeChoseDialog.class);
            return choice == null ? null : IslandSteps.text(choice.requireView(), "你正在另一个语音频道中");
        });
    }

    @Test
    public void theOwnerSwitchingTheActivityPromotionOnShowsItsEntryInTheRoom() throws Exception {
        ScreenSteps.signIn("13962000009");
        long islandId = IslandSteps.island("Promo isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Promo");
        enter(islandId, channelId);
        // The entrance view's actionLayout is the activity entry, hidden while the switch is off.
        View entry = page.get().getVb().entranceView.getVb().actionLayout;
        assertFalse("no entry while the switch is off", entry.isShown());

        AppNavigator.getInstance().gotoPromotionTools(page.get(), channelId);
        PromotionToolsActivity tools = ScreenSteps.next(PromotionToolsActivity.class);
        // Takes the Job of the view model's scope. Once it has no child coroutines left, the saved
        // switch has loaded, so the tap comes after the load and does not race it.
        Job load = (Job) ViewModelKt.getViewModelScope(new ViewModelProvider(tools).get(PromotionToolsViewModel.class))
                .getCoroutineContext().get(Job.Key);
        await("the saved switch read", () -> !load.getChildren().iterator().hasNext());
        // The switch is the button in the first child of the page's content view.
        ScreenSteps.tap(SwitchRowBinding.bind(((ViewGroup) tools.findViewById(android.R.id.content)).getChildAt(0)).button);
        // The room page, still alive behind the tools page, must show the entry once the switch is
        // on.
        await("the activity entry in the room", entry::isShown);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberCopiesTheRoomsInviteLinkByTouchingCopyInTheInviteSheet() throws Exception {
        ScreenSteps.signIn("13973000001");
        long islandId = IslandSteps.island("Link isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 1, "Link");
        enter(islandId, channelId);
        View decor = page.get().getWindow().getDecorView();
        // inviteSheet returns the sheet only after its link has loaded, so the copy is not empty.
        ChannelInviteDialog sheet = inviteSheet(decor);

        // secondText is the sheet's copy action.
        ScreenSteps.touch(sheet.getVb().secondText);
        ClipboardManager clipboard = (ClipboardManager) page.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must contain the sheet's share link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(sheet.getShareLinkText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aSecondMemberTouchesTheRoomsInviteForwardedIntoAChannelAndEntersTheRoom() throws Exception {
        ScreenSteps.signIn("13982000001");
        long islandId = IslandSteps.island("汐屿").id;
        // A text lobby, type 1, receives the forwarded invite. The voice room's name Cove appears
        // in the invite text.
        long lobby = IslandSteps.channel(islandId, 1, "前厅");
        long channelId = IslandSteps.voiceRoom(islandId, 1, "Cove");
        enter(islandId, channelId);
        forwardInvite("汐屿", "前厅");
        // The first account quits the room. page is set to null after leavePage, so the After hook
        // does not destroy the controller a second time.
        IsLiveManager.getInstance().quitLiveChannel();
        await("the room left", () -> !IsLiveManager.getInstance().isInVoiceChannel());
        leavePage();
        page = null;
        ScreenSteps.signIn("13982000002");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, lobby, 0L);
        // The text chat is the fragment tagged TextChannelFragment inside the channel page.
        View chat = ScreenSteps.next(IsChannelActivityNew.class).getSupportFragmentManager().findFragmentByTag("TextChannelFragment").requireView();

        // The forwarded message reads 邀请你加入频道: followed by the room's name.
        ScreenSteps.touch(await("the forwarded invite", () -> IslandSteps.text(chat, "邀请你加入频道: Cove")));
        // The touch only starts an intent. The test builds the voice activity from that intent,
        // since Robolectric does not start activities by itself.
        page = Robolectric.buildActivity(IsChannelVoiceActivity.class, ScreenSteps.started(IsChannelVoiceActivity.class)).setup();
        await("the room joined", () -> IsLiveManager.getInstance().isInVoiceChannel() && IsLiveManager.getInstance().isCurrentChannel(channelId));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void moreActivitiesInARoomWithTheActivityPromotionOnOpensTheActivityGadget() throws Exception {
        String owner = ScreenSteps.signIn("13973000002").tokenInfo.token;
        long islandId = IslandSteps.island("Event isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Events");
        // The promotion is switched on through the room's config before entering, so the entry
        // shows from the start.
        phone(owner, "make-friend/config/set", "channelId=" + channelId + "&promotionActivity=1");
        enter(islandId, channelId);
        View more = page.get().getVb().entranceView.getVb().actionLayout;
        await("the activity entry in the room", more::isShown);

        ScreenSteps.touch(more);
        // The URL of gadget 45 is read from the server to build the expected extra.
        String page45 = JsonParser.parseString(phone(owner, "island/getGadgetEndpoint", "gadgetId=45"))
                .getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        Intent gadget = ScreenSteps.started(IsWebGadgetActivity.class);
        // The started intent's extra_url must be that URL with the island's id appended as its
        // query.
        assertEquals(page45 + "?islandId=" + islandId, gadget.getStringExtra("extra_url"));
        IsWebGadgetActivity shown = Robolectric.buildActivity(IsWebGadgetActivity.class, gadget).setup().get();
        // Idles the main looper so layout runs before any height is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The web view's height must equal the content height minus the bottom of the iv_finish
        // bar. For example, a content height of 800 px and a bar ending at 56 px leave 744 px.
        int underBar = shown.findViewById(android.R.id.content).getHeight() - shown.findViewById(R.id.iv_finish).getBottom();
        assertEquals("the web page fills the page under its bar", underBar, shown.findViewById(R.id.webView2).getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberSearchingTheRoomsMemberListSeesOnlyTheMatchOrTheEmptyText() throws Exception {
        String owner = ScreenSteps.signIn("13979000003").tokenInfo.token;
        long islandId = IslandSteps.island("Roll isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Roll");
        // The owner joins over HTTP, so the list holds two members.
        phone(owner, "island/v4/channels/" + channelId + "/join", "");
        ScreenSteps.signIn("13979000004");
        enter(islandId, channelId);
        ScreenSteps.touch(page.get().getVb().navbarChannel.getVb().infoLayout); // 成员列表
        SearchListBinding2 sheet = ScreenSteps.field(await("the member list",
                () -> shown(page.get().getSupportFragmentManager(), VoiceMemberListDialog.class)), "binding");
        // The listed names end in the last four digits of each sign-in number: 0003 is the owner,
        // 0004 is this member.
        await("both members listed", () -> IslandSteps.text(sheet.recyclerView, "用户0004") != null && IslandSteps.text(sheet.recyclerView, "用户0003") != null);

        ScreenSteps.touch(sheet.editText);
        // "0003" matches only the owner's name.
        sheet.editText.setText("0003");
        await("only the owner listed", () -> IslandSteps.text(sheet.recyclerView, "用户0004") == null && IslandSteps.text(sheet.recyclerView, "用户0003") != null);
        // "0499" matches neither name, which leaves the empty text.
        sheet.editText.setText("0499");
        await("the empty text", () -> IslandSteps.text(sheet.getRoot(), "没有搜索到相关内容"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theOwnerInHisSocialRoomStartsALightOnRoundByTouchingStartInItsSettingsSheet() throws Exception {
        String owner = ScreenSteps.signIn("13976000001").tokenInfo.token;
        long islandId = IslandSteps.island("Lamp isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Lamps");
        enter(islandId, channelId);
        assertFalse("the room open, not recreated behind him", page.get().isFinishing());
        // menuButton4 of the bottom menu opens the settings sheet.
        View settings = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelBottomMenuView.class).getVb().menuButton4;

        ScreenSteps.touch(settings);
        // llTag4 is the sheet's start-round entry.
        ScreenSteps.touch(TagFlowBinding.bind(await("the settings sheet", () -> shown(page.get().getSupportFragmentManager(), VoiceChannelMoreDialog.class)).requireView()).llTag4);
        await("the round started", () -> ShadowToast.showedToast("操作成功"));
        // The server's phase state must report activated as true.
        assertTrue(phone(owner, "make-friend/light-on/phase/state", "channelId=" + channelId).contains("\"activated\":true"));
        // The sheet is dismissed and opened again, so its label is built fresh. It must now offer
        // 结束亮灯, to end the round.
        shown(page.get().getSupportFragmentManager(), VoiceChannelMoreDialog.class).dismiss();
        ScreenSteps.touch(settings);
        TagFlowBinding again = TagFlowBinding.bind(await("the sheet again", () -> shown(page.get().getSupportFragmentManager(), VoiceChannelMoreDialog.class)).requireView());
        assertEquals("结束亮灯", again.tvNoLabel.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theOwnerInvitingFromHisSocialRoomsSettingsSheetCopiesTheLinkByTouchingCopy() throws Exception {
        ScreenSteps.signIn("13981000001");
        long islandId = IslandSteps.island("Invite isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Invites");
        enter(islandId, channelId);
        View decor = page.get().getWindow().getDecorView();
        // The settings sheet opens first, and the invite sheet opens over it from llTag1.
        ScreenSteps.touch(IslandSteps.view(decor, VoiceChannelBottomMenuView.class).getVb().menuButton4);
        ScreenSteps.touch(TagFlowBinding.bind(await("the settings sheet", () -> shown(page.get().getSupportFragmentManager(), VoiceChannelMoreDialog.class)).requireView()).llTag1);
        // The invite sheet is looked for in the topmost window, since it opens in a window over
        // the page.
        ChannelInviteDialog sheet = await("the invite sheet, in the page's topmost window", () -> IslandSteps.view(topWindow(), ChannelInviteDialog.class));
        await("the link loaded", () -> !sheet.getShareLinkText().isEmpty());
        ScreenSteps.touch(sheet.getVb().secondText);
        ClipboardManager clipboard = (ClipboardManager) page.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip is checked first, so an empty clipboard fails the assertion instead of
        // throwing.
        assertTrue("the link copied", clipboard.hasPrimaryClip()
                && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(sheet.getShareLinkText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theOwnerClearsHisSocialRoomsLightsAndGuestSeatsByTypingTheWordTheSettingsSheetAsksFor() throws Exception {
        String owner = ScreenSteps.signIn("13986000001").tokenInfo.token;
        long islandId = IslandSteps.island("Clear isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Clear");
        long guest = ScreenSteps.signIn("13986000002").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        // The owner seats the guest and lights him, so there are guest seats and lights to clear.
        phone(owner, "make-friend/guest/set", "channelId=" + channelId + "&uids=" + guest);
        phone(owner, "make-friend/light-on/to-user/on", "channelId=" + channelId + "&toUid=" + guest);
        ScreenSteps.signIn("13986000001");
        enter(islandId, channelId);
        View decor = page.get().getWindow().getDecorView();
        ScreenSteps.touch(IslandSteps.view(decor, VoiceChannelBottomMenuView.class).getVb().menuButton4);
        // llTag6 is the sheet's clear entry, and it asks for a word to be typed.
        ScreenSteps.touch(TagFlowBinding.bind(await("the settings sheet", () -> shown(page.get().getSupportFragmentManager(), VoiceChannelMoreDialog.class)).requireView()).llTag6);
        CommonBottomTextInputDialog input = await("the word asked for", () -> IslandSteps.view(topWindow(), CommonBottomTextInputDialog.class));
        // Types the exact word the dialog asks for.
        IslandSteps.view(input, EditText.class).setText("清空活动数据");
        ScreenSteps.touch(IslandSteps.text((View) IslandSteps.text(input, "取消").getParent(), "确定")); // the button, not the title's 确定要…
        await("cleared", () -> ShadowToast.showedToast("清除成功"));
        // The server's guest list must now be empty.
        assertTrue("no guest seats left", phone(owner, "make-friend/guest/list", "channelId=" + channelId).contains("\"list\":[]"));

        ScreenSteps.touch(IslandSteps.view(decor, VoiceChannelTopStatusView.class).getVb().optionOne);
        ActiveRankActivity rank = ScreenSteps.next(ActiveRankActivity.class);
        // The light rank is the fragment with rank type 0, and it must show the empty text after
        // the clear.
        Fragment lights = await("the light rank", () -> rank.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.requireArguments().getInt("extra_rank_type") == 0).findFirst().orElse(null));
        await("no one lit on it", () -> IslandSteps.text(lights.requireView(), "暂无数据"));
    }

    /** The page's topmost window shown: a dialog's over the page if one is shown. */
    private View topWindow() {
        View top = page.get().getWindow().getDecorView();
        // Dialogs shown over this page share its window token, so the token picks out the page's
        // own windows.
        IBinder pageToken = ((WindowManager.LayoutParams) top.getLayoutParams()).token;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) { // in the order shown
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            // Each later root that is shown and has the page's token replaces top, so the last
            // such root in the order shown wins.
            if (root.isShown() && ((WindowManager.LayoutParams) root.getLayoutParams()).token == pageToken) top = root;
        }
        return top;
    }

    /** The room's invite sheet, opened by touching 邀请用户加入, with its link loaded. */
    private static ChannelInviteDialog inviteSheet(View decor) throws Exception {
        // The invite row is found by its 邀请用户加入 text and touched as a whole row.
        ScreenSteps.touch(IslandSteps.row(await("the invite row", () -> IslandSteps.text(decor, "邀请用户加入"))));
        ChannelInviteDialog sheet = await("the invite sheet", () -> IslandSteps.view(decor, ChannelInviteDialog.class));
        // The wait lasts until the share link is not empty, so callers can copy or forward it.
        await("the link loaded", () -> !sheet.getShareLinkText().isEmpty());
        return sheet;
    }

    /** The room's invite, forwarded by touching 转发到群 in its invite sheet, picking the island and its text channel and sending. */
    private void forwardInvite(String island, String channel) throws Exception {
        View decor = page.get().getWindow().getDecorView();
        // thirdLinear is the sheet's 转发到群 action.
        ScreenSteps.touch(inviteSheet(decor).getVb().thirdLinear);
        IslandChannelChooseDialog chooser = await("the chooser", () -> IslandSteps.view(decor, IslandChannelChooseDialog.class));
        // The island's row is picked first, then the row of its text channel, in the same chooser.
        ScreenSteps.touch(IslandSteps.row(await("the island's row", () -> IslandSteps.text(chooser, island))));
        ScreenSteps.touch(IslandSteps.row(await("its text channel", () -> IslandSteps.text(chooser, channel))));
        IsForwardIslandActivity forward = ScreenSteps.next(IsForwardIslandActivity.class);
        Thread.sleep(510); // the send action ignores taps within 500 ms of the last
        ScreenSteps.touch(IslandSteps.text(forward.getWindow().getDecorView(), "发送"));
        // The forward page finishing marks the send as done.
        await("the page to close", forward::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberTheOwnerMakesAGuestFromHisCardTakesTheRoomsFirstGuestSeat() throws Exception {
        ScreenSteps.signIn("14002000001");
        long islandId = IslandSteps.island("Guest isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Guests");
        AccountDataEntity member = ScreenSteps.signIn("14002000002");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        // The member joins the room himself, so he is in the audience when the owner enters.
        new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>());
        ScreenSteps.signIn("14002000001");
        enter(islandId, channelId);
        String name = member.accountInfo.getNickName();
        View row = IslandSteps.row(await("the member in the audience", () -> IslandSteps.text(page.get().findViewById(R.id.containerAudience), name)));
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // the member lists scrolled to him
        ScreenSteps.touch(row);
        // Touching his row opens his card on the room page.
        IsChannelUserCardDialog card = await("his card", () -> shown(page.get().getSupportFragmentManager(), IsChannelUserCardDialog.class));

        ScreenSteps.touch(UserProfileBinding.bind(card.requireView()).menuShare); // 设置为嘉宾
        View seat = IslandSteps.row(await("him on a guest seat", () -> IslandSteps.text(page.get().findViewById(R.id.containerOtherGuests), name)));
        // His seat's number must read 1, the room's first guest seat.
        assertEquals("1", ((TextView) seat.findViewById(R.id.tv_num)).getText().toString());
    }

    private void enter(long islandId, long channelId) throws Exception {
        // Stores the room's controller in page, so leavePage cleans it up after the test.
        page = room(islandId, channelId);
    }

    /** The page of the room entered from home by the signed-in member, with the island's pushes coming in (also the gifts test's). */
    static ActivityController<IsChannelVoiceActivity> room(long islandId, long channelId) throws Exception {
        // The member joins the island before home opens, because the room is entered as a member
        // and the island's topic is awaited below.
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        ScreenSteps.next(HomeActivity.class);
        ActivityController<IsChannelVoiceActivity> page = IslandSteps.voicePage(channelId);
        // The page is returned only after the live manager is in this channel and the island's
        // topic is subscribed, so pushes the test triggers later are not missed.
        await("the room joined", () -> IsLiveManager.getInstance().isInVoiceChannel() && IsLiveManager.getInstance().isCurrentChannel(channelId));
        MqttPushTest.awaitSubscribed(islandId);
        return page;
    }

    /** Taps the mic, below it, and answers the raise-hand question: the hand is raised. */
    private void raiseHand(VoiceChannelBottomMenuView menu) throws Exception {
        ScreenSteps.tap(menu.getVb().menuButton2);
        ScreenSteps.tap(InfoCardBinding2.bind(await("the raise-hand question",
                () -> shown(page.get().getSupportFragmentManager(), SimpleDialog.class)).requireView()).valueText);
        // Status 4 marks the raised hand, which the callers rely on before acting further.
        await("the hand raised", () -> menu.getFirstBtnStatus() == 4);
    }

    /** The member lists of the page. */
    private FragmentManager lists() {
        // VoiceChannelFragment holds talk_list_tag, whose child manager holds both the speakers'
        // and the audience fragments.
        return page.get().getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment")
                .getChildFragmentManager().findFragmentByTag("talk_list_tag").getChildFragmentManager();
    }

    /** The card of the member, opened by tapping him in the list. */
    private UserProfileBinding card(View list, String name) throws InterruptedException {
        ScreenSteps.tap(IslandSteps.row(await(name + " in the list", () -> IslandSteps.text(list, name))));
        // The card is looked up in the lists' fragment manager, where it is shown, not in the
        // page's own manager.
        return UserProfileBinding.bind(await("the card", () -> shown(lists(), IsChannelUserCardDialog.class)).requireView());
    }

    /** A call the holder of the token makes from his own phone; the answer's body, which must be a success (also the gifts test's). */
    static String phone(String token, String path, String form) throws Exception {
        // The token header says who makes the call, and the form is sent URL-encoded as a POST.
        String body = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(StubServer.url() + path))
                .header("token", token).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString()).body();
        // Asserts status 0 and uses the body as the failure message, so a failed call shows the
        // server's answer.
        assertTrue(body, body.contains("\"status\":0"));
        return body;
    }
}
