// Stand-in for Aliyun face verification (com.aliyun.aliyunface, loose AARs, not in the registry). A plain
// host-service stand-in: there is no camera or face engine here, so a verification ends as interrupted
// (code 1003); the meta info describes this device as the real one does.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_INTERRUPTED = 1003;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    /** The device description that the server's verification request carries, as JSON. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("appName", context.getPackageName())
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_INTERRUPTED;
        response.reason = "face verification is not available";
        callback.response(response);
    }
}
