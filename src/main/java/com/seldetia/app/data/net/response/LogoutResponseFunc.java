/*
 * Unwraps a logout response: a nonzero status throws HttpApiException, and only on status 0 are
 * the stored auth details cleared before the Boolean data is returned.
 */
package com.seldetia.app.data.net.response;

import android.content.Context;

import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.auth.AuthManager;

/**
 * 退出登录及异常处理调用
 */
public class LogoutResponseFunc extends ResponseFunc<Boolean> {
    public LogoutResponseFunc(Context context) {
        super(context);
    }

    @Override
    public Boolean apply(HttpResult<Boolean> booleanCallResult) {
        if (booleanCallResult.status != 0) {
            throw new HttpApiException(booleanCallResult.status, booleanCallResult.message);
        }
        // Clearing comes after the status check, so a failed logout keeps the local session.
        AuthManager.getInstance(mApplicationContext).clearAuthInfo();
        return booleanCallResult.data;
    }
}
