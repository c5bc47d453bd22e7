/*
 * Checks that a voice room's owner sees a guest in the guest list and can remove him. The guest
 * signs in first only to get his uid; the owner then signs in, creates an island and a channel,
 * and puts the guest on the channel through the repository. The guest screen must show the guest's
 * row, the row's delete button must remove it, and the server's guest list for the channel must
 * then be empty.
 */
package com.seldetia.app.island.guest;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertTrue;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.channelvoice.GuestsListResultEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.voicechannel.repository.GuestsListHelperRepository;
import com.seldetia.app.logic.IslandServiceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The guests of a voice room: the room's owner sees the guest and takes him off the list. */
@RunWith(RobolectricTestRunner.class)
public class SetFriendGuestActivityTest {

    @Test
    public void ownerSeesTheGuestAndRemovesHim() throws Exception {
        // The guest's uid is kept before switching accounts, since later calls run as the owner.
        long guest = ScreenSteps.signIn("13943000011").accountInfo.uid;
        ScreenSteps.signIn("13943000012");
        long islandId = IslandSteps.island("Stage").id;
        long channelId = IslandSteps.channel(islandId, 2, "Hall");
        // The guest's uid is passed as a string to setGuestsListBlock for this channel.
        new IslandServiceRepository().setGuestsListBlock(channelId, String.valueOf(guest));

        AppNavigator.getInstance().gotoSetFriendGuest(host(), islandId, channelId);
        SetFriendGuestActivity screen = next(SetFriendGuestActivity.class);
        // The row's name matches the last four digits of the guest's sign-in.
        TextView name = await("the guest's row", () -> IslandSteps.text(screen.getWindow().getDecorView(), "用户0011"));
        // row climbs from the name to its list row, so the delete button pressed belongs to that
        // guest.
        tap(IslandSteps.row(name).findViewById(R.id.delete_btn));
        await("the row gone", () -> IslandSteps.text(screen.getWindow().getDecorView(), "用户0011") == null);
        // The list is read back from the server, so the removal is checked beyond the screen.
        ApiResponse<CommonListResultEntity<GuestsListResultEntity>> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new GuestsListHelperRepository().getGuestsList(channelId, c));
        assertTrue(left.getData().list.isEmpty());
    }
}
