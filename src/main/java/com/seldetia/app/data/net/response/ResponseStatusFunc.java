/*
 * Maps a raw HttpResult whose body has no data into a StatusEntity holding its status and message.
 * It never throws on a failure status, so callers must check status themselves.
 */
package com.seldetia.app.data.net.response;

import android.content.Context;

import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.net.auth.AuthManager;

import io.reactivex.rxjava3.functions.Function;

/**
 * 针对返回值没有data的变长Json对象
 */

public class ResponseStatusFunc implements Function<HttpResult, StatusEntity> {
    private Context mApplicationContext;

    public ResponseStatusFunc(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public StatusEntity apply(HttpResult callResult) {
        if (callResult != null) {
            // The bad-token check runs for every status, including 0, before the entity is built.
            AuthManager.getInstance(mApplicationContext).clearAuthIfBadToken(callResult.status);

            StatusEntity statusEntity = new StatusEntity();
            statusEntity.status = callResult.status;
            statusEntity.message = callResult.message;
            return statusEntity;
        } else {
            // A null result maps to null rather than to an error.
            return null;
        }
    }
}
