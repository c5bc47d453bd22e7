/*
 * Builds Retrofit service proxies on top of two lazily created OkHttp clients that share one
 * optional extra config and one Gson instance. Each lazy client reads the config only once, on
 * first access, so setClientConfig must run before client, botClient, getService or getBotService
 * is first used; later calls do not change a client already built. getService goes through the
 * general client, with its extra interceptors and long timeouts. getBotService goes through the
 * bot client, with the bot interceptor list and timeouts of 30 and 60 seconds. Both clients add a
 * logging interceptor last, set to level NONE.
 */
package com.seldetia.app.data.base

import android.util.Log
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.net.OkhttpExtraConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * <pre>
 *   des    : 创建HTTP请求核心类
 * </pre>
 */
abstract class BaseRetrofitClient {
    /**
     * Stays null until setClientConfig receives a non-null value. With null, both clients get only
     * the logging interceptor and no event listener.
     */
    private var okhttpConfig: OkhttpExtraConfig? = null

    val gson: Gson by lazy {
        GsonBuilder().create()
    }

    val client: OkHttpClient by lazy {
        // Built with whatever config is set at first access, then reused for every getService
        // call.
        createClient(okhttpConfig)
    }

    private val botClient: OkHttpClient by lazy {
        createBotClient(okhttpConfig)
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)

    companion object CLIENT {
        // Used as a multiplier in createClient: 5 × 60 = 300 s connect timeout and 5 × 120 = 600 s
        // read timeout.
        private const val TIME_OUT = 5

        const val LOG_TAG = "RestClient"
    }

    fun createBotClient(okhttpConfig: OkhttpExtraConfig? = null): OkHttpClient {
        val logInfo = HttpLoggingInterceptor {
            Logger.log(LOG_TAG, it)
        }
        logInfo.setLevel(HttpLoggingInterceptor.Level.NONE)

        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .apply {
                // Bot interceptors are added in list order, ahead of the logger. A null or empty
                // list adds none.
                okhttpConfig?.extraBotInterceptor?.apply {
                    if (isNotEmpty()) {
                        forEach {
                            addInterceptor(it)
                        }
                    }
                }
                okhttpConfig?.eventListener?.apply {
                    eventListener(this)
                }
                // Added last, so it sees each request after the extra interceptors have changed
                // it; at level NONE it writes nothing.
                addInterceptor(logInfo)
            }

        return builder.build()
    }


    fun createClient(okhttpConfig: OkhttpExtraConfig? = null): OkHttpClient {
        val logInfo = HttpLoggingInterceptor {
            Logger.log(LOG_TAG, it)
        }
        logInfo.setLevel(HttpLoggingInterceptor.Level.NONE)

        val builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT.toLong() * 60, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong() * 120, TimeUnit.SECONDS)
            .apply {
                okhttpConfig?.extraInterceptor?.apply {
                    if (isNotEmpty()) {
                        forEach {
                            addInterceptor(it)
                        }
                    }
                }
                okhttpConfig?.eventListener?.apply {
                    eventListener(this)
                }
                addInterceptor(logInfo)
            }

        return builder.build()
    }

    open fun <Service> getBotService(
        serviceClass: Class<Service>,
        baseUrl: String,
        handleBuilder: ((Retrofit.Builder) -> Unit)? = null
    ): Service {
        return Retrofit.Builder().run {
            client(botClient)
            // A new converter factory is made on each call, but all of them share the same gson.
            addConverterFactory(GsonConverterFactory.create(gson))
            baseUrl(baseUrl)
            // Runs after the client, converter and base URL are set, so the caller can replace the
            // client or URL. Any converter factory it adds is tried after the Gson one.
            handleBuilder?.invoke(this)
            build()
        }.create(serviceClass)
    }


    open fun <Service> getService(
        serviceClass: Class<Service>,
        baseUrl: String,
        handleBuilder: ((Retrofit.Builder) -> Unit)? = null
    ): Service {
        return Retrofit.Builder().run {
            client(client)
            addConverterFactory(GsonConverterFactory.create(gson))
            baseUrl(baseUrl)
            handleBuilder?.invoke(this)
            build()
        }.create(serviceClass)
    }

    fun setClientConfig(okhttpConfig: OkhttpExtraConfig?) {
        // A null argument is ignored, so a config once set cannot be cleared here.
        okhttpConfig?.apply {
            this@BaseRetrofitClient.okhttpConfig = okhttpConfig
        }
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        //新建log拦截器
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.d("OkHttp", message)
        })
        //日志显示级别
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        return loggingInterceptor
    }
}
