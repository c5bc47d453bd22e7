/*
 * Turns suspend API calls into ApiResponse results. executeHttp runs the request, sends a returned
 * response through handleResponse and any thrown error through toErrorResponse, so callers get a
 * success, empty or failed response instead of an exception. Status 0 counts as success. Other
 * statuses, and HttpApiException codes -1003 and -1004, post AccountEvent and LogoutEvent and run
 * the logout cleanup; subclasses may override both error hooks.
 */
package com.seldetia.app.ui.base

import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseApp
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.exception.HttpApiException
import com.seldetia.app.data.net.auth.AuthManager
import app.model2.AccountEvent
import app.model2.LogoutEvent
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import toast.ToastUtils2
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

open class BaseRepository {
    @Suppress("SameParameterValue")
    suspend fun <T> executeHttp(request: suspend () -> ApiResponse<T>): ApiResponse<T> =
        runCatching { request() }
            .fold(
                onSuccess = { handleResponse(it) },
                onFailure = { toErrorResponse(it) })

    private fun <T> handleResponse(response: ApiResponse<T>): ApiResponse<T> {
        // A null status is not 0, so it takes the failure path; the auth check is skipped and
        // handleStatusCode does nothing for it.
        return if( response.status==0) {
            wrapSuccess(response)
        } else {
            response.status?.let { AuthManager.getInstance(BaseApp.instance).clearAuthIfBadToken(it) }
            handleStatusCode(response.status)
            if( response?.status != null &&  response?.status ==-11){
                // Only status -11 shows the server message directly as a toast.
                ToastUtils2.show(response.message)
            }
            ApiFailedResponse(response.status, response.message)
        }
    }

    private fun <T> wrapSuccess(response: ApiResponse<T>): ApiResponse<T> =
        response.data?.let { ApiSuccessResponse(it) } ?: ApiEmptyResponse()

    open fun <T> toErrorResponse(err: Throwable): ApiResponse<T> {
        // Connection, DNS, socket and HTTP errors (Retrofit's, or the parameter interceptors'
        // HttpApiException carried in an IOException) all map to status -1 with the localized
        // network-failure text.
        if (err is ConnectException || err is UnknownHostException || err is SocketException || err is HttpException ||
            generateSequence(err.cause) { it.cause }.any { it is HttpApiException }) {
            return ApiFailedResponse(
                -1, MyApplication.getAppContext().getString(R.string.err_network_failure)
            )
        } else if (err is HttpApiException) {
            /* 处理用户登出 */
            val tempCode: Int? = err.apiStatus
            if (tempCode != null && (tempCode == -1004 || tempCode == -1003)) {
                EventBus.getDefault().post(AccountEvent())
                EventBus.getDefault().post(LogoutEvent())
                MyApplication.logoutCleanup()
            }
            // -1013 sends the user to the bind-phone screen, and the failure is still returned to
            // the caller.
            if (tempCode != null && tempCode == -1013) {
                AppNavigator.getInstance().gotoBindPhoneNumberDefault(MyApplication.getAppContext())
            }
            return ApiFailedResponse(err.apiStatus, err.message)
        } else {
            // Any other error also uses status -1, but keeps the throwable's text instead of the
            // localized message.
            return ApiFailedResponse(
                -1, err.toString()
            )
        }
    }
    open fun handleStatusCode(status: Int?) {
        val tempCode = status
        if (tempCode == -1003 || tempCode == -1004) {
            EventBus.getDefault().post(AccountEvent())
            EventBus.getDefault().post(LogoutEvent())
            MyApplication.logoutCleanup()
        }
    }

    companion object
}
