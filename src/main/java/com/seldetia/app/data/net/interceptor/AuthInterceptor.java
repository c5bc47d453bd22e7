/*
 * Adds the stored session to each request's parameters through the ParameterInterceptor pipeline.
 * Its hook replaces the base parameter step, so only token and uid are added: no client details,
 * API key or signature.
 */
package com.seldetia.app.data.net.interceptor;

import android.content.Context;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.net.auth.AuthManager;

import java.util.Map;

public class AuthInterceptor extends ParameterInterceptor {

    private Context mContext;

    public AuthInterceptor(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    protected void onPrepareParameters(Map<String, String> params) {
        AuthManager.AuthInfo info = AuthManager.getInstance(mContext).getAuthInfo();
        if (info != null) {
            params.put("token", info.token);
            // A uid already in the request wins over the signed-in uid. Without a session, uid is
            // forced to 0 and no token is sent.
            if (StringUtils.isEmpty(params.get("uid"))) {
                params.put("uid", String.valueOf(info.uid));
            }
        } else {
            params.put("uid", String.valueOf(0));
        }
    }
}
