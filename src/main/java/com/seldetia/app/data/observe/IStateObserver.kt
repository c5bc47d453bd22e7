/*
 * Turns each ApiResponse update from LiveData into one typed callback by checking its subtype,
 * then ends with onComplete, so subclasses can put shared end-of-request work in one place.
 */
package com.seldetia.app.data.observe

import androidx.lifecycle.Observer
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse

/**
 * 请求返回回调
 */
abstract class IStateObserver<T> : Observer<ApiResponse<T>> {
    override fun onChanged(apiResponse: ApiResponse<T>) {
        if (apiResponse is ApiSuccessResponse) {
            // Unlike the list variant, the success payload is passed on as nullable, so handlers
            // must cope with null.
            onSuccess(apiResponse.response)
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
    abstract fun onSuccess(data: T?)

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
