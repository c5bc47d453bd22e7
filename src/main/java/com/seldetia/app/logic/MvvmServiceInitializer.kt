/*
 * A function object that, when invoked, asks RetrofitClient for the ApiServiceMvvm interface bound
 * to the remote API host.
 */
package com.seldetia.app.logic

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient

internal object MvvmServiceInitializer : () -> ApiServiceMvvm {

    override fun invoke(): ApiServiceMvvm {
        return RetrofitClient.getService(
            ApiServiceMvvm::class.java,
            AppConstants.REMOTE_API_HOST,
        )
    }
}
