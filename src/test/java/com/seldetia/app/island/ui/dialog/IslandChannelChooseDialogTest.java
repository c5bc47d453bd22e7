/*
 * Opens IslandChannelChooseDialog over an island with three channels and checks which ones it
 * lists and which one it reports. The listener runs when the user taps a row. The test waits for
 * the list to load, then taps and waits for the listener's result.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Choosing a text channel of the island (IslandChannelChooseDialog) as the forward/move screens open it. */
@RunWith(RobolectricTestRunner.class)
public class IslandChannelChooseDialogTest {

    @Test
    public void listsTheOtherTextChannelsAndReturnsTheChosenOne() throws Exception {
        ScreenSteps.signIn("13941000021");
        long islandId = IslandSteps.island("Cay").id;
        // Channels of type 1 are the text channels that "lobby" and "talk" stand for. The type 4
        // channel "notes" is the post channel that the assertions expect to be left out.
        long lobby = IslandSteps.channel(islandId, 1, "lobby");
        long talk = IslandSteps.channel(islandId, 1, "talk");
        IslandSteps.channel(islandId, 4, "notes");
        // The arguments give the island, the title shown in the dialog, the choice mode
        // "CHOICE_ISLAND_TEXT" and lobby's id as the current channel. The two assertions below
        // show that this channel is excluded from the list.
        IslandChannelChooseDialog dialog = new IslandChannelChooseDialog(ScreenSteps.host(), IslandChannelChooseDialog.createArguments(
                islandId, "转发到频道", "CHOICE_ISLAND_TEXT", null, false, lobby, 0, false));
        List<IslandChannelEntity> chosen = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        dialog.setChannelChooseListener((channel, d) -> {
            chosen.add(channel);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();

        // The channel rows load after show() returns, so the test polls until the "talk" label
        // exists before it checks the other labels.
        TextView row = ScreenSteps.await("the text channel", () -> IslandSteps.text(dialog, "talk"));
        assertNotNull("the caller's title", IslandSteps.text(dialog, "转发到频道"));
        assertNull("the post channel is left out", IslandSteps.text(dialog, "notes"));
        assertNull("the current channel is left out", IslandSteps.text(dialog, "lobby"));
        // Taps the channel image inside the row that holds the "talk" label. That tap is what
        // calls the listener.
        ScreenSteps.tap(IslandSteps.row(row).findViewById(R.id.iv_channel_image));
        // Polls until the listener has recorded a channel, then compares its id with the one the
        // server gave "talk".
        assertEquals(talk, ScreenSteps.await("the choice", () -> chosen.isEmpty() ? null : chosen.get(0)).id);
    }
}
