/*
 * Walks through the wallet screen of a new account in one test. It waits for the amounts to load,
 * then opens the top-up from the recharge button. It waits for the server's pay channels and
 * amounts, picks the first amount and dismisses the top-up. Finally it taps withdraw and reads the
 * started intent. The top-up is found in the activity's own fragment manager, and its binding is
 * read through the private field helper.
 */
package com.seldetia.app.reward.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.reward.dialog.RechargePaymentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.nav.AppNavigator;
import app.reward.adapter.PaymentGoodsAdapter;
import app.ui.binding.CheckedListBinding;

/** The wallet: a new account's amounts, topping up (an amount is picked) and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletActivityTest {

    @Test
    public void aNewWalletShowsZeroOffersThePayChannelsAndWithdrawsItsSettledMileage() throws Exception {
        ScreenSteps.signIn("13900020011");
        AppNavigator.getInstance().gotoMineWallet(ScreenSteps.host());
        MineWalletActivity wallet = next(MineWalletActivity.class);
        TextView bells = wallet.findViewById(R.id.actionText);
        // The amounts load asynchronously, so this field is awaited before any text on the screen
        // is compared.
        await("the account", () -> "0".equals(bells.getText().toString()));
        assertEquals("0.00", ((TextView) wallet.findViewById(R.id.titleText)).getText().toString());

        tap(wallet.findViewById(R.id.btnRecharge));
        // A fragment counts as the open top-up only once its view exists; until then orElse(null)
        // keeps await polling.
        RechargePaymentDialog recharge = await("the top-up", () -> wallet.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof RechargePaymentDialog && f.getView() != null)
                .map(f -> (RechargePaymentDialog) f).findFirst().orElse(null));
        CheckedListBinding pay = ScreenSteps.field(recharge, "binding");
        // Only the leading balance is checked, because more text may follow it in the confirm
        // field.
        await("the recharge info", () -> pay.confirmText.getText().toString().startsWith("0"));
        assertEquals(wallet.getString(R.string.pay_charge_deposit), pay.cancelText.getText().toString());
        // The first channel being checked and the pay button being enabled together show that the
        // server's channels and amounts have arrived.
        await("the server's pay channels and amounts", () -> pay.checkLeft.isChecked() && pay.btnPayment.isEnabled());
        assertEquals(View.VISIBLE, pay.paymentWechat.getVisibility());
        await("the amounts drawn", () -> pay.listView.getChildCount() > 0);
        assertEquals("立即支付", pay.btnPayment.getText().toString());
        // This compares laid-out positions: the button's top must not sit above the bottom of the
        // amount list.
        assertTrue("pay button below the amounts", pay.btnPayment.getTop() >= pay.listView.getBottom());
        assertNotNull(pay.checkLeft.getDrawable());
        tap(pay.listView.getChildAt(0));
        // Tapping the first amount row selects it, and the stub server's first amount carries 600
        // bells.
        assertEquals(600.0, ((PaymentGoodsAdapter) pay.listView.getAdapter()).getSelectedGoods().getBell(), 0);
        // The top-up is dismissed so the next tap reaches the wallet's withdraw button.
        recharge.dismiss();

        tap(wallet.findViewById(R.id.btnWithdrawal));
        Intent withdraw = started(WithdrawActivity.class);
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0.0, withdraw.getDoubleExtra("intent_mileage_settle", -1), 0);
    }
}
