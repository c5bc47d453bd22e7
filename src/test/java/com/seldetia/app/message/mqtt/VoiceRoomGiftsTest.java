/*
 * Follows gifts in a social voice room through giving, the room's rank pages, and the owner
 * clearing the room. Setup is done over HTTP with VoiceRoomPushTest.phone, as several accounts in
 * turn. It turns on the island's gift switch, seats the guest, credits the owner and has him give
 * one gift, then credits a third account, the giver. The giver opens the room with
 * VoiceRoomPushTest.room, lights the guest's seat, gives him a cake, and reads the receivers and
 * givers tabs of ActiveRankActivity. After the owner's cleanup call, the guest's seat must empty
 * at once, he must appear in the audience, and both tabs must show the empty text.
 */
package com.seldetia.app.message.mqtt;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.shown;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.active_rank.ActiveRankActivity;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.view.VoiceChannelTopStatusView;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.reward.dialog.GiftsGiveDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.ui.binding.InfoCardBinding2;
import app.ui.binding.ProfileBinding3;
import stubserver.StubServer;

/** Gifts given in a social voice room: ranked in the room's two gift tabs, and gone with its guest seats when the owner clears it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomGiftsTest {

    /**
     * Set once the giver is in the room, so leavePage does nothing if the test fails before then.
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
    public void aGiftToTheGuestRanksInBothGiftTabsTillTheOwnerClearsTheRoomWhoseSeatsShowFreeAtOnce() throws Exception {
        AccountDataEntity owner = ScreenSteps.signIn("13995000001");
        long islandId = IslandSteps.island("Gift rank isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Gift rank");
        // Gifts are switched on for the island (status=1) before anyone gives.
        VoiceRoomPushTest.phone(owner.tokenInfo.token, "island/v4/business/island/gifts/sys/switch", "islandId=" + islandId + "&status=1");
        AccountDataEntity guest = ScreenSteps.signIn("13995000002");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        // The guest must be in the room before the owner can make him a guest by uid.
        new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>());
        VoiceRoomPushTest.phone(owner.tokenInfo.token, "make-friend/guest/set", "channelId=" + channelId + "&uids=" + guest.accountInfo.uid);
        // The owner is credited 1000. The guest's received total later, 19800, is this 1000 plus
        // the giver's 18800.
        StubServer.rechargePaid(owner.accountInfo.uid, 1000); // the owner's 鲜花 to the guest, from his phone
        VoiceRoomPushTest.phone(owner.tokenInfo.token, "island/v4/channels/" + channelId + "/voice/batch/transfer/reward",
                "giftId=1&giftCount=1&islandId=" + islandId + "&uidList=" + guest.accountInfo.uid);
        AccountDataEntity giver = ScreenSteps.signIn("13995000003");
        // The giver's 18800 is the value he ranks with among givers after giving one cake.
        StubServer.rechargePaid(giver.accountInfo.uid, 18800);
        page = VoiceRoomPushTest.room(islandId, channelId);
        String guestName = guest.accountInfo.getNickName();
        View seats = page.get().findViewById(R.id.containerOtherGuests);
        // The guest's seat row is found by his nickname inside the guest-seat container.
        View seat = IslandSteps.row(await("the guest on his seat", () -> IslandSteps.text(seats, guestName)));
        View lightUp = seat.findViewById(R.id.tv_action);
        // Scrolls the seat's action button into view so that the touch lands on it.
        lightUp.requestRectangleOnScreen(new Rect(0, 0, lightUp.getWidth(), lightUp.getHeight()), true);
        ScreenSteps.touch(lightUp);
        ScreenSteps.touch(InfoCardBinding2.bind(await("the light-up question",
                () -> shown(page.get().getSupportFragmentManager(), SimpleDialog.class)).requireView()).valueText);
        // The light is confirmed through the room's light-on helper, not the view, before gifts
        // are expected.
        await("the guest lit", () -> IsLiveManager.getInstance().getLightOnHelper().isLightOn(guest.accountInfo.uid));

        FragmentManager fm = page.get().getSupportFragmentManager();
        GiftsGiveDialog gifts = await("the gifts", () -> { // lit: his gifts; touched again while none opened, as the seats redraw on the light's push
            GiftsGiveDialog d = shown(fm, GiftsGiveDialog.class);
            // A second touch is made only when no GiftsGiveDialog fragment exists at all, so a
            // dialog still being added is not opened twice.
            if (d == null && fm.getFragments().stream().noneMatch(f -> f instanceof GiftsGiveDialog)) ScreenSteps.touch(lightUp);
            return d;
        });
        // The dialog's private binding gives access to its gift list, count list and give button.
        ProfileBinding3 views = ScreenSteps.field(gifts, "binding");
        // Picks the cake from the gift list, then the count "1" from the count list, then gives.
        ScreenSteps.touch(await("the cake", () -> IslandSteps.text(views.postList, "蛋糕")));
        ScreenSteps.touch(await("the counts", () -> IslandSteps.text(views.photoList, "1"))); // the first: 1
        ScreenSteps.touch(views.btnPurchaseCounts);
        // The success toast is awaited before the ranks are opened, so the gift is on the server.
        await("given", () -> ShadowToast.showedToast("赠送成功"));

        ActiveRankActivity rank = openRank();
        // The second tab shows rank type 1, the receivers.
        View received = rankTab(rank, rank.findViewById(R.id.tab_second), 1);
        await("the guest first among receivers", () -> guestName.equals(text(received, R.id.tv_fancy_first)));
        // 19800 = 1000 from the owner + 18800 from the giver, both given to the guest.
        assertEquals("19800", text(received, R.id.tv_caption_first));
        // The third tab shows rank type 2, the givers.
        View given = rankTab(rank, rank.findViewById(R.id.tab_third), 2);
        await("the giver first among givers", () -> giver.accountInfo.getNickName().equals(text(given, R.id.tv_fancy_first)));
        assertEquals("18800", text(given, R.id.tv_caption_first));
        // The owner ranks second among givers with his 1000.
        assertEquals(owner.accountInfo.getNickName(), text(given, R.id.tv_fancy_second));
        assertEquals("1000", text(given, R.id.tv_caption_second));
        // The rank page is finished so that a new one can be opened after the cleanup.
        rank.finish();

        VoiceRoomPushTest.phone(owner.tokenInfo.token, "make-friend/dark-zone/cleanup-data", "channelId=" + channelId); // 清空活动数据, on the owner's phone
        // The seat must empty from the push alone, while the room page stays open.
        await("the guest's seat free at once", () -> IslandSteps.text(seats, guestName) == null);
        View audience = page.get().findViewById(R.id.containerAudience);
        await("the guest among the audience under his own name", () -> IslandSteps.text(audience, guestName));
        // A new rank page is opened, so the cleared ranks are loaded again.
        ActiveRankActivity again = openRank();
        View none = rankTab(again, again.findViewById(R.id.tab_second), 1);
        await("no receivers left", () -> IslandSteps.text(none, "暂无数据"));
        View noGivers = rankTab(again, again.findViewById(R.id.tab_third), 2);
        await("no givers left", () -> IslandSteps.text(noGivers, "暂无数据"));
    }

    /** The room's ranks, opened by touching them in the room's top bar. */
    private ActiveRankActivity openRank() throws Exception {
        // Polls until the top status view exists and is shown, then returns its optionOne control,
        // the rank entry.
        View ranks = await("the room's ranks", () -> {
            VoiceChannelTopStatusView top = IslandSteps.view(page.get().getWindow().getDecorView(), VoiceChannelTopStatusView.class);
            return top != null && top.isShown() ? top.getVb().optionOne : null;
        });
        ScreenSteps.touch(ranks);
        return ScreenSteps.next(ActiveRankActivity.class);
    }

    /** The rank page of the type, shown by touching its tab. */
    private static View rankTab(ActiveRankActivity rank, View tab, int type) throws InterruptedException {
        // The tab is touched only once it is shown.
        ScreenSteps.touch(await("the tab", () -> tab.isShown() ? tab : null));
        // Picks the fragment whose extra_rank_type argument matches and whose view is shown, since
        // more than one rank page can hold a view at once.
        Fragment f = await("the tab's rank", () -> rank.getSupportFragmentManager().getFragments().stream()
                .filter(p -> p.getView() != null && p.requireArguments().getInt("extra_rank_type") == type && p.getView().isShown())
                .findFirst().orElse(null));
        return f.requireView();
    }

    /**
     * Returns null when the id is not in the tree. The callers compare with the expected string on
     * the left of equals, so a null does not throw.
     */
    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}
