/*
 * Checks the official messages screen for a user who has none. It opens the screen through the
 * navigator and waits on the screen's private hasMore flag, which is read by reflection. Once the
 * flag has turned false, it asserts that the empty-state image is visible and that the adapter
 * holds no items.
 */
package com.seldetia.app.island.ui.activity.msg;

import static com.seldetia.app.ScreenSteps.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.R;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** Official messages: nothing in the app or the server creates them, so a user's list comes back empty and shows as empty. */
@RunWith(RobolectricTestRunner.class)
public class IsOfficialMsgActivityTest {

    @Test
    public void anEmptyListShowsTheEmptyHeaderAndNoRows() throws Exception {
        ScreenSteps.signIn("13914000011");
        AppNavigator.getInstance().gotoIsOfficialMsg(ScreenSteps.host());
        IsOfficialMsgActivity screen = ScreenSteps.next(IsOfficialMsgActivity.class);
        RecyclerView list = IslandSteps.view(screen.getWindow().getDecorView(), RecyclerView.class);
        // Waiting on hasMore, not on a view, ensures the server's reply has been handled before
        // the empty state is checked; checking earlier could see the initial layout.
        await("the server's answer (no more pages)", () -> !ScreenSteps.<Boolean>field(screen, "hasMore"));
        View empty = screen.findViewById(R.id.iv_thumb);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The adapter's own data list is checked, not just the views, so a row that isn't laid out
        // yet can't make the test pass.
        assertEquals(0, ((IsOfficialMsgActivity.OfficialMsgAdapter) list.getAdapter()).getData().size());
    }
}
