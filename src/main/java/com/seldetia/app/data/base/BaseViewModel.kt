/*
 * Runs a suspend request that returns ApiResponse in viewModelScope and passes its result to a
 * callback. The three variants differ only on failure: launch swallows exceptions, launchWith lets
 * them escape, and launchWithLoading surrounds the request with true/false posts on the shared
 * "loading_state" bus.
 */
package com.seldetia.app.data.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldetia.app.data.entity.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class BaseViewModel() : ViewModel() {

    private fun showLoading() {
        // Any observer of the "loading_state" key reacts to this; stopLoading posts the matching
        // false.
        LiveEventBus.get<Boolean>("loading_state").post(true)
    }

    private fun stopLoading() {
        LiveEventBus.get<Boolean>("loading_state").post(false)
    }

    /**
     * 通用返回ApiResponse结构的网络请求，异常时不回调
     */
    protected fun <T> launch(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit
    ) {
        viewModelScope.launch {
            flow {
                emit(requestBlock())
            }.onStart {
            }.catch {
                // 异常被忽略
            }.collect {
                resultCallback(it)
            }
        }
    }

    /**
     * 通用返回ApiResponse结构的网络请求
     * 适用场景：需要自行处理 success / error 的情况
     */
    protected fun <T> launchWith(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit
    ) {
        viewModelScope.launch {
            flow {
                // Nothing catches an exception thrown here, so it leaves the coroutine and
                // resultCallback is not called.
                emit(requestBlock())
            }.collect {
                resultCallback(it)
            }
        }
    }

    /**
     * 通用返回ApiResponse结构的网络请求，可显示加载状态
     */
    protected fun <T> launchWithLoading(
        requestBlock: suspend () -> ApiResponse<T>,
        resultCallback: (ApiResponse<T>) -> Unit,
        needLoadingDialog: Boolean = true
    ) {
        viewModelScope.launch {
            flow {
                emit(requestBlock())
            }.onStart {
                // Runs before requestBlock, so loading shows for the whole request.
                if (needLoadingDialog) showLoading()
            }.catch {
                // On failure loading is cleared but resultCallback is skipped.
                if (needLoadingDialog) stopLoading()
            }.collect {
                // Loading is cleared before the callback runs.
                if (needLoadingDialog) stopLoading()
                resultCallback(it)
            }
        }
    }

}
