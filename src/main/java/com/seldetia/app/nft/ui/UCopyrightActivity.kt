/*
 * Binds an account to a chain service using a phone number and an SMS verification code. If the
 * current conversation account has a mobile number, initViews shows it masked, greyed and locked.
 * The two text watchers enable the confirm button only while both fields have text. Whenever the
 * account field still holds masked text containing "*", the stored raw mobile is sent in its
 * place, both for the SMS request and for the bind. The bind result observer posts refresh events,
 * then either returns the bound list to the caller or hands it to showWalletList, depending on the
 * "from_page" extra.
 */
package com.seldetia.app.nft.ui

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.api.ClientApiTaskStackManager
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.databinding.ActivityUcopyrightBinding
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.WalletShowStatusDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.maskPhoneNumber
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import events.AccountRefreshEvent
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import app.conversation.ConversationManager
import app.sms.SuffixCodeCountdownTimer
import toast.ToastUtils2

class UCopyrightActivity : BaseMvvmActivity(R.layout.activity_ucopyright) {

    private val mBinding by viewBinding(ActivityUcopyrightBinding::bind)
    private val viewModel: NftViewModel by viewModels()
    /**
     * Read from the "from_page" extra and defaults to 0. A value of 1 returns the bound list to
     * the caller; every other value goes through showWalletList.
     */
    private var fromPage = 0
    /**
     * Assigned in initViews. sendVerifyCode and onDestroy both use it, so they must not run before
     * initViews, or the lateinit access throws.
     */
    private lateinit var countDownTimer: SuffixCodeCountdownTimer
    /**
     * Snapshot of the conversation account, taken in initViews. Its raw mobile replaces the masked
     * field text when the account text contains "*".
     */
    private var account: Account?= null

    companion object {}

    override fun initData2() {
        initObserve()
        fromPage = intent.getIntExtra("from_page", 0)
        intent.getIntExtra("extra_request_code", 0)
    }

