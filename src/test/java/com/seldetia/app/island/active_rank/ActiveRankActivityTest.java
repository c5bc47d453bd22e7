/*
 * Builds a voice-room light-on scenario through the app's own client and repository calls,
 * switching the signed-in user by phone number. Order matters: the island and channel belong to
 * whoever is signed in when they are created, and each light is sent as the user signed in at that
 * moment. The first test checks the ranking and the owner's detail screen. The second checks that
 * a member who did not create the room opens the lit user's profile instead.
 */
package com.seldetia.app.island.active_rank;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.voicechannel.repository.VoiceLightOnRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A voice room's light-on rank: ranked by the lights each user got; the room's admin opens who lit the first, others his profile. */
@RunWith(RobolectricTestRunner.class)
public class ActiveRankActivityTest {

    @Test
    public void rankByLightsAndWhoLitTheFirst() throws Exception {
        // star is signed in only to obtain a uid; 0024 then creates the island and its type-2
        // channel, so 0024 owns the room.
        long star = ScreenSteps.signIn("13916000023").accountInfo.uid;
        ScreenSteps.signIn("13916000024");
        long islandId = IslandSteps.island("Stage").id;
        long channelId = IslandSteps.channel(islandId, 2, "Hall");
        // fan (0021) lights star, then 0022 lights both star and fan, so star has 2 lights and fan
        // has 1.
        long fan = ScreenSteps.signIn("13916000021").accountInfo.uid;
        light(channelId, star);
        ScreenSteps.signIn("13916000022");
        light(channelId, star);
        light(channelId, fan);
        // The owner signs back in before opening the rank.
        ScreenSteps.signIn("13916000024");

        AppNavigator.getInstance().gotoActiveRank(host(), islandId, channelId, 0);
        ActiveRankActivity rank = next(ActiveRankActivity.class);
        TextView first = await("the rank", () -> rank.findViewById(R.id.tv_fancy_first));
        // The list fills after the screen opens, so the first name is awaited; its caption then
        // holds star's 2 lights, and the second entry holds fan's single light.
        await("the most lit first", () -> "用户0023".equals(first.getText().toString()));
        assertEquals("2", ((TextView) rank.findViewById(R.id.tv_caption_first)).getText().toString());
        assertEquals("用户0021", ((TextView) rank.findViewById(R.id.tv_fancy_second)).getText().toString());
        assertEquals("1", ((TextView) rank.findViewById(R.id.tv_caption_second)).getText().toString());

        // Star was lit by 0021 and 0022, so both names must show on the owner's detail screen.
        tap(rank.findViewById(R.id.frame_first));
        View detail = next(ActiveRankDetailActivity.class).getWindow().getDecorView();
        await("who lit the first", () -> IslandSteps.text(detail, "用户0022"));
        assertNotNull(IslandSteps.text(detail, "用户0021"));
    }

    @Test
    public void onlyAdminsOpenTheDetailOthersTheProfile() throws Exception {
        // Here 0026 creates the room and star gets one light from 0026; 0027, who did not create
        // the room, views the rank.
        long star = ScreenSteps.signIn("13916000025").accountInfo.uid;
        ScreenSteps.signIn("13916000026");
        long islandId = IslandSteps.island("Stage").id;
        long channelId = IslandSteps.channel(islandId, 2, "Hall");
        light(channelId, star);
        ScreenSteps.signIn("13916000027");

        AppNavigator.getInstance().gotoActiveRank(host(), islandId, channelId, 0);
        ActiveRankActivity rank = next(ActiveRankActivity.class);
        TextView first = await("the rank", () -> rank.findViewById(R.id.tv_fancy_first));
        await("the lit user first", () -> "用户0025".equals(first.getText().toString()));
        ScreenSteps.touch(rank.findViewById(R.id.frame_first));
        // The tap on the first entry must start the profile screen with star's uid in the is_uid
        // extra.
        assertEquals(star, started(IsUserProfileActivity.class).getLongExtra("is_uid", 0));
    }

    /**
     * Runs the suspend lightOnToUser to completion on the calling thread, as the user signed in at
     * that moment.
     */
    private static void light(long channelId, long toUid) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new VoiceLightOnRepository().lightOnToUser(channelId, toUid, c));
    }
}
