/*
 * Opens the withdraw page with a fixed available amount. It checks how that amount is shown and
 * how it is filled in by "input all". It then checks the order of the checks made before
 * withdrawing: the agreement first, real-name verification second.
 */
package com.seldetia.app.reward.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;

/** Withdrawing: the amount offered, and the checks made before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Test
    public void withdrawingAsksForTheAgreementAndThenForRealNameVerification() throws Exception {
        ScreenSteps.signIn("13900020061");
        // 88.5 is passed as the available amount and is shown unchanged inside the label.
        AppNavigator.getInstance().gotoWithdraw(ScreenSteps.host(), 88.5);
        WithdrawActivity page = next(WithdrawActivity.class);
        assertEquals("可提现金额：88.5元", ((TextView) page.findViewById(R.id.tvAvailableAmount)).getText().toString());
        // The real-name row reads "去实名认证" only after the withdraw info has loaded, which shows the
        // new account is unverified.
        await("the withdraw info", () -> "去实名认证".equals(((TextView) page.findViewById(R.id.tvRealName)).getText().toString()));

        tap(page.findViewById(R.id.tvInputAll));
        assertEquals("88.5", ((TextView) page.findViewById(R.id.etAmount)).getText().toString());
        // Without the agreement ticked, the agreement toast comes first, even though the account
        // is also unverified.
        tap(page.findViewById(R.id.tvWithdraw));
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.llAgreement));
        // With the agreement ticked, the next check refuses for real-name verification.
        tap(page.findViewById(R.id.tvWithdraw));
        assertEquals("请进行实名认证", ShadowToast.getTextOfLatestToast());
    }
}
