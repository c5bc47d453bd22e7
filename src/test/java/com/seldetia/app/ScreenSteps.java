package com.seldetia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.conversation.ConversationManager;

import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.LogicFactory;

import org.eclipse.paho.android.service.MqttService;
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
        hostMqttService();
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
    public static AccountDataEntity signIn(String mobile) throws Exception {
        StubServer.start();
        freshAuthManager();
        RestClient client = RestClient.getInstance(RuntimeEnvironment.getApplication());
        client.sendSmsNew(mobile, 1, "86", null).blockingFirst();
        AccountDataEntity session = client.loginNew(mobile, StubServer.smsCode(mobile), "86", null).blockingFirst();
        long uid = session.accountInfo.uid;
        long[] asked = {System.currentTimeMillis()};
        LogicFactory.createAccountLogic(RuntimeEnvironment.getApplication()).fetchUserInfoByToken();
        // The fetch's answer also saves the token, so a sign-in is done only when that answer is in:
        // one arriving late would put this user back over the next sign-in. One lost under load is
        // asked for again, as the app asks on its next start.
        await("the stored account", () -> {
            if (System.currentTimeMillis() - asked[0] > 5_000) {
                asked[0] = System.currentTimeMillis();
                LogicFactory.createAccountLogic(RuntimeEnvironment.getApplication()).fetchUserInfoByToken();
            }
            return AccountManager.getCurrentAccount() != null
                && AccountManager.getCurrentAccount().getUid() == uid
                && ConversationManager.getInstance().getAccountData() != null
                && ConversationManager.getInstance().getAccountData().accountInfo.uid == uid;
        });
        return session;
    }

    /** The application whose MQTT service is hosted. */
    private static android.app.Application mqttHostedFor;

    /**
     * The app's MQTT service (declared in its manifest), running as the device runs it: a bind to it
     * gets the created service's binder, through which the app's MQTT client reaches the server's broker.
     */
    private static void hostMqttService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (mqttHostedFor == app) return;
        mqttHostedFor = app;
        android.content.ComponentName name = new android.content.ComponentName(app, MqttService.class);
        Intent bind = new Intent().setComponent(name);
        shadowOf(app).setComponentNameAndServiceForBindService(name,
                Robolectric.buildService(MqttService.class, bind).create().get().onBind(bind));
    }

    /**
     * A fresh AuthManager before a sign-in: the one an earlier sign-in of the same test built keeps
     * that session (FreshAppState drops an earlier test's before each test). A request an earlier
     * test left running builds an AuthManager of that test's application when it finds none, and may
     * put it in just after this one (both wait for the same preferences lock); this test's sign-in
     * would be stored there, so this one is put back until it stays.
     */
    public static void freshAuthManager() throws ReflectiveOperationException, InterruptedException {
        hostMqttService();
        java.lang.reflect.Field instance = AuthManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        java.lang.reflect.Constructor<AuthManager> make = AuthManager.class.getDeclaredConstructor(android.content.Context.class);
        make.setAccessible(true);
        AuthManager fresh = make.newInstance(RuntimeEnvironment.getApplication());
        do {
            instance.set(null, fresh);
            Thread.sleep(50);
        } while (instance.get(null) != fresh);
    }

    /** The shown dialog of the type in the manager or the managers under it. */
    public static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isResumed()) return type.cast(f);
            T inner = shown(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Runs the main looper until the value is there (network answers come on other threads). */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock moves on as the wait goes
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** When the last tap was made, by the wall clock. */
    private static long lastTap;

    /**
     * A tap after a pause, as a user makes it: the app drops taps that come too fast, by the looper's
     * clock and, in FastClickUtils, by the wall clock (500 ms).
     */
    public static boolean tap(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long early = lastTap + 510 - System.currentTimeMillis();
        if (early > 0) {
            try {
                Thread.sleep(early);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        boolean clicked = v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return clicked;
    }

    /** A user's touch, after a pause (see tap), on the middle of the view as drawn, through its window (the view that takes it there gets it). */
    public static void touch(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the screen is laid out and drawn meanwhile
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A private field the screens keep (bindings, built-once sheets), looked up through the superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
