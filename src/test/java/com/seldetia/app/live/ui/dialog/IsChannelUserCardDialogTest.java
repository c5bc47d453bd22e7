/*
 * Moderates a voice room as the owner through the user card dialog. The card is built from the
 * target's voice state and freshly fetched channel info, and shown on a plain host. One test
 * removes a listener from the channel after a confirmation, then polls the channel's user list
 * until the listener's uid is absent. The other sets the channel's deny field so all members are
 * muted, then allows one member's mic from his card. It checks that the label changes and that a
 * new card shows the changed label too.
 */
package com.seldetia.app.live.ui.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.logic.IslandServiceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.ui.binding.InfoCardBinding2;
import app.ui.binding.UserProfileBinding;

/** Moderating a voice room: the owner opens a listener's card and moves them out of the channel. */
@RunWith(RobolectricTestRunner.class)
public class IsChannelUserCardDialogTest {

    @Test
    public void theOwnerMovesAListenerOutOfTheChannel() throws Exception {
        ScreenSteps.signIn("13913000006");
        long islandId = IslandSteps.island("Hall isle").id;
        long channelId = IslandSteps.channel(islandId, 2, "Hall");
        IsLiveLogicServiceRepository voice = new IsLiveLogicServiceRepository();
        long guest = ScreenSteps.signIn("13913000007").accountInfo.uid;
        // The guest joins the channel directly through the repository, and the returned voice
        // state is what the card is built from.
        IsLiveVoiceStateEntity listener = voice.islandChannelJoinBlock(channelId, new HashMap<>()).getData().voiceState;
        ScreenSteps.signIn("13913000006");

        AppCompatActivity host = ScreenSteps.host();
        IsChannelUserCardDialog card = IsChannelUserCardDialog.FACTORY.newInstance(islandId, channelId, listener,
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        card.show(host);
        UserProfileBinding vb = UserProfileBinding.bind(await("the card", card::getView));
        assertEquals("the owner may move the listener out", View.VISIBLE, vb.sectionLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // buttons ignore taps in their first 600 ms
        vb.sectionLayout.performClick();
        SimpleDialog confirm = await("the confirmation", () -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleDialog && f.getView() != null) return (SimpleDialog) f;
            }
            return null;
        });
        InfoCardBinding2.bind(confirm.requireView()).valueText.performClick();
        // noneMatch over the returned list means the guest's uid no longer appears at all.
        await("the listener gone from the channel", () -> voice.isLiveUserListBlock(channelId, "", 80).getData().list
                .stream().noneMatch(s -> s.uid == guest));
    }

    @Test
    public void theOwnerLetsAMemberOfAFreeRoomWhereAllAreMutedOpenHisMic() throws Exception {
        ScreenSteps.signIn("13991000003");
        long islandId = IslandSteps.island("Muted isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 1, "Muted");
        // The island service's update call takes string values, here the island id and the deny
        // value.
        new IslandServiceRepository().islandChannelUpdateV5Block(channelId, Map.of("islandId", String.valueOf(islandId), "deny", "20000")); // 全员禁麦
        ScreenSteps.signIn("13991000004");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IsLiveVoiceStateEntity member = new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>()).getData().voiceState;
        ScreenSteps.signIn("13991000003");
        AppCompatActivity host = ScreenSteps.host();
        IsChannelUserCardDialog first = card(host, islandId, channelId, member);
        UserProfileBinding vb = UserProfileBinding.bind(first.requireView());
        // The label is awaited inside menuBlock only, so matching text elsewhere on the card does
        // not count.
        await("允许开麦 on his card", () -> IslandSteps.text(vb.menuBlock, "允许开麦"));
        // The behaviour is taken from the card root's parent, the view the bottom sheet controls.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from((View) vb.getRoot().getParent());
        await("the card risen and at rest, as a user waits for it", () -> { // a settling sheet takes the touch itself
            int[] at = new int[2];
            vb.menuBlock.getLocationInWindow(at);
            // The block's bottom edge must lie inside the window. With an 800 px root and the
            // block at y 700, a height of 120 gives 820 and the wait goes on, while a height of
            // 100 gives 800 and it ends.
            return sheet.getState() != BottomSheetBehavior.STATE_SETTLING && at[1] + vb.menuBlock.getHeight() <= vb.menuBlock.getRootView().getHeight();
        });

        ScreenSteps.touch(vb.menuBlock);
        ScreenSteps.tap(InfoCardBinding2.bind(await("the confirmation",
                () -> ScreenSteps.shown(host.getSupportFragmentManager(), SimpleDialog.class)).requireView()).valueText); // 确定
        // After confirmation the same label view must read the other text.
        await("禁止开麦 on his card", () -> IslandSteps.text(vb.menuBlock, "禁止开麦"));
        first.dismiss();
        // The first card is dismissed and a new one built, so this check does not rest on the
        // first card's views.
        UserProfileBinding again = UserProfileBinding.bind(card(host, islandId, channelId, member).requireView());
        await("禁止开麦 on his card opened again", () -> IslandSteps.text(again.menuBlock, "禁止开麦"));
    }

    /** The member's card in the room, shown by the owner, a new one each time. */
    private static IsChannelUserCardDialog card(AppCompatActivity host, long islandId, long channelId, IsLiveVoiceStateEntity member) throws Exception {
        // Each call fetches the channel info again, so a card opened later is built from the
        // channel as it stands then.
        IsChannelUserCardDialog card = IsChannelUserCardDialog.FACTORY.newInstance(islandId, channelId, member,
                IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel);
        card.show(host);
        // Returns only once getView is non-null, so callers may call requireView on the result.
        await("the card", card::getView);
        return card;
    }
}
