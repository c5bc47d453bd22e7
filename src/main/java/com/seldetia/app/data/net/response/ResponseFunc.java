/*
 * Generic RxJava Function that unwraps an HttpResult. Status 0 yields data; any other status first
 * lets AuthManager clear auth if the code marks a bad token, then throws HttpApiException.
 * Subclasses reuse the stored application context.
 */
package com.seldetia.app.data.net.response;

import android.content.Context;

import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.auth.AuthManager;

import io.reactivex.rxjava3.functions.Function;

/**
 * T   协议返回的实体类型
 * 针对不同类型接口的相同操作分离出来，泛型可以复用这个类处理
 */

public class ResponseFunc<T> implements Function<HttpResult<T>, T> {
    protected Context mApplicationContext;

    public ResponseFunc(Context context) {
        // Only the application context is kept, so a function that lives for a whole request does
        // not hold on to a shorter-lived context.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public T apply(HttpResult<T> response) {
        if (response.status != 0) {
            AuthManager.getInstance(mApplicationContext).clearAuthIfBadToken(response.status);
            throw new HttpApiException(response.status, response.message);
        }
        return response.data;
    }

}
