/*
 * Runs the SMS login flow under Robolectric: request a code, try a wrong one, then log in with the
 * code the server issued. After each step it checks what AuthManager has stored. The server starts
 * once per class, and each test resets the AuthManager singleton first, so a login left over from
 * an earlier test cannot make isLogined true.
 */
package com.seldetia.app.data.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldetia.app.MyApplication;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.auth.AuthManager;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Login by phone through RestClient's Retrofit services against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RestClientLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** A fresh process: the AuthManager singleton of an earlier test's application is dropped. */
    @Before
    public void freshAuthManager() throws Exception {
        ScreenSteps.freshAuthManager();
    }

    @Test
    public void smsLoginSavesTheSessionAndAWrongCodeIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RestClient client = RestClient.getInstance(context);
        String mobile = "13912345678";
        // Status 0 in the reply means the code request was accepted.
        assertEquals(0, client.sendSmsNew(mobile, 1, "86", null).blockingFirst().status);

        // A refused code arrives as an HttpApiException carrying the server's status 1, not as an
        // emitted value, and no session is saved.
        HttpApiException refused = assertThrows(HttpApiException.class,
                () -> client.loginNew(mobile, "000000x", "86", null).blockingFirst());
        assertEquals(1, refused.getApiStatus());
        assertFalse(AuthManager.isLogined(context));

        // StubServer.smsCode reads back the code issued to this number. The login therefore
        // succeeds, and the uid AuthManager stores must match the returned account's uid.
        AccountDataEntity account = client.loginNew(mobile, StubServer.smsCode(mobile), "86", null).blockingFirst();
        assertEquals(mobile, account.accountInfo.mobile);
        assertNotNull(account.tokenInfo.token);
        assertTrue(AuthManager.isLogined(context));
        assertEquals(account.accountInfo.uid, AuthManager.getInstance(context).getAuthInfo().uid);
    }
}
