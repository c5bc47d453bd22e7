/*
 * Shows a fixed notice about one of three group-management features that the mobile client does
 * not support, pointing users to the web portal instead. An integer extra read in initView selects
 * the feature, and bindEvents relies on that stored value for the toolbar title and all three
 * texts.
 */
package com.seldetia.app.island.manager.activity

import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import app.ui.binding.TabBarBinding
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

class FunctionNoticeActivity : BaseMvvmActivity(R.layout.activity_function_notice) {

    private val mViewBinding by viewBinding(TabBarBinding::bind)
    private var noticeType: Int? = 0

    override fun initView() {
        // A missing extra yields 0. Any value other than 1 or 2 falls into the else branches, so
        // the default shows the batch-removal notice.
        noticeType = intent.getIntExtra("intent_type_notice", 0)
    }

    override fun initData2() {
    }

    override fun bindEvents() {
        withToolbar {
            setTitle(
                when (noticeType) {
                    1 -> "赠礼服务"
                    2 -> "发言限制"
                    else -> "批量移出用户"
                }
            )
        }
        mViewBinding.firstText.text = when (noticeType) {
            1 -> "移动端暂不支持该功能，请前往 portal.example，通过PC/Web端 - 群管理 - 商业服务 -赠礼服务页面操作"
            2 -> "移动端暂不支持该功能，请前往 portal.example，通过PC/Web端 - 群管理 - 发言限制"
            else -> "移动端暂不支持该功能，请前往 portal.example，通过PC/Web端 - 群管理 - 批量移出用户"
        }
        mViewBinding.secondText.text = when (noticeType) {
            1 -> "什么是赠礼服务？"
            2 -> "什么是发言限制？"
            else -> "什么是批量移出用户？"
        }
        mViewBinding.thirdText.text = when (noticeType) {
            1 -> "是帮助群成员创造优质内容、获得收入的方式群成员可以在文字频道、帖子频道、语音频道付费对他人进行赠礼，收到礼物的成员可以将收入提现"
            2 -> "限制成员在文字、帖子频道的发言内容\n可以设置禁止发送链接、禁止发送其他群的广告、禁止发送特定群屏蔽词"
            else -> "可以批量将被平台永久封禁的用户移出本群"
        }
    }

    companion object
}
