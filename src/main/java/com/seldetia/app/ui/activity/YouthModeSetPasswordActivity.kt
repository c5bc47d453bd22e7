/*
 * Handles youth-mode passcode entry. When the mode is off, the entered code is stored as the new
 * password and the confirm screen opens. When it is on, a matching code turns the mode off,
 * returns home and shows a toast. bindEvents picks the prompt text from the same stored flag. The
 * activity stays registered in ActivityStack from initView until onDestroy.
 */
package com.seldetia.app.ui.activity

import app.nav.AppNavigator
import app.prefs.MmkvStore
import app.ui.binding.VerifyCodeBinding3
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.showView
import toast.ToastUtils2

class YouthModeSetPasswordActivity :
    BaseMvvmActivity(R.layout.activity_youth_mode_set_password) {
    private val mBinding by viewBinding(VerifyCodeBinding3::bind)


    override fun initView() {
        ActivityStack.push(this)
    }

    override fun initData2() {
        mBinding.codeView.setOnCompleteListener { code ->
            val isOpen = MmkvStore.getBoolean("youth_mode_open", false)
            if (isOpen) {
                val youthModePwd = MmkvStore.getString("youth_mode_password", "")
                if (code == youthModePwd) {
                    MmkvStore.putBoolean("youth_mode_open", false)
                    AppNavigator.getInstance().gotoHome(this)
                    ToastUtils2.show(R.string.youth_mode_turn_offed)
                } else {
                    ToastUtils2.show(R.string.password_error)
                }
            } else {
                // The code is stored right away, before the confirm screen opens, and the mode
                // flag stays false here.
                MmkvStore.putString("youth_mode_password", code)
                AppNavigator.getInstance().gotoYouthModeConfirmPassword(this)
            }
        }
        mBinding.tipsView.setOnClickListener {
            AppNavigator.getInstance().gotoYouthModeForgetPassword(this)
        }
    }

    override fun bindEvents() {
        val isOpen = MmkvStore.getBoolean("youth_mode_open", false)
        if (isOpen) {
            mBinding.msgView.text = getString(R.string.input_password)
            mBinding.tipsView.showView()
        } else {
            mBinding.msgView.text = getString(R.string.set_password)
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so the stack drops this activity as it is destroyed.
        ActivityStack.remove(this)
        super.onDestroy()
    }
}
