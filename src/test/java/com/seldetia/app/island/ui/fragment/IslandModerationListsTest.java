package com.seldetia.app.island.ui.fragment;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IslandBanManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;

/** The owner's ban and mute lists (IslandBanUserListFragment, IslandMuteUserFragment in IslandBanManagementActivity). */
@RunWith(RobolectricTestRunner.class)
public class IslandModerationListsTest {

    private static long member(String mobile, long islandId) throws Exception {
        long uid = ScreenSteps.signIn(mobile).accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        return uid;
    }

    private static String name(long uid) {
        return IslandSteps.client().getUserInfo(uid, 0).blockingFirst().user.getNickName();
    }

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
        punish(islandId, mutedUid, 2);
        punish(islandId, bannedUid, 3);
        String muted = name(mutedUid), banned = name(bannedUid);

        AppNavigator.getInstance().gotoIslandBanManagement(ScreenSteps.host(), islandId);
        Activity screen = ScreenSteps.next(IslandBanManagementActivity.class);
        ScreenSteps.await("the banned member", () -> IslandSteps.text(screen.getWindow().getDecorView(), banned));
        assertNull(IslandSteps.text(screen.getWindow().getDecorView(), muted));

        ScreenSteps.tap(IslandSteps.row(IslandSteps.text(screen.getWindow().getDecorView(), "禁言名单")));
        ScreenSteps.await("the muted member", () -> IslandSteps.text(screen.getWindow().getDecorView(), muted));
    }
}
