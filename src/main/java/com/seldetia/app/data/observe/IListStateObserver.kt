/*
 * Turns each list-response update from LiveData into callbacks: onChanged checks the response
 * subtype, passes success, empty or failure data to the matching abstract method, and then calls
 * onComplete. Subclasses supply all four handlers, and ListStateLiveData builds one from lambdas.
 */
package com.seldetia.app.data.observe

import androidx.lifecycle.Observer
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity

/**
 * 请求返回回调
 */
abstract class IListStateObserver<T> : Observer<ApiResponse<CommonListResultEntity<T>>> {
    override fun onChanged(apiResponse: ApiResponse<CommonListResultEntity<T>>) {
        if (apiResponse is ApiSuccessResponse) {
            // The list entity must be non-null here, so a success carrying a null response throws
            // before onComplete runs.
            onSuccess(apiResponse.response!!)
        } else if (apiResponse is ApiEmptyResponse) {
            onDataEmpty()
        } else if (apiResponse is ApiFailedResponse) {
            onFailed(apiResponse.errorCode, apiResponse.errorMsg)
        }

        onComplete()
    }

    /**
     * 回调成功
     */
    abstract fun onSuccess(data: CommonListResultEntity<T>)

    /**
     * 回调空数据
     */
    abstract fun onDataEmpty()

    /**
     * 回调失败
     */
    abstract fun onFailed(errorCode: Int?, errorMsg: String?)

    /**
     * 回调结束，
     * 不论成功和失败都最终会回调的
     */
    abstract fun onComplete()
}
