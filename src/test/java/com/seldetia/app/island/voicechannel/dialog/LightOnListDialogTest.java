/*
 * Plays one light-on round end to end in a room created with 3 as the room argument. A guest joins
 * the channel through the repository. The owner then opens the room page and starts the round from
 * the room menu's fourth tag. He lights the guest from the guest's user card, checks the light
 * list and ends the round with the same menu tag. Round and light states are polled on the
 * IsLiveManager singleton's light-on helper. The summary dialog is raised by posting the
 * summary-ready event on the default EventBus.
 */
package com.seldetia.app.island.voicechannel.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.view.VoiceChannelBottomMenuView;
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;
import com.seldetia.app.message.island.social.LightOnOverSummaryReadyMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.ui.binding.InfoCardBinding2;
import app.ui.binding.PagerTabsBinding;
import app.ui.binding.TagFlowBinding;
import app.ui.binding.UserProfileBinding;

/**
 * The light-on game of a social room: the owner starts a round from the room menu, lights a member
 * from the member's card, finds the member among his lights (once: a page past the end is empty), ends the
 * round and gets its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class LightOnListDialogTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page == null) return;
        page.get().finish(); // leaving the room puts back the app's own day or night theme
        page.destroy();
    }

    @Test
    public void theOwnerLightsAMemberAndTheListAndTheRoundsSummaryShowIt() throws Exception {
        ScreenSteps.signIn("13915000011");
        long islandId = IslandSteps.island("Lamp isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Lamps");
        long guest = ScreenSteps.signIn("13915000012").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        // The guest's voice state returned by joining is kept: it builds the user card, and its
        // nickname is what the light list and the summary are searched for.
        IsLiveVoiceStateEntity member = new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>())
                .getData().voiceState;
        ScreenSteps.signIn("13915000011");
        page = IslandSteps.voicePage(channelId);
        IsChannelVoiceActivity room = page.get();
        VoiceChannelBottomMenuView menu = await("the joined room's menu", () -> {
            VoiceChannelBottomMenuView m = IslandSteps.view(room.getWindow().getDecorView(), VoiceChannelBottomMenuView.class);
            return m != null && m.isShown() ? m : null;
        });
        // The room menu is a child of the fragment tagged "VoiceChannelFragment", so it is looked
        // up in that fragment's child manager, not the activity's.
        FragmentManager voice = room.getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment").getChildFragmentManager();

        ScreenSteps.tap(menu.getVb().menuButton4);
        // The fourth tag starts the round here; tapping the same tag again further down ends it.
        ScreenSteps.tap(TagFlowBinding.bind(await("the room menu", () -> shown(voice, VoiceChannelMoreDialog.class)).requireView()).llTag4);
        await("the round started", () -> IsLiveManager.getInstance().getLightOnHelper().getActivated());

        IsChannelUserCardDialog card = IsChannelUserCardDialog.FACTORY.newInstance(islandId, channelId, member,
                IsLiveManager.getInstance().getLiveChannelData().getChannel());
        card.show(room);
        ScreenSteps.tap(UserProfileBinding.bind(await("the card", card::getView)).menuAbout);
        // The confirmation dialog lives in the activity's fragment manager, and tapping its
        // valueText confirms.
        ScreenSteps.tap(InfoCardBinding2.bind(await("the confirmation", () -> shown(room.getSupportFragmentManager(),
                SimpleDialog.class)).requireView()).valueText);
        // isLightOn is checked with the guest's uid, while the card was built from the guest's
        // voice state.
        await("the member lit", () -> IsLiveManager.getInstance().getLightOnHelper().isLightOn(guest));

        LightOnListDialog lights = LightOnListDialog.Companion.newInstance();
        lights.show(room);
        // firstTab is tapped to show the owner's own lights, where the guest is expected.
        ScreenSteps.tap(PagerTabsBinding.bind(await("the lights", lights::getView)).firstTab);
        await("the member among my lights", () -> IslandSteps.text(lights.requireView(), member.nickName));
        // The RecyclerView is found as the parent of the row holding the name, so no view id is
        // needed.
        RecyclerView mine = (RecyclerView) IslandSteps.row(IslandSteps.text(lights.requireView(), member.nickName)).getParent();
        // Counting waits until load-more reports End, so a row added a second time by a later page
        // would already be on screen.
        await("the list ended", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) mine.getAdapter()).getLoadMoreModule()
                .getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End);
        // A count of 1 means the guest's name appears on exactly one shown TextView in the whole
        // dialog.
        assertEquals("the member shown once", 1, count(lights.requireView(), member.nickName));
        lights.dismiss();

        ScreenSteps.tap(menu.getVb().menuButton4);
        ScreenSteps.tap(TagFlowBinding.bind(await("the room menu", () -> shown(voice, VoiceChannelMoreDialog.class)).requireView()).llTag4);
        ScreenSteps.tap(InfoCardBinding2.bind(await("the confirmation", () -> shown(room.getSupportFragmentManager(),
                SimpleDialog.class)).requireView()).valueText);
        // The second tap on the fourth tag, once confirmed, turns the activated flag off.
        await("the round ended", () -> !IsLiveManager.getInstance().getLightOnHelper().getActivated());
        EventBus.getDefault().post(new LightOnOverSummaryReadyMsg(channelId, true)); // the server's push once the summary is made
        LightOnSummaryDialog summary = await("the summary", () -> shown(room.getSupportFragmentManager(), LightOnSummaryDialog.class));
        // The summary is searched for the guest's nickname, the member the test expects as the
        // most lit.
        await("the member as the most lit", () -> IslandSteps.text(summary.requireView(), member.nickName));
    }

    /** How many shown TextViews under root read the text. */
    private static int count(View root, String text) {
        // A TextView counts 1 only when it is shown and its text matches exactly; otherwise it
        // counts 0, which also covers hidden rows.
        if (root instanceof TextView) return root.isShown() && text.equals(((TextView) root).getText().toString()) ? 1 : 0;
        int n = 0;
        // A ViewGroup sums its children recursively, and a view that is neither TextView nor
        // ViewGroup adds 0; a row with one shown and one hidden TextView of the same text gives 1.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), text);
        return n;
    }
}
