/*
 * Shows the business cooperation screen. initViews sets the toolbar title from a string resource.
 * initData2 makes the title text view in the bound layout open a fixed help link through
 * IslandLinkHelper.handleLinkDefault, so that text acts as the screen's only link.
 */
package com.seldetia.app.island.ui.activity.island

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import app.ui.binding.CardTitleBinding
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

class BusinessCooperationActivity : BaseMvvmActivity(R.layout.activity_business_cooperation) {

    private val mBinding by viewBinding(CardTitleBinding::bind)

    override fun initView() {

    }

    override fun initData2() {
        mBinding.tvIntSecurityTitle.setOnClickListener {
            IslandLinkHelper.handleLinkDefault(this, "https://island-help.example/p/378232619332452352")
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.business_cooperation)
        }
    }
}
