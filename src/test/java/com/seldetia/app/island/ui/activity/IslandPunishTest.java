/*
 * Checks the punishments an island owner gives a member: a timed mute set on the punish screen,
 * deleting the record of a mute still in force, and lifting a ban from the ban list. Each test
 * uses islandWithMember to leave the owner signed in on an island the member has joined. It then
 * sets up or performs the punishment and checks the result on the server through the test client,
 * or by reopening the screen. dialogText and banList look inside fragments, because the dialogs
 * and the ban list are shown by fragments rather than by the activity's own layout.
 */
package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IsViolationRecordEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.user.IsUserProfileActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.fragment.IslandBanUserListFragment;
import com.seldetia.app.ui.base.ToolbarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.nav.AppNavigator;
import app.ui.binding.FriendDetailBinding;
import app.ui.binding.SettingsBinding;

/** Punishing a member from his profile, and his violation records. */
@RunWith(RobolectricTestRunner.class)
public class IslandPunishTest {

    /**
     * The order of sign-ins matters: the owner makes the island, the member joins under his own
     * session, and the owner is signed in again so the caller acts as owner.
     */
    private static IslandEntity islandWithMember(String owner, String member) throws Exception {
        signIn(owner);
        IslandEntity island = IslandSteps.island("Shoal");
        signIn(member);
        client().islandJoin(island.id, "").blockingFirst();
        signIn(owner);
        return island;
    }

    private static List<IsViolationRecordEntity> records(long islandId, long uid) {
        // Reads the member's violation records on the island synchronously through blockingFirst.
        return client().queryUserViolationRecord(islandId, uid, 15, "").blockingFirst().list;
    }

