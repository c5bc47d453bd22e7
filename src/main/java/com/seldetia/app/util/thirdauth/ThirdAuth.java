package com.seldetia.app.util.thirdauth;

import android.app.Activity;
import android.content.Intent;

/**
 * A third-party sign-in (Bilibili, WeChat, QQ): the result reaches the AuthListener.
 */
public interface ThirdAuth {

    boolean isAppInstalled();

    void login(Activity activity, AuthListener listener);

    default void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    default void destroy() {
    }
}
