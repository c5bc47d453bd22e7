// Stand-in for Umeng share (com.umeng.umsdk:share-core), which the registry does not serve. A plain
// host-service stand-in: no platform handler is registered here, so getHandler answers null and callers
// take their own (WeChat SDK) path.
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public UMSSOHandler getHandler(SHARE_MEDIA platform) {
        return null;
    }
}
