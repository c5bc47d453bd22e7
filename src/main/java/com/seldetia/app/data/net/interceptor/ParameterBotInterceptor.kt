/*
 * GET queries and POST form bodies get clientType=2 appended, and every other request passes
 * through unchanged.
 */
package com.seldetia.app.data.net.interceptor

import com.seldetia.app.common.getApiKey
import com.seldetia.app.data.utils.SignUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class ParameterBotInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val httpUrl = request.url
        if ("GET" == request.method) {
            val newUrl = httpUrl
                .newBuilder()
                .addQueryParameter("clientType", "2")
                .build()
            request = request.newBuilder().url(newUrl).build()
        } else if ("POST" == request.method) {
            // Only FormBody bodies are touched; a POST with any other body, such as JSON or
            // multipart, is sent as is.
            if (request.body is FormBody) {
                val builder = FormBody.Builder()
                val body = request.body as FormBody?
                if (body != null) {
                    for (i in 0 until body.size) {
                        // Copying the already-encoded names and values with addEncoded keeps them
                        // byte for byte instead of encoding them a second time.
                        builder.addEncoded(body.encodedName(i), body.encodedValue(i))
                    }
                }
                val formBody = builder.addEncoded("clientType", "2").build()
                request = request.newBuilder().post(formBody).build()
            }
        }
        return chain.proceed(request)
    }

    private fun onPrepareParameters(parameters: HashMap<String, String>) {
        parameters["clientType"] = "2"
        val apiKey: String = getApiKey()
        parameters["apikey"] = apiKey
        //生成signature 必须是最后一部分

        SignUtils.genSig(parameters)
    }
}
