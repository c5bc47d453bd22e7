/*
 * Shows the youth-mode restrictions page. Close finishes the activity, and the button opens the
 * youth-mode password-setting screen.
 */
package com.seldetia.app.ui.activity

import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.DialogActionsBinding
import com.seldetia.app.R
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import app.nav.AppNavigator

class YouthModeRestrictionsActivity : BaseMvvmActivity(R.layout.youth_mode_restrictions_page) {
    /**
     * Binding through DialogActionsBinding means the page layout must provide the close and btn
     * views.
     */
    private val mBinding by viewBinding(DialogActionsBinding::bind)

    override fun bindEvents() {
    }
    override fun initView() {
    }

    override fun initData2() {
        mBinding.close.setOnClickListener { finish() }
        mBinding.btn.setOnClickListener {
            AppNavigator.getInstance().gotoYouthModeSetPassword(this)
        }
    }
}
