/*
 * Drives the gift dialog under Robolectric with a freshly signed-in sender whose wallet is empty.
 * Each test shows the dialog on the shared host activity and waits for its private view binding.
 * It then taps through to the top-up dialog, which is looked up among the gift dialog's child
 * fragments. Every read of server-fed text goes through await, because the balance, the gift list,
 * the counts and the shortfall arrive asynchronously.
 */
package com.seldetia.app.reward.dialog;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.island.IslandSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.CheckedListBinding;
import app.ui.binding.ProfileBinding3;

import java.util.ArrayList;

/** Giving a gift to a channel message, and topping up from it, with a new account's empty wallet. */
@RunWith(RobolectricTestRunner.class)
public class GiftsGiveDialogTest {

    @Test
    public void anEmptyWalletCannotSendAndOpensTheTopUp() throws Exception {
        // A number signed in for the first time gets a new account, which is why the balance below
        // is expected to read "0".
        ScreenSteps.signIn("13900020051");
        AppCompatActivity host = ScreenSteps.host();
        GiftsGiveDialog gifts = GiftsGiveDialog.Companion.createForTarget("55", 1, 10001L, 20001L);
        gifts.show(host);
        // getView stays null until the dialog's view exists, so the lambda returns null and await
        // keeps polling; only after that is the private binding field read.
        ProfileBinding3 views = await("the dialog", () -> gifts.getView() == null ? null : field(gifts, "binding"));
        await("the balance", () -> "0".equals(views.countText.getText().toString()));
        // The dialog was created for a single fixed target, and the test expects the user list to
        // stay hidden.
        assertEquals(View.GONE, views.llUserList.getVisibility());

        // Tapping the balance opens the top-up directly, without any gift chosen.
        ScreenSteps.tap(views.llBalanceGroup);
        // The top-up counts as open only when it is a child of the gift dialog and its view has
        // been created.
        RechargePaymentDialog recharge = await("the top-up", () -> {
            for (Fragment f : gifts.getChildFragmentManager().getFragments()) {
                if (f instanceof RechargePaymentDialog && f.getView() != null) return (RechargePaymentDialog) f;
            }
            return null;
        });
        CheckedListBinding pay = field(recharge, "binding");
        // The deposit string marks a plain top-up opened from the balance, unlike the shortfall
        // message expected when a send fails.
        assertEquals(recharge.getString(com.seldetia.app.R.string.pay_charge_deposit), pay.cancelText.getText().toString());
    }

    @Test
    public void aGiftSentToALitGuestWithNoBellsOpensTheTopUpForWhatItCosts() throws Exception {
        // The guest signs in first so its uid exists on the stub server; the later sign-in makes a
        // different account the sender.
        long guest = ScreenSteps.signIn("13977000001").accountInfo.uid;
        long islandId = IslandSteps.island("Gift isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Gifts");
        ScreenSteps.signIn("13977000002");
        GiftsGiveDialog gifts = GiftsGiveDialog.Companion.createForTargetWithFlag(String.valueOf(guest), 5, islandId, channelId, true);
        gifts.show(ScreenSteps.host()); // as the 赠礼 of a lit guest's row opens it
        ProfileBinding3 views = await("the dialog", () -> gifts.getView() == null ? null : field(gifts, "binding"));
        // The gift is found by the label it shows in the gift list, once the list has loaded.
        View cake = await("the gifts", () -> IslandSteps.text(views.postList, "蛋糕"));
        ScreenSteps.touch(cake);
        ScreenSteps.touch(await("the counts", () -> IslandSteps.text(views.photoList, "10")));

        // With an empty wallet, pressing send opens the top-up instead of sending.
        ScreenSteps.touch(views.btnPurchaseCounts);
        RechargePaymentDialog recharge = await("the top-up", () -> ScreenSteps.shown(gifts.getChildFragmentManager(), RechargePaymentDialog.class));
        CheckedListBinding pay = field(recharge, "binding");
        // The confirm text carries the balance, 0, followed by the shortfall in brackets; await is
        // needed because the text is filled after the dialog appears.
        await("the shortfall", () -> "0（还差1880铃钱）".equals(pay.confirmText.getText().toString()));
        assertEquals("铃钱余额不足，请充值", pay.cancelText.getText().toString());
    }

    @Test
    public void theTopUpOfTheRoomsGiftButtonAsksForTheCheckedUsersOnly() throws Exception {
        // Each listed user is a real signed-in account, so its uid is known to the stub server.
        ArrayList<IsLiveVoiceStateEntity> listed = new ArrayList<>();
        for (String mobile : new String[]{"13983000001", "13983000002"}) {
            IsLiveVoiceStateEntity user = new IsLiveVoiceStateEntity();
            user.uid = ScreenSteps.signIn(mobile).accountInfo.uid;
            user.nickName = mobile;
            listed.add(user);
        }
        long islandId = IslandSteps.island("Gift room isle").id;
        long channelId = IslandSteps.voiceRoom(islandId, 3, "Gift room");
        // The sender signs in last and is not in the list of recipients.
        ScreenSteps.signIn("13983000003");
        GiftsGiveDialog gifts = GiftsGiveDialog.Companion.createWithUsers(islandId, channelId, listed, 5);
        gifts.show(ScreenSteps.host()); // as the room's gift button opens it: the first listed user checked
        ProfileBinding3 views = await("the dialog", () -> gifts.getView() == null ? null : field(gifts, "binding"));
        // "赠送x1" on the send button shows that one recipient is checked out of the two listed.
        await("one of two checked", () -> "赠送x1".equals(views.btnPurchaseCounts.getText().toString()));
        ScreenSteps.touch(await("the gifts", () -> IslandSteps.text(views.postList, "鲜花")));
        ScreenSteps.touch(await("the counts", () -> IslandSteps.text(views.photoList, "10")));

        ScreenSteps.touch(views.btnPurchaseCounts);
        RechargePaymentDialog recharge = await("the top-up", () -> ScreenSteps.shown(gifts.getChildFragmentManager(), RechargePaymentDialog.class));
        CheckedListBinding pay = field(recharge, "binding");
        // Had the unchecked user been charged too, the shortfall would be larger than the 100
        // expected for the one checked user.
        await("the shortfall", () -> "0（还差100铃钱）".equals(pay.confirmText.getText().toString()));
    }
}
