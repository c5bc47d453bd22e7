/*
 * Shows a withdrawal screen: it takes the available amount from the launching intent, loads
 * withdrawal info through the view model, and redraws the real-name, payout-account and agreement
 * views whenever that info arrives. The view model holds the shared state: the loaded info,
 * whether WeChat or Alipay is chosen, and the bound and agreed flags. The user picks WeChat or
 * Alipay, binds that account if needed, ticks the agreement, and submits. A successful withdrawal
 * broadcasts an event and closes the screen. Binding results, real-name success events and returns
 * from the account manager all trigger a fresh info load.
 */
package com.seldetia.app.reward.ui

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.reward.AgreementsEntity
import com.seldetia.app.databinding.ActivityWithdrawBinding
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.reward.vm.WithdrawViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setDrawableEnd
import com.seldetia.app.util.thirdauth.WeChatLoginHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.NumberFormatUtil
import app.helper.TextLengthFilter
import app.nav.AppNavigator
import toast.ToastUtils2
import watcher.DecimalTextWatcher

/**
 * 金额提现页面
 */
class WithdrawActivity : BaseMvvmActivity(R.layout.activity_withdraw) {
    private val binding: ActivityWithdrawBinding by viewBinding(ActivityWithdrawBinding::bind)
    private val viewModel: WithdrawViewModel by viewModels()
    /**
     * Created on first access; it runs the WeChat authorization used to bind an unbound WeChat
     * account.
     */
    private val wxAuthHelper by lazy { WeChatLoginHelper(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model gets this activity before super.onCreate runs, and the reference is set
        // back to null in onDestroy so it does not outlive the screen.
        viewModel.setActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        viewModel.setActivity(null)
        wxAuthHelper.release()
        super.onDestroy()
    }

    override fun onStart() {
        // The agreed flag is set just before opening the account manager, so coming back from that
        // screen reloads the info and shows any binding change made there.
        if (viewModel.isAgreed()) {
            viewModel.loadWithdrawInfo()
        }
        super.onStart()
    }


    override fun initView() {
        // Falls back to 0.0 when the extra is missing.
        val value = intent.getDoubleExtra("intent_mileage_settle", 0.0)
        viewModel.setWithdrawAmount(value)
        viewModel.loadWithdrawInfo()
        initObserve()
    }

    private fun updateBindViews() {
        // Any choice other than WeChat is treated as Alipay for the icons, label and prompt.
        val isNotWechat = !viewModel.isUseWechat()
        val isBinding = viewModel.isBound()

        binding.ivAliPayCheck.setImageResource(if (isNotWechat) R.drawable.vector_icon_checked else com.seldetia.app.data.R.drawable.vector_icon_uncheck)
        binding.ivWxPayCheck.setImageResource(if (isNotWechat) com.seldetia.app.data.R.drawable.vector_icon_uncheck else R.drawable.vector_icon_checked)

        binding.tvBindLabel.text = if (isNotWechat) "绑定支付宝：" else "绑定微信："

        // A bound account shows a trailing arrow. When unbound, the text becomes a link-coloured
        // prompt and all compound drawables are cleared.
        if (isBinding) {
            binding.tvBindStatus.text = "已绑定"
            binding.tvBindStatus.setTextColor(getColor(com.seldetia.app.data.R.color.text_primary))
            binding.tvBindStatus.setDrawableEnd(R.drawable.ic_aggrcay)
        } else {
            binding.tvBindStatus.text = if (isNotWechat) "请输入支付宝账号" else "去绑定"
            binding.tvBindStatus.setTextColor(getColor(com.seldetia.app.data.R.color.text_link))
            binding.tvBindStatus.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun updateRealNameView() {
        // Leaves the view untouched until info has loaded. A null or empty realName turns the
        // field into a link to verification.
        if (viewModel.getCurrentInfo() == null) return
        if (viewModel.getCurrentInfo()?.realName.isNullOrEmpty()) {
            binding.tvRealName.setTextColor(getColor(com.seldetia.app.data.R.color.text_link))
            binding.tvRealName.text = "去实名认证"
        } else {
            binding.tvRealName.setTextColor(getColor(com.seldetia.app.data.R.color.text_primary))
            binding.tvRealName.text = viewModel.getCurrentInfo()?.realName
        }
    }

    /**
     * The selected state of ivAgreement is the only thing the withdraw button checks for
     * agreement.
     */
    private fun onAgreementClick(view: View) {
        // 处理协议点击逻辑
        binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
    }

    private fun initObserve() {
        // Only a true value leads to a reload; false is ignored in onAccountVerifySuccess.
        LiveEventBus.get<Boolean>("account_verify_success").observe(this) {
            onAccountVerifySuccess(it)
        }

        viewModel.getWithdrawInfo().observeState(this) {
            onSuccess {
                updateRealNameView()
                updateBindViews()
                showAgreements(this@WithdrawActivity, it.agreements)
            }
            onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }

        viewModel.getBindResult().observeState(this) {
            onSuccess {
                ToastUtils2.show("绑定成功")
                // Reloads so the newly bound Alipay account and bound state come from the server.
                viewModel.loadWithdrawInfo()
            }
            onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }

        viewModel.getWithdrawResult().observeState(this) {
            onSuccess {
                ToastUtils2.show("已发起提现申请")
                // Other screens observing this event can refresh before this one finishes.
                LiveEventBus.get<Boolean>("event_withdraw_success").post(true)
                finish()
            }
            onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    private fun onAccountVerifySuccess(isSucceed: Boolean) {
        if (isSucceed) {
            viewModel.loadWithdrawInfo()
        }
    }

    private fun showAgreements(
        act: Activity?,
        list: List<AgreementsEntity>?
    ) {
        // With a null activity or list, the previous agreement text is kept.
        if (act == null) {
            return
        }
        if (list == null) {
            return
        }
        binding.tvAgreement.text = viewModel.buildAgreementText(list)
        // Without this movement method, link spans in the built text would not respond to taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showAlipayInputDialog(callback: (String, CommonBottomTextInputDialog) -> Boolean) {
        // When an account is already bound, the title also shows it. The callback's Boolean is
        // handed back through setOnConfirm.
        CommonBottomTextInputDialog.Builder()
            .setInputFilter(
                TextLengthFilter(
                    20,
                    arrayOf("\n"),
                    true,
                    false,
                    "",
                    false
                )
            )
            .setTitle(if (viewModel.isBound()) "请输入支付宝账号\n已绑定支付宝账号 ${viewModel.getCurrentInfo()?.alipayAccount}" else "请输入支付宝账号")
            .setHint("支付宝账户/手机号码")
            .setAutoFocus(true)
            .setOnConfirm { inputText, dialog ->
                callback(inputText, dialog)
            }
            .build(this).show()
    }

    override fun bindEvents() {

        binding.llAgreement.setOnClickListener {
            onAgreementClick(it)
        }

        binding.tvInputAll.setDebouncedClickListener {//全部
            // Fills the field with the full available amount, in the same trimmed format as the
            // header label.
            binding.etAmount.setText(NumberFormatUtil.formatTrimmed(viewModel.getWithdrawAmount()))
        }
        binding.tvRealName.setDebouncedClickListener {//实名
            // Null info counts as unverified, so the tap opens verification.
            if (viewModel.getCurrentInfo()?.isRealVerify() != true) {
                AppNavigator.getInstance().gotoAccountVerified(this, true)
            }
        }
        binding.tvBindStatus.setDebouncedClickListener {//绑定
            if (viewModel.isUseWechat()) {//微信
                // Bound WeChat accounts are managed on another screen. The agreed flag makes
                // onStart reload on return.
                if (viewModel.isBound()) {
                    viewModel.setAgreed(true)
                    AppNavigator.getInstance().gotoAccountManager(this)
                } else {
                    wxAuthHelper.login(object : ResultCallback<EmptyDataEntity> {
                        override fun onFinish(result: EmptyDataEntity) {
                            // Only the local flag is changed here, so the screen shows the account
                            // as bound without a server reload.
                            viewModel.getCurrentInfo()?.hasBindWechat = true
                            updateBindViews()
                        }

                        override fun onError(i: Int, s: String?) {
                            ToastUtils2.show(s)
                        }
                    })
                }
            } else {//支付宝
                showAlipayInputDialog { input, dialog ->
                    if (input.isEmpty()) {
                        ToastUtils2.show("请输入支付宝账号/手机号码")
                        false
                    } else {
                        viewModel.bindAlipay(input)
                        true
                    }
                }
            }
        }

        binding.llAliPay.setDebouncedClickListener {//绑定支付宝
            // Switching method only changes the flag and redraws; no info is reloaded.
            viewModel.setUseWechat(false)
            updateBindViews()
        }

        binding.llWxPay.setDebouncedClickListener {//绑定微信
            viewModel.setUseWechat(true)
            updateBindViews()
        }

        binding.tvWithdraw.setDebouncedClickListener {//提现
            // The checks run in order: amount, agreement, real name, binding. The first one that
            // fails shows its toast and stops the submit.
            val withdrawValue = binding.etAmount.text.toString().trim()
            if (withdrawValue.isEmpty()) {
                ToastUtils2.show("请输入提现金额")
                return@setDebouncedClickListener
            }
            if (!binding.ivAgreement.isSelected) {
                ToastUtils2.show("请勾选相关协议")
                return@setDebouncedClickListener
            }
            if (viewModel.getCurrentInfo()?.isRealVerify() != true) {
                ToastUtils2.show("请进行实名认证")
                return@setDebouncedClickListener
            }
            if (!viewModel.isBound()) {
                ToastUtils2.show(if (viewModel.isUseWechat()) "请绑定微信" else "请绑定支付宝")
                return@setDebouncedClickListener
            }
            // The rounded amount goes through toLong, which drops any fractional part, so a
            // whole-number string is sent. The channel code is "2" for WeChat and "1" for Alipay.
            viewModel.withdraw(
                NumberFormatUtil.roundDownCents(withdrawValue.toDouble()).toLong().toString(),
                if (viewModel.isUseWechat()) "2" else "1"
            )
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("提现")
        }
        // Uses the amount stored by initView from the intent extra.
        binding.tvAvailableAmount.text = "可提现金额：${NumberFormatUtil.formatTrimmed(viewModel.getWithdrawAmount())}元"
        binding.etAmount.addTextChangedListener(
            DecimalTextWatcher(2, 20000)
        )
    }
}
