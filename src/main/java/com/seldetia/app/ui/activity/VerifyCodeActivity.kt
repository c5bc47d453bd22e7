/*
 * Drives an SMS code screen whose behaviour depends on the integer jump mode passed in the intent.
 * onCreate registers the activity in ActivityStack, creates the AccountLogic presenter, and then
 * runs three steps in order: read the extras and write the prompt, start the countdown, and attach
 * listeners. When the code input is complete, onCodeComplete picks one presenter call by mode.
 * That call is login, registration, code validation, phone binding or phone change. Each success
 * path either moves to another screen or closes every activity in ActivityStack, and each error
 * shows the reason as a toast.
 */
package com.seldetia.app.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.VerifyCodeBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.AccountDataEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.StatusEntity
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.logic.UserInfoCallback
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.util.ext.maskPhoneNumber
import com.seldetia.app.util.ext.withCountryCode
import app.conversation.ConversationManager
import app.helper.AppUtils
import app.helper.ChannelUtil
import app.nav.AppNavigator
import app.sms.CodeCountdownTimer
import toast.ToastUtils2

/**
 * 短信验证页面
 * 跳转模式：-1 验证码登录，0 校验后跳转绑定手机，1 换绑手机，3 绑定手机，4 注册
 */
class VerifyCodeActivity : ToolbarActivity() {

    /**
     * Attached through addLogic in onCreate; the binding, registration and login paths dereference
     * it with !!, so they assume onCreate has already set it.
     */
    private var presenter: AccountLogic? = null
    /**
     * Built in initView, which onCreate always runs, so onDestroy and resendCode can rely on it
     * being initialised.
     */
    private lateinit var countDownTimer: CodeCountdownTimer
    /**
     * The number the code was sent to; modes 0, 3 and 4 also store the typed code in its
     * verifyCode before calling the presenter.
     */
    private var phoneEntity: CountryCodeAndPhoneNumberEntity? = null
    /**
     * Read only in mode 1, where it holds the replacement number that receives the code and is
     * saved on success.
     */
    private var newPhoneEntity: CountryCodeAndPhoneNumberEntity? = null
    private var registerCode: String? = null
    /**
     * Local account snapshot that updateAccountPhone edits and saves after a successful bind or
     * change.
     */
    private var account: Account? = null
    lateinit var vb: VerifyCodeBinding
    private var verifyScrollEntity: VerifyScrollEntity? = null

    // 验证码登录时，传过来的是 -1
    private var jumpMode: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.push(this)
        vb = VerifyCodeBinding.inflate(LayoutInflater.from(this))
        setContentView(vb.root)

