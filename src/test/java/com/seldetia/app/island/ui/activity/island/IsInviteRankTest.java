/*
 * Drives the invite system around the ranking screen. openInvites turns invites on from the
 * island's manage page. A second user then joins with the owner's code, taken from the join
 * fields, a copied link or the island menu, and the owner opens the ranking or resets it.
 * IslandMgrDialog is built by hand and fed a join result with updateData; its entries and sheets
 * are reached through its binding, inviteDialog and inviteCodeDialog fields. list finds the
 * RecyclerView on a ranking screen, which also serves the detail of one inviter.
 */
package com.seldetia.app.island.ui.activity.island;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.island.IslandSteps.client;
import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandSettingsBinding;
import app.ui.binding.ProfileMenuBinding3;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;
import com.seldetia.app.island.ui.activity.IslandAdminTest;
import com.seldetia.app.island.ui.dialog.BottomSheetEditInputDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.dialog.IslandInviteDialog;
import com.seldetia.app.island.ui.dialog.IslandMgrDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The invite ranking an owner opens from the island menu once members joined with invite codes. */
@RunWith(RobolectricTestRunner.class)
public class IsInviteRankTest {

    @Test
    public void rankingListsTheInviterAndHisDetailListsWhoHeInvitedEvenAfterLeaving() throws Exception {
        ScreenSteps.signIn("13962000011");
        long islandId = IslandSteps.island("Lighthouse").id;
        // Invites are turned on before the owner's code is read.
        openInvites(islandId);
        String code = client().getUserInviteInfo(islandId).blockingFirst().getInviteCode();
        ScreenSteps.signIn("13962000012");
        Map<String, Object> link = new HashMap<>();
        link.put("inviteCode", code); // as a shared island link carries it
        // islandJoinV4 gets the code in its last map; the member then leaves at once, so the
        // ranking must still count him.
        client().islandJoinV4(islandId, null, null, null, link).blockingFirst();
        client().islandLeave(islandId).blockingFirst();

        ScreenSteps.signIn("13962000011");
        // The owner's islandJoin result gives the island and member records that updateData is
        // fed.
        IslandJoinResultEntity me = client().islandJoin(islandId, null).blockingFirst();
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, islandId, 0);
        View history = ((ProfileBinding2) ScreenSteps.field(menu, "binding")).menuItemThird;
        await("the invite history entry", () -> menu.isShow() && history.getVisibility() == View.VISIBLE);
        ScreenSteps.tap(history);

