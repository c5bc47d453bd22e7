/*
 * Connects a DWebView page with Kotlin code. setTheme pushes the current dark or light mode to the
 * page's "dodo.setTheme" handler. The page reports its check result through verificationRobot,
 * which converts the result into a typed entity and passes it to the block registered with
 * setCallBack.
 */
package com.seldetia.app.ui.dialog.verifyscroll

import android.content.Context
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollParamEntity
import app.helper.ThemeManager
import wendu.dsbridge.DWebView
import wendu.dsbridge.OnReturnValue

/**
 * webView通信接口
 */
class VerifyJsInterface {

    /**
     *  检测机器人 （验证
     */
    private var callbackData: ((VerifyScrollEntity) -> Unit)? = null

    /**
     * 设置黑夜模式
     */
    private val METHOD_SET_THEME = "dodo.setTheme"

    fun setCallBack(block: (VerifyScrollEntity) -> Unit): VerifyJsInterface {
        this.callbackData = block
        return this
    }

    /**
     * Sends a one-element array holding a map such as {"theme": "dark"} and ignores whatever the
     * page returns. The context passed in must not be null.
     */
    fun setTheme(context: Context?, webView: DWebView?) {
        val data = hashMapOf<String, String>()
        data["theme"] = if (ThemeManager.isDarkModeActive(context!!)) "dark" else "light"
        webView?.callHandler(METHOD_SET_THEME, arrayOf(data), OnReturnValue<String> { })
    }

    /**
     * 检测结果回调
     */
    @JavascriptInterface
    fun verificationRobot(callData: Any) {
        // Writing the bridge object out to a JSON string and parsing it back turns it into a
        // VerifyScrollParamEntity. Only its params field is forwarded, and results that arrive
        // before setCallBack are dropped.
        val param = JSON.parseObject(JSON.toJSONString(callData), VerifyScrollParamEntity::class.java)
        callbackData?.invoke(param.params)
    }


}
