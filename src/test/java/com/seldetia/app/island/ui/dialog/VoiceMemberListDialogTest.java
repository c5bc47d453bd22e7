/*
 * Checks that a voice room's member list shows a user who joined the channel. The owner creates
 * the island and channel, then a second account joins both through the client. The owner then
 * signs back in and opens the dialog on the host, passing it the channel entity read from the
 * server.
 */
package com.seldetia.app.island.ui.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member list of a voice room (VoiceMemberListDialog, as VoiceChannelFragment opens it). */
@RunWith(RobolectricTestRunner.class)
public class VoiceMemberListDialogTest {

    @Test
    public void listsWhoIsInTheRoom() throws Exception {
        ScreenSteps.signIn("13941000071");
        long islandId = IslandSteps.island("Echo isle").id;
        long channelId = IslandSteps.channel(islandId, 2, "Stage");
        long guest = ScreenSteps.signIn("13941000072").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        IslandSteps.client().islandChannelJoin(channelId, 0, 2).blockingFirst();
        String name = IslandSteps.client().getUserInfo(guest, 0).blockingFirst().user.getNickName();

        // Signing back in switches the client's session, so the channel info and the list are
        // fetched as the owner.
        ScreenSteps.signIn("13941000071");
        IslandChannelEntity stage = IslandSteps.client().islandChannelInfo(channelId).blockingFirst().channel;
        AppCompatActivity room = ScreenSteps.host();
        VoiceMemberListDialog list = VoiceMemberListDialog.Companion.create().withChannelAndMicState(stage, true);
        list.show(room);
        // getView stays null until the dialog's view exists, so the poll returns null and retries
        // instead of calling requireView too early.
        ScreenSteps.await("the guest in the list", () -> list.getView() == null ? null : IslandSteps.text(list.requireView(), name));
    }
}
