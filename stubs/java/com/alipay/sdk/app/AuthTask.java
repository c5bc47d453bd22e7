// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), whose sign-in needs the Alipay app on a
// device. A sign-in stand-in: every request is answered as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
