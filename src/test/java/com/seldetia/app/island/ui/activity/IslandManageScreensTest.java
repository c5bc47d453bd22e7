/*
 * Drives the island owner's settings screens under Robolectric and checks each change twice: on
 * the server, read through the test client, and on the screen when it is opened again. Each test
 * signs in, makes an island through IslandSteps and opens the screen through AppNavigator, mostly
 * via IslandAdminTest.open. It then acts by tap or touch and polls with await until the client's
 * islandInfo or member list shows the saved value. Some tests then sign in as a second account to
 * see the effect as a visitor or a new member. The two private helpers reach the privacy and
 * invite screens through the manage screen's cards, so the manage screen has loaded before either
 * screen opens.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.island.IslandSteps.client;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;
import app.ui.binding.CommentInputBinding3;
import app.ui.binding.MenuPanelBinding4;
import app.ui.binding.ProfileMenuBinding3;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IsInviteManagerActivity;
import com.seldetia.app.island.ui.dialog.IslandMgrDialog;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The island management screens the owner reaches from the manage screen and the island menu. */
@RunWith(RobolectricTestRunner.class)
public class IslandManageScreensTest {

    /**
     * The description lives in the edit screen's binding title. It is read once loaded, replaced
     * through the sheet the vipVoucher row opens, and read back from a second, fresh edit screen,
     * so the final value comes from the server and not from the first screen's state.
     */
    @Test
    public void descriptionFromTheEditScreenIsSavedAndShownAgain() throws Exception {
        ScreenSteps.signIn("13924000011");
        IslandEntity island = IslandSteps.island("Tide Pool");
        IsIslandEditActivity edit = IslandAdminTest.open(IsIslandEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandEdit(host, island.id, null));
        // The TextView is fetched once from the private binding field; the await lambda re-reads
        // its text on every poll, so the first load after opening is waited for.
        TextView shown = ((MenuPanelBinding4) ScreenSteps.field(edit, "binding")).title;
        await("the island's description", () -> "about Tide Pool".contentEquals(shown.getText()));

        edit.findViewById(R.id.vipVoucher).performClick();
        IslandAdminTest.confirm(IslandAdminTest.sheet(edit), "Crabs welcome");
        // blockingFirst turns each poll into a fresh synchronous read of the island, so the wait
        // ends only once the save has reached the server.
        await("the save", () -> "Crabs welcome".equals(client().islandInfo(island.id).blockingFirst().island.description));

        IsIslandEditActivity again = IslandAdminTest.open(IsIslandEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandEdit(host, island.id, null));
        await("the saved description", () -> "Crabs welcome".contentEquals(((MenuPanelBinding4) ScreenSteps.field(again, "binding")).title.getText()));
    }

    /**
     * Two text channels are made so the chooser offers a real choice; only the second one's id is
     * kept, to compare with the saved defaultChannelId.
     */
    @Test
    public void defaultChannelTouchedInTheChooserIsSavedAndShownAgain() throws Exception {
        ScreenSteps.signIn("13924000019");
        IslandEntity island = IslandSteps.island("Sandbar");
        IslandSteps.channel(island.id, 1, "lobby");
        long notices = IslandSteps.channel(island.id, 1, "notices");
        IsIslandEditActivity edit = IslandAdminTest.open(IsIslandEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandEdit(host, island.id, null));
        // A non-null updateParams field is used as the sign that the island has been read, and the
        // vipManage row is touched only after that.
        await("the island", () -> ScreenSteps.field(edit, "updateParams"));
        ScreenSteps.touch(edit.findViewById(R.id.vipManage));
        // The chooser's channel is searched in the edit screen's own view tree, so the chooser
        // appears over that screen rather than as a new activity.
        ScreenSteps.touch(IslandSteps.row(await("the chooser's channel", () -> IslandSteps.text(edit.getWindow().getDecorView(), "notices"))));
        await("the save", () -> client().islandInfo(island.id).blockingFirst().island.defaultChannelId == notices);

        IsIslandEditActivity again = IslandAdminTest.open(IsIslandEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandEdit(host, island.id, null));
        // On the reopened screen the row's value text must name the chosen channel, which shows
        // the default was read back from the server.
        await("the saved default channel", () -> "notices".equals(((CommonMenuItem) again.findViewById(R.id.vipManage)).getMenuTextValue()));
    }

