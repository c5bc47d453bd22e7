/*
 * Checks the island page header and the island menu for an owner and for a member, against a
 * signed-in account and the server. The header tests open IslandHomeActivity through AppNavigator
 * and reach the menu through the page controller's mgrDialog field. The other tests build
 * IslandMgrDialog directly from islandJoin's result. Many steps sign in as another account partway
 * through, so the order of sign-ins decides who acts.
 */
package com.seldetia.app.island.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.controller.IsIslandHomeVC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;

/** The island page's header (IsIslandHomeVC) by role, and the island menu (IslandMgrDialog) it opens for the owner and for a member. */
@RunWith(RobolectricTestRunner.class)
public class IslandMgrDialogTest {

    @Test
    public void islandPageHeaderGivesTheOwnerInviteAndMenuAndAVisitorTheJoin() throws Exception {
        ScreenSteps.signIn("13900001025");
        long islandId = IslandSteps.island("Holm").id;
        IslandHomeActivity owner = islandPage(islandId);
        // For the owner, levelImage is the invite entry and frameContainer4 opens the menu, while
        // titleText21 stays hidden.
        ScreenSteps.await("the invite", () -> owner.findViewById(R.id.levelImage).isShown());
        assertFalse(owner.findViewById(R.id.titleText21).isShown());
        ScreenSteps.tap(owner.findViewById(R.id.frameContainer4));
        IslandMgrDialog menu = ScreenSteps.field(ScreenSteps.field(owner, "homeController"), "mgrDialog");
        ScreenSteps.await("the menu", menu::isShow);

        ScreenSteps.signIn("13900001026");
        IslandHomeActivity visitor = islandPage(islandId);
        // A visitor who has not joined sees a "加入" label, with neither the menu entry nor the
        // invite showing.
        ScreenSteps.await("the join", () -> IslandSteps.text(visitor.getWindow().getDecorView(), "加入"));
        assertFalse(visitor.findViewById(R.id.frameContainer4).isShown());
        assertFalse(visitor.findViewById(R.id.levelImage).isShown());
        // After the join succeeds, the header switches to the member layout, where the menu entry
        // frameContainer4 becomes visible.
        ScreenSteps.tap(IslandSteps.owner(visitor.getWindow().getDecorView(), "加入"));
        ScreenSteps.await("the joined header", () -> visitor.findViewById(R.id.frameContainer4).isShown());
        assertFalse(visitor.findViewById(R.id.titleText21).isShown());
    }

