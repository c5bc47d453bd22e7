/*
 * Drives the login page against the stub server. A blank slider answer must be refused, leaving
 * the user on the page, and the next submit must open a fresh slider. The number field and the
 * password tab are also checked. Empty or too-short numbers must be refused by a toast before any
 * slider exists. slider() finds the slider fragment by polling the fragment manager. Each test
 * restarts the stub server and opens its own login page.
 */
package com.seldetia.app.ui.dialog.verifyscroll;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.seldetia.app.R;
import com.seldetia.app.ui.activity.LoginActivity;
import com.seldetia.app.ui.view.custom.LoginPhoneNumberInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.nav.AppNavigator;
import stubserver.StubServer;

/**
 * The login's slider check answered blank: the server refuses, the user stays and gets the slider again;
 * an empty or short number is refused before the slider. The page shows one number field; its password tab opens the password form.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyScrollRefusedTest {

    /**
     * Waits for the first VerifyScrollDialog fragment whose view exists and returns that instance.
     */
    private static VerifyScrollDialog slider(LoginActivity login) throws InterruptedException {
        return await("the slider check", () -> {
            for (Fragment f : login.getSupportFragmentManager().getFragments()) {
                if (f instanceof VerifyScrollDialog && f.getView() != null) return (VerifyScrollDialog) f;
            }
            return null;
        });
    }

    @Test
    public void blankSliderAnswerIsRefusedAndTheSliderComesBack() throws Exception {
        StubServer.start();
        AppNavigator.getInstance().gotoLogin(host());
        LoginActivity login = next(LoginActivity.class);
        // imageFirst is the agreement tick, which must be set before the submit goes on to the
        // slider.
        tap(login.findViewById(R.id.imageFirst));
        ((LoginPhoneNumberInputView) login.findViewById(R.id.phoneInput)).setPhoneNumber("13945000051");
        tap(login.findViewById(R.id.submitText));
        VerifyScrollDialog first = slider(login);
        Object bridge = shadowOf((WebView) first.requireView().findViewById(R.id.webView3)).getJavascriptInterface("_dsbridge");
        // The test calls the slider page's bridge method verificationRobot with empty afs token,
        // session and signature for the login scene, as if the page had answered blank.
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "dodo.verificationRobot",
                "{\"data\":{\"params\":{\"afsToken\":\"\",\"afsSessionId\":\"\",\"afsSig\":\"\",\"afsScene\":\"login\"}}}");

        await("the refusal", () -> "滑动验证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal must neither finish the login nor start another activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(login.findViewById(R.id.submitText));
        // Submitting again must build a new slider fragment rather than reuse the refused one.
        assertNotSame(first, slider(login));
    }

    @Test
    public void theLoginShowsOneNumberFieldAndThePasswordTabOpensItsForm() throws Exception {
        StubServer.start();
        AppNavigator.getInstance().gotoLogin(host());
        LoginActivity login = next(LoginActivity.class);
        // secondInput is the password form and imageFirst the agreement tick.
        View form = login.findViewById(R.id.secondInput), agree = login.findViewById(R.id.imageFirst);
        assertFalse(form.isShown());
        assertTrue("the number field is on the screen", login.findViewById(R.id.phoneInput).getGlobalVisibleRect(new Rect()));
        // The tick toggles on each tap, so it is tapped only when it is not already selected;
        // otherwise this tap would untick it.
        if (!agree.isSelected()) tap(agree);
        tap(login.findViewById(R.id.tintFrameSecond)); // 密码登录
        assertTrue(form.isShown() && login.findViewById(R.id.firstInput).isShown());
        // Back closes the password form and leaves the login page showing.
        login.onBackPressed();
        assertFalse(form.isShown());
        tap(agree); // left unticked for the next test
    }

    @Test
    public void emptyAndShortNumbersAreRefusedBeforeTheSlider() throws Exception {
        StubServer.start();
        AppNavigator.getInstance().gotoLogin(host());
        LoginActivity login = next(LoginActivity.class);
        // With no number entered, the submit must only show the wrong-number toast.
        tap(login.findViewById(R.id.submitText));
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        ((LoginPhoneNumberInputView) login.findViewById(R.id.phoneInput)).setPhoneNumber("1394500");
        // The toast record is cleared so the next assertion sees a toast from the second tap, not
        // the one left by the first.
        ShadowToast.reset();
        tap(login.findViewById(R.id.submitText));
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        // No slider fragment may exist after either refusal.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) assertFalse(f instanceof VerifyScrollDialog);
    }
}
