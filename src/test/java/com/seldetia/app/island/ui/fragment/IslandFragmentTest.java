package com.seldetia.app.island.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** The island tab of Home (IslandFragment): the joined island's channel list (IsIslandHomeVC). */
@RunWith(RobolectricTestRunner.class)
public class IslandFragmentTest {

    @Test
    public void islandTabListsTheChannelsOfTheJoinedIslandAndOpensAPostChannel() throws Exception {
        ScreenSteps.signIn("13941000001");
        long islandId = IslandSteps.island("Holm").id;
        IslandSteps.channel(islandId, 1, "lobby");
        long notes = IslandSteps.channel(islandId, 4, "notes");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        HomeActivity home = ScreenSteps.next(HomeActivity.class);

        IslandFragment tab = ScreenSteps.await("the island tab", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof IslandFragment && f.getView() != null) {
                    return (IslandFragment) f;
                }
            }
            return null;
        });
        TextView row = ScreenSteps.await("the post channel", () -> IslandSteps.text(tab.requireView(), "notes"));
        assertNotNull(IslandSteps.text(tab.requireView(), "lobby"));
        assertEquals(islandId, tab.getIslandId());

        ScreenSteps.tap(IslandSteps.row(row));
        Intent open = ScreenSteps.started(IsPostActivity.class);
        assertEquals(islandId, open.getLongExtra("is_island_id", 0));
        assertEquals(notes, open.getLongExtra("is_channel_id", 0));
    }
}
