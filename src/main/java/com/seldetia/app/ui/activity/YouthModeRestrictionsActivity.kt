package com.seldetia.app.ui.activity

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.databinding.YouthModeRestrictionsPageBinding
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import app.nav.AppNavigator

class YouthModeRestrictionsActivity : BaseMvvmActivity(2131559483) {
    private val mBinding by viewBinding(YouthModeRestrictionsPageBinding::bind)

    override fun bindEvents() {
    }
    override fun initView() {
    }

    override fun initData2() {
        mBinding.closeIcon.setOnClickListener { finish() }
        // Confirming moves on to setting a youth-mode password, while the close icon only finishes
        // this screen and stores nothing.
        mBinding.confirmButton.setOnClickListener {
            AppNavigator.getInstance().gotoYouthModeSetPassword(this)
        }
    }
}
