/*
 * Shows the content_text layout with a "forget password" toolbar title; initView and initData2 add
 * no behaviour.
 */
package com.seldetia.app.ui.activity

import app.ui.binding.ContentTextBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

class YouthModeForgetPasswordActivity : BaseMvvmActivity(R.layout.content_text) {
    private val mBinding: ContentTextBinding by viewBinding(
        ContentTextBinding::bind
    )
    override fun bindEvents() {
        withToolbar {
            setTitleRes(R.string.forget_password)
        }
    }

    override fun initView() {

    }

    override fun initData2() {

    }
}