        // The presenter must exist before initData, which reads its localAccount.
        presenter = LogicFactory.createAccountLogic(mActivity)
        addLogic(presenter)
        initData()
        initView()
        bindListeners()
    }

    override fun onDestroy() {
        // Stops the countdown so it cannot keep running after the screen is gone.
        countDownTimer.stop()
        ActivityStack.remove(this)
        super.onDestroy()
    }

    private fun initData() {
        // Left null when there is no presenter, and then updateAccountPhone changes nothing in the
        // account fields.
        presenter?.let { account = it.localAccount }
        phoneEntity =
            intent.getParcelableExtra("param_country_code_phone_number")
        // -1 验证码登录、0 绑定手机、1 换绑、3 绑定手机、4 注册
        jumpMode = intent.getIntExtra("jump_bind_phone_number", 2)
        // Only registration (mode 4) needs this; register stops with a toast when it is missing.
        registerCode = intent.getStringExtra("extra_register_code")
        verifyScrollEntity = intent.getSerializableExtra("param_verify_scroll_entity")
                as? VerifyScrollEntity

        // 换绑时显示新手机号
        if (jumpMode == 1) {
            // Mode 1 prompts with the new number because resendCode and changePhone both send to
            // that number.
            newPhoneEntity =
                intent.getParcelableExtra("new_param_country_code_phone_number")
            if (newPhoneEntity != null) {
                // If the extra is missing, the layout's default prompt stays on screen.
                vb.tvPrompt.text =
                    "验证码通过短信发送至 " + newPhoneEntity?.countryCode?.withCountryCode() + " " + newPhoneEntity?.phoneNumber
            }
        } else {
            // Only mode 0 masks the number with maskPhoneNumber; modes -1, 3 and 4 show it in
            // full.
            if (phoneEntity != null) {
                vb.tvPrompt.text =
                    "验证码通过短信发送至 " + phoneEntity?.countryCode?.withCountryCode() + "  " +
                            if (jumpMode == 0) {
                                // 脱敏显示
                                phoneEntity?.phoneNumber?.let { it.maskPhoneNumber() }
                            } else {
                                phoneEntity?.phoneNumber
                            }
            }
        }
    }

    /**
     * Called after initData and before bindListeners, so the resend listener never sees an
     * uninitialised timer.
     */
    private fun initView() {
        // 60 秒倒计时，每秒刷新
        countDownTimer = CodeCountdownTimer(
            60000L,
            1000L,
            vb.tvCode
        )
        // Started at once because arriving here implies a code has just been sent.
        countDownTimer.start()
    }

    private fun bindListeners() {
        vb.tvCode.setOnClickListener { resendCode() }
        vb.viewCodeInput.setOnCompleteListener { onCodeComplete(it) }
    }

    /**
     * Mode 3: binds the number together with the code that onCodeComplete stored in phoneEntity.
     */
    private fun verifyPhoneCode() {
        // 绑定手机号，成功后更新本地账号的手机号
        val entity = phoneEntity
        // With no phoneEntity, nothing is sent and the screen stays open.
        if (entity != null) {
            presenter!!.bindPhone(
                entity.phoneNumber,
                entity.countryCode,
                entity.verifyCode,
                object : ResultCallback<EmptyDataEntity> {
                    override fun onFinish(emptyDataEntity: EmptyDataEntity?) {
                        updateAccountPhone(entity)
                        ToastUtils2.show(R.string.account_setting_bind_phone_ok_msg)
                        // Closes every tracked activity, including this one, once the new binding
                        // is saved locally.
                        ActivityStack.finishAll()
                    }

                    override fun onError(error: Int, reason: String) {
                        ToastUtils2.show(reason)
                    }
                })
        }
    }

    // 重新发送验证码
    private fun resendCode() {
        // Restarts the countdown before the request, whether or not the send succeeds.
        countDownTimer.start()
        // The target number follows the same mode split as the prompt text in initData.
        if (jumpMode == 1) {
            if (newPhoneEntity != null) {
                sendVerifyCode(newPhoneEntity!!)
            }
        } else {
            if (phoneEntity != null) {
                sendVerifyCode(phoneEntity!!)
            }
        }
    }

    // 获取验证码
    private fun sendVerifyCode(entity: CountryCodeAndPhoneNumberEntity) {
        // 获取验证码，变更手机号验证码，验证码登录验证码
        presenter?.sendSmsCodeSimple(
            entity.phoneNumber, entity.codeType, entity.countryCode,
            object : ResultCallback<StatusEntity> {
                override fun onFinish(statusEntity: StatusEntity) {
                    // A non-zero status shows no message.
                    if (statusEntity.status == 0) {
                        ToastUtils2.show("验证码已发送至您手机!")
                    }
                }

                override fun onError(error: Int, reason: String) {
                    // Enables tvCode again so the user can request another code after a failed
                    // send.
                    vb.tvCode.isEnabled = true
                    ToastUtils2.show(reason)
                }
            }
        )
    }

    private fun onCodeComplete(text: String) {
        // Modes 0, 1, 3 and 4 write the code into the entity, because the called methods read it
        // from there; mode -1 passes the text directly; any other value, such as the default 2,
        // does nothing.
        when (jumpMode) {
            0 -> {
                phoneEntity?.verifyCode = text
                sendBindVerifyCode()
            }
            1 -> {
                newPhoneEntity?.verifyCode = text
                changePhone()
            }
            -1 -> {
                loginByPhone(text)
            }
            3 -> {
                phoneEntity?.verifyCode = text
                verifyPhoneCode()
            }
            4 -> {
                phoneEntity?.verifyCode = text
                register()
            }
        }
    }

    /**
     * Mode 4: registers through registerByThird with the stored registerCode and
     * verifyScrollEntity.
     */
    private fun register() {
        // 参数缺失
        if (registerCode == null) {
            ToastUtils2.show("数据不完整，无法注册！")
            return
        }

        // A null phoneEntity skips the request without any message.
        phoneEntity?.let { entity ->
            ConversationManager.getInstance()
                .setThirdRegister(true)
            // The third-register flag is set to true before the request and reset only in onError.
            presenter!!.registerByThird(
                entity.phoneNumber, registerCode, entity.verifyCode,
                entity.countryCode, verifyScrollEntity,
                object : UserInfoCallback<AccountDataEntity?> {
                    // 用户被封，永久封禁
                    override fun onUserInfo(userInfo: UserInfoEntity) {
                        // This path only shows the banned dialog; the screen stays open.
                        showBannedDialog()
                    }

                    // 注册完成后跳转页面
                    override fun onFinish(accountDataEntity: AccountDataEntity?) {
                        // The success toast appears even when the response is null and no
                        // navigation follows.
                        ToastUtils2.show("注册成功!")

                        if (accountDataEntity == null) return

                        // Without accountInfo the user stays on this screen after the toast.
                        accountDataEntity.accountInfo?.let { accountInfo ->
                            AppNavigator.getInstance()
                                .gotoCompleteNickAvatar(
                                    mActivity,
                                    accountInfo.uid,
                                    accountInfo
                                )
                            mActivity.finish()
                        }
                    }

                    override fun onError(error: Int, reason: String) {
                        ConversationManager.getInstance()
                            .setThirdRegister(false)
                        ToastUtils2.show(reason)
                    }
                })
        }
    }

    /**
     * Mode 0: validates the stored code first and only then opens the bind screen, passing mode 1
     * and phoneEntity with its verifyCode filled in.
     */
    private fun sendBindVerifyCode() {
        // 校验验证码，成功后带上手机号、区号、验证码跳转绑定手机界面
        presenter?.validateCode(
            phoneEntity,
            object : ResultCallback<EmptyDataEntity> {
                override fun onFinish(emptyDataEntity: EmptyDataEntity?) {
                    AppNavigator.getInstance()
                        .gotoBindPhoneNumber(
                            mActivity,
                            1,
                            phoneEntity
                        )
                }

                override fun onError(error: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            })
    }

    /**
     * Mode 1: one callback serves both channel endpoints, and each endpoint receives the old and
     * new numbers.
     */
    private fun changePhone() {
        // 变更手机号验证码
        val callback: ResultCallback<EmptyDataEntity> =
            object : ResultCallback<EmptyDataEntity> {
                override fun onFinish(emptyDataEntity: EmptyDataEntity?) {
                    // 设置新的手机号
                    newPhoneEntity?.let { updateAccountPhone(it) }
                    ToastUtils2.show("换绑成功!")
                    ActivityStack.finishAll()
                }

                override fun onError(error: Int, reason: String?) {
                    ToastUtils2.show(reason)
                }
            }
        // isNotOversea picks the domestic endpoint; every other channel uses the oversea one.
        if (ChannelUtil.isNotOversea()) {
            //国内渠道接口
            presenter?.updateBindPhoneNumber(phoneEntity, newPhoneEntity, callback)
        } else {
            presenter?.updateBindPhoneNumberOversea(phoneEntity, newPhoneEntity, callback)
        }
    }

    /**
     * Shared by the registration and login callbacks when they report a banned user through
     * onUserInfo.
     */
    fun showBannedDialog() {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("该账号涉嫌违规，已永久封禁")
            .setPositiveButton("确定") { dialog, which -> dismissDialog(dialog, which) }
            .show()
    }

    /**
     * which is ignored; every button press just dismisses the dialog.
     */
    private fun dismissDialog(
        dialog: DialogInterface?,
        which: Int
    ) {
        dialog?.dismiss()
    }

    /**
     * Mode -1: logs in with the code text directly, without storing it in phoneEntity.
     */
    private fun loginByPhone(text: String) {
        // 验证码登录验证码
        presenter!!.loginWithVerify(
            phoneEntity?.phoneNumber,
            phoneEntity?.countryCode,
            text,
            verifyScrollEntity,
            object : UserInfoCallback<AccountDataEntity?> {
                // 用户被封，永久封禁
                override fun onUserInfo(userInfo: UserInfoEntity?) {
                    showBannedDialog()
                }

                override fun onFinish(accountDataEntity: AccountDataEntity?) {
                    Logger.debugTagged("baize_login", "loginByPhoneNew -> result:" + accountDataEntity)
                    // fromReg true means the login created the account, so the user goes to
                    // complete the nickname and avatar instead of going home.
                    if (accountDataEntity != null && accountDataEntity.fromReg) {
                        val accountInfo = accountDataEntity.accountInfo
                        if (accountInfo != null) {
                            AppNavigator.getInstance()
                                .gotoCompleteNickAvatar(
                                    mActivity,
                                    accountInfo.uid,
                                    accountInfo
                                )
                            mActivity.finish()
                        }
                    } else {
                        // Home is started only if it is not already running, and then finishAll
                        // closes the tracked activities, this one included.
                        if (!AppUtils.isActivityInStack(HomeActivity::class.java)) {
                            AppNavigator.getInstance()
                                .gotoHome(mActivity)
                        }
                        ActivityStack.finishAll()
                    }
                }

                override fun onError(error: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            }
        )
    }

    companion object

    /**
     * Copies the country code and number into the cached account and saves it through
     * AccountLogic.saveAccount.
     */
    private fun updateAccountPhone(entity: CountryCodeAndPhoneNumberEntity) {
        account?.countryCode = entity.countryCode
        account?.apply {
            mobile = entity.phoneNumber
        }
        AccountLogic.saveAccount(account)
    }
}
