/*
 * Checks where a room's members are listed and how the free-mode adapter merges a larger list. The
 * first test puts a member on the mic through the repository. It then opens the room page and
 * reads the speaker and audience fragments, which sit two child managers deep. The second test
 * feeds the adapter directly, with no page, first 60 and then 61 members.
 */
package com.seldetia.app.island.voicechannel.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.island.voicechannel.adapter.UserListFreeModeAdapter;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The member lists of a room in mic order: who is on the mic shows among the speakers, the others among the audience. */
@RunWith(RobolectricTestRunner.class)
public class UserListContainerFragmentTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page != null) page.destroy();
    }

    @Test
    public void aMemberOnTheMicShowsAmongTheSpeakersAndTheOwnerInTheAudience() throws Exception {
        long owner = ScreenSteps.signIn("13915000021").accountInfo.uid;
        long islandId = IslandSteps.island("Stage isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 2, "Podium");
        IsLiveLogicServiceRepository voice = new IsLiveLogicServiceRepository();
        long member = ScreenSteps.signIn("13915000022").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        String name = voice.islandChannelJoinBlock(channelId, new HashMap<>()).getData().voiceState.nickName;
        // The member raises his hand as his own operator before the owner approves it.
        voice.operateApplyMicBlock(channelId, member, member, 2); // a raised hand
        // The owner is signed in again before the approval call, which passes the owner's uid as
        // operator; the owner's nickname comes from this sign-in.
        String ownerName = ScreenSteps.signIn("13915000021").accountInfo.getNickName();
        voice.operateApplyMicBlock(channelId, member, owner, 3); // the owner lets him speak

        page = IslandSteps.voicePage(channelId);
        // The lists sit in the child manager of "talk_list_tag", which is itself a child of
        // "VoiceChannelFragment".
        FragmentManager lists = page.get().getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment")
                .getChildFragmentManager().findFragmentByTag("talk_list_tag").getChildFragmentManager();
        View speakers = lists.findFragmentByTag("tag_talk_list_fragment").requireView();
        View audience = lists.findFragmentByTag("tagUserListAudienceFragment").requireView();
        await("the member among the speakers", () -> IslandSteps.text(speakers, name));
        await("the owner in the audience", () -> IslandSteps.text(audience, ownerName));
        // This check runs after both waits, so the audience list has loaded when the member's
        // absence is asserted.
        assertNull(IslandSteps.text(audience, name));
    }

    @Test
    public void aNewcomerInAFullFreeRoomLeavesOneMoreRowAndHidesNoOtherMember() {
        List<IsLiveVoiceStateEntity> queue = new ArrayList<>();
        for (int i = 1; i <= 61; i++) {
            IsLiveVoiceStateEntity member = new IsLiveVoiceStateEntity();
            member.id = member.uid = i;
            // Member 1 gets 999 and member 60 gets 940, so the earliest in the queue has the
            // largest time.
            member.lastUpdateTime = 1000 - i; // the first in the queue the latest
            queue.add(member);
        }
        UserListFreeModeAdapter adapter = new UserListFreeModeAdapter(new ArrayList<>());
        // The first 60 members go in with the true flag; the other arguments are null or 0.
        adapter.updateList(queue.subList(0, 60), null, true, 0, null, null);
        // 2000 exceeds every other time, so member 61 becomes the most recent.
        queue.get(60).lastUpdateTime = 2000; // he has just come
        adapter.updateList(queue, new ArrayList<>(), false, 0, null, null);
        // The 61 rows are one row with id -2 plus 60 rows with positive ids, and those 60 carry 60
        // different uids, so no member repeats.
        assertEquals(61, adapter.getData().size());
        assertEquals(1, adapter.getData().stream().filter(s -> s.id == -2L).count());
        assertEquals(60, adapter.getData().stream().filter(s -> s.id > 0).map(s -> s.uid).distinct().count());
    }
}
