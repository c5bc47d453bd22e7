/*
 * Wraps one process-wide Tencent instance behind the ThirdAuth interface. login stores the
 * listener and starts the QQ login, and the result returns through onActivityResult2 into
 * uiListener, which reads the token and openid from the JSON response. Each listener is cleared
 * before it is called, so it hears at most one result.
 */
package com.seldetia.app.util.thirdauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.helper.AppUtils;

/**
 * QQ sign-in over the shared Tencent instance (also used for QQ shares): a successful login hands
 * the listener the access token (index 0) and the openid (index 1).
 */
public class QqAuthFactory implements ThirdAuth {

    private static QqAuthFactory instance;

    public Tencent tencent;

    private final Context context;
    private AuthListener listener;

    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The listener is taken and cleared first, so a later callback for the same login
            // finds null and does nothing.
            AuthListener l = listener;
            listener = null;
            if (l == null) {
                return;
            }
            JSONObject json = response instanceof JSONObject ? (JSONObject) response : null;
            String token = json == null ? "" : json.optString("access_token");
            String openId = json == null ? "" : json.optString("openid");
            // A response that is not JSON, or lacks either field, counts as a failure; optString
            // gives an empty string for a missing key.
            if (token.isEmpty() || openId.isEmpty()) {
                l.onFailure();
            } else {
                l.onSuccess(new String[]{token, openId});
            }
        }

        @Override
        public void onError(UiError error) {
            fail();
        }

        @Override
        public void onCancel() {
            fail();
        }

        @Override
        public void onWarning(int code) {
        }
    };

    private QqAuthFactory(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    public static synchronized QqAuthFactory getInstance(Context context) {
        if (instance == null) {
            // The first caller's context creates the instance, and contexts passed later are
            // ignored.
            instance = new QqAuthFactory(context);
        }
        return instance;
    }

    public static QqAuthFactory create(Activity activity) {
        return getInstance(activity);
    }

    private void fail() {
        AuthListener l = listener;
        listener = null;
        if (l != null) {
            l.onFailure();
        }
    }

    @Override
    public boolean isAppInstalled() {
        return AppUtils.isAppInstalled(context, "com.tencent.mobileqq");
    }

    @Override
    public void login(Activity activity, AuthListener listener) {
        // A new login replaces any listener still waiting, and the replaced listener then receives
        // no result.
        this.listener = listener;
        tencent.login(activity, "all", uiListener);
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // The login result reaches uiListener from here, so the activity's onActivityResult has to
        // pass its arguments on.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
