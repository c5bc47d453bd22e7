/*
 * Covers the owner's ban and mute lists. Each test signs in as the owner to create an island and
 * as each member to join it. It then signs in as the owner again to punish through the client,
 * because the client acts as whoever signed in last. The first test checks that the banned member
 * shows on the opening tab and the muted one only after switching tabs. The second lifts a mute
 * through the row's button and its confirmation, then waits for the toast and for the row to go.
 */
package com.seldetia.app.island.ui.fragment;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IslandBanManagementActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;

/** The owner's ban and mute lists (IslandBanUserListFragment, IslandMuteUserFragment in IslandBanManagementActivity). */
@RunWith(RobolectricTestRunner.class)
public class IslandModerationListsTest {

    /**
     * This leaves the member signed in, so callers sign the owner in again before acting as the
     * owner.
     */
    private static long member(String mobile, long islandId) throws Exception {
        long uid = ScreenSteps.signIn(mobile).accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        return uid;
    }

    /**
     * The nickname is read from the server, so the screen is searched for the name the server
     * holds.
     */
    private static String name(long uid) {
        return IslandSteps.client().getUserInfo(uid, 0).blockingFirst().user.getNickName();
    }

    /**
     * Each punishment lasts 3600 seconds, one hour, which keeps it in force for the whole test.
     */
    private static void punish(long islandId, long uid, int type) {
        PunishParams p = new PunishParams();
        p.setType(type);
        p.setExpireSecond(3600);
        IslandSteps.client().punishUser(islandId, uid, p).blockingFirst();
    }

    @Test
    public void bannedAndMutedMembersAreListedUnderTheirTabs() throws Exception {
        ScreenSteps.signIn("13941000031");
        long islandId = IslandSteps.island("Atoll").id;
        long mutedUid = member("13941000032", islandId), bannedUid = member("13941000033", islandId);
        ScreenSteps.signIn("13941000031");
        // Type 2 goes to the member expected under the mute tab, and type 3 to the one expected in
        // the ban list.
        punish(islandId, mutedUid, 2);
        punish(islandId, bannedUid, 3);
        String muted = name(mutedUid), banned = name(bannedUid);

        AppNavigator.getInstance().gotoIslandBanManagement(ScreenSteps.host(), islandId);
        Activity screen = ScreenSteps.next(IslandBanManagementActivity.class);
        ScreenSteps.await("the banned member", () -> IslandSteps.text(screen.getWindow().getDecorView(), banned));
        // This is asserted only after the banned name appears, so the tab has loaded and the
        // absence is not just an empty screen.
        assertNull(IslandSteps.text(screen.getWindow().getDecorView(), muted));

        ScreenSteps.tap(IslandSteps.row(IslandSteps.text(screen.getWindow().getDecorView(), "禁言名单")));
        ScreenSteps.await("the muted member", () -> IslandSteps.text(screen.getWindow().getDecorView(), muted));
    }

    @Test
    public void liftingAMuteTakesItsRowAway() throws Exception {
        ScreenSteps.signIn("13941000034");
        long islandId = IslandSteps.island("Key").id;
        long mutedUid = member("13941000035", islandId);
        ScreenSteps.signIn("13941000034");
        punish(islandId, mutedUid, 2);
        String muted = name(mutedUid);
        AppNavigator.getInstance().gotoIslandBanManagement(ScreenSteps.host(), islandId);
        IslandBanManagementActivity screen = ScreenSteps.next(IslandBanManagementActivity.class);
        View shown = screen.getWindow().getDecorView();
        ScreenSteps.tap(IslandSteps.row(ScreenSteps.await("the mute tab", () -> IslandSteps.text(shown, "禁言名单"))));
        // The lift button is looked up inside the muted member's own row, so the right entry is
        // acted on.
        ScreenSteps.tap(IslandSteps.row(ScreenSteps.await("the muted member", () -> IslandSteps.text(shown, muted))).findViewById(R.id.bt_confirm_ban));
        // The confirmation is a fragment of the activity, and only one that has a view is taken,
        // so the tap lands on a dialog that is shown.
        SimpleDialog confirm = ScreenSteps.await("the confirmation", () -> (SimpleDialog) screen.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
        ScreenSteps.tap(IslandSteps.text(confirm.requireView(), screen.getString(R.string.dialog_confirm)));
        // Both the toast and the row's removal are awaited because the lift completes
        // asynchronously.
        ScreenSteps.await("the lifted mute", () -> "已解除禁言".equals(ShadowToast.getTextOfLatestToast()));
        ScreenSteps.await("the row to go", () -> IslandSteps.text(shown, muted) == null);
    }
}