        RecyclerView ranking = list(next(IsInviteRankActivity.class));
        // 邀请1人 marks the inviter with one invitee; tapping his row opens another
        // IsInviteRankActivity listing whom he invited.
        TextView inviter = await("the inviter's row", () -> IslandSteps.text(ranking, "邀请1人"));
        ScreenSteps.tap(IslandSteps.row(inviter));
        RecyclerView invited = list(next(IsInviteRankActivity.class));
        // The invited member's row reads 已离开超级群 because he left after joining.
        await("the invited member's row, who has left", () -> IslandSteps.text(invited, "已离开超级群"));
    }

    @Test
    public void aUserJoiningByAnInvitersLinkCountsInTheRanking() throws Exception {
        ScreenSteps.signIn("13962000013");
        long islandId = IslandSteps.island("Harbour").id;
        openInvites(islandId);
        IslandJoinResultEntity me = client().islandJoin(islandId, null).blockingFirst();
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        menu.updateData(me.island, me.member, true, true, true, islandId, 0);
        await("the open invites", () -> menu.isShow() && ((ProfileBinding2) ScreenSteps.field(menu, "binding")).menuItemThird.getVisibility() == View.VISIBLE);
        // menuItemFirst opens the invite sheet; the sheet counts as ready only once its inviteInfo
        // is set, so the copy touch has a link to copy.
        ScreenSteps.tap(((ProfileBinding2) ScreenSteps.field(menu, "binding")).menuItemFirst);
        IslandInviteDialog sheet = await("the invite sheet", () -> {
            IslandInviteDialog d = ScreenSteps.field(menu, "inviteDialog");
            return d != null && d.isShow() && ScreenSteps.field(d, "inviteInfo") != null ? d : null;
        });
        ScreenSteps.touch(((IslandSettingsBinding) ScreenSteps.field(sheet, "binding")).textPrimary); // copy the link
        // The link is read back from the clipboard the touch filled.
        String copied = ((ClipboardManager) sheet.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        ScreenSteps.signIn("13962000014"); // follows exactly the copied link
        // Passes the text after the last newline; text without a newline is passed whole, since
        // lastIndexOf gives -1 and substring(0) keeps all of it.
        IslandSteps.joinByLink(copied.substring(copied.lastIndexOf('\n') + 1));
        // The expected toast text is read through the sheet's context, so it matches the app's
        // string.
        await("the join", () -> sheet.getContext().getString(R.string.is_tips_island_join_success).equals(ShadowToast.getTextOfLatestToast()));

        ScreenSteps.signIn("13962000013");
        AppNavigator.getInstance().gotoIsInviteRank(ScreenSteps.host(), islandId, null, false);
        RecyclerView ranking = list(next(IsInviteRankActivity.class));
        await("the inviter's row", () -> IslandSteps.text(ranking, "邀请1人"));
    }

    @Test
    public void theOwnersResetWithTheConfirmPhraseEmptiesTheRanking() throws Exception {
        ScreenSteps.signIn("13962000015");
        long islandId = IslandSteps.island("Breakwater").id;
        // openInvites returns the manager screen, kept here for the reset.
        IsInviteManagerActivity screen = openInvites(islandId);
        Map<String, Object> link = new HashMap<>();
        link.put("inviteCode", client().getUserInviteInfo(islandId).blockingFirst().getInviteCode());
        ScreenSteps.signIn("13962000016");
        client().islandJoinV4(islandId, null, null, null, link).blockingFirst();

        ScreenSteps.signIn("13962000015");
        // optionCenterRl on the manager screen opens the reset sheet with its phrase field.
        ScreenSteps.tap(ProfileMenuBinding3.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).optionCenterRl);
        EditText phrase = IslandAdminTest.sheet(screen);
        phrase.setText(screen.getString(R.string.dodo_609797)); // the phrase the sheet asks for
        // The buttons are the last child of the phrase field's parent, and the confirm is the last
        // of those buttons.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) phrase.getParent()).getChildAt(((ViewGroup) phrase.getParent()).getChildCount() - 1);
        ScreenSteps.tap(buttons.getChildAt(buttons.getChildCount() - 1)); // its 确定 (the phrase itself reads 确定 too)
        // A SimpleDialog then asks again; its valueText confirms.
        SimpleDialog sure = await("the reset question", () -> ScreenSteps.shown(screen.getSupportFragmentManager(), SimpleDialog.class));
        ScreenSteps.tap(InfoCardBinding2.bind(sure.requireView()).valueText);
        await("the reset", () -> "重置成功".equals(ShadowToast.getTextOfLatestToast()));
        AppNavigator.getInstance().gotoIsInviteRank(ScreenSteps.host(), islandId, null, false);
        RecyclerView ranking = list(next(IsInviteRankActivity.class));
        // After the reset the ranking shows the app's empty-data text instead of the inviter's
        // row.
        await("the empty ranking", () -> IslandSteps.text(ranking, screen.getString(R.string.app_tips_empty_data)));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aNewMemberFillsTheOwnersCodeFromTheIslandMenuAndTheOwnersInviteListShowsHim() throws Exception {
        ScreenSteps.signIn("13990000001");
        long islandId = IslandSteps.island("Jetty").id;
        openInvites(islandId);
        String code = client().getUserInviteInfo(islandId).blockingFirst().getInviteCode();
        long member = ScreenSteps.signIn("13990000002").accountInfo.uid;
        String name = client().getUserInfo(member, 0).blockingFirst().user.getNickName();
        IslandJoinResultEntity joined = client().islandJoin(islandId, null).blockingFirst(); // without a code
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        // With false, false, true the test awaits sectionLayout, the code entry, instead of the
        // owner's entries.
        menu.updateData(joined.island, joined.member, false, false, true, islandId, 0);
        ProfileBinding2 binding = ScreenSteps.field(menu, "binding");
        // isShown, unlike a visibility check, also needs every parent to be visible.
        View entry = await("the invite code entry", () -> menu.isShow() && binding.sectionLayout.isShown() ? binding.sectionLayout : null);
        ScreenSteps.touch(entry);
        BottomSheetEditInputDialog sheet = await("the code sheet", () -> {
            BottomSheetEditInputDialog d = ScreenSteps.field(menu, "inviteCodeDialog");
            return d != null && d.isShow() ? d : null;
        });
        // The owner's code is typed into etInput and sent with action; the invite_code_succeed
        // toast confirms it.
        sheet.getVb().etInput.setText(code);
        ScreenSteps.touch(sheet.getVb().action);
        await("the code taken", () -> menu.getContext().getString(R.string.invite_code_succeed).equals(ShadowToast.getTextOfLatestToast()));

        ScreenSteps.signIn("13990000001");
        AppNavigator.getInstance().gotoIsInviteRank(ScreenSteps.host(), islandId, null, false);
        RecyclerView ranking = list(next(IsInviteRankActivity.class));
        // The owner's row counts one invitee, and its detail lists the new member by the nickname
        // read before he joined.
        ScreenSteps.tap(IslandSteps.row(await("the owner's row", () -> IslandSteps.text(ranking, "邀请1人"))));
        RecyclerView invited = list(next(IsInviteRankActivity.class));
        await("the new member's row", () -> IslandSteps.text(invited, name));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aCopiedCodeIsOfferedByTheCodeSheetAndItsTouchFillsTheField() throws Exception {
        ScreenSteps.signIn("13999000001");
        long islandId = IslandSteps.island("Quay").id;
        openInvites(islandId);
        String code = client().getUserInviteInfo(islandId).blockingFirst().getInviteCode();
        ScreenSteps.signIn("13999000002");
        IslandJoinResultEntity joined = client().islandJoin(islandId, null).blockingFirst(); // without a code
        IslandMgrDialog menu = new IslandMgrDialog(ScreenSteps.host());
        ((ClipboardManager) menu.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", code));
        // The clipboard already holds the owner's code when the menu is fed its data and the code
        // sheet opens.
        menu.updateData(joined.island, joined.member, false, false, true, islandId, 0);
        ProfileBinding2 binding = ScreenSteps.field(menu, "binding");
        ScreenSteps.touch(await("the invite code entry", () -> menu.isShow() && binding.sectionLayout.isShown() ? binding.sectionLayout : null));
        BottomSheetEditInputDialog sheet = await("the code sheet", () -> {
            BottomSheetEditInputDialog d = ScreenSteps.field(menu, "inviteCodeDialog");
            return d != null && d.isShow() ? d : null;
        });
        // The sheet's item row is awaited as the offer of the copied code.
        View offer = await("the copied code offered", () -> sheet.getVb().item.isShown() ? sheet.getVb().item : null);
        assertEquals("点击快捷输入邀请码：" + code, sheet.getVb().title.getText().toString());
        ScreenSteps.touch(offer);
        // Touching the offer puts the code into etInput unchanged.
        assertEquals(code, sheet.getVb().etInput.getText().toString());
        ScreenSteps.touch(sheet.getVb().action);
        await("the code taken", () -> menu.getContext().getString(R.string.invite_code_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the manage page, waits for eleventhCard to show, opens the invite manager and turns
     * invites on with mediaUserDesc; the 开启成功 toast confirms it. The manager screen is returned
     * for tests that reset.
     */
    private static IsInviteManagerActivity openInvites(long islandId) throws Exception {
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), islandId, null);
        IsIslandManageActivity manage = next(IsIslandManageActivity.class);
        View card = manage.findViewById(R.id.eleventhCard);
        await("the invite card", () -> card.getVisibility() == View.VISIBLE);
        ScreenSteps.tap(card);
        IsInviteManagerActivity screen = next(IsInviteManagerActivity.class);
        ScreenSteps.tap(ProfileMenuBinding3.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).mediaUserDesc);
        await("the open invite system", () -> "开启成功".equals(ShadowToast.getTextOfLatestToast()));
        return screen;
    }

    /**
     * Both the ranking and one inviter's detail are IsInviteRankActivity screens; the RecyclerView
     * that IslandSteps.view finds in the window is taken.
     */
    private static RecyclerView list(IsInviteRankActivity screen) {
        return IslandSteps.view(screen.getWindow().getDecorView(), RecyclerView.class);
    }
}
