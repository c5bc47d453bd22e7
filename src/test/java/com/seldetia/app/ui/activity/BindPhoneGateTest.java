/*
 * Checks that a gated goto sends an account without a phone number to bind one. The account's
 * stored mobile is cleared and saved. A goto to chat must then open the bind screen, and binding
 * by SMS code must store the new number both locally and on the server.
 */
package com.seldetia.app.ui.activity;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.signIn;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;

import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.ui.view.custom.PhoneNumberInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import stubserver.StubServer;

/** An account without a phone number is sent from a gated goto to bind one by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneGateTest {

    @Test
    public void gatedGotoLeadsToBindingAPhoneNumberOnTheServer() throws Exception {
        // A second account is signed up first to serve as the chat target.
        long other = signIn("13945000002").accountInfo.uid;
        signIn("13945000001");
        // As an account signed in through a third party: no phone number stored.
        Account account = AccountManager.getCurrentAccount();
        // Clearing the mobile and saving the account makes the gate see an account with no phone
        // number.
        account.setMobile("");
        AccountLogic.saveAccount(account);

        // The chat goto is gated, so the bind screen opens instead of the chat.
        AppNavigator.getInstance().gotoChatByUid(host(), other, null);
        BindPhoneNumberActivity bind = next(BindPhoneNumberActivity.class);
        assertEquals("请绑定手机号", bind.binding.promptText.getText().toString());
        PhoneNumberInputView input = bind.binding.phoneInput;
        input.setPhoneNumber("13945000003");
        tap(input.getBinding().submitText);

        VerifyCodeActivity verify = next(VerifyCodeActivity.class);
        // Typing the code the stub server sent is enough to submit the bind.
        verify.getVb().viewCodeInput.setText(StubServer.smsCode("13945000003"));
        await("the bind", () -> verify.getString(com.seldetia.app.R.string.account_setting_bind_phone_ok_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The new number is checked both in the local account and in the user info the server
        // returns for the token.
        assertEquals("13945000003", AccountManager.getCurrentAccount().getMobile());
        assertEquals("13945000003", RestClient.getInstance(RuntimeEnvironment.getApplication())
                .getUserInfoByToken().blockingFirst().accountInfo.mobile);
    }
}
