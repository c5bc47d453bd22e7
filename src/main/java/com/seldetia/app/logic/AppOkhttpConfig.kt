/*
 * Supplies the extra OkHttp pieces that an OkhttpExtraConfig consumer asks for: an event listener,
 * and two interceptor lists, one for ordinary calls and one for bot calls.
 */
package com.seldetia.app.logic

import com.seldetia.app.MyApplication
import com.seldetia.app.data.net.OkhttpExtraConfig
import com.seldetia.app.data.net.interceptor.BotHeaderInterceptor
import com.seldetia.app.data.net.interceptor.BotParameterInterceptor
import com.seldetia.app.data.net.interceptor.BrotliHeadInterceptor
import com.seldetia.app.data.net.interceptor.HeaderInterceptor
import com.seldetia.app.data.net.interceptor.ParameterInterceptor

import okhttp3.EventListener
import okhttp3.Interceptor

object AppOkhttpConfig : OkhttpExtraConfig {

    override fun getEventListener(): EventListener? {
        // A new listener instance is returned on every call, so callers share no listener state.
        return EventListenerWrapper()
    }

    override fun getExtraInterceptor(): List<Interceptor>? {
        // Builds new interceptor instances on each call. These read MyApplication.getAppContext(), so it
        // must be set before this runs. BrotliHeadInterceptor is one shared object.
        val extraList: List<Interceptor> = listOf(
            HeaderInterceptor(),
            ParameterInterceptor(MyApplication.getAppContext()),
            BrotliHeadInterceptor,
        )
        return extraList
    }

    override fun getExtraBotInterceptor(): List<Interceptor>? {
        // Like the ordinary list, each call builds new header and parameter interceptors from the
        // application context and ends with the shared BrotliHeadInterceptor object.
        val extraList: List<Interceptor> = listOf(
            BotHeaderInterceptor(MyApplication.getAppContext()),
            BotParameterInterceptor(MyApplication.getAppContext()),
            BrotliHeadInterceptor,
        )
        return extraList
    }
}
