/*
 * Signs in, opens the game choice list, taps the choice area in the row of the named game, and
 * lands on the island create form. The form has to show the picked game as its subtitle. A title
 * is typed and the right action submits it. The test then polls the user's joined islands until
 * one with that title appears, checks its type, and expects HomeActivity to have been started.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.island.IslandSteps.client;

import android.widget.TextView;

import app.nav.AppNavigator;
import app.ui.binding.ProfileEditBinding4;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.game.IsGameChoiceActivity;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating an island for a game picked from the game list (the user has a bound phone, so the gate lets him through). */
@RunWith(RobolectricTestRunner.class)
public class IsIslandCreateTest {

    @Test
    public void islandForAPickedGameIsCreatedWithThatGameAndHomeOpens() throws Exception {
        ScreenSteps.signIn("13962000021");
        AppNavigator.getInstance().gotoIsGameChoice(ScreenSteps.host(), false);
        IsGameChoiceActivity games = next(IsGameChoiceActivity.class);
        TextView game = await("the game list", () -> IslandSteps.text(games.getWindow().getDecorView(), "森林小镇"));
        // The tap goes to rlChoiceGame inside the row, not to the row itself.
        ScreenSteps.tap(IslandSteps.row(game).findViewById(R.id.rlChoiceGame));

        IsIslandCreateActivity create = next(IsIslandCreateActivity.class);
        ProfileEditBinding4 form = ScreenSteps.field(create, "viewBinding");
        assertEquals("森林小镇", form.subtitleText.getText().toString());
        // The title is set straight on the binding's input before submitting.
        form.inputText.setText("Maple Town");
        ScreenSteps.tap(create.findViewById(R.id.rightAction));
        // The wait goes through the joined list, so the island must both exist and include its
        // creator; the lambda returns null until the title appears.
        IslandSimpleInfoEntity made = await("the created island", () -> client().islandJoinedList().blockingFirst().list.stream()
                .filter(i -> "Maple Town".equals(i.title)).findFirst().orElse(null));
        // The asserted type is the value the test expects for the picked game.
        assertEquals(8002, made.type);
        // Only the start of HomeActivity is checked; the intent it returns is not used.
        ScreenSteps.started(HomeActivity.class);
    }
}
