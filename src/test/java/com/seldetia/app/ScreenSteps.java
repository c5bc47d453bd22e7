package com.seldetia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.LogicFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Supplier;

import stubserver.StubServer;

/** Test support: a started screen to navigate from, and the next screen the app starts. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** A started activity in the app's theme, as the screen a navigation starts from. */
    public static AppCompatActivity host() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        return c.setup().get();
    }

    /** Builds the next started activity of the class from the Intent the app started it with. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next Intent the app started for the class (others started before it are passed over). */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        return await(type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
    }

    /** Signs in by SMS code and stores the account locally as the app's screens do (fetchUserInfoByToken). */
    public static long signIn(String mobile) throws Exception {
        StubServer.start();
        // A fresh AuthManager pinned to this test's application before any request: the request
        // interceptors, built in an earlier test, would otherwise bind it to that test's application.
        java.lang.reflect.Field instance = AuthManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AuthManager.getInstance(RuntimeEnvironment.getApplication());
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        client.sendSmsNew(mobile, 1, "86", null).blockingFirst();
        long uid = client.loginNew(mobile, StubServer.smsCode(mobile), "86", null).blockingFirst().accountInfo.uid;
        LogicFactory.createAccountLogic(RuntimeEnvironment.getApplication()).fetchUserInfoByToken();
        await("the stored account", () -> AccountManager.getCurrentAccount() != null
                && AccountManager.getCurrentAccount().getUid() == uid);
        return uid;
    }

    /** Runs the main looper until the value is there (network answers come on other threads). */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }
}
