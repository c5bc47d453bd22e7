/*
 * Adapts Bilibili's OAuthManager to ThirdAuth. create registers the instance as a lifecycle
 * observer, so the manager is finished on destroy. login stores the listener and starts OAuth, and
 * the host must forward activity results through onActivityResult2. The listener gets [code,
 * state] only when both are non-blank and state contains "success".
 */
package com.seldetia.app.util.thirdauth

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.AppContext
import com.bilibili.lib.accountoauth.OAuthManager
import app.helper.AppUtils

/**
 * 负责哔哩授权操作
 * */
class BiliAuth private constructor(val activity: Activity) : ThirdAuth, DefaultLifecycleObserver {

    companion object {
        @JvmStatic
        fun create(activity: AppCompatActivity): BiliAuth {
            val biliAuth = BiliAuth(activity)
            activity.lifecycle.addObserver(biliAuth)
            return biliAuth
        }
    }

    var listener: AuthListener? = null
        private set

    /**
     * This is built lazily around the constructor's activity; onDestroy reads it too, so a helper
     * that never logged in still creates the manager just to finish it.
     */
    val oAuthManager by lazy {
        val biliClientId = "YOUR_BILI_CLIENT_ID"
        val biliPackageName = "com.seldetia.app"
        OAuthManager(activity, biliClientId, biliPackageName).apply {
            setOAuthCallback(object : OAuthManager.IOauthCallback {
                override fun onGetCode(code: String?, state: String?) {
                    // For example, code "abc" with state "success_1" succeeds, while the same code
                    // with state "cancel" or a blank code calls onFailure.
                    if (code.isNullOrBlank() || state.isNullOrBlank() || !state.contains("success")) {
                        listener?.onFailure()
                    } else {
                        listener?.onSuccess(arrayOf(code, state))
                    }
                }
            })
        }
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        oAuthManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks for the Bilibili app by its package name, tv.danmaku.bili, using the application
     * context.
     */
    override fun isAppInstalled(): Boolean = AppUtils.isAppInstalled(AppContext.context, "tv.danmaku.bili")

    override fun login(activity: Activity, listener: AuthListener?) {
        this.listener = listener
        oAuthManager.startOauth()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        oAuthManager.finish()
    }
}
