package com.seldetia.app.message.mqtt;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.shown;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity;
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog;
import com.seldetia.app.logic.IsLiveLogicServiceRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.ui.binding.UserProfileBinding;

/** Guests of a social voice room, set by its owner from a member's card and told to the room (402). */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomGuestsTest {

    private ActivityController<IsChannelVoiceActivity> page;

    @After
    public void leavePage() {
        if (page == null) return;
        page.get().finish();
        page.destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberTheOwnerMakesAGuestFromHisCardTakesTheRoomsFirstGuestSeat() throws Exception {
        ScreenSteps.signIn("14002000001");
        long islandId = IslandSteps.island("Guest isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Guests");
        AccountDataEntity member = ScreenSteps.signIn("14002000002");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        new IsLiveLogicServiceRepository().islandChannelJoinBlock(channelId, new HashMap<>());
        ScreenSteps.signIn("14002000001");
        page = VoiceRoomPushTest.room(islandId, channelId);
        String name = member.accountInfo.getNickName();
        View row = IslandSteps.row(await("the member in the audience", () -> IslandSteps.text(page.get().findViewById(R.id.containerAudience), name)));
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // the member lists scrolled to him
        ScreenSteps.touch(row);
        IsChannelUserCardDialog card = await("his card", () -> shown(page.get().getSupportFragmentManager(), IsChannelUserCardDialog.class));

        ScreenSteps.touch(UserProfileBinding.bind(card.requireView()).menuShare); // 设置为嘉宾
        View seat = IslandSteps.row(await("him on a guest seat", () -> IslandSteps.text(page.get().findViewById(R.id.containerOtherGuests), name)));
        assertEquals("1", ((TextView) seat.findViewById(R.id.tv_num)).getText().toString());
    }
}
