/*
 * Runs account flows end to end against the stub server: each test signs in a fresh number, moves
 * screen by screen with AppNavigator and next, and reads private bindings and fields through
 * field. SMS codes are fetched from the stub server, so verification uses the same requests the
 * app sends. verifyBySms and destroyConfirmation share the verify-screen steps of the deletion
 * tests. answered tells when every request in the screen logic's CompositeDisposable has been
 * disposed. Results on the server are checked by signing the number in again: a new uid means the
 * account ended, the same uid means it was kept.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.field;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.started;
import static com.seldetia.app.ScreenSteps.tap;
import static com.seldetia.app.ScreenSteps.touch;
import static com.seldetia.app.island.IslandSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IslandListActivity;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.ui.activity.setting.PrivacySettingActivity;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.seldetia.app.util.thirdauth.WeChatAuth;
import com.seldetia.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import app.nav.AppNavigator;
import app.ui.binding.HtmlItemBinding;
import app.ui.binding.InfoCardBinding2;
import app.ui.binding.IslandUserCardBinding;
import app.ui.binding.ItemStatsBinding2;
import app.ui.binding.TextOnlyBinding;
import app.ui.binding.TintFormBinding;
import app.ui.binding.ToolbarItemBinding;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.util.OpenHashSet;
import stubserver.StubServer;

/**
 * Account screens: the account manager's phone row shows the masked number; a changed phone number, verified by SMS
 * on the old and the new number, signs in to the same account; deletion from the account manager, verified by SMS, ends
 * the account on the server (an owned island stops it and shows what to handle first); the private-message privacy switch and
 * an island picked for it stay saved; the test page's 注销账户 ends the account on the server too; a destroy the server
 * refuses in its answer keeps the user signed in and shows why; WeChat bound while the binding status failed to load is
 * kept, with no failure shown;
 * a binding status the server fails with an HTTP error says the network failed.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void deletionVerifiedBySmsEndsTheAccountOnTheServer() throws Exception {
        String mobile = "13945000011";
        long uid = signIn(mobile).accountInfo.uid;
        AppNavigator.getInstance().gotoAccountManager(host());
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        // field returns null until the binding status has loaded, so await waits for the screen's
        // first answer.
        await("the binding status", () -> field(manager, "status"));
        // owner finds the menu item holding the "手机号" label in the window's view tree.
        CommonMenuItem phone = (CommonMenuItem) IslandSteps.owner(manager.getWindow().getDecorView(), "手机号");
        // The masked value keeps the country code and the last four digits: the number ends in
        // 0011, and its other seven digits become stars.
        assertEquals("+86*******0011", phone.getMenuTextValue());
        // A width above zero shows the row was laid out with the number, not just given the text.
        assertTrue("the number shows in its row", ((IslandUserCardBinding) field(phone, "binding")).AcDescTv.getWidth() > 0);
        assertFalse("the phone-bind form starts hidden", manager.findViewById(R.id.et_title).isShown());
        tap(manager.findViewById(R.id.tv_cancel));

        AccountDeleteActivity delete = next(AccountDeleteActivity.class);
        // The first tap comes before the agreement is ticked, so it only shows the
        // unticked-agreement toast; the icon tap ticks it and the second tap goes on.
        tap(delete.findViewById(R.id.label8));
        assertEquals("未勾选我已阅读并同意《帐号注销协议》", ShadowToast.getTextOfLatestToast());
        tap(((HtmlItemBinding) field(delete, "binding")).icon);
        tap(delete.findViewById(R.id.label8));

        AccountSecurityVerifyActivity verify = next(AccountSecurityVerifyActivity.class);
        SimpleDialog confirm = destroyConfirmation(verify, mobile);
        tap(InfoCardBinding2.bind(confirm.requireView()).valueText); // 确认注销: the message above it reads 确认注销后…
        // After the destroy the app starts HomeActivity.
        started(HomeActivity.class);
        // The same number signing up with a different uid shows the old account is gone on the
        // server.
        assertNotEquals("the number signs up as a new account", uid, signIn(mobile).accountInfo.uid);
    }

    @Test
    public void theTestPagesDestroyAccountEndsTheAccountOnTheServer() throws Exception {
        String mobile = "13987000005";
        long uid = signIn(mobile).accountInfo.uid;
        AppNavigator.getInstance().gotoAbout(host());
        AboutActivity about = next(AboutActivity.class);
        // Five clicks on the about page's icon open the test page.
        for (int i = 0; i < 5; i++) ((app.ui.binding.MenuPanelBinding3) field(about, "binding")).icon.performClick();
        com.seldetia.app.ui.activity.test.TestActivity test = next(com.seldetia.app.ui.activity.test.TestActivity.class);
        tap(text(test.getWindow().getDecorView(), "注销账户"));
        await("the destroy", () -> "注销账户成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-out is awaited on its own, because it follows the success toast and may not
        // have happened yet when the toast shows.
        await("the sign-out that follows", () -> com.seldetia.app.logic.AccountManager.getCurrentAccount() == null);
        assertNotEquals("the number signs up as a new account", uid, signIn(mobile).accountInfo.uid);
    }

    @Test
    public void aChangedNumberSignsInToTheSameAccountAndTheOldOneNoMore() throws Exception {
        String old = "13945000021", mobile = "13945000022";
        long uid = signIn(old).accountInfo.uid;
        AppNavigator.getInstance().gotoAccountManager(host());
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        await("the binding status", () -> field(manager, "status"));
        // No number is typed on the first bind screen, so submitting sends the code to the
        // signed-in number, which is then read back below.
        tap(manager.findViewById(R.id.right_layout));
        BindPhoneNumberActivity verifyOld = next(BindPhoneNumberActivity.class);
        tap(verifyOld.binding.phoneInput.getBinding().submitText);
        // Setting the code text is enough to go on; no button is tapped after it.
        next(VerifyCodeActivity.class).getVb().viewCodeInput.setText(StubServer.smsCode(old));
        BindPhoneNumberActivity bindNew = next(BindPhoneNumberActivity.class);
        bindNew.binding.phoneInput.setPhoneNumber(mobile);
        tap(bindNew.binding.phoneInput.getBinding().submitText);
        next(VerifyCodeActivity.class).getVb().viewCodeInput.setText(StubServer.smsCode(mobile));
        await("the change", () -> "换绑成功!".equals(ShadowToast.getTextOfLatestToast()));

        // Signing in with the new number must return the original uid.
        assertEquals(uid, signIn(mobile).accountInfo.uid);
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        // A fresh code is requested for the old number first, so that loginNew has a code to use.
        client.sendSmsNew(old, 1, "86", null).blockingFirst();
        assertNotEquals("the old number signs up anew", uid, client.loginNew(old, StubServer.smsCode(old), "86", null).blockingFirst().accountInfo.uid);
    }

    @Test
    public void anOwnedIslandStopsDeletionAndShowsHowToHandItOver() throws Exception {
        String mobile = "13923000021";
        signIn(mobile);
        // The island is created before verifying, so the deletion check finds an island this
        // account owns.
        IslandSteps.island("注销前的岛");
        AppNavigator.getInstance().gotoAccountSecurityVerify(host(), null, "86", mobile);
        AccountSecurityVerifyActivity verify = next(AccountSecurityVerifyActivity.class);
        verifyBySms(verify, mobile);

        AccountDeleteErrorActivity blocked = next(AccountDeleteErrorActivity.class);
        ItemStatsBinding2 rows = field(blocked, "binding");
        // Only the left panel shows, which is the one blocking reason this account has.
        assertEquals(View.VISIBLE, rows.leftPanel.getVisibility());
        assertEquals(View.GONE, rows.centerPanel.getVisibility());
        assertEquals(View.GONE, rows.rightPanel.getVisibility());
        tap(rows.leftPanel);
        AccountDeleteErrorHandleActivity handle = next(AccountDeleteErrorHandleActivity.class);
        ToolbarItemBinding page = field(handle, "binding");
        assertEquals(handle.getString(R.string.btn_label_contact_island), page.rightButton.getText().toString());
        assertEquals(View.GONE, page.titleView.getVisibility());
    }

    @Test
    public void aDestroyTheServerRefusesKeepsTheUserSignedInAndSaysWhy() throws Exception {
        String mobile = "13923000041";
        long uid = signIn(mobile).accountInfo.uid;
        AppNavigator.getInstance().gotoAccountSecurityVerify(host(), null, "86", mobile);
        AccountSecurityVerifyActivity verify = next(AccountSecurityVerifyActivity.class);
        SimpleDialog confirm = destroyConfirmation(verify, mobile);
        // The island appears after the confirmation opened but before it is confirmed, so the
        // screen's own checks passed and only the destroy request is refused.
        IslandSteps.island("确认前建的岛"); // made while the confirmation is up: the server refuses the destroy in its answer
        tap(InfoCardBinding2.bind(confirm.requireView()).valueText);
        await("the refusal", () -> "请先处理你创建的岛".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the screen stays", verify.isFinishing());
        // The current account still carries the original uid, so no sign-out followed the refusal.
        assertEquals("still signed in", uid, (long) com.seldetia.app.logic.AccountManager.getCurrentAccount().uid);
    }

    @Test
    public void weChatBoundWhileTheBindingStatusFailedToLoadIsKeptWithNoFailureShown() throws Exception {
        signIn("13945000031");
        // Two failures cover both requests, so the status stays unloaded.
        StubServer.outage("/account/bindThirdAccountStatus", 2); // the screen asks on create and on resume
        AppNavigator.getInstance().gotoAccountManager(host());
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        // The logic object's composite holds the screen's requests; answered reads it to tell when
        // they have all finished.
        CompositeDisposable requests = field(field(manager, "logic"), "mCompositeDisposable");
        await("the screen's requests answered", () -> answered(requests));
        // Both status loads failed, so status is still null when WeChat is bound.
        assertEquals(null, field(manager, "status"));
        // The private api field is swapped for a proxy whose boolean methods return true, int
        // methods 0 and others null, so the binding request is treated as sent to an installed
        // WeChat.
        Field api = WeChatAuth.class.getDeclaredField("api"); // a phone with WeChat: the request goes to it
        api.setAccessible(true);
        api.set(field(manager, "wxAuth"), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null));
        // The toast count is taken now, so any toast shown during the bind makes the final
        // comparison fail.
        int shown = ShadowToast.shownToastCount();
        touch(manager.findViewById(R.id.right_icon));

        // The response bundle is delivered to WXEntryActivity through the SDK's
        // MMessageActV2.send, as WeChat's reply would be.
        SendAuth.Resp granted = new SendAuth.Resp(); // WeChat's answer: the user allowed the sign-in
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-granted-code";
        granted.state = "wechat_sdk_login";
        Bundle b = new Bundle();
        granted.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send only starts the entry activity; building it from the started intent runs its
        // onCreate, which handles the response.
        Robolectric.buildActivity(WXEntryActivity.class, started(WXEntryActivity.class)).create();
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        // Polls the server's binding status until WeChat shows as bound (1).
        await("the binding on the server", () -> client.bindThirdAccountStatus().blockingFirst().getBindWechatStatus() == 1);
        await("the bind's answer handled", () -> answered(requests));
        assertEquals("no failure shown for a bind that succeeded", shown, ShadowToast.shownToastCount());
        assertFalse(manager.isFinishing());
    }

    @Test
    public void aBindingStatusTheServerFailsWithAnHttpErrorSaysTheNetworkFailed() throws Exception {
        signIn("13945000032");
        // With one failure, the screen's first status request gets an HTTP error and must show the
        // no-network tip.
        StubServer.outage("/account/bindThirdAccountStatus", 1);
        AppNavigator.getInstance().gotoAccountManager(host());
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        String failed = manager.getString(R.string.no_net_available_tips);
        await("the no-network text", () -> ShadowToast.showedToast(failed));
    }

    /** On the verify screen the user asks for the SMS code, types the one sent to the number and goes on. */
    private static void verifyBySms(AccountSecurityVerifyActivity verify, String mobile) throws Exception {
        // The binding is read after the screen exists, and its private field is fetched through
        // field.
        TintFormBinding form = field(verify, "binding");
        tap(verify.findViewById(R.id.fancyBadgeText));
        tap(form.leftActionButton);
        // The code is only available after it has been requested, so await polls the stub server
        // for it; the checked IOException is rethrown as AssertionError because the lambda cannot
        // throw it.
        form.searchInput.setText(await("the SMS code", () -> {
            try {
                return StubServer.smsCode(mobile);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
        // The right action button submits the typed code.
        tap(form.rightActionButton);
    }

    /** The SMS code sent to the number is typed on the verify screen; the destroy confirmation it opens. */
    private static SimpleDialog destroyConfirmation(AccountSecurityVerifyActivity verify, String mobile) throws Exception {
        verifyBySms(verify, mobile);
        // The confirmation is a SimpleDialog in the verify screen's fragment manager, taken once
        // its view exists.
        SimpleDialog confirm = await("the confirmation", () -> {
            for (Fragment f : verify.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleDialog && f.getView() != null) return (SimpleDialog) f;
            }
            return null;
        });
        return confirm;
    }

    /** Every request the screen's logic made has had its answer handled. */
    private static boolean answered(CompositeDisposable requests) {
        // The composite's private OpenHashSet may leave null slots in its key array, so nulls are
        // skipped; any disposable not yet disposed means a request is still in flight, and an
        // empty set counts as answered.
        for (Object d : ((OpenHashSet<?>) field(requests, "resources")).keys()) {
            if (d != null && !((Disposable) d).isDisposed()) return false;
        }
        return true;
    }

    @Test
    public void aCountryCodeKeptWithItsPlusShowsOnceOnTheSmsPrompt() throws Exception {
        String mobile = "13923000031";
        signIn(mobile);
        // the account manager's phone form saves the code as its button shows it, "+86"
        AppNavigator.getInstance().gotoAccountSecurityVerify(host(), null, "+86", mobile);
        AccountSecurityVerifyActivity verify = next(AccountSecurityVerifyActivity.class);
        tap(verify.findViewById(R.id.fancyBadgeText));
        TintFormBinding form = field(verify, "binding");
        // The code passed already carries its plus, yet the prompt shows "+86" once before the
        // masked number.
        assertEquals("验证码通过短信发送至 +86 *******0031", form.dateText.getText().toString());
    }

    @Test
    public void privacySwitchAndPickedIslandAreSaved() throws Exception {
        signIn("13945000021");
        IslandSteps.island("私信白名单岛");
        AppNavigator.getInstance().gotoPrivacySetting(host());
        PrivacySettingActivity privacy = next(PrivacySettingActivity.class);
        // The switch is turned on first, because the island list shows only while it is on.
        tap(privacy.findViewById(R.id.iv_require));
        tap(((TextOnlyBinding) field(privacy, "headerView")).getRoot());
        Intent pick = started(IslandListActivity.class);
        // The picker is built from the intent the privacy screen started, and setup runs its
        // lifecycle so the island list loads.
        Activity list = Robolectric.buildActivity(IslandListActivity.class, pick).setup().get();
        tap(IslandSteps.row(await("the joined island", () -> text(list.getWindow().getDecorView(), "私信白名单岛"))));
        // The picker's result is handed to the privacy screen by hand, with the intent it started
        // and the picker's result intent.
        shadowOf(privacy).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        AppNavigator.getInstance().gotoPrivacySetting(host());
        PrivacySettingActivity again = next(PrivacySettingActivity.class);
        // The list shows only while the switch is on: both were read back from the server.
        await("the saved island", () -> text(again.findViewById(R.id.list_view), "私信白名单岛"));
    }
}
