/*
 * Robolectric tests that drive the invite screen as a user would: each test signs an account in
 * through ScreenSteps, creates an island through IslandSteps, opens the screen with the app's
 * navigator, and waits for text to appear before acting. The first test checks the page text, then
 * the clipboard after the copy button is tapped. The second switches between two accounts, because
 * the invite one account sends can only be read in the other account's interaction notes.
 */
package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.ui.activity.chat.InteractMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inviting friends: the page names the island, the copied link leads to it, and a contact's 邀请 invites him. */
@RunWith(RobolectricTestRunner.class)
public class IsIslandInviteTest {

    @Test
    public void copiedInviteLinkPointsAtTheIsland() throws Exception {
        ScreenSteps.signIn("13942000013");
        long islandId = IslandSteps.island("Lantern Square").id;
        // The island id created here is the same one the copied link must end with below.
        AppNavigator.getInstance().gotoIsIslandInvite(ScreenSteps.host(), islandId);
        IsIslandInviteActivity invite = ScreenSteps.next(IsIslandInviteActivity.class);
        // The island's name is waited for rather than asserted at once, since the page fills it in
        // after opening.
        await("the island's name", () -> text(invite.getWindow().getDecorView(), "邀请你加入群岛「Lantern Square」"));

        ScreenSteps.tap(invite.findViewById(R.id.copy_Btn));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("点击链接https://site.example/s/" + islandId, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aContactInvitedFromHisRowGetsTheInviteInInteractions() throws Exception {
        // The friend signs in first only so that his uid is known; signing the inviter in next
        // makes the inviter the account that the client calls below act for.
        long friend = ScreenSteps.signIn("13997000002").accountInfo.uid;
        ScreenSteps.signIn("13997000001");
        long islandId = IslandSteps.island("Reef Gate").id;
        // The test relies on this follow to have 用户0002 listed as a contact on the invite page.
        IslandSteps.client().addUserFollow(friend).blockingFirst();
        AppNavigator.getInstance().gotoIsIslandInvite(ScreenSteps.host(), islandId);
        View page = ScreenSteps.next(IsIslandInviteActivity.class).getWindow().getDecorView();
        // The row is taken from the matched name, so the 邀请 text searched next is that contact's
        // own button.
        View contact = IslandSteps.row(await("the contact", () -> text(page, "用户0002")));
        ScreenSteps.touch(text(contact, "邀请"));
        // The toast is the only sign on this screen that the invite went out.
        await("发送成功", () -> "发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Signing the friend back in lets the test read his interaction list.
        ScreenSteps.signIn("13997000002");
        AppNavigator.getInstance().gotoInteractMsg(ScreenSteps.host());
        View notes = ScreenSteps.next(InteractMsgActivity.class).getWindow().getDecorView();
        View row = IslandSteps.row(await("the invite", () -> text(notes, "用户0001 邀请你加入")));
        // The row's content field carries the island's title, Reef Gate.
        assertEquals("Reef Gate", ((TextView) row.findViewById(R.id.tv_did_content)).getText().toString());
    }
}
