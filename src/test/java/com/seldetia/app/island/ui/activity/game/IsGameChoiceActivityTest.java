/*
 * Checks both modes of the theme picker through rlToOther. Opened with true, it finishes with
 * RESULT_OK and 其他主题 under is_game_title. Opened with false, it starts IsIslandCreateActivity
 * carrying the same extra.
 */
package com.seldetia.app.island.ui.activity.game;

import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.ui.activity.IsIslandCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** Picking an island's theme: the "other" theme goes back to the island's edit page, or on to island creation. */
@RunWith(RobolectricTestRunner.class)
public class IsGameChoiceActivityTest {

    @Test
    public void otherThemeReturnsToTheEditorOrOpensIslandCreation() throws Exception {
        ScreenSteps.signIn("13918000001");
        AppNavigator.getInstance().gotoIsGameChoice(host(), true);
        IsGameChoiceActivity change = next(IsGameChoiceActivity.class);
        change.findViewById(R.id.rlToOther).performClick();
        assertTrue(change.isFinishing());
        // shadowOf reads the result code and intent the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("其他主题", shadowOf(change).getResultIntent().getStringExtra("is_game_title"));

        AppNavigator.getInstance().gotoIsGameChoice(host(), false);
        next(IsGameChoiceActivity.class).findViewById(R.id.rlToOther).performClick();
        // started looks up the intent started for IsIslandCreateActivity, whose extra must carry
        // the theme.
        assertEquals("其他主题", started(IsIslandCreateActivity.class).getStringExtra("is_game_title"));
    }
}
