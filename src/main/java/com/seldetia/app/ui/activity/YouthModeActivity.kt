/*
 * Shows one tappable label that says either "open youth mode" or "change youth mode password",
 * depending on the persisted youth_mode_open flag. Tapping it always opens the set-password
 * screen. The activity is registered in ActivityStack while it is alive.
 */
package com.seldetia.app.ui.activity

import android.view.View
import app.ui.binding.CardTextBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import app.nav.AppNavigator
import app.prefs.MmkvStore

/**
 * 青少年模式开启页
 * 修改青少年模式密码页
 */
class YouthModeActivity : BaseMvvmActivity(R.layout.card_text) {

    private val mBinding: CardTextBinding by viewBinding(CardTextBinding::bind)

    override fun initView() {
        ActivityStack.push(this)
    }

    override fun initData2() {
        mBinding.titleText.setOnClickListener{ onOpenClick(it) }
    }

    /**
     * The label is chosen from the MMKV flag each time this runs, and it defaults to the "open"
     * text when the flag was never stored.
     */
    override fun bindEvents() {
        withToolbar {
            setTitle(getString(R.string.youth_mode))
        }
        val youthModeOpen = MmkvStore.getBoolean("youth_mode_open", false)
        mBinding.titleText.text = getString(if (youthModeOpen) R.string.update_youth_mode_pwd else R.string.open_youth_mode)
    }

    override fun onDestroy() {
        ActivityStack.remove(this)
        super.onDestroy()
    }

    /**
     * Both label states lead to the same password-setting screen.
     */
    private fun onOpenClick(view: View) {
        AppNavigator.getInstance().gotoYouthModeSetPassword(this)
    }
}
