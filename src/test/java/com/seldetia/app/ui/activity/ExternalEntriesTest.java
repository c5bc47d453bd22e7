/*
 * Feeds the app's external entry activities the way outside apps reach them. One case is an
 * OpenInstall wake-up handed to the adapter the entry screen registers. The others are WeChat
 * responses sent through the WeChat SDK's message channel to the share and pay entry activities.
 * Each case checks which screen gets started, whether the entry screen finishes, and which toast
 * or in-app message follows.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.reward.ui.PaymentResultActivity;
import com.seldetia.app.wxapi.WXEntryActivity;
import com.seldetia.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.helper.MessageQueueHolder;

/** Entries other apps open: an install link's wake-up, and WeChat's answers to a share and to a payment. */
@RunWith(RobolectricTestRunner.class)
public class ExternalEntriesTest {

    /** WeChat's answer as the WeChat app sends it back to the entry activity (the SDK's own channel). */
    private static <T extends Activity> T answer(BaseResp resp, Class<T> entry) throws InterruptedException {
        Bundle b = new Bundle();
        // The response writes its own fields into the bundle, which is the form the entry activity
        // reads back.
        resp.toBundle(b);
        // The token key and the sendresp content travel with the response over the SDK channel;
        // the target fields address the entry class inside this app's package.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts the entry activity; the intent it started is taken back with started() and
        // used to build and create that activity, which handles the response in its create step.
        return Robolectric.buildActivity(entry, started(entry)).create().get();
    }

    @Test
    public void installLinkWakeUpOpensItsPathThroughHome() throws Exception {
        ScreenSteps.signIn("13923000001");
        Activity entry = Robolectric.buildActivity(ClientApiOpenInstallActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        // The install service hands the link's data to the adapter the screen gave it.
        AppWakeUpAdapter adapter = field(entry, "wakeUpAdapter");
        // Only the JSON's path field is forwarded: HomeActivity must receive it in extra_jump_url,
        // and the entry screen must finish.
        adapter.onWakeUp(new AppData("web", "{\"path\":\"seldetia://chat?id=77\"}"));
        assertEquals("seldetia://chat?id=77", started(HomeActivity.class).getStringExtra("extra_jump_url"));
        assertTrue(entry.isFinishing());

        // A second entry screen gets data with no path field, and nothing may be started.
        Activity other = Robolectric.buildActivity(ClientApiOpenInstallActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        ((AppWakeUpAdapter) field(other, "wakeUpAdapter")).onWakeUp(new AppData("web", "{\"channel\":\"x\"}"));
        assertNull("data without a path opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weChatShareAnswerIsPassedToTheSharingScreenOnlyWhenDone() throws Exception {
        List<Message> heard = new ArrayList<>();
        // Records every message posted to the app-wide queue while the host lives; the lambda
        // returns Unit because the observer is a Kotlin function type.
        MessageQueueHolder.INSTANCE.getQueue().observeEvent(host(), m -> {
            heard.add(m);
            return kotlin.Unit.INSTANCE;
        });
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(cancelled, WXEntryActivity.class).isFinishing());
        // Running the main looper's pending work first means a message posted for the cancelled
        // share would already be counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, heard.size());

        SendMessageToWX.Resp done = new SendMessageToWX.Resp();
        done.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(answer(done, WXEntryActivity.class).isFinishing());
        // A completed share posts exactly one message; await allows for it being delivered later.
        ScreenSteps.await("the share", () -> heard.size() == 1);
    }

    @Test
    public void weChatPaidAnswerOpensTheOrderResultAndAFailureOnlySaysSo() throws Exception {
        PayResp paid = new PayResp();
        // errCode 0 counts as paid: a success toast, and the order result screen opened with
        // extData as its order number.
        paid.errCode = 0;
        paid.prepayId = "wx-prepay-1";
        paid.extData = "R2026001";
        assertTrue(answer(paid, WXPayEntryActivity.class).isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("R2026001", started(PaymentResultActivity.class).getStringExtra("extra_order_number"));

        PayResp failed = new PayResp();
        failed.errCode = -1;
        // A failure appends errStr to the failure text, and no screen is opened.
        failed.errStr = "余额不足";
        assertTrue(answer(failed, WXPayEntryActivity.class).isFinishing());
        assertEquals("支付失败：余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
