/*
 * Combines WeChat authorization with the account bind request. login first checks that WeChat is
 * installed and then runs the auth. On success it sends the first returned value to bindWechat, so
 * logicCallback receives the bind result. release destroys both collaborators and nulls them,
 * after which login returns at once.
 */
package com.seldetia.app.util.thirdauth

import androidx.appcompat.app.AppCompatActivity
import com.seldetia.app.R
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

/**
 * 代理类: 封装授权+网络请求
 * */
class WeChatLoginHelper(val activity: AppCompatActivity) {

    private var thirdAuth: ThirdAuth? = WeChatAuth.create(activity)
    private var userService: AccountLogic? = LogicFactory.createAccountLogic(activity)

    fun login(logicCallback: ResultCallback<EmptyDataEntity>) {
        //授权
        thirdAuth ?: return
        // When WeChat is not installed, a toast is shown and no auth starts.
        thirdAuth!!.takeIf { it.isAppInstalled() } ?: run {
            ToastUtils2.show("未安装微信")
            return
        }
        thirdAuth?.login(activity, object : AuthListener() {
            override fun onSuccess(infos: Array<String>) {
                //网络请求
                val accountId = infos[0]
                userService?.bindWechat(accountId, logicCallback)
            }

            override fun onFailure() {
                ToastUtils2.show(activity.getString(R.string.mini_third_auth_fail, "微信"))
            }
        })
    }

    fun release() {
        thirdAuth?.destroy()
        userService?.unsubscribe()
        thirdAuth = null
        userService = null
    }

}
