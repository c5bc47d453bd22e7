/*
 * Opens a channel's settings as its owner and follows one settings row in each test. settings
 * fetches the channel from the server, starts IsChannelEditActivity and waits until its private
 * isOwner flag is true; fromPage reaches the same screen through the info icon on the channel's
 * page. A test taps a row, acts in the screen or sheet it opens, and then reads the result back
 * from the server through client(), mostly with await. Private bindings, dialogs and lazy
 * delegates are read with ScreenSteps.field. The helpers at the end find resumed dialogs, text
 * inside fragments, a toolbar's action and a window's root, and returned passes a finished
 * screen's result back to the screen that started it.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.row;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.create.IsChannelIntroEditActivity;
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog;
import com.seldetia.app.island.ui.dialog.IslandOperationTopMsgDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.logic.IslandServiceRepository;
import com.seldetia.app.ui.base.ToolbarHelper;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog;
import com.seldetia.app.ui.dialog.BottomPwdInputDialog;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.nav.AppNavigator;
import app.ui.binding.ChannelSettingsBinding;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandUserCardBinding;
import app.ui.binding.ItemStatsBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.PasswordDialogBinding;
import app.ui.binding.ToolbarBinding;

/** The screens the owner reaches from a channel's settings (IsChannelEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsScreensTest {

    @Test
    public void notifyChoiceIsSavedForTheUser() throws Exception {
        ScreenSteps.signIn("13913003001");
        long channelId = IslandSteps.channel(IslandSteps.island("Bell Rock").id, 1, "news");
        // The saved choice is set to 0 first, so the notify screen has a known value to load.
        client().islandChannelNotifySettingUpdate(channelId, 0).blockingFirst();
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.channelGrid));
        IsChannelNotifySettingActivity notify = next(IsChannelNotifySettingActivity.class);
        // the saved choice arrives after the rows are shown, and replaces the row chosen before it
        await("the saved choice", () -> (int) field(notify, "notifySetting") == 0);
        // A row is picked only once the loaded 0 is in place; a row picked sooner would be
        // replaced when the saved choice arrived.
        tap(row(await("the options", () -> text(root(notify), "仅被@时通知"))));
        // The toolbar action saves the picked row and closes the screen.
        tap(action(notify));
        await("the screen to close", notify::isFinishing);
        // The row tapped above is stored on the server as setting 2 for this user.
        await("the choice on the server", () -> client().islandChannelNotifySetting(channelId).blockingFirst().notifySetting == 2);
    }

    @Test
    public void islandsChannelNotifyListShowsEachChannelWithTheUsersSetting() throws Exception {
        ScreenSteps.signIn("13992000005");
        long islandId = IslandSteps.island("Bell Buoy").id;
        long news = IslandSteps.channel(islandId, 1, "news");
        IslandSteps.channel(islandId, 1, "chat");
        // Only news gets a setting of its own, 0. chat keeps none, so its row shows the text for
        // following the island.
        client().islandChannelNotifySettingUpdate(news, 0).blockingFirst();
        AppNavigator.getInstance().gotoIsChannelNotifySettingMgr(ScreenSteps.host(), islandId);
        IsChannelNotifySettingMgrActivity list = next(IsChannelNotifySettingMgrActivity.class);
        View newsRow = row(await("news", () -> text(root(list), "news")));
        // Setting 0 shows as the never-notify text, the same value the first test starts from.
        assertTrue("news, never notified", text(newsRow, "从不通知") != null);
        assertTrue("chat, as the island says", text(row(text(root(list), "chat")), "跟随群设置") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void notifyRowIsShownAndItsTouchOpensTheChannelsNotifyPage() throws Exception {
        ScreenSteps.signIn("13998000001");
        long islandId = IslandSteps.island("Wind Vane").id;
        // Both channels are created inside a group through grouped, so the notify row is checked
        // for a channel in a group.
        long masts = client().islandGroupCreate(islandId, "Masts").blockingFirst().group.id;
        long flags = grouped(islandId, masts, "flags");
        grouped(islandId, masts, "lamps");
        IsChannelEditActivity settings = settings(flags);
        View notifyRow = settings.findViewById(R.id.channelGrid); // 通知设置
        // Idling lets layout finish, so the row's height and width are known before they are
        // checked and used.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the 通知设置 row shows", notifyRow.isShown() && notifyRow.getHeight() > 0);
        // The rectangle covers the whole row in its own coordinates, and passing true asks the
        // scroll parents to move at once rather than animate.
        notifyRow.requestRectangleOnScreen(new Rect(0, 0, notifyRow.getWidth(), notifyRow.getHeight()), true); // the user scrolls to it
        ScreenSteps.touch(notifyRow);
        // The notify screen must be started for this channel; getLongExtra gives 0 when the extra
        // is missing, which no created channel id would match.
        assertEquals(flags, next(IsChannelNotifySettingActivity.class).getIntent().getLongExtra("is_channel_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTouchedChannelRowOfTheIslandsNotifyListSavesTheChosenSetting() throws Exception {
        ScreenSteps.signIn("13998000002");
        long islandId = IslandSteps.island("Fog Horn").id;
        long masts = client().islandGroupCreate(islandId, "Masts").blockingFirst().group.id;
        grouped(islandId, masts, "bells");
        long horns = grouped(islandId, masts, "horns");
        AppNavigator.getInstance().gotoIsChannelNotifySettingMgr(ScreenSteps.host(), islandId);
        IsChannelNotifySettingMgrActivity list = next(IsChannelNotifySettingMgrActivity.class);
        ScreenSteps.touch(row(await("horns", () -> text(root(list), "horns"))));
        // The settings sheet comes from the list activity's lazy delegate, and the menu's private
        // dialog is only set once it is shown.
        BottomMenuDialog menu = ScreenSteps.<kotlin.Lazy<BottomMenuDialog>>field(list, "settingDialog$delegate").getValue();
        BottomSheetDialog sheet = await("the setting sheet", () -> {
            BottomSheetDialog d = field(menu, "dialog");
            // Yields null until the dialog exists and is showing, so the await keeps checking.
            return d != null && d.isShowing() ? d : null;
        });
        View never = await("不通知", () -> text(sheet.getWindow().getDecorView(), "不通知"));
        await("the sheet risen and at rest", () -> {
            int[] at = new int[2];
            never.getLocationInWindow(at);
            // The touch waits until the sheet has stopped settling and the option lies wholly
            // inside the window, that is, until its top y plus its height is no greater than the
            // root view's height. For example, a root of 800 with the option at 760 and 48 tall
            // gives 808, so the wait goes on.
            return sheet.getBehavior().getState() != BottomSheetBehavior.STATE_SETTLING && at[1] + never.getHeight() <= never.getRootView().getHeight();
        });
        ScreenSteps.touch(never);
        // Choosing the never-notify option stores 0 for horns only.
        await("the setting on the server", () -> client().islandChannelNotifySetting(horns).blockingFirst().notifySetting == 0);
        await("the row shows it", () -> text(row(text(root(list), "horns")), "从不通知"));
    }

    /** A text channel created in the island's group; returns its id. */
    private static long grouped(long islandId, long groupId, String title) {
        // The channel id 0 and the island and group ids go to the constructor as given; type and
        // title are set before the create call.
        IslandChannelParams p = new IslandChannelParams(0, islandId, groupId);
        p.type = 1;
        p.title = title;
        // Returns the id from the server's create reply, not from the params.
        return client().islandChannelCreate(p).blockingFirst().channel.id;
    }

    @Test
    public void pinnedMessageIsListedAndTheOwnerUnpinsIt() throws Exception {
        ScreenSteps.signIn("13913003002");
        long channelId = IslandSteps.channel(IslandSteps.island("Lighthouse").id, 1, "news");
        long message = IslandSteps.message(channelId, "Ferry moved to pier 4").id;
        // The message is pinned on the server before the settings open, so the pins list has a row
        // from the start.
        client().isChannelCmtTop(channelId, message).blockingFirst();
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.channelModify));
        IsChannelTopMsgListActivity pins = next(IsChannelTopMsgListActivity.class);
        View pinned = row(await("the pinned message", () -> text(root(pins), "Ferry moved to pier 4")));
        // The test waits for the manager flag before the long press, since the menu below must
        // offer the owner's unpin.
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(pins, "manager"));

        pinned.performLongClick();
        // dialog matches resumed fragments only, so a menu that is still attaching is not
        // returned.
        IslandOperationTopMsgDialog menu = await("the message menu", () -> dialog(pins, IslandOperationTopMsgDialog.class));
        View unpin = ScreenSteps.<ItemStatsBinding>field(menu, "binding").thirdText;
        assertTrue("the owner is offered to unpin", unpin.isShown());
        tap(unpin);
        // The confirm text is searched in every fragment's view, which finds it inside the confirm
        // dialog.
        tap(await("the confirm dialog", () -> shown(pins, pins.getString(R.string.is_remove_top_message))));
        // The pin list read back with these arguments comes back empty once the unpin reaches the
        // server.
        await("the message to be unpinned", () -> client().isChannelCmtTopList(channelId, 15, "").blockingFirst().list.isEmpty());
    }

    @Test
    public void readRestrictionSwitchDeniesTheChannelToMembers() throws Exception {
        ScreenSteps.signIn("13913003003");
        long channelId = IslandSteps.channel(IslandSteps.island("Reef Pass").id, 1, "staff");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.settingAllManager));
        IsChannelIdentityActivity identity = next(IsChannelIdentityActivity.class);
        ListHeaderBinding screen = field(identity, "binding");
        // A new channel is open to all, so the list of who may read is hidden.
        assertFalse("open to all: no list of who may read", screen.recyclerView.isShown());

        tap(screen.secondIcon);
        // Tapping secondIcon restricts reading, and the list of readers appears once the change is
        // applied.
        await("the list of who may read", screen.recyclerView::isShown);
        IslandChannelEntity saved = client().islandChannelInfo(channelId).blockingFirst().channel;
        // The channel read back must pass IslandChannelUtil.isDenyBit64; its deny value is used as
        // the failure message.
        assertTrue(saved.deny, com.seldetia.app.island.util.IslandChannelUtil.isDenyBit64(saved));
    }

    @Test
    public void aMemberAllowedToReadIsListedAgainOnReopen() throws Exception {
        ScreenSteps.signIn("13913003007");
        IslandEntity island = IslandSteps.island("Inner Reef");
        long channelId = IslandSteps.channel(island.id, 1, "crew");
        // A second account joins the island before the owner signs back in, so there is a member
        // to allow.
        ScreenSteps.signIn("13913003006");
        client().islandJoin(island.id, "").blockingFirst();
        ScreenSteps.signIn("13913003007");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.settingAllManager));
        IsChannelIdentityActivity identity = next(IsChannelIdentityActivity.class);
        ListHeaderBinding screen = field(identity, "binding");
        tap(screen.secondIcon);
        tap(await("the add-member row", () -> text(root(identity), "添加成员")));
        IslandIdentityUserAddActivity add = next(IslandIdentityUserAddActivity.class);
        // tvAdd in the member's row allows that member to read the channel.
        tap(row(await("the member", () -> text(root(add), "用户3006"))).findViewById(R.id.tvAdd));
        // One overwrite entry for the channel on the server shows the member was saved.
        await("the overwrite on the server", () -> client().islandPermChannel(island.id, channelId).blockingFirst().list.size() == 1);
        // Both screens are finished, so the reopen below builds its list afresh from the server.
        add.finish();
        identity.finish();

        tap(settings.findViewById(R.id.settingAllManager));
        IsChannelIdentityActivity reopened = next(IsChannelIdentityActivity.class);
        // The reopened screen lists the member only if it loads the saved overwrite.
        await("the member listed", () -> text(root(reopened), "用户3006"));
    }

    @Test
    public void ownerMakesAMemberChannelHostAndRemovesHim() throws Exception {
        ScreenSteps.signIn("13913003005");
        IslandEntity island = IslandSteps.island("Harbour Watch");
        long channelId = IslandSteps.channel(island.id, 1, "watch");
        ScreenSteps.signIn("13913003004");
        client().islandJoin(island.id, "").blockingFirst();
        ScreenSteps.signIn("13913003005");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.mySetting));
        IsChannelMasterUserListActivity hosts = next(IsChannelMasterUserListActivity.class);

        View addHost = hosts.findViewById(R.id.toolbar_action);
        // The hosts screen offers adding through its toolbar action.
        assertEquals("添加", ((android.widget.TextView) addHost).getText().toString());
        tap(addHost);
        IsChannelIdentityUserAddActivity add = next(IsChannelIdentityUserAddActivity.class);
        View pick = row(await("the member", () -> text(root(add), "用户3004")));
        tap(pick.findViewById(R.id.joinButton));
        // The add screen's changed flag turns true once the pick has been handled, and the server
        // count is checked after that.
        await("the host added", () -> ScreenSteps.<Boolean>field(add, "changed"));
        assertEquals(1, client().islandChannelListHosts(channelId).blockingFirst().list.size());
        add.finish();
        // Hosts gets add's result as it would on return, so it can refresh and show the new host.
        returned(hosts, add);

        View host = row(await("the host's row", () -> text(root(hosts), "用户3004")));
        // more_icon on the host's row removes him, and the server's host list goes empty.
        tap(host.findViewById(R.id.more_icon));
        await("the host removed", () -> client().islandChannelListHosts(channelId).blockingFirst().list.isEmpty());
    }

    @Test
    public void voiceChannelPasswordIsSaved() throws Exception {
        ScreenSteps.signIn("13913003006");
        long channelId = IslandSteps.channel(IslandSteps.island("Echo Cave").id, 2, "talk");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.settingMore));
        // The password sheet is created by the tap, so its field stays null until then and the
        // await keeps checking.
        BottomPwdInputDialog dialog = await("the password sheet", () -> field(settings, "pwdDialog"));
        PasswordDialogBinding sheet = await("its views", () -> field(dialog, "binding"));
        sheet.etPassword.getEditView().setText("2468");
        // The sheet's title view is the control that confirms the typed password.
        tap(sheet.tvTitle);
        // The password is read back from the server, so it shows the save reached it.
        await("the password saved", () -> "2468".equals(client().getVoicePassword(channelId).blockingFirst().getVoicePassword()));
    }

    @Test
    public void ownerResetsTheChannelIconToTheDefault() throws Exception {
        ScreenSteps.signIn("13963000001");
        long channelId = IslandSteps.channel(IslandSteps.island("Kelp Bay").id, 1, "news");
        // The channel gets a cover first, so the reset has a value to clear.
        new IslandServiceRepository().islandChannelUpdateV5Block(channelId, Map.of("coverUrl", "https://covers.example/kelp.png"));
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.isChannel1)); // the channel icon's row
        // The reset option is found as text in any fragment, and its row is tapped.
        tap(row(await("the icon choices", () -> shown(settings, settings.getString(R.string.reset_channel_icon)))));
        tap(await("the confirm dialog", () -> shown(settings, settings.getString(R.string.dialog_confirm))));
        // An empty coverUrl on the server stands for the default icon here.
        await("the default icon", () -> TextUtils.isEmpty(client().islandChannelInfo(channelId).blockingFirst().channel.coverUrl));
    }

    @Test
    public void postChannelsCommentOrderIsSaved() throws Exception {
        ScreenSteps.signIn("13963000006");
        long channelId = IslandSteps.channel(IslandSteps.island("Reading Room").id, 4, "essays");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.isChannel2)); // the comment order's row
        BottomMenuOptionDialog<?> orders = await("the comment orders", () -> field(settings, "commentSortMenuDialog"));
        // The option is matched by the earliest-first string inside the menu's own view.
        tap(row(await("the earliest first", () -> text(orders.getVb().getRoot(), settings.getString(R.string.is_earliest_comment)))));
        // Choosing earliest first is stored as articleCommentSort 1.
        await("the order on the server", () -> client().islandChannelInfo(channelId).blockingFirst().channel.articleCommentSort == 1);
    }

    @Test
    public void micOrderRoomsAutoMicSwitchIsSaved() throws Exception {
        ScreenSteps.signIn("13963000007");
        long channelId = IslandSteps.voiceRoom(IslandSteps.island("Bell Tower").id, 2, "queue");
        IsChannelEditActivity settings = settings(channelId);
        CommonMenuItem autoMic = ScreenSteps.<ChannelSettingsBinding>field(settings, "binding").cmtAutoMic;
        // The auto-mic row must be visible for a channel made by voiceRoom.
        assertEquals("a mic-order room offers the auto-mic switch", View.VISIBLE, autoMic.getVisibility());
        // The switch sits in the row's own private binding, not in the settings binding.
        tap(ScreenSteps.<IslandUserCardBinding>field(autoMic, "binding").AcSwitchChat);
        await("the switch on the server", () -> client().islandChannelInfo(channelId).blockingFirst().channel.isAutoMic());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void inviteRowSharesTheChannelsLink() throws Exception {
        ScreenSteps.signIn("13963000002");
        long channelId = IslandSteps.channel(IslandSteps.island("Gull Point").id, 1, "ferries");
        IsChannelEditActivity settings = settings(channelId);
        View inviteRow = settings.findViewById(R.id.allFourMode); // 邀请成员
        // Idling lets layout place the invite row before the rectangle below is taken from its
        // size.
        shadowOf(Looper.getMainLooper()).idle();
        inviteRow.requestRectangleOnScreen(new Rect(0, 0, inviteRow.getWidth(), inviteRow.getHeight()), true); // the user scrolls to it
        ScreenSteps.touch(inviteRow);
        ChannelInviteDialog invite = await("the invite sheet", () -> field(settings, "inviteDialog"));
        // The sheet fills its text after opening; it must begin with the channel's name in the
        // invite wording.
        await("the channel's invite text", () -> invite.getVb().tintText.getText().toString().startsWith("邀请你加入频道「ferries」"));
    }

    @Test
    public void groupScreenMovesTheChannelIntoThePickedGroup() throws Exception {
        ScreenSteps.signIn("13963000003");
        IslandEntity island = IslandSteps.island("Tide Pool");
        long docks = client().islandGroupCreate(island.id, "Docks").blockingFirst().group.id;
        long channelId = IslandSteps.channel(island.id, 1, "boats");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.groupSecond3));
        IsChannelGroupActivity groups = next(IsChannelGroupActivity.class);
        await("the island's group", () -> text(root(groups), "Docks"));
        TextView save = (TextView) groups.findViewById(R.id.toolbar_action);
        assertEquals(groups.getString(R.string.is_action_save), save.getText().toString());
        assertTrue(save.isShown());
        // No group is picked yet, so saving only shows the tip toast and the screen stays open.
        tap(save); // no group picked yet
        assertEquals(groups.getString(R.string.is_tips_channel_no_group_selected), ShadowToast.getTextOfLatestToast());

        // Picking the Docks row selects the group that the next save sends.
        tap(row(text(root(groups), "Docks")));
        tap(save);
        await("the moved channel", groups::isFinishing);
        // The screen finishes with result code 2000 for the settings that started it.
        assertEquals(2000, shadowOf(groups).getResultCode());
        // The channel's groupId on the server is now the id of the created group.
        assertEquals(docks, client().islandChannelInfo(channelId).blockingFirst().channel.groupId);
    }

    @Test
    public void noticeRowEditsTheChannelsNotice() throws Exception {
        ScreenSteps.signIn("13963000004");
        long channelId = IslandSteps.channel(IslandSteps.island("Salt Flats").id, 1, "news");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.tabLayoutPublic));
        IsChannelIntroEditActivity intro = next(IsChannelIntroEditActivity.class);
        // The intro screen's first EditText found under its window takes the new notice.
        IslandSteps.view(intro.getWindow().getDecorView(), EditText.class).setText("Low tide at six");
        tap(text(root(intro), intro.getString(R.string.is_save)));
        await("the notice on the server", () -> "Low tide at six".equals(client().islandChannelInfo(channelId).blockingFirst().channel.notice));
        // The settings screen's own tvNotice must change too, without being reopened.
        await("the notice in the settings", () -> "Low tide at six".equals(ScreenSteps.<ChannelSettingsBinding>field(settings, "binding").tvNotice.getText().toString()));
    }

    @Test
    public void deleteRowAsksThenDeletesTheChannel() throws Exception {
        ScreenSteps.signIn("13963000005");
        IslandEntity island = IslandSteps.island("Dune Camp");
        long channelId = IslandSteps.channel(island.id, 1, "old");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.leftContainerLayout));
        // The row alone only asks for confirmation, so the settings stay open until the dialog is
        // answered.
        assertFalse(settings.isFinishing());
        // 确定: the question above it (确定要删除…) reads it too
        tap(InfoCardBinding2.bind(await("the confirm dialog", () -> ScreenSteps.shown(settings.getSupportFragmentManager(), SimpleDialog.class)).requireView()).valueText);
        await("the settings to close", settings::isFinishing);
        assertTrue(client().islandChannelList(island.id).blockingFirst().isEmpty()); // it was the island's one channel
    }

    @Test
    public void ownerRenamesTheChannelFromTheSettingsHeOpensOnItsPage() throws Exception {
        ScreenSteps.signIn("13963000009");
        long islandId = IslandSteps.island("Quay Side").id;
        long channelId = IslandSteps.channel(islandId, 1, "ferries");
        IsChannelEditActivity settings = fromPage(islandId, channelId);
        ScreenSteps.touch(settings.findViewById(R.id.feedback)); // 频道名称
        IslandAdminTest.confirm(IslandAdminTest.sheet(settings), "boats");
        await("the name on the server", () -> "boats".equals(client().islandChannelInfo(channelId).blockingFirst().channel.title));
        // Finishing these settings leaves the first channel page, and fromPage then opens a new
        // one.
        settings.finish();
        // The new page's title shows the name as it now reads on the server.
        TextView name = (TextView) fromPage(islandId, channelId).findViewById(R.id.tv_title);
        assertEquals("boats", name.getText().toString());
        assertTrue(name.isShown());
    }

    /** The settings the owner opens by touching the info icon of the channel's page. */
    private static IsChannelEditActivity fromPage(long islandId, long channelId) throws Exception {
        // The island and channel ids are passed with 0L as given.
        AppNavigator.getInstance().gotoChannelActivityNew(ScreenSteps.host(), islandId, channelId, 0L);
        IsChannelActivityNew page = next(IsChannelActivityNew.class);
        // The info icon is the more view of the binding inside the page's private ToolbarHelper.
        View info = ScreenSteps.<ToolbarBinding>field(ScreenSteps.<ToolbarHelper>field(page, "toolbarHelper"), "binding").more;
        // The icon is enabled only once the page has loaded, so touching it sooner would do
        // nothing.
        await("the info icon", info::isEnabled);
        ScreenSteps.touch(info);
        IsChannelEditActivity settings = next(IsChannelEditActivity.class);
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(settings, "isOwner"));
        return settings;
    }

    /** The channel's settings as its owner opens them, once the channel and his rights are loaded. */
    private static IsChannelEditActivity settings(long channelId) throws Exception {
        // gotoIsChannelEdit takes the whole channel entity, so it is fetched from the server
        // first.
        IslandChannelEntity channel = client().islandChannelInfo(channelId).blockingFirst().channel;
        AppNavigator.getInstance().gotoIsChannelEdit(ScreenSteps.host(), channel, null, 0);
        IsChannelEditActivity settings = next(IsChannelEditActivity.class);
        // Callers receive the screen only once isOwner is true, so the owner's rows are set up
        // before any tap.
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(settings, "isOwner"));
        return settings;
    }

    /** The shown dialog fragment of the type. */
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        // Only resumed fragments of the type count, and the first one in the manager's list is
        // returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        return null;
    }

    /** The TextView showing the text in one of the screen's fragments (dialogs included). */
    private static View shown(FragmentActivity a, String words) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped instead of searched.
            View v = f.getView() == null ? null : text(f.getView(), words);
            if (v != null) return v;
        }
        return null;
    }

    /** The toolbar's action text (保存, 编辑) of a toolbar screen. */
    static View action(Activity a) {
        // The action view comes from the screen's private ToolbarHelper.
        return ScreenSteps.<ToolbarHelper>field(a, "toolbarHelper").getActionText();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void returned(Activity to, Activity from) throws Exception {
        await("the screen to close", from::isFinishing);
        // Passes the start intent, the result code and the result data of from to the starting
        // activity's result handling, as a return would.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling runs whatever the result handler queued, such as a reload of the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        // The decor view holds the whole window, the toolbar included, so searches reach beyond
        // the content view.
        return a.getWindow().getDecorView();
    }
}
