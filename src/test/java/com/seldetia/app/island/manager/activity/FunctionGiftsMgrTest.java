/*
 * Tests the gift settings screen reached from the island manage screen, using the stub server's
 * island info as the record of what was saved. The owner opens gifts from the closed state and
 * expects the server flag set and the member share at 80%. The owner then steps the seek bar down
 * to 70 with key presses and saves. A freshly opened screen must show the saved shares and a
 * toolbar action that closes gifts after a confirmation dialog, which clears the server flag. The
 * open helper repeats the manage-screen route, so the second visit reads the settings back from
 * the server rather than from the first screen.
 */
package com.seldetia.app.island.manager.activity;

import static org.junit.Assert.assertEquals;
import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;

import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.nav.AppNavigator;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.IsIslandManageActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The island's gift system from the manage screen: opening it, the member share the owner sets, closing it. */
@RunWith(RobolectricTestRunner.class)
public class FunctionGiftsMgrTest {

    @Test
    public void ownerOpensGiftsSetsTheMemberShareAndClosesThemAfterConfirming() throws Exception {
        ScreenSteps.signIn("13962000001");
        long islandId = IslandSteps.island("Gift Cove").id;
        FunctionGiftsMgrActivity gifts = open(islandId);
        // progressLayout being visible is what this screen shows while gifts are closed.
        await("the closed state", () -> gifts.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
        ScreenSteps.tap(gifts.findViewById(R.id.btnSubmit));
        TextView member = gifts.findViewById(R.id.tvValue);
        // The server flag, the chart and the member text all have to agree before the test goes
        // on.
        await("the open state with the starting shares", () -> client().islandInfo(islandId).blockingFirst().island.isGiftsOpen
                && gifts.findViewById(R.id.pieLayout).getVisibility() == View.VISIBLE && "成员：80%".contentEquals(member.getText()));

        SeekBar bar = gifts.findViewById(R.id.progress);
        // Each DPAD_LEFT key-down lowers the progress by one key step, as a user's arrow presses
        // would; the loop stops at the first value at or below 70.
        while (bar.getProgress() > 70) { // a user's steps down to 70
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
        // After the move the three shares asserted in this test are 70, 20 and 10, together 100.
        assertEquals("群岛：20%", ((TextView) gifts.findViewById(R.id.tvOriginal)).getText().toString());
        ScreenSteps.tap(gifts.findViewById(R.id.btnOk));
        await("the save", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen, opened from scratch, shows the shares were stored and not only held by
        // the first screen.
        FunctionGiftsMgrActivity again = open(islandId);
        TextView shown = again.findViewById(R.id.tvValue);
        TextView turnOff = again.findViewById(R.id.subTitleText); // the toolbar action
        await("the kept shares and the turn-off action", () -> "成员：70%".contentEquals(shown.getText())
                && "平台：10%".contentEquals(((TextView) again.findViewById(R.id.tvValue2)).getText())
                && turnOff.isShown() && "关闭".contentEquals(turnOff.getText()));
        ScreenSteps.tap(turnOff);
        // Only a SimpleDialog with a view counts, so a dialog fragment that has not yet been shown
        // is not taken.
        SimpleDialog confirm = await("the confirmation", () -> (SimpleDialog) again.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof SimpleDialog && f.getView() != null).findFirst().orElse(null));
        IslandSteps.text(confirm.requireView(), "确认").performClick();
        // Closing must clear the server flag and bring back the closed layout.
        await("the closed gift system", () -> !client().islandInfo(islandId).blockingFirst().island.isGiftsOpen
                && again.findViewById(R.id.progressLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the manage screen for the island, waits for the gift card to appear and taps it, then
     * returns the gift screen that tap starts.
     */
    private static FunctionGiftsMgrActivity open(long islandId) throws Exception {
        AppNavigator.getInstance().gotoIsIslandManage(ScreenSteps.host(), islandId, null);
        IsIslandManageActivity manage = ScreenSteps.next(IsIslandManageActivity.class);
        View card = manage.findViewById(R.id.secondCard);
        await("the gift card", () -> card.getVisibility() == View.VISIBLE);
        ScreenSteps.tap(card);
        return ScreenSteps.next(FunctionGiftsMgrActivity.class);
    }
}
