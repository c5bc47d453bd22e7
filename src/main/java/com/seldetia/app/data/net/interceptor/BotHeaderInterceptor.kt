/*
 * Adds the signed-in user's token as a "token" request header when AuthManager holds auth info
 * with a non-empty token, and otherwise passes the request through untouched. Auth is read fresh
 * on every call, so logging in or out affects the next request.
 */
package com.seldetia.app.data.net.interceptor

import android.content.Context
import android.text.TextUtils
import com.seldetia.app.data.net.auth.AuthManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BotHeaderInterceptor(context: Context) : Interceptor {
    private val mContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val auth = AuthManager.getInstance(mContext).authInfo
        var request: Request
        if (auth != null && !TextUtils.isEmpty(auth.token)) {
            request = chain.request().newBuilder()
                .addHeader(HEADER_KEY_TOKEN, auth.token)
                .build()
            return chain.proceed(request)
        }
        request = chain.request()
        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_KEY_TOKEN = "token"
    }
}
