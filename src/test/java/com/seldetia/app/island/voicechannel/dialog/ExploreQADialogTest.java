/*
 * Opens the Q&A wheel dialog for a channel and reads the visibility of its random-question button
 * twice: once as the channel's creator and once as a member who only joined the island. The helper
 * waits for the dialog's view binding and for the permission manager's per-channel cache to hold
 * the channel. It then drains the main looper so the pending visibility update runs, and closes
 * the dialog before returning.
 */
package com.seldetia.app.island.voicechannel.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.permission.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.QuestionWheelBinding;

/** The voice room's Q&A wheel: only channel managers get the random-question button. */
@RunWith(RobolectricTestRunner.class)
public class ExploreQADialogTest {

    @Test
    public void theRandomQuestionButtonIsForManagersOnly() throws Exception {
        ScreenSteps.signIn("13944000061");
        long islandId = IslandSteps.island("Quiz isle").id;
        assertEquals(View.VISIBLE, randomButton(IslandSteps.channel(islandId, 2, "Quiz")));

        // This second channel is created while the first account is still signed in, so the owner
        // makes it and the member opens it.
        long other = IslandSteps.channel(islandId, 2, "Quiz too");
        ScreenSteps.signIn("13944000062");
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        assertEquals(View.GONE, randomButton(other));
    }

    private int randomButton(long channelId) throws Exception {
        ExploreQADialog dialog = ExploreQADialog.Companion.newInstance(channelId);
        dialog.show(ScreenSteps.host());
        // getView stays null until the fragment has built its view; only then is the private "vb"
        // binding read by reflection.
        QuestionWheelBinding vb = await("the dialog", () -> dialog.getView() == null ? null : field(dialog, "vb"));
        java.util.Map<Long, ?> permissions = field(PermissionManager.getInstance(), "channelCache");
        // Waiting on the cache key keeps the visibility from being read before the channel's
        // permissions are loaded.
        await("the channel permission", () -> permissions.containsKey(channelId));
        shadowOf(Looper.getMainLooper()).idle();
        int visibility = vb.btn.getVisibility();
        dialog.dismiss(); // an open wheel keeps the room's one-dialog-at-a-time flag set
        shadowOf(Looper.getMainLooper()).idle();
        return visibility;
    }
}
