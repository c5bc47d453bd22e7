/*
 * Exercises island roles end to end: creating one from a template by tap or by touch, giving one
 * to a member from his profile, setting a member's role expiry, changing permissions, reordering
 * and deleting. Each result is checked on the server through the test client, and often also on a
 * reopened screen. Shared helpers handle navigation and gestures: rolesPage and roleMembers walk
 * from the manage screen to the roles pages, and profileMenu picks an owner's menu item on a
 * profile. returned passes a finished screen's result back to the screen that started it, and
 * dragDown performs a long-press drag. returned, action and profileMenu are also called from the
 * other island tests. Roles made with role() go straight through the client, so the screen tests
 * start from known server state.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.IslandDentitySortDialog;
import com.seldetia.app.island.ui.dialog.PermissionConfirmDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.webapi.IsIdentityColorJsApi;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.base.ToolbarHelper;
import com.seldetia.app.ui.dialog.UserInfoBottomMenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;

import app.nav.AppNavigator;
import app.ui.binding.EditDialogBinding;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandHomeBinding;
import app.ui.binding.IslandPermissionBinding;
import app.ui.binding.ProfileMenuBinding2;
import app.ui.binding.RecyclerMenuBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.WebViewDialogBinding;

/** Roles: the owner makes one from a template with a member, and gives a member a role from his profile. */
@RunWith(RobolectricTestRunner.class)
public class IslandRolesTest {

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void returned(Activity to, Activity from) throws Exception {
        // The finished screen must have called finish before its result code and result intent are
        // read.
        await("the screen to close", from::isFinishing);
        // Robolectric's shadow delivers the finished screen's result to the starting screen, using
        // the finished screen's intent as the request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling the main looper runs whatever the delivery posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View action(Activity a) {
        // The toolbar's action text, reached through the screen's private ToolbarHelper field.
        return ((ToolbarHelper) field(a, "toolbarHelper")).getActionText();
    }

    /** Picks an item of the owner's menu on a member's profile (its rows are not laid out here, so the item click is called). */
    static void profileMenu(IsUserProfileActivity profile, String item) throws Exception {
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("IsUserProfileActivityFragmentTag");
        IslandHomeBinding binding = field(page, "binding");
        // The more button gets its click listener only once the profile has loaded, so tapping
        // earlier would do nothing.
        await("the loaded profile's menu button", binding.topBar.more::hasOnClickListeners);
        tap(binding.topBar.more);
        UserInfoBottomMenuDialog menu = field(page, "bottomMenuDialog");
        // Polls the menu's items until one has the given id, then returns its position; returning
        // null keeps await waiting while the items are still being filled.
        int at = await("the menu item " + item, () -> {
            for (int i = 0; i < menu.getItems().size(); i++) if (item.equals(menu.getItems().get(i).getId())) return i;
            return null;
        });
        BaseQuickAdapter<?, ?> rows = field(menu, "adapter");
        // The adapter's item click listener is called directly with the found position and the
        // more button as the view.
        rows.getOnItemClickListener().onItemClick(rows, binding.topBar.more, at);
    }

