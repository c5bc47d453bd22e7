/*
 * Checks the payment result page for an order that has not been paid, and for an empty order
 * number. An order is created through the recharge model, and a LiveEventBus observer records any
 * recharge-success event. The page is then opened on that order and given simulated time. It must
 * stay open, show no success and post no event. An empty order number must finish the page at once
 * with a toast.
 */
package com.seldetia.app.reward.ui;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.ApiSuccessResponse;
import com.seldetia.app.data.entity.reward.OrderStateEntity;
import com.seldetia.app.data.entity.reward.RechargePayEntity;
import com.seldetia.app.reward.vm.RechargePaymentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import kotlin.Lazy;
import kotlin.Unit;

/** The payment result: an order nobody paid stays processing and credits nothing; no order number closes it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultActivityTest {

    @Test
    public void anUnpaidOrderIsNotCredited() throws Exception {
        ScreenSteps.signIn("13944000031");
        String[] orderNo = new String[1];
        // The callback runs asynchronously, so the order number is stored in a one-element array
        // that the lambda can write and await can poll.
        new RechargePaymentModel().rechargePaymentParams(60, "1", r -> {
            orderNo[0] = ((ApiSuccessResponse<RechargePayEntity>) r).getResponse().getOrderNo();
            return Unit.INSTANCE;
        });
        await("the order", () -> orderNo[0]);
        List<String> credited = new ArrayList<>();
        // observeForever records events without a lifecycle owner, so an empty list at the end
        // means no credit was ever announced.
        LiveEventBus.get("recharge_success", String.class).observeForever(credited::add);

        AppNavigator.getInstance().gotoPaymentResult(ScreenSteps.host(), orderNo[0]);
        PaymentResultActivity page = next(PaymentResultActivity.class);
        // The view model is read from the Kotlin lazy delegate's backing field, so the test sees
        // the same instance the page uses.
        RechargePaymentModel model = ((Lazy<RechargePaymentModel>) ScreenSteps.field(page, "viewModel$delegate")).getValue();
        await("the order's state", () -> model.getOrderStateLiveData().getValue() != null);
        OrderStateEntity state = model.getOrderStateLiveData().getValue().getData();
        // 1 is the state the unpaid order reports here.
        assertEquals(1, state.getOrder().getOrderState());
        // Advances the main looper by four seconds of virtual time, so any delayed poll or finish
        // scheduled by the page would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(page.isFinishing());
        assertFalse("支付成功".equals(((TextView) page.findViewById(R.id.subtitleText)).getText().toString()));
        assertEquals("", ((TextView) page.findViewById(R.id.firstTab)).getText().toString());
        assertEquals(0, credited.size());

        // An empty order number is handled before anything is loaded: the page finishes and shows
        // "订单不存在".
        AppNavigator.getInstance().gotoPaymentResult(ScreenSteps.host(), "");
        assertEquals(true, next(PaymentResultActivity.class).isFinishing());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }
}
