/*
 * A single process-wide object whose service interfaces are each created lazily on first access;
 * bot calls go through getBotService against a separate bot host.
 */
package com.seldetia.app.data.net

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.base.BaseRetrofitClient
import okhttp3.OkHttpClient

object RetrofitClient : BaseRetrofitClient() {

    /**
     * lazy's default synchronized mode builds each service only once, even under concurrent first
     * access.
     */
    val service: ApiServiceMvvm by lazy {
        getService( ApiServiceMvvm::class.java, AppConstants.REMOTE_API_HOST)
    }

    val gapisService: GapisServiceMvvm by lazy {
        getService(GapisServiceMvvm::class.java, AppConstants.GAPIS_REMOTE_API_HOST)
    }

    val voiceService: IsLiveLogicService by lazy {
        getService(IsLiveLogicService::class.java, AppConstants.REMOTE_API_HOST)
    }

    val botService: BotApiService by lazy {
        getBotService(BotApiService::class.java, AppConstants.REMOTE_BOT_API_HOST)
    }

    /**
     * Adds nothing to the OkHttp builder passed in.
     */
    override fun handleBuilder(builder: OkHttpClient.Builder) {

    }
}
