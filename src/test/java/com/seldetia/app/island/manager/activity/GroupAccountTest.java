package com.seldetia.app.island.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import app.nav.AppNavigator;
import app.ui.binding.ProfileHeaderBinding4;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The island's group account: only the owner may transfer out, and only a settled balance. */
@RunWith(RobolectricTestRunner.class)
public class GroupAccountTest {

    @Test
    public void transferOutIsRefusedToNonOwnersAndWithoutASettledBalance() throws Exception {
        ScreenSteps.signIn("13942000011");
        long islandId = IslandSteps.island("Counting House").id;
        assertEquals("仅群主可转出", tapTransfer(islandId, false));
        assertEquals("没有可转出的里程", tapTransfer(islandId, true));
        android.content.Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(TransferToGroupOwnerActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    private static String tapTransfer(long islandId, boolean owner) throws Exception {
        AppNavigator.getInstance().gotoGroupAccount(ScreenSteps.host(), islandId, owner);
        GroupAccountActivity account = ScreenSteps.next(GroupAccountActivity.class);
        ProfileHeaderBinding4 vb = ProfileHeaderBinding4.bind(((ViewGroup) account.findViewById(android.R.id.content)).getChildAt(0));
        ScreenSteps.tap(vb.actionText);
        return ShadowToast.getTextOfLatestToast();
    }
}
