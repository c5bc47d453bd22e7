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
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.dialog.IslandOperationTopMsgDialog;
import com.seldetia.app.ui.base.ToolbarHelper;
import com.seldetia.app.ui.dialog.BottomPwdInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.ui.binding.ItemStatsBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.PasswordDialogBinding;

/** The screens the owner reaches from a channel's settings (IsChannelEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsScreensTest {

    @Test
    public void notifyChoiceIsSavedForTheUser() throws Exception {
        ScreenSteps.signIn("13913003001");
        long channelId = IslandSteps.channel(IslandSteps.island("Bell Rock").id, 1, "news");
        client().islandChannelNotifySettingUpdate(channelId, 0).blockingFirst();
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.channelGrid));
        IsChannelNotifySettingActivity notify = next(IsChannelNotifySettingActivity.class);
        // the saved choice arrives after the rows are shown, and replaces the row chosen before it
        await("the saved choice", () -> (int) field(notify, "notifySetting") == 0);
        tap(row(await("the options", () -> text(root(notify), "仅被@时通知"))));
        tap(action(notify));
        await("the screen to close", notify::isFinishing);
        await("the choice on the server", () -> client().islandChannelNotifySetting(channelId).blockingFirst().notifySetting == 2);
    }

    @Test
    public void pinnedMessageIsListedAndTheOwnerUnpinsIt() throws Exception {
        ScreenSteps.signIn("13913003002");
        long channelId = IslandSteps.channel(IslandSteps.island("Lighthouse").id, 1, "news");
        long message = IslandSteps.message(channelId, "Ferry moved to pier 4").id;
        client().isChannelCmtTop(channelId, message).blockingFirst();
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.channelModify));
        IsChannelTopMsgListActivity pins = next(IsChannelTopMsgListActivity.class);
        View pinned = row(await("the pinned message", () -> text(root(pins), "Ferry moved to pier 4")));
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(pins, "manager"));

        pinned.performLongClick();
        IslandOperationTopMsgDialog menu = await("the message menu", () -> dialog(pins, IslandOperationTopMsgDialog.class));
        View unpin = ScreenSteps.<ItemStatsBinding>field(menu, "binding").thirdText;
        assertTrue("the owner is offered to unpin", unpin.isShown());
        tap(unpin);
        tap(await("the confirm dialog", () -> shown(pins, pins.getString(R.string.is_remove_top_message))));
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
        assertFalse("open to all: no list of who may read", screen.recyclerView.isShown());

        tap(screen.secondIcon);
        await("the list of who may read", screen.recyclerView::isShown);
        IslandChannelEntity saved = client().islandChannelInfo(channelId).blockingFirst().channel;
        assertTrue(saved.deny, com.seldetia.app.island.util.IslandChannelUtil.isDenyBit64(saved));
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
        assertEquals("添加", ((android.widget.TextView) addHost).getText().toString());
        tap(addHost);
        IsChannelIdentityUserAddActivity add = next(IsChannelIdentityUserAddActivity.class);
        View pick = row(await("the member", () -> text(root(add), "用户3004")));
        tap(pick.findViewById(R.id.joinButton));
        await("the host added", () -> ScreenSteps.<Boolean>field(add, "changed"));
        assertEquals(1, client().islandChannelListHosts(channelId).blockingFirst().list.size());
        add.finish();
        returned(hosts, add);

        View host = row(await("the host's row", () -> text(root(hosts), "用户3004")));
        tap(host.findViewById(R.id.more_icon));
        await("the host removed", () -> client().islandChannelListHosts(channelId).blockingFirst().list.isEmpty());
    }

    @Test
    public void voiceChannelPasswordIsSaved() throws Exception {
        ScreenSteps.signIn("13913003006");
        long channelId = IslandSteps.channel(IslandSteps.island("Echo Cave").id, 2, "talk");
        IsChannelEditActivity settings = settings(channelId);
        tap(settings.findViewById(R.id.settingMore));
        BottomPwdInputDialog dialog = await("the password sheet", () -> field(settings, "pwdDialog"));
        PasswordDialogBinding sheet = await("its views", () -> field(dialog, "binding"));
        sheet.etPassword.getEditView().setText("2468");
        tap(sheet.tvTitle);
        await("the password saved", () -> "2468".equals(client().getVoicePassword(channelId).blockingFirst().getVoicePassword()));
    }

    /** The channel's settings as its owner opens them, once the channel and his rights are loaded. */
    private static IsChannelEditActivity settings(long channelId) throws Exception {
        IslandChannelEntity channel = client().islandChannelInfo(channelId).blockingFirst().channel;
        AppNavigator.getInstance().gotoIsChannelEdit(ScreenSteps.host(), channel, null, 0);
        IsChannelEditActivity settings = next(IsChannelEditActivity.class);
        await("the owner's rights", () -> ScreenSteps.<Boolean>field(settings, "isOwner"));
        return settings;
    }

    /** The shown dialog fragment of the type. */
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        return null;
    }

    /** The TextView showing the text in one of the screen's fragments (dialogs included). */
    private static View shown(FragmentActivity a, String words) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            View v = f.getView() == null ? null : text(f.getView(), words);
            if (v != null) return v;
        }
        return null;
    }

    /** The toolbar's action text (保存, 编辑) of a toolbar screen. */
    static View action(Activity a) {
        return ScreenSteps.<ToolbarHelper>field(a, "toolbarHelper").getActionText();
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void returned(Activity to, Activity from) throws Exception {
        await("the screen to close", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