    /** The shown view of a dialog fragment of the activity whose text contains the given text. */
    private static View dialogText(FragmentActivity a, String shown) throws Exception {
        // Each poll walks every fragment of the activity and returns the first matching view; a
        // fragment with no view yet is skipped, and returning null lets await keep polling until
        // the dialog shows.
        return await(shown, () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                View v = f.getView() == null ? null : text(f.getView(), shown);
                if (v != null) return v;
            }
            return null;
        });
    }

    @Test
    public void ownerMutesAMemberForAChosenTimeWithAReason() throws Exception {
        // The member's uid is read under his own session before islandWithMember signs him in
        // again.
        long member = signIn("13912000301").accountInfo.uid;
        IslandEntity island = islandWithMember("13912000302", "13912000301");
        AppNavigator.getInstance().gotoIsUserProfile(host(), island.id, member);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        IslandRolesTest.profileMenu(profile, "temporary_mute");
        IslandPunishActivity punish = next(IslandPunishActivity.class);
        SettingsBinding form = punish.vb;
        View toolbar = ((ToolbarHelper) field(punish, "toolbarHelper")).getToolbar();
        // The title and the toolbar action must both have a laid-out width, so neither crowds the
        // other out.
        assertTrue("the title and the action take room", text(toolbar, "处罚").getWidth() > 0 && IslandRolesTest.action(punish).getWidth() > 0);
        assertFalse("deleting his messages is offered with a ban only", form.switchView.isShown());

        // Saving with no duration chosen must give the toast asking for one and must not close the
        // screen.
        tap(IslandRolesTest.action(punish));
        assertEquals("请选择禁言持续时间", ShadowToast.getTextOfLatestToast());
        tap(IslandSteps.owner(form.getRoot(), "禁言时长"));
        tap(row(dialogText(punish, "2小时")));
        // The chosen duration is shown as the third item's value.
        assertEquals("2小时", form.itemThird.getMenuTextValue());
        tap(IslandSteps.owner(form.getRoot(), "处罚理由"));
        IslandAdminTest.confirm(IslandAdminTest.sheet(punish), "刷屏");
        // The time just before the save is the base for the expected expiry.
        long before = System.currentTimeMillis();
        tap(IslandRolesTest.action(punish));

        // The screen finishing is the sign that the punishment was sent.
        await("the screen to close", punish::isFinishing);
        IsViolationRecordEntity mute = records(island.id, member).get(0);
        assertEquals(2, mute.getType());
        assertEquals("刷屏", mute.getReason());
        // Worked numbers: 2 hours is 2 × 3,600,000 = 7,200,000 ms, so the expiry must lie within
        // 60,000 ms (one minute) of the time before the save plus 7,200,000.
        assertTrue(Math.abs(mute.getExpireTime() - before - 7_200_000L) < 60_000L);
    }

    @Test
    public void deletingTheRecordOfAMuteInForceLiftsTheMuteFirst() throws Exception {
        long member = signIn("13912000303").accountInfo.uid;
        IslandEntity island = islandWithMember("13912000304", "13912000303");
        // A ten-minute mute (600 seconds) is set through the client, so it is still in force when
        // the record is deleted.
        PunishParams mute = new PunishParams();
        mute.setType(2);
        mute.setExpireSecond(600);
        mute.setReason("广告");
        client().punishUser(island.id, member, mute).blockingFirst();

        AppNavigator.getInstance().gotoIsUserProfile(host(), island.id, member);
        IsUserProfileActivity profile = next(IsUserProfileActivity.class);
        // The profile's page fragment is found by its tag, and the count panel is reached through
        // its islandPanel's binding.
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("IsUserProfileActivityFragmentTag");
        FriendDetailBinding panel = field(field(page, "islandPanel"), "binding");
        // The violation count panel becomes visible once the records are loaded, and only then is
        // it tapped.
        await("the violation count", () -> panel.constraintLayout.getVisibility() == View.VISIBLE);
        tap(panel.constraintLayout);
        IslandViolationListActivity list = next(IslandViolationListActivity.class);
        View record = row(await("the record", () -> text(list.binding.list, "广告")));

        tap(record.findViewById(R.id.item_delete));
        // A dialog saying the member is still muted must appear before the confirm is found and
        // tapped.
        dialogText(list, "正在被禁言");
        tap(dialogText(list, list.getString(R.string.confirm)));
        await("the record to go", () -> records(island.id, member).isEmpty());
        // Once the record is gone, the mute list read with the arguments shown must also be empty,
        // so deleting the record lifted the mute.
        assertTrue(client().queryMuteUserList(island.id, 2, "").blockingFirst().list.isEmpty());
    }

    @Test
    public void anUnbannedMemberIsGoneFromTheReopenedBanList() throws Exception {
        long member = signIn("13990000003").accountInfo.uid;
        // The nickname is read first, because the ban list rows are found by the member's name.
        String name = client().getUserInfo(member, 0).blockingFirst().user.getNickName();
        IslandEntity island = islandWithMember("13990000004", "13990000003");
        PunishParams ban = new PunishParams();
        ban.setType(3);
        ban.setReason("广告");
        client().punishUser(island.id, member, ban).blockingFirst();

        AppNavigator.getInstance().gotoIslandBanManagement(host(), island.id);
        IslandBanManagementActivity screen = next(IslandBanManagementActivity.class);
        // The unban button is found inside the row that shows the banned member's name.
        touch(row(await("the banned member", () -> text(banList(screen), name))).findViewById(R.id.bt_confirm_ban));
        SimpleDialog sure = await("the question", () -> ScreenSteps.shown(screen.getSupportFragmentManager(), SimpleDialog.class));
        touch(text(sure.requireView(), screen.getString(R.string.dialog_confirm)));
        // The toast saying the ban is lifted marks the server's answer.
        await("the lifted ban", () -> "已解封".equals(ShadowToast.getTextOfLatestToast()));

        AppNavigator.getInstance().gotoIslandBanManagement(host(), island.id);
        IslandBanManagementActivity again = next(IslandBanManagementActivity.class);
        // The empty-list text must show before the name's absence is asserted, so the check runs
        // on a loaded list.
        await("the empty ban list", () -> text(banList(again), again.getString(R.string.no_record_yet)));
        assertNull(text(banList(again), name));
    }

    /**
     * Returns the view of the first IslandBanUserListFragment that has one; before that it falls
     * back to a new unattached View, so callers always get a view to search and never null.
     */
    private static View banList(FragmentActivity a) {
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof IslandBanUserListFragment && f.getView() != null)
                .findFirst().map(Fragment::requireView).orElse(new View(a));
    }
}
