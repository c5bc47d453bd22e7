/*
 * Runs through a channel's settings as its owner, using IslandAdminTest's helpers to create an
 * island and channel and to open screens through AppNavigator. The notice test taps the toolbar
 * action to switch the notice page into editing, types, and taps the same action again to save. It
 * then checks the toast, the page closing and the notice on the server. The rename test taps the
 * name row and confirms a new title in the sheet twice, waiting each time until the server returns
 * it.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.confirm;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.createChannel;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.createIsland;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.find;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.open;
import static com.seldetia.app.island.ui.activity.IslandAdminTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import app.nav.AppNavigator;


import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Channel settings as the owner meets them: the channel's notice and its name. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdminTest {

    @Test
    public void ownerSwitchesTheNoticeToEditingAndSavesIt() throws Exception {
        ScreenSteps.signIn("13900160001");
        IslandEntity island = createIsland("Harbour");
        IslandChannelEntity channel = createChannel(island.id, "lobby");
        IsChannelNoticeActivity notice = open(IsChannelNoticeActivity.class,
                host -> AppNavigator.getInstance().gotoIsChannelNotice(host, channel, 0));
        View root = notice.getWindow().getDecorView();
        // Before editing, the page shows a visible hint telling an editor to start from the
        // top-right button; find looks for a shown TextView that contains it.
        assertNotNull("an editor is invited to edit", find(root, v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains("点击右上角[编辑]按钮开始编辑")));

        TextView action = (TextView) notice.findViewById(R.id.toolbar_action);
        // The first click on the toolbar action switches the page into editing and shows the
        // comment edit text.
        action.performClick();
        EditText input = (EditText) notice.findViewById(R.id.comment_edittext);
        assertTrue("the editor is shown", input.isShown());
        input.setText("Ferries leave at noon");
        Thread.sleep(510); // the action ignores taps within 500 ms of the last
        // Idling the main looper runs the work queued by the text change before the second click
        // saves.
        shadowOf(Looper.getMainLooper()).idle();
        // The same action view, now in its saving role; the wait above keeps this tap from being
        // ignored.
        action.performClick();

        await("the page to close", notice::isFinishing);
        assertEquals(notice.getString(R.string.update_successful), ShadowToast.getTextOfLatestToast());
        // The notice is read back from the server, not from the page, so it shows the save reached
        // it.
        assertEquals("Ferries leave at noon", client().islandChannelInfo(channel.id).blockingFirst().channel.notice);
    }

    @Test
    public void ownerRenamesTheChannelInItsSettingsMoreThanOnce() throws Exception {
        ScreenSteps.signIn("13900160004");
        IslandEntity island = createIsland("Cove");
        IslandChannelEntity channel = createChannel(island.id, "lobby");
        IsChannelEditActivity settings = open(IsChannelEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsChannelEdit(host, channel, null, 0));
        // The settings fill in the title after loading, so the test waits for a TextView reading
        // "lobby" before it taps anything.
        await("the channel's title", () -> find(settings.getWindow().getDecorView(), v -> v instanceof TextView
                && "lobby".contentEquals(((TextView) v).getText())));

        // Two renames in turn check that the name row and its sheet still work after a first save.
        for (String title : new String[] {"hall", "plaza"}) {
            settings.findViewById(R.id.feedback).performClick();
            confirm(sheet(settings), title);
            // Each round waits until the server's title matches, so the next round starts from the
            // saved name.
            await("the new title " + title, () -> title.equals(client().islandChannelInfo(channel.id).blockingFirst().channel.title));
        }
    }
}
