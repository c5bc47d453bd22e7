/*
 * Works on the real AuthManager singleton of the Robolectric application. It saves a token and
 * uid, then feeds failed HttpResult answers through ResponseFunc and checks after each one whether
 * the stored login survives.
 */
package com.seldetia.app.data.net.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.response.HttpResult;
import com.seldetia.app.data.net.response.ResponseFunc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login state: an answer with a bad-token status logs the user out, any other failed status does not. */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @Test
    public void badTokenStatusClearsTheLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AuthManager auth = AuthManager.getInstance(context);
        // Saving a token and uid is enough for isLogined to report true.
        auth.saveAuthInfo("t0k3n", 42L);
        assertTrue(AuthManager.isLogined(context));
        assertEquals(42L, auth.getAuthInfo().uid);

        HttpResult<Object> answer = new HttpResult<>();
        answer.status = 1;
        answer.message = "验证码错误";
        // ResponseFunc turns a non-zero status into an HttpApiException holding that status and
        // the server's message. Status 1 leaves the login in place.
        HttpApiException e = assertThrows(HttpApiException.class, () -> new ResponseFunc<>(context).apply(answer));
        assertEquals(1, e.getApiStatus());
        assertEquals("验证码错误", e.getMessage());
        assertTrue(AuthManager.isLogined(context));

        // The same answer is reused with only the status changed; -1003 must clear the stored
        // login.
        answer.status = -1003;
        assertThrows(HttpApiException.class, () -> new ResponseFunc<>(context).apply(answer));
        assertFalse(AuthManager.isLogined(context));
    }
}