    override fun bindEvents() {
        mBinding.btnConfirm.setOnClickListener {
            submitBind()
        }

        mBinding.tvRegisterProtocol.setOnClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(this, "", "https://h5.ubanquan.cn/setting/registerProtocol")
        }
        mBinding.tvPrivacyProtocol.setOnClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(this, "", "https://h5.ubanquan.cn/setting/privacyProtocol")
        }

        // Shows a hint toast when the account field is empty; sendVerifyCode checks the same field
        // again with a different message.
        mBinding.tvGetVerifyCode.setOnClickListener {
            if(TextUtils.isEmpty(mBinding.etAccount.text.toString())){
                ToastUtils2.show(R.string.account_empty_hint)
                return@setOnClickListener
            }
            sendVerifyCode()
        }
        // The two watchers mirror each other: each one reads the other field. For example, account
        // "138****0000" with an empty code leaves confirm disabled.
        mBinding.etVerifyCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!=null){
                    val accountString = mBinding.etAccount.text.toString()
                    if (s.isNotEmpty()&& !TextUtils.isEmpty(accountString)){
                        setSubmitEnabled(true)
                    } else {
                        setSubmitEnabled(false)
                    }
                } else {
                    setSubmitEnabled(false)
                }
            }

        })
        mBinding.etAccount.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s!=null){
                    val pwdString = mBinding.etVerifyCode.text.toString()
                    if (s.isNotEmpty()&& !TextUtils.isEmpty(pwdString)){
                        setSubmitEnabled(true)
                    } else {
                        setSubmitEnabled(false)
                    }
                } else {
                    setSubmitEnabled(false)
                }
            }

        })
        // Unlocks a prefilled masked number and clears it for manual entry. Once cleared the text
        // no longer contains "*", so whatever the user types is sent as is.
        mBinding.ivClear.setOnClickListener {
            mBinding.etAccount.isEnabled = true
            mBinding.etAccount.setTextColor(getColor(com.seldetia.app.data.R.color.text_black))
            mBinding.ivClear.hideView()
            mBinding.etAccount.setText("")
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.bind_create_account_copyright)
        }
        // Runs for 60000 ms in 1000 ms ticks, giving 60 one-second updates on the get-code view.
        countDownTimer = SuffixCodeCountdownTimer(
            60000, 1000,
            mBinding.tvGetVerifyCode
        )
        account = ConversationManager.getInstance().account
        // Prefills only when the mobile is non-empty. The field gets the masked number, grey text
        // and a disabled state, and the clear icon is shown.
        account?.let {
            if (!TextUtils.isEmpty(it.mobile)) {
                mBinding.ivClear.showView()
                mBinding.etAccount.setTextColor(getColor(R.color.text_grey))
                mBinding.etAccount.setText(account?.mobile?.maskPhoneNumber())
                mBinding.etAccount.isEnabled = false
            }
        }


    }

    /**
     * Despite its name, phone holds the verification code from etVerifyCode; account is the
     * visible account text.
     */
    private fun submitBind() {
        val account = mBinding.etAccount.text.toString()
        val phone = mBinding.etVerifyCode.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils2.show(R.string.account_empty)
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(R.string.code_empty)
        }
        // Text containing "*" is the masked prefill, so the raw mobile is sent instead. If the
        // stored account or its mobile is null, no bind request is made.
        if(account.contains("*")){
            this.account?.mobile?.let { mobile ->
                viewModel.bindUCopyright(
                    mobile,
                    phone)
            }
        } else {
            viewModel.bindUCopyright(
                account,
                phone)
        }
    }

    private fun initObserve() {
        // A successful SMS send has no handler here, because the countdown already started in
        // sendVerifyCode. A failure only toasts the message.
        viewModel.uCopyrightSendSmsResult.observeState(this) {
            onSuccess {
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        viewModel.bindUCopyrightResult.observeState(this) {
            onSuccess {
                // A non-empty list counts as a successful bind. The code calls
                // islandAddNftCard(4), posts AccountRefreshEvent on EventBus and true on the
                // "refresh_show_person_page" LiveEventBus key, and then branches on fromPage.
                val list = it.list as MutableList<WalletBindEntity>
                if (list.isNotEmpty()) {
                    viewModel.islandAddNftCard(4)
                    EventBus.getDefault().post(AccountRefreshEvent())
                    LiveEventBus.get<Boolean>("refresh_show_person_page").post(true)
                    when (fromPage) {
                        // The list goes back to the caller under "wallet_bind_list" with
                        // RESULT_OK, and the screen closes.
                        1 -> {
                            val resultIntent = Intent()
                            resultIntent.putParcelableArrayListExtra(
                                "wallet_bind_list", list as ArrayList<out Parcelable?>
                            )
                            setResult(RESULT_OK, resultIntent)
                            finish()
                        }
                        // Pages 2 and 3 take the same path as the default branch: showWalletList,
                        // then finish.
                        2, 3 -> {
                            showWalletList(this@UCopyrightActivity, list)
                            finish()
                        }
                        else -> {
                            showWalletList(this@UCopyrightActivity, list)
                            finish()
                        }
                    }
                } else {
                    // An empty list shows the status dialog and keeps this screen open.
                    WalletShowStatusDialog.create().setBindList(list).show(this@UCopyrightActivity)
                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    /**
     * 显示钱包列表
     */
    private fun showWalletList(context: Context, list: List<WalletBindEntity>) {
        // Only the first element's status decides the path, so this needs a non-empty list; the
        // caller guarantees that at the isNotEmpty check. A status other than 1 returns the list
        // as the result. A status of 1 opens the NFT wall with the list and closes
        // NftConnectWalletActivity from the activity stack.
        if (list[0].status != 1) {
            // 立即返回列表数据
            val resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra(
                "wallet_bind_list", list as ArrayList<out Parcelable?>
            )
            setResult(RESULT_OK, resultIntent)
        } else {
            // 进行展示
            AppNavigator.getInstance().gotoNftWall(
                this@UCopyrightActivity,
                list
            )
            ActivityStack.finishActivity(NftConnectWalletActivity::class.java)
        }
    }
    /**
     * Requests the SMS code for either the raw stored mobile or the typed account, using the same
     * "*" rule as submitBind.
     */
    private fun sendVerifyCode() {
        val acc = mBinding.etAccount.text.toString()
        if (!TextUtils.isEmpty(acc)) {
            if(acc.contains("*")){
                this.account?.mobile?.let { viewModel.uCopyrightSendSms(it) }
            } else {
                viewModel.uCopyrightSendSms(acc)
            }
            // The countdown starts whenever the field is non-empty, whichever branch ran.
            countDownTimer.start()
        } else {
            ToastUtils2.show(R.string.account_empty)
        }
    }
    override fun onDestroy() {
        // Stops the countdown and reports the "bindChain" task as finished before the base class
        // tears down.
        countDownTimer.stop()
        ClientApiTaskStackManager.onTaskFinished(this, "bindChain")
        super.onDestroy()
    }
    /**
     * Sets the enabled state and the matching background together, so the button's look always
     * follows its state.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        mBinding.btnConfirm.isEnabled = enabled
        mBinding.btnConfirm.setBackgroundResource(
            if (enabled) R.drawable.common_bottom_btn_enabled
            else R.drawable.common_bottom_btn_unable)
    }
}
