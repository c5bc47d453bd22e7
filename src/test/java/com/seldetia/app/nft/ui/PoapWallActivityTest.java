package com.seldetia.app.nft.ui;

import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** Medal (POAP) management leads to the island's medal wall. */
@RunWith(RobolectricTestRunner.class)
public class PoapWallActivityTest {

    @Test
    public void managementOpensTheIslandsWallWithTheCastButton() throws Exception {
        ScreenSteps.signIn("13900020041");
        AppNavigator.getInstance().gotoPoapManage(ScreenSteps.host(), 10001L, true);
        PoapManageActivity manage = next(PoapManageActivity.class);
        manage.findViewById(R.id.titleText).performClick();
        Intent wall = started(PoapWallActivity.class);
        assertEquals(10001L, wall.getLongExtra("is_island_id", 0));
        assertTrue(wall.getBooleanExtra("show_poap_cast", false));
    }
}
