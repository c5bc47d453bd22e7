/*
 * Checks the paid-channel flow against the server that the test steps call through client().
 * pricedChannel signs in as an owner, creates an island and a text channel, and accepts the option
 * screen's default price, returning only once the server reports that price. Each test then signs
 * in as a second account and opens the subscribe page for that channel id. The first test follows
 * the subscribe button to the subscribe sheet and then to a recharge sheet, reading their private
 * bindings through ScreenSteps.field. The second test recreates the activity while the sheet is
 * open and checks that the sheet returns with the same channel.
 */
package com.seldetia.app.island.subscribe.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.island.IslandSteps.client;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.nav.AppNavigator;
import app.reward.adapter.PaymentGoodsAdapter;
import app.ui.binding.CheckedListBinding;
import app.ui.binding.TabsBinding;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.databinding.ActivityChannelSubscribeBinding;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.subscribe.dialog.ChannelSubscribeDialog;
import com.seldetia.app.island.ui.activity.create.IsChannelSubscribeOptionActivity;
import com.seldetia.app.reward.dialog.RechargePaymentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A paid channel: the owner sets its price, and a member without bells is sent to recharge instead of subscribing. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribeTest {

    @Test
    public void pricedChannelShowsItsPriceAndAnUnpaidMemberIsOfferedARecharge() throws Exception {
        // The owner signs in inside pricedChannel, and the signIn below switches to the member, so
        // the viewer is never the channel's owner.
        long channelId = pricedChannel("13942000014", "Members Only", "vip lounge");

        ScreenSteps.signIn("13942000015");
        AppNavigator.getInstance().gotoChannelSubscribe(ScreenSteps.host(), channelId, null);
        ChannelSubscribeActivity page = ScreenSteps.next(ChannelSubscribeActivity.class);
        // The page loads the channel after it opens, so the price text is awaited rather than read
        // at once.
        await("the price", () -> text(page.getWindow().getDecorView(), "199 铃钱"));
        assertNotNull(text(page.getWindow().getDecorView(), "有效期：1个月"));
        // The subscribe button is reached by binding the content view's first child, because the
        // activity keeps its binding private.
        ScreenSteps.tap(ActivityChannelSubscribeBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).tvSubscribe);
        ChannelSubscribeDialog sheet = await("the subscribe sheet", () -> shown(page.getSupportFragmentManager(), ChannelSubscribeDialog.class));
        TabsBinding vb = ScreenSteps.field(sheet, "viewBinding");
        assertEquals("有效期：1个月", vb.optionFour.getText().toString());
        ScreenSteps.tap(vb.optionThree);
        // The recharge sheet may sit in the activity's fragment manager or in the subscribe
        // sheet's child manager. The lambda checks the activity first and falls back to the sheet,
        // and yields null while neither holds it.
        RechargePaymentDialog recharge = await("the recharge sheet", () -> shown(page.getSupportFragmentManager(), RechargePaymentDialog.class) != null
                ? shown(page.getSupportFragmentManager(), RechargePaymentDialog.class) : shown(sheet.getChildFragmentManager(), RechargePaymentDialog.class));
        CheckedListBinding pay = ScreenSteps.field(recharge, "binding");
        // The new member holds no bells, so the whole 199 of the price is the shortfall shown
        // beside the 0 balance.
        await("the shortfall of the price", () -> "0（还差199铃钱）".equals(pay.confirmText.getText().toString()));
        // The adapter preselects a goods pack; this test expects the 30000-bell one.
        assertEquals(30000.0, ((PaymentGoodsAdapter) pay.listView.getAdapter()).getSelectedGoods().getBell(), 0); // the first pack covering it
        // The latest toast must not be the success message, so picking the option did not
        // subscribe a member who cannot pay.
        assertNotEquals("订阅成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscribeSheetKeepsItsChannelWhenTheDeviceTurns() throws Exception {
        long channelId = pricedChannel("13942111101", "Turning Isle", "turning lounge");

        ScreenSteps.signIn("13942111102");
        AppNavigator.getInstance().gotoChannelSubscribe(ScreenSteps.host(), channelId, null);
        // A controller built from the intent the navigator started lets the test drive the same
        // activity's lifecycle and call recreate on it.
        ActivityController<ChannelSubscribeActivity> screen = Robolectric.buildActivity(ChannelSubscribeActivity.class,
                ScreenSteps.started(ChannelSubscribeActivity.class)).setup();
        await("the channel", () -> text(screen.get().getWindow().getDecorView(), "turning lounge"));
        ScreenSteps.tap(ActivityChannelSubscribeBinding.bind(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0)).tvSubscribe);
        await("the subscribe sheet", () -> ScreenSteps.shown(screen.get().getSupportFragmentManager(), ChannelSubscribeDialog.class));
        screen.recreate(); // the device turned
        // After recreate, screen.get() returns the new activity. The sheet is looked up in that
        // activity's fragment manager, so this passes only if the dialog is restored along with
        // it.
        ChannelSubscribeDialog sheet = await("the sheet again", () -> ScreenSteps.shown(screen.get().getSupportFragmentManager(), ChannelSubscribeDialog.class));
        // optionOne must still hold the channel's name after the restore.
        assertEquals("turning lounge", ((TabsBinding) ScreenSteps.field(sheet, "viewBinding")).optionOne.getText().toString());
    }

    /** A channel that its owner, signed in by the phone given, makes on a new island and prices by the option screen's default; its id. */
    private static long pricedChannel(String owner, String islandTitle, String channelName) throws Exception {
        ScreenSteps.signIn(owner);
        long islandId = IslandSteps.island(islandTitle).id;
        long channelId = IslandSteps.channel(islandId, 1, channelName);
        // The islandId, channelId and other arguments are passed as given, and the test accepts
        // the screen's default price unchanged.
        AppNavigator.getInstance().gotoIsChannelSubscribeOption(ScreenSteps.host(), islandId, channelId, 1, null, 0);
        IsChannelSubscribeOptionActivity option = ScreenSteps.next(IsChannelSubscribeOptionActivity.class);
        Thread.sleep(510); // the action ignores taps within 500 ms of the last
        ScreenSteps.tap(text(option.getWindow().getDecorView(), "确定"));
        // subscriptionBell comes back as text. The await's label gives it in hundredths, so
        // "19900" is the 199 that members see.
        await("the price on the server, in hundredths", () -> "19900".equals(client().islandChannelInfo(channelId).blockingFirst().channel.subscriptionBell));
        return channelId;
    }

    /**
     * Returns the first fragment in the manager's current list that is an instance of type, cast
     * to it, or null when there is none.
     */
    private static <T extends Fragment> T shown(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
