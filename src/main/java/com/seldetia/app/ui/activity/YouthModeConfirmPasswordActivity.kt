/*
 * Checks an entered youth mode password against the one stored in MMKV. On a match it turns youth
 * mode on and goes home; otherwise it shows an error toast and stays. The activity is tracked in
 * ActivityStack from initView until onDestroy.
 */
package com.seldetia.app.ui.activity

import app.ui.binding.VerifyCodeBinding2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import app.nav.AppNavigator
import app.prefs.MmkvStore
import toast.ToastUtils2

/**
 * 输入青少年模式密码页
 */
class YouthModeConfirmPasswordActivity : BaseMvvmActivity(R.layout.verify_code2) {

    private val mBinding: VerifyCodeBinding2 by viewBinding(
        VerifyCodeBinding2::bind
    )

    override fun bindEvents() {
    }

    override fun initView() {
        ActivityStack.push(this)
    }

    override fun initData2() {
        // The listener runs when the code input reports completion, so no check happens on partial
        // input.
        mBinding.verifyCodeInput.setOnCompleteListener { password ->
            onPasswordComplete(password)
        }
    }

    override fun onDestroy() {
        ActivityStack.remove(this)
        super.onDestroy()
    }

    private fun onPasswordComplete(password: String?) {
        // The stored password defaults to an empty string when none was saved.
        val oldPwd = MmkvStore.getString("youth_mode_password", "")
        if (oldPwd == password) {
            // The flag is written before navigation, so YouthModeActivity labels its text as
            // "change password" from then on.
            MmkvStore.putBoolean("youth_mode_open", true)
            ToastUtils2.show(R.string.box_open_youth_mode_success)
            AppNavigator.getInstance().gotoHome(this)
        } else {
            ToastUtils2.show(R.string.youth_mode_pwd_error)
        }
    }
}
