package com.bilibili.lib.accountoauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the bilibili open-platform sign-in SDK (OAuthManager), which can't be had here.
 * No sign-in service is reachable, so each sign-in ends without a code: the callback hears
 * onGetCode(null, null), as when the user backs out.
 */
public class OAuthManager {
    public interface IOauthCallback {
        void onGetCode(String code, String state);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOauthCallback callback;

    public OAuthManager(Activity activity, String clientId, String packageName) {
    }

    public void setOAuthCallback(IOauthCallback callback) {
        this.callback = callback;
    }

    public void startOauth() {
        handler.post(() -> {
            if (callback != null) {
                callback.onGetCode(null, null);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void finish() {
        callback = null;
    }
}
