package com.seldetia.app.island.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inviting friends: the page names the island, and the copied link leads to it. */
@RunWith(RobolectricTestRunner.class)
public class IsIslandInviteTest {

    @Test
    public void copiedInviteLinkPointsAtTheIsland() throws Exception {
        ScreenSteps.signIn("13942000013");
        long islandId = IslandSteps.island("Lantern Square").id;
        AppNavigator.getInstance().gotoIsIslandInvite(ScreenSteps.host(), islandId);
        IsIslandInviteActivity invite = ScreenSteps.next(IsIslandInviteActivity.class);
        await("the island's name", () -> text(invite.getWindow().getDecorView(), "邀请你加入群岛「Lantern Square」"));

        ScreenSteps.tap(invite.findViewById(R.id.copy_Btn));
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("点击链接https://site.example/s/" + islandId, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