    @Test
    public void aMemberPicksHisRolesNicknameColourAndTheMenuShowsItAgain() throws Exception {
        ScreenSteps.signIn("13992000003");
        long islandId = IslandSteps.island("Dye Isle").id;
        java.util.Map<String, String> role = new java.util.HashMap<>();
        role.put("title", "蓝衣");
        role.put("color", "#3366FF");
        // The owner creates a role titled "蓝衣" with the colour #3366FF. The member joins next
        // under his own account, and then the owner signs in again to grant him the role, using
        // the uid that the member's sign-in returned.
        long roleId = IslandSteps.client().islandRoleCreate(islandId, role).blockingFirst().role.id;
        long member = ScreenSteps.signIn("13992000004").accountInfo.uid;
        IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        ScreenSteps.signIn("13992000003");
        IslandSteps.client().islandRoleGrant(islandId, roleId, member).blockingFirst();

        ScreenSteps.signIn("13992000004");
        IslandMgrDialog menu = menu(islandPage(islandId));
        // menuItemFourth is the nickname colour row. The test waits until it is shown before
        // tapping it.
        ScreenSteps.tap(ScreenSteps.await("the 昵称颜色 row", () -> menu.binding.menuItemFourth.isShown() ? menu.binding.menuItemFourth : null));
        app.ui.binding.AvatarListBinding colours = ScreenSteps.field(ScreenSteps.field(menu, "memberColorDialog"), "binding");
        // Picking the granted role's row in the colour list is expected to store that role's
        // colour as the member's colour on the server.
        ScreenSteps.tap(IslandSteps.row(ScreenSteps.await("his role", () -> IslandSteps.text(colours.list, "蓝衣"))));
        ScreenSteps.await("the colour kept", () -> "#3366FF".equals(IslandSteps.client().islandInfo(islandId).blockingFirst().member.color));

        // The page shows its cached copy first; the menu is opened once the server's answer is in.
        IslandHomeActivity page = islandPage(islandId);
        // Polls the controller's member field until it holds the new colour, so the menu is not
        // opened from the stale cached copy.
        ScreenSteps.await("the page's fresh member", () -> {
            com.seldetia.app.data.entity.island.IslandMemberEntity m = ScreenSteps.field(ScreenSteps.field(page, "homeController"), "member");
            return m != null && "#3366FF".equals(m.color);
        });
        IslandMgrDialog again = menu(page);
        // #3366FF becomes the opaque ARGB value 0xFF3366FF, which is the colour the row's value
        // drawable should carry.
        ScreenSteps.await("the colour shown", () -> again.binding.menuItemFourth.getMenuValueColor().getDrawable() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) again.binding.menuItemFourth.getMenuValueColor().getDrawable()).getColor() == 0xFF3366FF);
    }

    /**
     * Opens the menu from the page header and waits until the controller's mgrDialog is shown. The
     * page must already have its island loaded.
     */
    private static IslandMgrDialog menu(IslandHomeActivity page) throws InterruptedException {
        ScreenSteps.tap(page.findViewById(R.id.frameContainer4));
        IslandMgrDialog menu = ScreenSteps.field(ScreenSteps.field(page, "homeController"), "mgrDialog");
        ScreenSteps.await("the menu", menu::isShow);
        return menu;
    }

    private static IslandHomeActivity islandPage(long islandId) throws InterruptedException {
        // Opens the island through AppNavigator, then waits until the controller's getIsland
        // returns non-null, meaning the page has its island data.
        AppNavigator.getInstance().gotoIslandHomeById(ScreenSteps.host(), islandId);
        IslandHomeActivity page = ScreenSteps.next(IslandHomeActivity.class);
        ScreenSteps.await("the island page", ((IsIslandHomeVC) ScreenSteps.field(page, "homeController"))::getIsland);
        return page;
    }

    @Test
    public void ownerMenuOpensIslandManagement() throws Exception {
        ScreenSteps.signIn("13900001022");
        IslandEntity island = IslandSteps.island("Spit");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(island.id, null).blockingFirst();
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        ScreenSteps.await("the menu", menu::isShow);
        // labelText shows the island's name.
        assertEquals("Spit", menu.binding.labelText.getText().toString());

        // sectionSecond starts IsIslandManageActivity with the island's id in "is_island_id". The
        // 0 default would make the comparison fail if the extra were missing.
        menu.binding.sectionSecond.performClick();
        assertEquals(island.id, ScreenSteps.started(IsIslandManageActivity.class).getLongExtra("is_island_id", 0));
    }


    @Test
    public void ownerMenuShowsTheMembersRow() throws Exception {
        ScreenSteps.signIn("13900001027");
        IslandEntity island = IslandSteps.island("Cay");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(island.id, null).blockingFirst();
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        ScreenSteps.await("the menu", menu::isShow);
        // menuItemEighth is the members row ("群成员"). It is expected to be visible when all three
        // flags are true.
        assertEquals("群成员 for the owner", View.VISIBLE, menu.binding.menuItemEighth.getVisibility());
    }

    @Test
    public void memberIsRefusedMemberSettingsAndLeavesOnlyWithTheConfirmWord() throws Exception {
        ScreenSteps.signIn("13900001023");
        long islandId = IslandSteps.island("Skerry").id;
        ScreenSteps.signIn("13900001024");
        IslandJoinResultEntity me = IslandSteps.client().islandJoin(islandId, null).blockingFirst();
        AppCompatActivity activity = ScreenSteps.host();
        IslandMgrDialog menu = new IslandMgrDialog(activity);
        // With all three flags false, the menu is set up as it is for a plain member.
        menu.updateData(me.island, me.member, false, false, false, islandId, 0);
        ScreenSteps.await("the menu", menu::isShow);

        // titleText leads to member settings, which a plain member is refused with the
        // no-permission toast.
        menu.binding.titleText.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_permission_tips), ShadowToast.getTextOfLatestToast());

        menu.binding.sectionThird.performClick();
        View exit = ScreenSteps.field(menu, "exitConfirmDialog");
        ScreenSteps.await("the exit sheet", () -> IslandSteps.text(exit, "确定") != null);
        // Any input other than the expected word is refused with the exit_input_tips toast, and
        // the server still lists the user as a member.
        IslandSteps.view(exit, EditText.class).setText("bye");
        IslandSteps.text(exit, "确定").performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exit_input_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(IslandSteps.client().islandInfo(islandId).blockingFirst().isMember);

        // Taps the exit_input_default text in the exit sheet, then confirms. Only this path makes
        // the server drop the membership, which the test polls for.
        IslandSteps.text(exit, RuntimeEnvironment.getApplication().getString(R.string.exit_input_default)).performClick();
        IslandSteps.text(exit, "确定").performClick();
        ScreenSteps.await("leaving", () -> !IslandSteps.client().islandInfo(islandId).blockingFirst().isMember);
    }
}
