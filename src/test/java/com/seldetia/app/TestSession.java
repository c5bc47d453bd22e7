package com.seldetia.app;

import android.content.Context;

import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.net.RestClient;
import com.seldetia.app.data.net.auth.AuthManager;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Test support: a session signed in by SMS code against the stand-in server, as the login screens leave it. */
public final class TestSession {

    private TestSession() {
    }

    public static AccountDataEntity signIn(String mobile) throws Exception {
        StubServer.start();
        // Each test has a fresh application: drop the AuthManager of an earlier one.
        java.lang.reflect.Field instance = AuthManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        // Bound here to this test's application, so the sign-in is stored where the screens read it.
        AuthManager.getInstance(context);
        RestClient client = RestClient.getInstance(context);
        client.sendSmsNew(mobile, 1, "86", null).blockingFirst();
        return client.loginNew(mobile, StubServer.smsCode(mobile), "86", null).blockingFirst();
    }
}
