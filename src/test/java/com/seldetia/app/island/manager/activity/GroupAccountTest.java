/*
 * Tests the island's group account screen, reached by the navigator with a flag saying whether the
 * viewer is the owner. The first test taps transfer twice: without the flag it expects the
 * owner-only toast, and with it but no settled balance it expects the nothing-to-transfer toast.
 * It then drains the started activities to show the transfer screen never opened. The second test
 * settles a balance on the stub server, transfers it from the transfer screen, and checks it left
 * the group account and reached the owner's wallet.
 */
package com.seldetia.app.island.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import app.nav.AppNavigator;
import app.ui.binding.ProfileHeaderBinding4;
import app.ui.binding.UserCardBinding;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.reward.ui.MineWalletActivity;
import com.seldetia.app.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The island's group account: only the owner may transfer out, and only a settled balance, which the transfer empties into the owner's wallet. */
@RunWith(RobolectricTestRunner.class)
public class GroupAccountTest {

    @Test
    public void transferOutIsRefusedToNonOwnersAndWithoutASettledBalance() throws Exception {
        ScreenSteps.signIn("13942000011");
        long islandId = IslandSteps.island("Counting House").id;
        // The owner flag is false here even though the signed-in account created the island, so
        // the refusal follows from that flag.
        assertEquals("仅群主可转出", tapTransfer(islandId, false));
        assertEquals("没有可转出的里程", tapTransfer(islandId, true));
        android.content.Intent i;
        // Every activity started during the two taps is drained and checked, since a refused
        // transfer must not open the transfer screen.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(TransferToGroupOwnerActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void ownerTransfersTheSettledMileageOutByTouch() throws Exception {
        ScreenSteps.signIn("13972000001");
        long islandId = IslandSteps.island("Harbour Bank").id;
        StubServer.settleIsland(islandId, 50000); // in hundredths: shown as 500.00
        AppNavigator.getInstance().gotoGroupAccount(ScreenSteps.host(), islandId, true);
        ProfileHeaderBinding4 vb = ProfileHeaderBinding4.bind(content(ScreenSteps.next(GroupAccountActivity.class)));
        // 50000 hundredths is 500.00, the text the header is expected to show once loaded.
        ScreenSteps.await("the settled mileage", () -> "500.00".contentEquals(vb.extraText2.getText()));

        ScreenSteps.touch(vb.actionText);
        // The transfer screen is expected to name the island whose balance it moves.
        UserCardBinding card = UserCardBinding.bind(content(ScreenSteps.next(TransferToGroupOwnerActivity.class)));
        ScreenSteps.await("the island", () -> "Harbour Bank".contentEquals(card.nameText.getText()));
        ScreenSteps.touch(card.followText);
        ScreenSteps.await("the transfer", () -> "转账成功".equals(ShadowToast.getTextOfLatestToast()));
        // vb still belongs to the group account screen, so this checks that screen reread the
        // balance after the transfer, 500.00 down to 0.00.
        ScreenSteps.await("the group account read again", () -> "0.00".contentEquals(vb.extraText2.getText()));

        AppNavigator.getInstance().gotoSetting(ScreenSteps.host()); // 设置 → 我的钱包: the mileage is the owner's now
        SettingActivity settings = ScreenSteps.next(SettingActivity.class);
        // The wallet entry is reached as a user would, from the settings screen.
        ScreenSteps.touch(IslandSteps.owner(settings.getWindow().getDecorView(), "我的钱包"));
        TextView withdrawable = ScreenSteps.next(MineWalletActivity.class).findViewById(R.id.titleText); // 可提现里程
        // The full 500.00 is expected as the owner's withdrawable mileage, so the transfer moved
        // the whole balance.
        ScreenSteps.await("the owner's wallet", () -> "500.00".contentEquals(withdrawable.getText()));
    }

    /**
     * Returns the root of the layout set by setContentView, the first child of
     * android.R.id.content, for the generated bind methods.
     */
    private static android.view.View content(android.app.Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Opens the account screen with the given owner flag, taps transfer and returns the latest
     * toast, which holds the refusal reason.
     */
    private static String tapTransfer(long islandId, boolean owner) throws Exception {
        AppNavigator.getInstance().gotoGroupAccount(ScreenSteps.host(), islandId, owner);
        GroupAccountActivity account = ScreenSteps.next(GroupAccountActivity.class);
        ProfileHeaderBinding4 vb = ProfileHeaderBinding4.bind(content(account));
        ScreenSteps.tap(vb.actionText);
        return ShadowToast.getTextOfLatestToast();
    }
}