    @Test
    public void ownerGivesAMemberARoleFromHisProfile() throws Exception {
        long member = signIn("13912000103").accountInfo.uid;
        signIn("13912000104");
        IslandEntity island = IslandSteps.island("Lagoon");
        // The role is made with permission "0" before the member joins, then granted through the
        // profile screen.
        long roleId = role(island.id, "渔夫", "0");
        signIn("13912000103");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13912000104");

        AppNavigator.getInstance().gotoIsUserProfile(host(), island.id, member);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        profileMenu(profile, "mgr_identity");
        IsIslandIdentityListActivity list = next(IsIslandIdentityListActivity.class);
        View row = row(await("the role", () -> text(root(list), "渔夫")));
        tap(row.findViewById(R.id.mCheckIcon));

        // The server must list exactly one role on the member, and its id must be the one made
        // above.
        await("the role on the member", () -> client().islandUserRoleList(island.id, member).blockingFirst().list.size() == 1);
        assertEquals(roleId, client().islandUserRoleList(island.id, member).blockingFirst().list.get(0).id);
        // The row's check flag in the list's adapter must follow the server's change.
        await("the row checked", () -> list.roleAdapter.getData().get(0).check);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aMemberGivenARoleThatMayAddChannelsSeesCreateChannelOnTheIslandHome() throws Exception {
        long member = signIn("13979000001").accountInfo.uid;
        signIn("13979000002");
        IslandEntity island = IslandSteps.island("Harbour");
        // The role gets the permission value "1", which this test expects to let a member create
        // channels.
        long roleId = role(island.id, "频道管家", "1");
        signIn("13979000001");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13979000002");
        // The grant goes through the client under the owner's session; the member is then signed
        // in to see the island home.
        client().islandRoleGrant(island.id, roleId, member).blockingFirst();

        signIn("13979000001");
        AppNavigator.getInstance().gotoIslandHomeById(host(), island.id);
        IslandHomeActivity home = next(IslandHomeActivity.class);
        await("创建频道 on the island home", () -> text(root(home), "创建频道"));
    }

    /** 身份组成员 of an existing role, opened from the role's page on 权限与身份组 (its 成员 item). */
    private static IslandIdentityUserListActivity roleMembers(long islandId, String title) throws Exception {
        IsIslandPermissionsIdentityActivity roles = rolesPage(islandId);
        touch(row(await("the role", () -> text(root(roles), title))));
        IsIslandIdentityEditActivity edit = next(IsIslandIdentityEditActivity.class);
        // The feedbackItem row on the role's page opens its member list.
        touch(((ProfileMenuBinding2) field(edit, "binding")).feedbackItem);
        return next(IslandIdentityUserListActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void ownerSetsAMembersRoleToExpireIn7DaysByTouchAndTheServerKeepsIt() throws Exception {
        long member = signIn("13984000001").accountInfo.uid;
        signIn("13984000002");
        IslandEntity island = IslandSteps.island("Cove");
        long roleId = role(island.id, "守夜人", "0");
        signIn("13984000001");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13984000002");
        client().islandRoleGrant(island.id, roleId, member).blockingFirst();

        IslandIdentityUserListActivity members = roleMembers(island.id, "守夜人");
        // Before the change, the member's row shows the role held for ever.
        await("the member, his role held for ever", () -> text(root(members), "永久"));
        touch(members.findViewById(R.id.editExpire));
        touch(await("the expiry sheet", () -> text(root(members), "7天后到期")));

        // The time of the change is the base for the expected expiry.
        long set = System.currentTimeMillis();
        long expire = await("the expiry kept", () -> {
            long ms = client().islandUserRoleList(island.id, member).blockingFirst().list.get(0).expireTimeMs;
            // Returning null until the server reports a positive expiry makes await wait for the
            // save instead of reading 0.
            return ms > 0 ? ms : null;
        });
        // Worked numbers: 7 × 24 × 3,600,000 = 604,800,000 ms, and the kept expiry must lie within
        // 60,000 ms of the change time plus that.
        assertTrue(Math.abs(expire - set - 7 * 24 * 3600_000L) < 60_000);
        IslandIdentityUserListActivity again = roleMembers(island.id, "守夜人");
        // The expected row text is built with the same IslandLinkHelper.formatDateTime used for
        // dates, so it must match the reopened row exactly.
        await("the expiry on the re-read row", () -> text(root(again), IslandLinkHelper.formatDateTime(expire) + " 到期"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void ownerConfirmsTheIslandsChangedPermissionsAndTheyAreSaved() throws Exception {
        signIn("13912000106");
        IslandEntity island = IslandSteps.island("Shoal");
        IsIslandPermissionsIdentityActivity roles = rolesPage(island.id);
        touch(ScreenSteps.<RecyclerMenuBinding>field(roles, "binding").menuGroup); // 权限设置
        IsIslandPermissionListActivity perms = next(IsIslandPermissionListActivity.class);
        // The permission is ticked by its check view inside the row found by its name.
        touch(row(await("the permission", () -> text(root(perms), "查看频道"))).findViewById(R.id.permission_check));
        touch(action(perms)); // 保存
        // Saving opens a confirmation dialog, found through the permission screen's fragment
        // manager.
        PermissionConfirmDialog sure = await("the confirmation", () -> ScreenSteps.shown(perms.getSupportFragmentManager(), PermissionConfirmDialog.class));
        touch(ScreenSteps.<TextRowBinding>field(sure, "binding").secondText); // 确定
        await("the page closed on the save", perms::isFinishing);
        // The page closes on the save and the latest toast must be the saved-permission text.
        assertEquals(perms.getString(R.string.permission_saved), ShadowToast.getTextOfLatestToast());
    }

    /** A role the signed-in owner makes on his island, with the title and permission (hex) given; its id. */
    private static long role(long islandId, String title, String permission) {
        Map<String, String> role = new HashMap<>();
        role.put("title", title);
        role.put("permission", permission);
        // Creates the role through the client under the signed-in session and returns the id from
        // the server's answer.
        return client().islandRoleCreate(islandId, role).blockingFirst().role.id;
    }

    /** 权限与身份组, opened from the owner's manage screen (which loads the island the page reads). */
    static IsIslandPermissionsIdentityActivity rolesPage(long islandId) throws Exception {
        AppNavigator.getInstance().gotoIsIslandManage(host(), islandId, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        View rolesCard = manage.findViewById(R.id.fourteenthCard);
        // The fourteenth card becomes visible once the owner's manage screen has loaded; it opens
        // the roles page.
        await("the owner's cards", () -> rolesCard.getVisibility() == View.VISIBLE);
        tap(rolesCard);
        return next(IsIslandPermissionsIdentityActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void ownerCreatesARoleByTouchOnTheRolesPage() throws Exception {
        signIn("13912000105");
        IslandEntity island = IslandSteps.island("Isthmus");
        IsIslandPermissionsIdentityActivity roles = rolesPage(island.id);
        touch(((IsIslandPermissionsIdentityActivity.HeaderHolder) field(roles, "header")).binding.parent); // 创建身份组
        IsIslandSelectTemplateActivity templates = next(IsIslandSelectTemplateActivity.class);
        // The template list must have data before the toolbar action, so a template is there to
        // use.
        await("the templates", () -> templates.templateAdapter.getData().size() > 0);
        touch(action(templates));
        IsIslandIdentityEditActivity edit = next(IsIslandIdentityEditActivity.class);
        touch(((ProfileMenuBinding2) field(edit, "binding")).helpItem);
        // The name is entered through the sheet that the helpItem row opens.
        IslandAdminTest.confirm(IslandAdminTest.sheet(edit), "灯塔看守");
        touch(action(edit));
        await("the role saved", edit::isFinishing);

        // A freshly opened roles page must list the new name, so the role was stored on the
        // server.
        IsIslandPermissionsIdentityActivity again = rolesPage(island.id);
        await("the role listed on the reopened page", () -> text(root(again), "灯塔看守"));
    }

    @Test
    public void ownerCreatesARoleFromATemplateWithAMember() throws Exception {
        long member = signIn("13912000101").accountInfo.uid;
        // The member's nickname is read so he can be found by name on the add screen.
        String memberName = client().getUserInfo(member, 0).blockingFirst().user.getNickName();
        signIn("13912000102");
        IslandEntity island = IslandSteps.island("Reef");
        signIn("13912000101");
        client().islandJoin(island.id, "").blockingFirst();
        signIn("13912000102");

        IsIslandPermissionsIdentityActivity roles = rolesPage(island.id);
        IsIslandPermissionsIdentityActivity.HeaderHolder header = field(roles, "header");
        tap(header.binding.parent);

        IsIslandSelectTemplateActivity templates = next(IsIslandSelectTemplateActivity.class);
        await("the templates", () -> templates.templateAdapter.getData().size() > 0);
        tap(action(templates));
        IsIslandIdentityEditActivity edit = next(IsIslandIdentityEditActivity.class);

        ProfileMenuBinding2 form = field(edit, "binding");
        tap(form.helpItem);
        IslandAdminTest.confirm(IslandAdminTest.sheet(edit), "港口守卫");

        tap(form.infoLayout);
        IsIslandIdentityEditPermissionActivity perms = next(IsIslandIdentityEditPermissionActivity.class);
        IslandPermissionBinding permView = field(perms, "binding");
        // The permission must be listed as enabled for the owner before its check box is tapped.
        await("the permissions the owner may give", () -> permView.permissionView.getPermissionAdapter().getData().stream()
                .anyMatch(p -> "查看频道".equals(p.name) && p.enabled));
        tap(row(await("the permission", () -> text(root(perms), "查看频道"))).findViewById(R.id.permission_check));
        tap(action(perms));
        returned(edit, perms);
        // After the permission screen's result comes back, the edit form counts one chosen
        // permission.
        assertEquals("1项", form.followText.getText().toString());

        tap(form.settingsItem);
        IslandIdentityColorSelectorActivity colours = next(IslandIdentityColorSelectorActivity.class);
        // Tapping confirm on the colour page is followed by the bridge's getColor call with the
        // colour as JSON, standing in for the page's reply.
        tap(((WebViewDialogBinding) field(colours, "binding")).confirmText);
        // the picker page answers the confirm through its bridge
        ((IsIdentityColorJsApi) field(colours, "jsApi")).getColor("{\"color\":\"#E91E63\",\"fancyColor\":\"\"}");
        returned(edit, colours);

        tap(form.feedbackItem);
        IslandIdentityUserListActivity picked = next(IslandIdentityUserListActivity.class);
        Thread.sleep(510); // the navigator drops a second open within 500 ms of the colour confirm
        tap(action(picked));
        IslandIdentityUserAddActivity add = next(IslandIdentityUserAddActivity.class);
        View name = await("the member to add", () -> text(root(add), memberName));
        // The add button is tapped in the row showing the member's name.
        tap(row(name).findViewById(R.id.tvAdd));
        // The add screen is closed by the test once the member is added.
        add.finish();

        tap(action(edit));
        // the role is created first, then its members are sent; the screen closes after both
        await("the role and its members saved", edit::isFinishing);
        // The new role is expected first in the server's list, with one member, the permission
        // string "40" in the hex form role() also uses, and the chosen colour.
        List<DoRoleEntity> saved = client().islandRoleList(island.id).blockingFirst().list;
        assertEquals("港口守卫", saved.get(0).title);
        assertEquals(1, saved.get(0).countMember);
        assertEquals("40", saved.get(0).permission);
        assertEquals("#E91E63", saved.get(0).color);
        // The roles page opened at the start shows the new role without being reopened.
        await("the new role in the list", () -> text(root(roles), "港口守卫"));
    }

    /**
     * A finger held on the row until its long press, then moved down a little past the next row and lifted (not
     * past the list's end, where the touch helper scrolls on every frame and the looper never idles).
     */
    public static void dragDown(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The press starts at the row's centre, in window coordinates.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        View root = row.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, with 100 ms to spare, lets the list start its drag
        // before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Twelve moves, each a tenth of a row lower and idled 20 ms; for a row 100 px high the
        // finger goes 10, 20, … 120 px down, ending 1.2 rows below the start.
        for (int i = 1; i <= 12; i++) {
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + row.getHeight() * i / 10f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long up = SystemClock.uptimeMillis();
        // The lift is at the last move's point, and one more second of idling lets the drop and
        // its animation finish.
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void ownerReordersTwoRolesBySortAndTheOrderIsKept() throws Exception {
        signIn("13971000001");
        IslandEntity island = IslandSteps.island("Atoll");
        // Three roles are made so that moving the first one down shows whether only one swap
        // happened.
        for (String title : new String[]{"船长", "水手", "厨师"}) role(island.id, title, "0");
        IsIslandPermissionsIdentityActivity roles = rolesPage(island.id);
        await("the roles", () -> text(root(roles), "水手"));
        touch(((IsIslandPermissionsIdentityActivity.HeaderHolder) field(roles, "header")).binding.lottie); // 排序
        // The sort sheet's root is reached through the roles page's sortDialog and that dialog's
        // binding.
        View sheet = ((EditDialogBinding) field((IslandDentitySortDialog) field(roles, "sortDialog"), "binding")).getRoot();
        dragDown(row(await("the sheet's first role", () -> text(sheet, "船长"))));
        touch(sheet.findViewById(R.id.tv_save));
        await("the sheet closed on the save", () -> !sheet.isShown());

        List<DoRoleEntity> kept = client().islandRoleList(island.id).blockingFirst().list;
        // Dragging the first role down past the second swaps only those two, while the third stays
        // last.
        assertEquals("水手", kept.get(0).title);
        assertEquals("船长", kept.get(1).title);
        assertEquals("厨师", kept.get(2).title);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void ownerDeletesARoleFromItsPageAndTheReopenedRolesPageListsItNoMore() throws Exception {
        signIn("13990000005");
        IslandEntity island = IslandSteps.island("Spit");
        role(island.id, "信号员", "0");
        role(island.id, "瞭望员", "0");
        IsIslandPermissionsIdentityActivity roles = rolesPage(island.id);
        touch(row(await("the role", () -> text(root(roles), "信号员"))));
        IsIslandIdentityEditActivity edit = next(IsIslandIdentityEditActivity.class);
        // statusText is the delete item on the role's page.
        touch(((ProfileMenuBinding2) field(edit, "binding")).statusText); // 删除身份组
        SimpleDialog sure = await("the question", () -> ScreenSteps.shown(edit.getSupportFragmentManager(), SimpleDialog.class));
        // The confirm dialog's valueText is the confirm button.
        touch(InfoCardBinding2.bind(sure.requireView()).valueText); // 确定
        await("the page closed on the delete", edit::isFinishing);

        IsIslandPermissionsIdentityActivity again = rolesPage(island.id);
        // The other role must be listed first, so the absence check runs on a loaded list.
        await("the other role", () -> text(root(again), "瞭望员"));
        assertNull(text(root(again), "信号员"));
    }
}
