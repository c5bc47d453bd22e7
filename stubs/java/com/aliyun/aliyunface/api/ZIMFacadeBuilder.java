// Stand-in for Aliyun face verification (com.aliyun.aliyunface, not in the registry): gives the facade.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
