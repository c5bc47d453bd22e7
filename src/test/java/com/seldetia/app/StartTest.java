/*
 * Drives the start-up screens in sequence, building each one from the Intent the previous screen
 * started and then idling the main looper so posted work is handled before the next check. Steps
 * that depend on network answers poll with ScreenSteps.await, which runs the looper for up to 20
 * seconds until the condition holds. A single counter numbers the screenshots, so their file names
 * keep the order in which screens were reached.
 */
package com.seldetia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.ui.activity.CompleteNickAvatarActivity;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.activity.LoginActivity;
import com.seldetia.app.ui.activity.SplashActivity;
import com.seldetia.app.ui.activity.VerifyCodeActivity;
import com.seldetia.app.ui.dialog.verifyscroll.VerifyScrollDialog;
import com.seldetia.app.ui.view.custom.LoginPhoneNumberInputView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The app's start as a user meets it, from the launcher intent, against the stand-in server:
 * the agreement at first start, sign-in by SMS code (slider check, code screen, new-account
 * profile) and Home; a second start goes straight to Home. Each screen reached is logged as
 * "[start] ..." and drawn to target/start/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Runs once for the class, before any test method.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void firstStartAgreesSignsInBySmsAndReachesHomeAndTheSecondStartGoesStraightHome() throws Exception {
        // Puts an AuthManager built for this test's application in place, so the sign-in below is
        // stored there.
        ScreenSteps.freshAuthManager();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // At first start the agreement is shown during setup. The cast fails if the latest dialog
        // is of another kind.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        log("SplashActivity shows the agreement");
        screenshot(splash, "SplashActivity");
        // Agreeing starts LoginActivity, and next reads that started Intent.
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LoginActivity login = next(LoginActivity.class);
        assertTrue(splash.isFinishing());
        String mobile = "13800138000";
        // Each tap first advances the looper clock by one second, so the app's click debouncing
        // lets it through.
        tap(login.findViewById(R.id.imageFirst));
        ((LoginPhoneNumberInputView) login.findViewById(R.id.phoneInput)).setPhoneNumber(mobile);
        tap(login.findViewById(R.id.submitText));

        // The slider check: the page answers through the bridge as the verification page would.
        VerifyScrollDialog slider = ScreenSteps.await("the slider check", () -> findSlider(login));
        // Fetches the bridge object the page would call, by the name it is registered under on the
        // WebView. Its call method is then invoked by reflection with a verification result.
        Object bridge = shadowOf((WebView) slider.requireView().findViewById(R.id.webView3))
                .getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.invoke(bridge, "dodo.verificationRobot",
                "{\"data\":{\"params\":{\"afsToken\":\"t\",\"afsSessionId\":\"s\",\"afsSig\":\"g\",\"afsScene\":\"login\"}}}");
        log("LoginActivity passed the slider check for " + mobile);

        VerifyCodeActivity verify = next(VerifyCodeActivity.class);
        EditText codeInput = verify.getVb().viewCodeInput;
        // A wrong code is entered first. The test waits for the refusal toast and confirms nobody
        // is signed in yet.
        codeInput.setText("000000");
        ScreenSteps.await("the server's refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AuthManager.isLogined(verify));
        log("VerifyCodeActivity: a wrong code shows " + ShadowToast.getTextOfLatestToast());
        // The code the server issued for this number signs in and, for a new account, leads to the
        // profile screen.
        codeInput.setText(StubServer.smsCode(mobile));

        CompleteNickAvatarActivity profile = next(CompleteNickAvatarActivity.class);
        assertTrue(AuthManager.isLogined(profile));
        TextView save = profile.findViewById(R.id.searchText);
        // The view with id searchText acts as the profile's save button; tapping it starts Home.
        tap(save);

        HomeActivity home = next(HomeActivity.class);
        assertFalse(home.isFinishing());
        assertNotNull("Home holds its tabs' pages", home.getSupportFragmentManager().findFragmentById(R.id.tab_content));
        assertTrue(((ViewGroup) home.findViewById(R.id.view_main_tabs)).getChildCount() > 0);

        // Second start: no agreement, and the stored sign-in leads to Home.
        Dialog before = ShadowDialog.getLatestDialog();
        // A second launch from the same Intent. The latest dialog must still be the same object,
        // so no agreement appeared, and the stored sign-in must start Home.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(before, ShadowDialog.getLatestDialog());
        next(HomeActivity.class);
    }

    /** A user's tap: time passes first, as the app's click debouncing expects (600 ms since the last accepted tap). */
    private static void tap(View view) {
        // Advances only the looper clock, unlike ScreenSteps.tap, which also waits on the wall
        // clock and idles after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Returns the first top-level VerifyScrollDialog that has a view, or null, which keeps await
     * polling.
     */
    private static VerifyScrollDialog findSlider(FragmentActivity activity) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyScrollDialog && ((VerifyScrollDialog) f).getView() != null) {
                return (VerifyScrollDialog) f;
            }
        }
        return null;
    }

    /** Starts the next activity the app started for the class, from the Intent it started it with. */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, ScreenSteps.started(type)).setup().get();
        // Runs what the new screen posted during setup before it is logged and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        log(type.getSimpleName() + " shown");
        screenshot(activity, type.getSimpleName());
        return activity;
    }

    /**
     * Shared across the run. The pre-increment makes the first file 01.
     */
    private static int shots;

    /** The activity's window as drawn, in target/start/NN-name.png. */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, and createBitmap rejects zero, hence the
        // minimum of 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // With shots at 2 and name HomeActivity, this gives target/start/02-HomeActivity.png.
        File file = new File("target/start", String.format(Locale.US, "%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        log("screenshot " + file.getPath());
    }

    private static void log(String line) {
        // The [start] prefix lets these lines be picked out of the test output.
        System.out.println("[start] " + line);
    }
}
