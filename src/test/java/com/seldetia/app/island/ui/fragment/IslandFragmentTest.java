/*
 * Tests the island tab of Home. Each test creates islands and channels through the client, opens
 * Home, and waits for the tab's fragment to have a view. The first test checks the channel rows,
 * their screen position against the island name and the tab bar, and the intent a post channel row
 * starts. The second checks the restriction publicity, and the third drags an island on the rail
 * and reads the saved order back from the server. The fourth checks that names fit their labels on
 * the rail, and islandTab is the step they all share to find the attached fragment.
 */
package com.seldetia.app.island.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.sort.IsFolderSortConfig;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IslandRolesTest;
import com.seldetia.app.island.ui.activity.island.IsPunishmentPublicityActivity;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.ui.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.nav.AppNavigator;
import app.ui.binding.IslandListBinding;
import stubserver.StubServer;

/**
 * The island tab of Home (IslandFragment): the joined island's channel list (IsIslandHomeVC) under its name, above
 * the tab bar, and the publicity of the platform's restrictions of the island.
 */
@RunWith(RobolectricTestRunner.class)
public class IslandFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void islandTabListsTheChannelsOfTheJoinedIslandAndOpensAPostChannel() throws Exception {
        ScreenSteps.signIn("13941000001");
        long islandId = IslandSteps.island("Holm").id;
        IslandSteps.channel(islandId, 1, "lobby");
        long notes = IslandSteps.channel(islandId, 4, "notes");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        IslandFragment tab = islandTab(ScreenSteps.next(HomeActivity.class));
        TextView row = ScreenSteps.await("the post channel", () -> IslandSteps.text(tab.requireView(), "notes"));
        assertNotNull(IslandSteps.text(tab.requireView(), "lobby"));
        assertEquals(islandId, tab.getIslandId());
        // getLocationInWindow fills x at index 0 and y at index 1, and only y is compared.
        int[] name = new int[2], channel = new int[2], tabs = new int[2];
        IslandSteps.text(tab.requireView(), "Holm").getLocationInWindow(name);
        row.getLocationInWindow(channel);
        tab.requireActivity().findViewById(R.id.view_main_tabs).getLocationInWindow(tabs);
        assertTrue("the name heads the channels", name[1] < channel[1]);
        // The row's bottom edge, its top plus its height, must not pass the top of the tab bar.
        assertTrue("the channels lie above the tab bar", channel[1] + row.getHeight() <= tabs[1]);

        ScreenSteps.tap(IslandSteps.row(row));
        // started returns the intent the tap issued, so its extras can be checked without running
        // the post screen.
        Intent open = ScreenSteps.started(IsPostActivity.class);
        assertEquals(islandId, open.getLongExtra("is_island_id", 0));
        assertEquals(notes, open.getLongExtra("is_channel_id", 0));
    }

    @Test
    public void aRestrictedIslandShowsTheRestrictionInItsPublicity() throws Exception {
        ScreenSteps.signIn("13941000002");
        long islandId = IslandSteps.island("Reef").id;
        // The stub server records a restriction with a label, a reason and a duration; the
        // publicity page must show the label and the reason with its prefix.
        StubServer.restrictIsland(islandId, "禁止被搜索", "违规内容", 60);
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        IslandFragment tab = islandTab(ScreenSteps.next(HomeActivity.class));
        ScreenSteps.await("the island", () -> IslandSteps.text(tab.requireView(), "Reef"));
        // getParent returns a ViewParent, hence the cast to View for tap.
        ScreenSteps.tap((View) IslandSteps.text(tab.requireView(), "处罚公示").getParent());
        View list = ScreenSteps.next(IsPunishmentPublicityActivity.class).getWindow().getDecorView();
        ScreenSteps.await("the restriction", () -> IslandSteps.text(list, "禁止被搜索"));
        assertNotNull(IslandSteps.text(list, "原因：违规内容"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void anIslandDraggedDownTheRailKeepsItsPlaceInTheJoinedList() throws Exception {
        ScreenSteps.signIn("13990000008");
        long first = IslandSteps.island("Cay").id;
        long second = IslandSteps.island("Ait").id;
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        RecyclerView rail = ((IslandListBinding) ScreenSteps.field(islandTab(ScreenSteps.next(HomeActivity.class)), "binding")).list;
        // isLayoutRequested must be false so the children hold their final positions when the drag
        // begins, and the child count makes both rows exist as views.
        ScreenSteps.await("both islands on the rail, as the server lists them", () -> { // not a list shown before the joined list's answer
            List<?> shown = ((BaseQuickAdapter<?, ?>) rail.getAdapter()).getData();
            return shown.size() == 2 && ((IslandSimpleInfoEntity) shown.get(0)).id == first && ((IslandSimpleInfoEntity) shown.get(1)).id == second
                    && rail.getChildCount() == 2 && !rail.isLayoutRequested();
        });
        // Dragging the first row, Cay, down puts Ait first, so the poll waits until the first id
        // of the first folder in the saved config is second.
        IslandRolesTest.dragDown(rail.getChildAt(0));
        ScreenSteps.await("the order the joined list answers", () -> {
            IsFolderSortConfig kept = IslandSteps.client().islandJoinedList().blockingFirst().config;
            // The null and empty checks keep the poll waiting while the server has no saved order
            // yet.
            return kept != null && kept.list != null && !kept.list.isEmpty() && kept.list.get(0).islandIds.get(0) == second;
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text's real size
    public void islandsWithoutACoverShowTheirNamesOnTheRail() throws Exception {
        ScreenSteps.signIn("13941000003");
        IslandSteps.island("家园岛");
        IslandSteps.island("海湾");
        AppNavigator.getInstance().gotoHome(ScreenSteps.host());
        IslandListBinding tab = ScreenSteps.field(islandTab(ScreenSteps.next(HomeActivity.class)), "binding");
        View rail = tab.list;
        for (String name : new String[]{"家园", "海湾"}) { // the one selected and the other
            TextView label = ScreenSteps.await(name, () -> {
                TextView shown = IslandSteps.text(rail, name);
                return shown != null && !rail.isLayoutRequested() ? shown : null;
            });
            // The measured text width must fit inside the label's width minus its left and right
            // padding, and one line height inside its height minus top and bottom padding, so at
            // least one full line of the name fits.
            assertTrue(name + " fits its label", label.getPaint().measureText(name) <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight()
                    && label.getLineHeight() <= label.getHeight() - label.getTotalPaddingTop() - label.getTotalPaddingBottom());
        }
        // isShown is false when the slot or any ancestor is not visible.
        assertFalse("no visited island, no foot slot", tab.thirdFrame.isShown());
    }

    /**
     * Returns the first IslandFragment that has a view, skipping those without one so that callers
     * can use requireView at once; await retries while this gives null.
     */
    private static IslandFragment islandTab(HomeActivity home) throws InterruptedException {
        return ScreenSteps.await("the island tab", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof IslandFragment && f.getView() != null) {
                    return (IslandFragment) f;
                }
            }
            return null;
        });
    }
}
