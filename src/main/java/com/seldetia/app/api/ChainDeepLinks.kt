package com.seldetia.app.api

import android.net.Uri
import android.text.TextUtils

object ChainDeepLinks {
    @JvmStatic
    fun buildBindChainUri(chainName: String, fromPage: String, requestCode: String = "0"): Uri {
        return Uri.parse(
            "seldetia://bindChain" +
                "?name=" + Uri.encode(chainName) +
                "&from_page=" + Uri.encode(fromPage) +
                "&extra_request_code=" + Uri.encode(requestCode)
        )
    }

    // Replaces the value of a query parameter that is already present in the url
    private fun replaceParam(url: String, key: String, value: String): String {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url
        }
        // Rewrites every "key=..." run up to the next '&'. For example, "a=1&b=2" with key b and
        // value 3 gives "a=1&b=3". The new value is encoded and inserted literally.
        return url.replace(Regex("(${key}=[^&]*)")) { "$key=" + Uri.encode(value) }
    }

    /**
     * LinkedHashMap keeps from_page ahead of extra_request_code when both are appended.
     */
    fun withPageParams(schema: String, fromPage: String, requestCode: String): Uri {
        var uri: String = schema
        val params: MutableMap<String, String> = LinkedHashMap()
        params["from_page"] = fromPage
        params["extra_request_code"] = requestCode
        return appendParams(Uri.parse(uri), params)
    }

    // Existing parameters get their value replaced, missing ones are appended
    fun appendParams(uri: Uri, paramsMap: Map<String, String>): Uri {
        var schema: String = uri.toString()
        for (key: String? in paramsMap.keys) {
            // A present but empty parameter returns "", not null, so it is replaced rather than
            // appended twice.
            if (uri.getQueryParameter(key) != null) {
                schema = replaceParam(schema, key!!, paramsMap.get(key) ?: "")
            } else {
                // appendQueryParameter encodes the value, as the replace path does.
                schema = Uri.parse(schema).buildUpon()
                            .appendQueryParameter(key, paramsMap.get(key) ?: "")
                            .toString()
            }
        }
        return Uri.parse(schema)
    }
}