    @Test
    public void welcomeTextFromTheEditScreenGreetsANewMember() throws Exception {
        ScreenSteps.signIn("13924000014");
        IslandEntity island = IslandSteps.island("Cove Bay");
        IsIslandEditActivity edit = IslandAdminTest.open(IsIslandEditActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandEdit(host, island.id, null));
        await("the island", () -> ScreenSteps.field(edit, "updateParams"));
        ScreenSteps.tap(edit.findViewById(R.id.welcome));
        // Tapping the welcome row starts IslandWelcomeEditActivity, and the test writes straight
        // into its input before tapping the toolbar action.
        IslandWelcomeEditActivity welcome = next(IslandWelcomeEditActivity.class);
        ScreenSteps.<CommentInputBinding3>field(welcome, "binding").input.setText("Welcome aboard!");
        ScreenSteps.tap(welcome.findViewById(R.id.toolbar_action_tv));
        // The welcome screen's result is handed back to the edit screen, and only then does the
        // test wait for the server to hold the text.
        IslandRolesTest.returned(edit, welcome);
        await("the save", () -> "Welcome aboard!".equals(client().islandInfo(island.id).blockingFirst().island.welcomeContent));

        // A second account joins through the island's share link built from its id; the joined
        // page must show the owner's welcome text, so the greeting reaches other members and not
        // only the owner.
        ScreenSteps.signIn("13924000015");
        View page = IslandSteps.joinByLink("https://site.example/s/" + island.id).getWindow().getDecorView();
        await("the welcome", () -> IslandSteps.text(page, "Welcome aboard!"));
    }

    @Test
    public void privacyScreenListsItsOptionsAndItsSwitchFlipsThePrivateMode() throws Exception {
        ScreenSteps.signIn("13924000016");
        IslandEntity island = IslandSteps.island("Kelp Bed");
        IsIslandPermissionActivity page = IslandAdminTest.open(IsIslandPermissionActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandPermission(host, island.id));
        await("the open/private options", () -> {
            RecyclerView options = page.findViewById(R.id.rv_permission_option);
            // findViewById can give null before the content is in place, so that is checked before
            // asking the adapter for its count.
            return options != null && options.getAdapter().getItemCount() > 0;
        });
        ImageView mode = page.findViewById(R.id.iv_private_mode);
        // The switch is tapped only after the options list has items, so the screen has loaded its
        // setting first.
        ScreenSteps.tap(mode);
        await("the save", () -> client().islandInfo(island.id).blockingFirst().island.isPrivateMode());
        // The drawable resource the ImageView was created from is the only visible sign of the
        // switch state, read through Robolectric's shadow.
        await("the switch on", () -> shadowOf(mode.getDrawable()).getCreatedFromResId() == R.drawable.ic_switch_on);
    }

