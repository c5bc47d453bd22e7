/*
 * Robolectric tests of island bans. Setup goes through the API client while accounts are switched
 * by phone number, since each client call acts for the account signed in last. Bans are set with
 * punishUser. One test lifts a ban on the 封禁管理 screen as a member granted a role. The other joins
 * through the island link's page and expects the server to refuse the banned user until unbanUser
 * is called. Results are read back from the server through banListed and member.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.controller.IsIslandHomeVC;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.fragment.IslandBanUserListFragment;
import com.seldetia.app.island.util.IslandLinkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.nav.AppNavigator;

/** A ban keeps the user out until it is lifted; 封禁管理 lifts it, for the owner and a 管理成员 holder. */
@RunWith(RobolectricTestRunner.class)
public class IslandBanTest {

    /**
     * Leaves the joining account signed in, so callers sign the owner back in before acting as
     * owner.
     */
    private static long joined(String mobile, long islandId) throws Exception {
        long uid = signIn(mobile).accountInfo.uid;
        client().islandJoin(islandId, null).blockingFirst();
        return uid;
    }

    private static void ban(long islandId, long uid) {
        // Sent as the signed-in account, with type 3 and the reason 广告.
        PunishParams p = new PunishParams();
        p.setType(3);
        p.setReason("广告");
        client().punishUser(islandId, uid, p).blockingFirst();
    }

    private static boolean banListed(long islandId, long uid) {
        // Looks for the uid in the list returned by queryBanUserList for the arguments 15 and an
        // empty string.
        return client().queryBanUserList(islandId, 15, "").blockingFirst().list.stream().anyMatch(b -> b.getUid() == uid);
    }

    /**
     * Returns the view of the first IslandBanUserListFragment that has one; otherwise it returns a
     * new empty View, so a text search in it finds nothing and await keeps waiting instead of
     * failing on null.
     */
    private static View banList(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IslandBanUserListFragment && f.getView() != null)
                .findFirst().map(Fragment::requireView).orElse(new View(a));
    }

    /** The island link opened as a user taps it, and its page's 加入 touched. */
    private static void joinByTouch(long islandId) throws Exception {
        // The link goes through the app's link handler as a tap would, which opens the island's
        // home page.
        IslandLinkHelper.handleLinkDefault(host(), "https://site.example/s/" + islandId);
        IslandHomeActivity page = next(IslandHomeActivity.class);
        // 加入 is touched only after the home controller's getIsland has a value to return.
        await("the island page", ((IsIslandHomeVC) ScreenSteps.field(page, "homeController"))::getIsland);
        touch(IslandSteps.owner(page.getWindow().getDecorView(), "加入"));
    }

    private static boolean member(long islandId, long uid) {
        return client().islandSearchMemberList(islandId, new IslandMemberListParams()).blockingFirst().list.stream().anyMatch(m -> m.uid == uid);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aManageMembersHolderLiftsABanByTouchOnTheReopenedBanList() throws Exception {
        signIn("13996000001");
        long islandId = IslandSteps.island("Ban Reef").id;
        // The role is created with the title 管理员; its permission value is what lets keeper open
        // ban management.
        Map<String, String> role = new HashMap<>(Map.of("title", "管理员", "permission", "4")); // 管理成员
        long roleId = client().islandRoleCreate(islandId, role).blockingFirst().role.id;
        // Three accounts join in turn; only keeper is given the role, while first and second are
        // banned.
        long keeper = joined("13996000002", islandId), first = joined("13996000003", islandId), second = joined("13996000004", islandId);
        // The nickname of the second banned member is the text his ban-list row is found by.
        String name = client().getUserInfo(second, 0).blockingFirst().user.getNickName();
        signIn("13996000001");
        client().islandRoleGrant(islandId, roleId, keeper).blockingFirst();
        ban(islandId, first);
        ban(islandId, second);

        signIn("13996000002");
        // The screen is opened, its list awaited, then closed and opened again, so the lift is
        // done on the reopened list.
        AppNavigator.getInstance().gotoIslandBanManagement(host(), islandId);
        IslandBanManagementActivity screen = next(IslandBanManagementActivity.class);
        await("the banned member", () -> text(banList(screen), name));
        screen.finish();
        AppNavigator.getInstance().gotoIslandBanManagement(host(), islandId);
        IslandBanManagementActivity again = next(IslandBanManagementActivity.class);
        // bt_confirm_ban is the lift button inside the row found by the nickname.
        View lift = row(await("the banned member again", () -> text(banList(again), name))).findViewById(R.id.bt_confirm_ban);
        // The touch waits until the button is shown and laid out with a width.
        await("解除 laid out", () -> lift.isShown() && lift.getWidth() > 0);
        touch(lift);
        // Lifting asks for confirmation in a SimpleDialog fragment.
        SimpleDialog sure = await("the question", () -> ScreenSteps.shown(again.getSupportFragmentManager(), SimpleDialog.class));
        touch(text(sure.requireView(), again.getString(R.string.dialog_confirm)));
        await("the lifted ban", () -> "已解封".equals(ShadowToast.getTextOfLatestToast()));
        // Only the touched member's ban is lifted on the server; the first ban stays.
        assertFalse("his ban is gone", banListed(islandId, second));
        assertTrue("the other ban stays", banListed(islandId, first));
    }

    @Test
    public void aBannedUsersJoinIsRefusedUntilTheBanIsLifted() throws Exception {
        signIn("13996000011");
        long islandId = IslandSteps.island("Closed Reef").id;
        // He is a member before the ban; the check after the refused join expects him to be one no
        // longer.
        long banned = joined("13996000012", islandId);
        signIn("13996000011");
        ban(islandId, banned);

        signIn("13996000012");
        joinByTouch(islandId);
        // The toast shows the server's refusal text as it is.
        await("the server's words", () -> "你已被该群封禁，无法加入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("not a member", member(islandId, banned));

        signIn("13996000011");
        // The owner lifts the ban through the client, not through the screen.
        client().unbanUser(islandId, banned).blockingFirst();
        signIn("13996000012");
        joinByTouch(islandId);
        // The second join is awaited on the server's member list.
        await("a member again", () -> member(islandId, banned));
    }
}
