/*
 * Rebuilds each request with shared, signed parameters. The current query (for GET) or form fields
 * (for other methods) are read into one map. onPrepareParameters then adds clientType, auth fields
 * and apikey before signing the map, and the map is written back as query parameters or a new form
 * body. An unsuccessful response is closed, its code is passed to AuthManager, and the call fails
 * with an IOException.
 */
package com.seldetia.app.data.net.interceptor

import android.content.Context
import android.util.Log
import com.seldetia.app.common.getApiKey
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.base.BaseApp
import com.seldetia.app.data.exception.HttpApiException
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.data.utils.SignUtils
import java.io.IOException
import java.net.URLDecoder
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.FormBody
import okhttp3.Response

open class BotParameterInterceptor(context: Context) : Interceptor {
    private val mContext: Context = context.applicationContext

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var proceed: Response
        val originRequest = chain.request().newBuilder().build()
        val originUrl = originRequest.url
        //获取原始Url
        val urlBuilder = originUrl.newBuilder()
            .host(originUrl.host)
            .port(originUrl.port)

        val paramMap = HashMap<String, String>()
        // Case is ignored, so any method other than GET, with a body or not, takes the form path.
        val isGetMethod = originRequest.method.equals(METHOD_GET, ignoreCase = true)
        if (isGetMethod) {
            putQueryParameters(originRequest.url.encodedQuery, paramMap)
        } else {
            putPostParameters(originRequest.body, paramMap)
        }

        onPrepareParameters(paramMap) //必填参数

        val keys = ArrayList(paramMap.keys)
        Log.d("onPrepareParameters  ", " keys.size:  " + keys.size)
        var body: RequestBody? = null
        if (isGetMethod) {
            for (key in keys) {
                // setQueryParameter replaces existing values, so each original parameter appears
                // once, re-encoded from its decoded value.
                urlBuilder.setQueryParameter(key, paramMap[key])
            }
            body = originRequest.body
        } else {
            // A body that is not a FormBody, such as JSON, put nothing in the map, so it is
            // replaced here by a form body holding only the prepared parameters.
            val formBuilder = FormBody.Builder()
            for (key in keys) {
                formBuilder.add(key, paramMap[key].toString())
            }
            body = formBuilder.build()
        }

        val modifiedHttpUrl = urlBuilder.build()
        val modifiedRequest = originRequest.newBuilder()
            .method(originRequest.method, body)
            .url(modifiedHttpUrl)
            .build()

        try {
            proceed = chain.proceed(modifiedRequest)
            // Code and message stay readable after close, which frees the body that is not
            // returned.
            if (!proceed.isSuccessful && proceed.code != 0) {
                AuthManager.getInstance(BaseApp.instance).clearAuthIfBadToken(proceed.code)
                proceed.close()
                throw HttpApiException(proceed.code, proceed.message)
            }
        } catch (e: HttpApiException) {
            // Not sent again; passed on as an IOException, the only kind OkHttp fails a call with.
            throw IOException(e.message, e)
        } catch (e: Exception) {
            // Any other exception, including an IOException from the first attempt, leads to one
            // more proceed of the same request, and a failure there reaches the caller.
            e.printStackTrace()
            proceed = chain.proceed(modifiedRequest)
        }
        return proceed
    }

    private fun putQueryParameters(queryStr: String?, paramMap: MutableMap<String, String>) {
        if (StringUtils.isEmpty(queryStr)) {
            return
        }
        // Example: "a=1&b&c=x%20y" gives a=1 and c="x y"; a segment without "=" is skipped.
        val params = queryStr!!.split(SEP_PARAM_SEGMENT).toTypedArray()

        for (param in params) {
            val pv = param.split(SEP_PARAMS).toTypedArray()
            if (pv.size > 1) {
                paramMap[URLDecoder.decode(pv[0], "UTF-8")] = URLDecoder.decode(pv[1], "UTF-8")
            }
        }
    }

    private fun putPostParameters(postBody: RequestBody?, paramMap: MutableMap<String, String>) {
        if (postBody !is FormBody) return
        val size = postBody.size
        var i = 0
        while (i < size) {
            paramMap[postBody.name(i)] = postBody.value(i)
            i++
        }
    }

    protected fun onPrepareParameters(parameters: MutableMap<String, String>) {
        parameters["clientType"] = "2"
        //检测身份Token

        val authInfo = AuthManager.getInstance(mContext).authInfo
        // With auth, the token always replaces any token field and a caller's non-empty uid is
        // kept; without auth, uid is forced to "0" over whatever was sent.
        if (authInfo != null) {
            //添加身份验证信息

            val token = authInfo.token
            parameters["token"] = token
            if (StringUtils.isEmpty(parameters["uid"])) {
                //确保 uid 赋值
                parameters["uid"] = authInfo.uid.toString()
            }
        } else {
            parameters["uid"] = "0"
        }

        //生成signature 必须是最后一部分
        parameters["apikey"] = getApiKey()
        // Called once every other field is in place; a field set after this call would not be seen
        // by genSig.
        SignUtils.genSig(parameters)
    }

    companion object {
        private const val SEP_PARAM_SEGMENT = "&"
        private const val SEP_PARAMS = "="
        private const val METHOD_GET = "get"
    }
}
