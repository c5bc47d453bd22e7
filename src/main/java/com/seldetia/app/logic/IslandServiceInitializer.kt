/*
 * A function object that, when invoked, asks RetrofitClient for the IslandService interface bound
 * to the remote API host.
 */
package com.seldetia.app.logic

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.net.IslandService
import com.seldetia.app.data.net.RetrofitClient

internal object IslandServiceInitializer : () -> IslandService {

    override fun invoke(): IslandService {
        return RetrofitClient.getService(
            IslandService::class.java,
            AppConstants.REMOTE_API_HOST,
        )
    }
}
