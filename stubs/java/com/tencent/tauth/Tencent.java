// Stand-in for the QQ open SDK (com.tencent.tauth, 3.5x), which the registry does not serve. A plain
// host-service stand-in: there is no QQ app here, so a share or sign-in is answered with an error and no activity
// result belongs to QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Error code given to a share that cannot reach QQ. */
    public static final int ERROR_QQ_UNAVAILABLE = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", null));
        }
    }

    /** Sign-in needs the QQ app, which is not here: it ends in onError. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available", null));
        }
        return ERROR_QQ_UNAVAILABLE;
    }

    /** Returns whether the result was a QQ one; none is, as nothing here starts QQ. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
