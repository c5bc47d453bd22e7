/*
 * Runs an Alipay authorization and then binds the resulting auth code to the account.
 * startAlipayAuth builds or reuses the sign info, and AccountLogic gets it signed by the server.
 * SignCallback then joins that signature into an order string and runs AuthTask.authV2 on a
 * one-thread executor. The result map comes back as message 2 to a handler on the thread that
 * built the helper. That handler checks the status and calls bindAliPay, and callback receives
 * true or false. release runs on the activity's destroy: it clears the sign info, stops the
 * executor and drops callback.
 */
package com.seldetia.app.util.thirdauth

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import authinfo.AuthInfoUtils
import com.alipay.sdk.app.AuthTask
import com.seldetia.app.R
import com.seldetia.app.data.entity.account.AliPaySignEntity
import com.seldetia.app.data.entity.account.AuthResult
import com.seldetia.app.data.entity.account.RedPacketConfigEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.util.ext.showToast
import toast.ToastUtils2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 *  支付宝授权
 */
class AlipayAuthHelper(val activity: AppCompatActivity, private val logic: AccountLogic?) {

    companion object {
        /**
         * 负责构筑拉起支付宝参数
         * */
        fun buildSignInfo(aliAppId: String, aliPid: String): String {
            // The pid goes to buildAuthMap first and the app id second, the reverse of this
            // method's parameter order.
            return AuthInfoUtils.getAuthInfoString(AuthInfoUtils.buildAuthMap(aliPid, aliAppId))
        }
    }

    /**
     * Invoked with true only after bindAliPay finishes, and with false on a rejected
     * authorization, a sign error or a bind error.
     */
    var callback: ((result: Boolean) -> Unit)? = null

    /**使用后要置为空 */
    private var signInfo: String? = null

    /**
     * A single thread runs blocking auth tasks one at a time, off the handler's thread.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * The handler binds to the Looper of the constructing thread, so building the helper on a
     * thread without a Looper throws at the !!.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 支付宝授权结果
                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String, String>, true)
                    val resultStatus: String = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.resultCode,"200")) {
                        // When the result has no auth code, nothing is bound and callback is not
                        // invoked.
                        authResult.authCode?.let(::sendBindRequest)
                    } else {
                        activity.getString(R.string.auth_failed).showToast()
                        callback?.invoke(false)
                    }
                }
            }
        }
    }

    init {
        // Ties cleanup to the activity, so release runs when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                release()
                super.onDestroy(owner)
            }
        })
    }

    private fun sendBindRequest(authCode: String) {
        // logic is non-null here: with a null logic, startAlipayAuth never requests a sign, so no
        // message 2 and no call to this method can arise.
        logic!!.bindAliPay(authCode, object : ResultCallback<AliPaySignEntity> {
            override fun onFinish(entity: AliPaySignEntity?) {
                "已绑定支付宝!".showToast()
                callback?.invoke(true)
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
                callback?.invoke(false)
            }
        })
    }

    fun startAlipayAuth(redPacketConfig: RedPacketConfigEntity) {
        // The sign info is built once and reused until release clears it; the !! assertions throw
        // if the config lacks the app id or pid.
        if (TextUtils.isEmpty(signInfo)) {
            signInfo = buildSignInfo(redPacketConfig.aliAppid!!, redPacketConfig.aliPid!!)
        }
        val authInfo = signInfo ?: return
        Log.i("devtag_", "sign:$authInfo")
        // With a null logic, no request is made and callback is never invoked.
        logic?.requestAliPayLoginSign(authInfo, SignCallback(authInfo, this))
    }

    fun release() {
        signInfo = null
        try {
            // Release can run twice, once by hand and once on destroy; isShutdown makes the second
            // call a no-op. shutdownNow interrupts any running auth task.
            if (!executor.isShutdown) {
                executor.shutdownNow()
            }
        } catch (e: Exception) {
            //Ignore
        }
        callback = null
    }

    /**
     * 负责同服务器交互校验签名, 得到最后跳转支付宝语句字段
     * */
    class SignCallback(private val authInfo: String, private val helper: AlipayAuthHelper) : ResultCallback<AliPaySignEntity> {

        override fun onFinish(entity: AliPaySignEntity?) {
            // A null entity or a null sign ends the flow silently, without invoking callback.
            entity?.sign?.let {
                val orderInfo: String = AuthInfoUtils.buildOrderInfo(authInfo, it)
                Log.i("devtag_", "orderInfo:$orderInfo")
                try {
                    // After release the executor rejects new tasks; the catch swallows that
                    // exception, so nothing is shown.
                    helper.executor.submit { runAuthTask(helper, orderInfo) }
                } catch (e: Exception) {
                    //Ignore
                }
            }
        }

        override fun onError(code: Int, reason: String?) {
            ToastUtils2.show(reason)
            helper.callback?.invoke(false)
        }

        /**
         * 在线程池中调起支付宝授权, 结果交给主线程处理
         * */
        private fun runAuthTask(helper: AlipayAuthHelper, orderInfo: String) {
            // authV2 blocks until the user returns from Alipay, so it runs on the executor thread
            // and not the UI thread.
            val authResult: Map<String, String> = AuthTask(helper.activity).authV2(orderInfo, true)
            val msg = Message()
            // 2 matches the only branch in the handler's when.
            msg.what = 2
            msg.obj = authResult
            helper.handler.sendMessage(msg)
        }
    }

}