    /**
     * Runs on a 360dp by 800dp screen; the isShown checks below depend on the views being laid out
     * on it.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aRoleAddedInThePrivacySettingsIsListedAfterReopening() throws Exception {
        ScreenSteps.signIn("13992000002");
        IslandEntity island = IslandSteps.island("Reef Post");
        // A role is made through the client first, so the role picker opened later has one to
        // offer.
        java.util.Map<String, String> role = new java.util.HashMap<>();
        role.put("title", "信使");
        client().islandRoleCreate(island.id, role).blockingFirst();
        IsIslandPermissionActivity page = privacyPage(island.id);
        ImageView open = page.findViewById(R.id.iv_open_toggle);
        // the setting and the island come in either order; the members are asked for, under the loading popup, once the setting is read
        await("the saved setting, the island and the members read", () -> !((java.util.List<?>) ScreenSteps.field(page, "selectedMemberUids")).isEmpty()
                && (Long) ScreenSteps.field(page, "ownerUid") != 0
                && !((com.seldetia.app.ui.xpopup.core.BasePopupView) ScreenSteps.field(page, "loadingPopup")).isShow());
        // The member list object is kept so it can be compared by reference: any newly assigned
        // list after the toggle counts as a second read, even if it holds the same members.
        Object members = ScreenSteps.field(page, "memberList");
        // A plain assert is enough here because the wait above has already seen the loaded setting
        // and the closed loading popup.
        assertTrue("the switch off", open.isShown() && shadowOf(open.getDrawable()).getCreatedFromResId() == R.drawable.ic_switch_off);
        ScreenSteps.touch(open);
        await("the switch on", () -> shadowOf(open.getDrawable()).getCreatedFromResId() == R.drawable.ic_switch_on);
        await("the members read again", () -> ScreenSteps.field(page, "memberList") != members);
        // The roles button is looked up inside the parent of the add-role label, which ties the
        // touch to that row's button.
        ScreenSteps.touch(((View) IslandSteps.text(page.getWindow().getDecorView(), "添加身份组").getParent()).findViewById(R.id.tv_privacy_setting_roles_btn));
        com.seldetia.app.island.ui.activity.island.IsIslandChannelIdentityActivityV2 picker =
                next(com.seldetia.app.island.ui.activity.island.IsIslandChannelIdentityActivityV2.class);
        ScreenSteps.touch(IslandSteps.row(await("the island's role", () -> IslandSteps.text(picker.getWindow().getDecorView(), "信使"))));
        // The picker's result is passed back to the privacy page so the chosen role shows in its
        // role list.
        IslandRolesTest.returned(page, picker);
        await("the role listed", () -> IslandSteps.text(page.findViewById(R.id.rv_role), "信使"));

        // A fresh privacy page proves the role was stored on the server and is not just held by
        // the first page.
        IsIslandPermissionActivity again = privacyPage(island.id);
        await("the role listed again", () -> again.findViewById(R.id.rv_role).isShown() && IslandSteps.text(again.findViewById(R.id.rv_role), "信使") != null);
    }

    @Test
    public void anIslandSetPrivateShowsAVisitorTheJoinFrameInsteadOfItsChannels() throws Exception {
        ScreenSteps.signIn("13924000017");
        IslandEntity island = IslandSteps.island("Hidden Cove");
        IsIslandPermissionActivity page = IslandAdminTest.open(IsIslandPermissionActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandPermission(host, island.id));
        // Picks the option row whose text says posts are visible to members only; the server must
        // then report open as 0.
        ScreenSteps.tap(IslandSteps.row(await("the private option", () -> IslandSteps.text(page.getWindow().getDecorView(), "帖子只能被群成员浏览"))));
        await("the save", () -> client().islandInfo(island.id).blockingFirst().island.open == 0);

        // A different account, not a member, opens the island home from the test host activity.
        ScreenSteps.signIn("13924000018");
        AppNavigator.getInstance().gotoIslandHomeById(ScreenSteps.host(), island.id);
        com.seldetia.app.island.ui.activity.island.IslandHomeActivity home = next(com.seldetia.app.island.ui.activity.island.IslandHomeActivity.class);
        await("the must-join frame", () -> IslandSteps.text(home.getWindow().getDecorView(), "加入岛屿"));
        // The channel list must be hidden while the must-join frame is shown.
        assertFalse("no channels", home.findViewById(R.id.recyclerView7).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aVisitorSeesNoCreateChannelOnAnotherOnesIsland() throws Exception {
        ScreenSteps.signIn("13971000002");
        IslandEntity island = IslandSteps.island("Far Isle");
        ScreenSteps.signIn("13971000003");
        AppNavigator.getInstance().gotoIslandHomeById(ScreenSteps.host(), island.id);
        com.seldetia.app.island.ui.activity.island.IslandHomeActivity home = next(com.seldetia.app.island.ui.activity.island.IslandHomeActivity.class);
        // The island's name must appear before the absence check, so the assertNull below runs on
        // a loaded page and cannot pass just because nothing has loaded yet.
        await("the island page", () -> IslandSteps.text(home.getWindow().getDecorView(), "Far Isle"));
        assertNull("no 创建频道", IslandSteps.text(home.getWindow().getDecorView(), "创建频道"));
    }

    @Test
    public void memberNotifySettingFromTheIslandMenuIsSaved() throws Exception {
        // The uid is kept to find this account in the member list when checking the saved setting.
        long uid = ScreenSteps.signIn("13924000012").accountInfo.uid;
        IslandEntity island = IslandSteps.island("Shoal");
        // The owner joins his own island through the client, and the returned island and member
        // entities feed the menu directly.
        IslandJoinResultEntity me = client().islandJoin(island.id, null).blockingFirst();
        // The island menu dialog is built and filled by hand with the values shown, then the test
        // waits for it to show.
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, island.id, 0);
        await("the menu", menu::isShow);
        ((app.ui.binding.ProfileBinding2) ScreenSteps.field(menu, "binding")).titleText.performClick();
        IsIslandMsgSettingActivity settings = next(IsIslandMsgSettingActivity.class);

        TextView never = await("the options", () -> IslandSteps.text(settings.getWindow().getDecorView(), "从不通知"));
        ScreenSteps.tap(IslandSteps.row(never));
        // The saved setting is read from the server's member list by matching this account's uid,
        // and the test expects notifySetting 0 after the never-notify option.
        await("the saved setting", () -> client().islandSearchMemberList(island.id, new IslandMemberListParams()).blockingFirst()
                .list.stream().anyMatch(m -> m.uid == uid && m.notifySetting == 0));
    }

    @Test
    public void ownerOpensTheInviteSystemAndItIsShownOpenAgain() throws Exception {
        ScreenSteps.signIn("13924000013");
        IslandEntity island = IslandSteps.island("Estuary");
        ProfileMenuBinding3 vb = inviteManager(island.id);
        // The closed state is waited for before any assertion: the header info is shown and the
        // group header is not visible.
        await("the closed state", () -> vb.headerInfoView.isShown() && vb.groupHeader.getVisibility() != View.VISIBLE);
        assertFalse("no close option while closed", vb.optionBottomRl.isShown());
        ScreenSteps.tap(vb.mediaUserDesc);
        // Both the toast text and the hidden header are required, so the wait does not end on an
        // earlier toast alone.
        await("the open state", () -> "开启成功".equals(ShadowToast.getTextOfLatestToast()) && !vb.headerInfoView.isShown());
        assertTrue("the close option, and no open button", vb.optionBottomRl.isShown() && !vb.mediaUserDesc.isShown());

        // A second invite manager screen must open in the open state, so the setting was saved
        // rather than only shown.
        ProfileMenuBinding3 again = inviteManager(island.id);
        await("the open state kept", () -> again.groupHeader.getVisibility() == View.VISIBLE && !again.headerInfoView.isShown());
    }

    /** 隐私设置, opened from the owner's manage screen (which loads the island the role picker reads). */
    private static IsIslandPermissionActivity privacyPage(long islandId) throws Exception {
        IsIslandManageActivity manage = IslandAdminTest.open(IsIslandManageActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandManage(host, islandId, null));
        View card = manage.findViewById(R.id.sixthCard);
        // Waiting for the sixth card to become visible lets the manage screen finish loading
        // before the tap.
        await("the owner's cards", () -> card.getVisibility() == View.VISIBLE);
        ScreenSteps.tap(card);
        return next(IsIslandPermissionActivity.class);
    }

    private static ProfileMenuBinding3 inviteManager(long islandId) throws Exception {
        IsIslandManageActivity manage = IslandAdminTest.open(IsIslandManageActivity.class,
                host -> AppNavigator.getInstance().gotoIsIslandManage(host, islandId, null));
        View card = manage.findViewById(R.id.eleventhCard);
        // The sixteenth card becoming visible is taken as the sign the owner's cards are shown;
        // then the eleventh card is tapped.
        await("the owner's cards", () -> manage.findViewById(R.id.sixteenthCard).getVisibility() == View.VISIBLE);
        ScreenSteps.tap(card);
        IsInviteManagerActivity screen = next(IsInviteManagerActivity.class);
        // The first child of android.R.id.content is the screen's inflated layout; binding it with
        // ProfileMenuBinding3.bind gives the test its views without reading the activity's fields.
        return ProfileMenuBinding3.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }
}
