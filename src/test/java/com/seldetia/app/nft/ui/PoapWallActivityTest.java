package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** Medal (POAP) management, from the island's manage page, leads to the island's medal wall. */
@RunWith(RobolectricTestRunner.class)
public class PoapWallActivityTest {

    @Test
    public void managementOpensTheIslandsWallWithTheCastButton() throws Exception {
        ScreenSteps.signIn("13900020041");
        long islandId = IslandSteps.island("勋章岛").id;
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), islandId, null);
        IsIslandManageActivity island = next(IsIslandManageActivity.class);
        await("the owner's cards", () -> (Boolean) field(island, "isOwner"));
        ScreenSteps.tap(island.findViewById(R.id.fifteenthCard));
        PoapManageActivity manage = next(PoapManageActivity.class);
        manage.findViewById(R.id.titleText).performClick();
        Intent wall = started(PoapWallActivity.class);
        assertEquals(islandId, wall.getLongExtra("is_island_id", 0));
        assertTrue(wall.getBooleanExtra("show_poap_cast", false));
    }
}
