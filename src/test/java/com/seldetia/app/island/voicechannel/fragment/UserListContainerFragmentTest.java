package com.seldetia.app.island.voicechannel.fragment;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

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
        voice.operateApplyMicBlock(channelId, member, member, 2); // a raised hand
        String ownerName = ScreenSteps.signIn("13915000021").accountInfo.getNickName();
        voice.operateApplyMicBlock(channelId, member, owner, 3); // the owner lets him speak

        page = IslandSteps.voicePage(channelId);
        FragmentManager lists = page.get().getSupportFragmentManager().findFragmentByTag("VoiceChannelFragment")
                .getChildFragmentManager().findFragmentByTag("talk_list_tag").getChildFragmentManager();
        View speakers = lists.findFragmentByTag("tag_talk_list_fragment").requireView();
        View audience = lists.findFragmentByTag("tagUserListAudienceFragment").requireView();
        await("the member among the speakers", () -> IslandSteps.text(speakers, name));
        await("the owner in the audience", () -> IslandSteps.text(audience, ownerName));
        assertNull(IslandSteps.text(audience, name));
    }
}
