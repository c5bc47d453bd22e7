/*
 * Shows and changes how the current account can log in: phone number, WeChat, QQ and Bilibili,
 * with links to identity verification and account deletion. loadAccountData runs from onCreate and
 * again on every onResume. It reads the local account, requests the third-party bind status and
 * the verification info, and hands the results to refreshBindingViews, which fills each row from
 * the account and status fields. Bind handlers run a ThirdAuth login, then an AccountLogic call;
 * unbind handlers run after a confirmation dialog; each success patches status and one row in
 * place instead of reloading. The phone form inside optionsLayout sends an SMS code with a
 * countdown and binds the phone, and a Bilibili bind also checks for wallet bindings.
 */
package com.seldetia.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import butterknife.OnClick

import com.seldetia.app.R
import com.seldetia.app.api.ClientApiTaskStackManager
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.ClientConfigEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.StatusEntity
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity
import com.seldetia.app.island.logic.IslandGameLogic
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.ensureCountryCode
import com.seldetia.app.util.ext.maskPhoneNumber
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.thirdauth.AuthListener
import com.seldetia.app.util.thirdauth.BiliAuth
import com.seldetia.app.util.thirdauth.QqAuthFactory
import com.seldetia.app.util.thirdauth.ThirdAuth
import com.seldetia.app.util.thirdauth.WeChatAuth
import app.nav.AppNavigator
import app.ui.binding.SettingsFormBinding
import wallet.WalletBindings
import toast.ToastUtils2
import stream.ListStream
import events.AccountRefreshEvent
import authinfo.AuthInfoUtils
import org.greenrobot.eventbus.EventBus

/**
 * 账号管理
 *
 * 管理用户的登录账号绑定状态，包括：
 *   - 手机号绑定/更换
 *   - QQ 登录绑定/解绑
 *   - 微信登录绑定/解绑
 *   - B 站登录绑定/解绑
 *   - 实名认证入口
 *   - 账号注销入口
 */
class AccountManagerActivity : ToolbarActivity() {

    /**
     * View binding for the whole screen; it must be inflated before any other member touches a
     * view, which is why onCreate does it first.
     */
    private lateinit var binding: SettingsFormBinding
    private lateinit var config: AppConfigLogic
    private lateinit var logic: AccountLogic
    /**
     * Used only by requestUserRefresh, after a Bilibili bind finds at least one successful wallet
     * binding.
     */
    private lateinit var islandLogic: IslandGameLogic

    /** 第三方登录认证处理器 */
    private lateinit var wxAuth: ThirdAuth
    private lateinit var qqAuth: ThirdAuth
    private lateinit var biliAuth: ThirdAuth
    /**
     * Assigned only inside the fetched-config callback in loadAccountData, when both Alipay fields
     * are non-empty; otherwise it stays null.
     */
    private var authInfo: String? = null

    /** 当前登录用户账号信息 */
    private var account: Account? = null

    /** 第三方平台绑定状态 */
    private var status: BindThirdAccountStatusDataEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsFormBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The logic objects are built before loadAccountData runs below, because it calls config
        // and logic right away.
        config = LogicFactory.createAppConfigLogic(mActivity); addLogic(config)
        logic  = LogicFactory.createAccountLogic(mActivity); addLogic(logic)
        islandLogic = IslandGameLogic(this); addLogic(islandLogic)
        wxAuth  = WeChatAuth.create(mActivity)
        qqAuth  = QqAuthFactory.create(mActivity)
        biliAuth = BiliAuth.create(this)

        // setupTextWatchers runs after loadAccountData, so the watchers and the hidden
        // optionsLayout are set up regardless of when the async callbacks return.
        loadAccountData()
        setupTextWatchers()
        initListeners()
    }

    /**
     * Only the WeChat and QQ handlers are released here.
     */
    override fun onDestroy() {
        wxAuth.destroy()
        qqAuth.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // loadAccountData reassigns account from logic.localAccount anyway, so this line matters
        // only if that read returns null.
        if (account == null) account = logic.localAccount
        // Because onResume follows onCreate, the first launch requests the bind status and
        // verification info twice; later resumes refresh them after returning from the bind-phone,
        // verification or delete pages.
        loadAccountData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both QQ and Bilibili handlers see every result so they can pick out their own login
        // replies; this must happen before the request-code check below.
        qqAuth.onActivityResult2(requestCode, resultCode, data)
        biliAuth.onActivityResult2(requestCode, resultCode, data)
        // A successful result for request 2006 carries the chosen prefix in the "countrycode"
        // extra; data!! assumes a non-null Intent whenever RESULT_OK comes with that code. The
        // prefix lands in firstButton, which both SMS sending and phone binding read as the
        // country code.
        if (resultCode == Activity.RESULT_OK && requestCode == 2006) {
            binding.firstButton.text = data!!.getStringExtra("countrycode")
        }
    }

    @OnClick fun onClickArea() {
        AppNavigator.getInstance().gotoCountryList(mActivity)
    }

    @OnClick fun onClickBack() {
        binding.optionsLayout.visibility = View.GONE
    }

    override fun onBackPressed() {
        // The first Back press closes the inline phone form; only when it is hidden does Back
        // leave the screen.
        if (binding.optionsLayout.isShown) {
            binding.optionsLayout.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    @OnClick fun onClickBiliBinding() {
        val s = status
        // A null status, such as before the status request returns or after it fails, is treated
        // as unbound, so the tap starts a bind.
        if (s != null && s.isBindBilibili()) {
            SimpleDialogUtils.showConfirmWithCallbacks(mActivity, "是否要解绑该哔哩哔哩账号？",
                { unbindBilibili() },
                { dialog -> dialog!!.dismiss() }
            )
        } else {
            bindBilibili()
        }
    }

    @OnClick fun onClickBinding() {
        binding.etTitle.error = null
        val phone = binding.etTitle.text.toString()
        binding.etContent.error = null
        val country = binding.firstButton.text.toString()
        val code = binding.etContent.text.toString()
        // Sends the phone, the prefix taken from firstButton and the SMS code together. On success
        // it writes the new number into account and saves it. account!! requires the local account
        // to be loaded by then.
        logic.bindPhone(phone, country, code, object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(result: EmptyDataEntity?) {
                account!!.countryCode = country
                account!!.mobile = phone
                AccountLogic.saveAccount(account)
                // Shows prefix plus the raw number, unlike refreshBindingViews, which masks the
                // number and normalizes the prefix with ensureCountryCode.
                binding.rightLayout.setMenuTextValue(account!!.countryCode + account!!.mobile + "")
                binding.optionsLayout.visibility = View.GONE
            }

            override fun onError(errcode: Int, errmsg: String) {
                ToastUtils2.show(errmsg)
            }
        })
    }

    @OnClick fun onClickCancel() {
        // Deletion needs both the bind status and the phone fields, so taps before both are loaded
        // do nothing.
        if (status == null || account == null) return
        AppNavigator.getInstance().gotoAccountDelete(mActivity, status, account!!.countryCode, account!!.mobile)
    }

    @OnClick fun onClickGetVerificationCode() {
        // Disabled right away so repeated taps cannot send several requests while this one is
        // pending; every failure path below turns it back on.
        binding.thirdButton.isEnabled = false
        val phone = binding.etTitle.text.toString()
        val country = binding.firstButton.text.toString()
        val type: Int
        // Only the exact text "+86" selects type 4; every other prefix, including an empty one,
        // selects type 9.
        if (country == "+86") {
            type = 4
        } else {
            type = 9
        }
        logic.sendSmsCodeSimple(phone, type, country, object : ResultCallback<StatusEntity?> {
            override fun onFinish(result: StatusEntity?) {
                if (result != null && result.status == 0) {
                    binding.thirdButton.isEnabled = false
                    // 每秒刷新一次倒计时，共 60 秒
                    object : Handler(Looper.myLooper()!!) {
                        var time = 60

                        override fun handleMessage(msg: Message) {
                            if (time > 0) {
                                // time-- shows the value and then decrements. Example: the first
                                // tick, 1 s after success, shows 60; the tick at 60 s shows 1 and
                                // leaves time at 0; the tick at 61 s re-enables the button and
                                // restores the default label.
                                binding.thirdButton.text = resources.getString(R.string.login_verification_code_btn_press, (time--).toString() + "")
                                sendEmptyMessageDelayed(0, 1000)
                                // Re-disabled on every tick because the phone field's watcher
                                // enables thirdButton whenever the text changes while it is not
                                // empty.
                                binding.thirdButton.isEnabled = false
                            } else {
                                binding.thirdButton.isEnabled = true
                                binding.thirdButton.text = resources.getString(R.string.login_verification_code_btn_default)
                            }
                        }
                    }.sendEmptyMessageDelayed(0, 1000)
                } else {
                    binding.thirdButton.isEnabled = true
                    if (result != null && result.message != null) {
                        showToast(result.message)
                    }
                }
            }

            override fun onError(errcode: Int, errmsg: String) {
                binding.thirdButton.isEnabled = true
                ToastUtils2.show(errmsg)
            }
        })
    }

    @OnClick fun onClickPhoneBinding() {
        val current = account ?: return
        // Mode 0 with the current number is used only when both mobile and country code are
        // non-empty; a number without a prefix falls through to mode 3 with an empty entity.
        if (StringUtils.isNotEmpty(current.getMobile())) {
            if (StringUtils.isNotEmpty(current.getCountryCode())) {
                AppNavigator.getInstance().gotoBindPhoneNumber(this, 0,
                    CountryCodeAndPhoneNumberEntity(current.getMobile(), 0, "", current.getCountryCode())
                )
                return
            }
        }
        AppNavigator.getInstance().gotoBindPhoneNumber(this, 3,
            CountryCodeAndPhoneNumberEntity("", 0, "", "")
        )
    }

    @OnClick fun onClickPhoneClear() {
        binding.etTitle.setText("")
    }

    @OnClick fun onClickQQBinding() {
        val s = status
        if (s != null && s.getBindQQStatus() == 1) {
            // Reloads the local account before asking; the unbind callback itself uses only
            // status.
            account = logic.localAccount
            SimpleDialogUtils.showConfirmWithCallbacks(mActivity, "是否要解绑该QQ？",
                { unbindQq() },
                { dialog -> dialog!!.dismiss() }
            )
        } else if (!qqAuth.isAppInstalled) {
            ToastUtils2.show("")
        } else {
            bindQq()
        }
    }

    @OnClick fun onClickVerificationCodeClear() {
        binding.etContent.setText("")
    }

    /**
     * 点击实名认证，跳转到实名认证页面
     */
    @OnClick fun onClickVerified() {
        AppNavigator.getInstance().gotoAccountVerifiedDefault(this)
    }

    @OnClick fun onClickWXBinding() {
        val s = status
        // Same flow as QQ: bound means confirm and unbind, an uninstalled app means a toast and no
        // login, otherwise bind.
        if (s != null && s.getBindWechatStatus() == 1) {
            account = logic.localAccount
            SimpleDialogUtils.showConfirmWithCallbacks(mActivity, "是否要解绑该微信号？",
                { unbindWechat() },
                { dialog -> dialog!!.dismiss() }
            )
        } else if (!wxAuth.isAppInstalled) {
            ToastUtils2.show("")
        } else {
            bindWechat()
        }
    }

    // 加载用户账号数据并刷新显示
    private fun loadAccountData() {
        // 红包配置中已有支付宝参数时直接组装授权信息
        val cachedConfig = AppConfigLogic.getDefaultConfig().getRedPacket()
        // If the stored default config already has both Alipay fields, no network fetch is made.
        // In this branch the built string is not kept in authInfo.
        if (cachedConfig != null && !TextUtils.isEmpty(cachedConfig.aliAppid) && !TextUtils.isEmpty(cachedConfig.aliPid)) {
            buildAuthInfo(cachedConfig.aliAppid!!, cachedConfig.aliPid!!)
        } else {
            // 否则拉取客户端配置
            config.fetchClientConfigWithCallback(object : ResultCallback<ClientConfigEntity?> {
                override fun onFinish(result: ClientConfigEntity?) {
                    if (result != null) {
                        val rpc = result.redPacket
                        if (rpc != null && !TextUtils.isEmpty(rpc.aliAppid) && !TextUtils.isEmpty(rpc.aliPid)) {
                            authInfo = buildAuthInfo(rpc.aliAppid!!, rpc.aliPid!!)
                        }
                    }
                }

                override fun onError(errcode: Int, errmsg: String?) {}
            })
        }
        // account is read straight after this call, so it holds whatever logic.localAccount
        // returns at that moment.
        logic.fetchUserInfoByToken()
        account = logic.localAccount

        // 查询第三方账号绑定状态
        logic.getBindThirdAccountStatus(object : ResultCallback<BindThirdAccountStatusDataEntity?> {
            override fun onFinish(result: BindThirdAccountStatusDataEntity?) {
                status = result
                refreshBindingViews()
            }

            override fun onError(errcode: Int, errmsg: String) {
                // On error status keeps its previous value, which is null on a first load. The
                // phone row is still painted, while the third-party rows change only when status
                // is non-null.
                refreshBindingViews()
                ToastUtils2.show(errmsg)
            }
        })

        // 查询实名认证信息
        loadVerifiedInfo()
    }

    // 通过文本发生变化来刷新确认按钮的可用状态
    private fun setupTextWatchers() {
        setTitle("")
        binding.optionsLayout.visibility = View.GONE

        // thirdButton (send code) needs only a phone number; secondButton (submit) needs both
        // fields, so each watcher checks the other field's text.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The clear icon for a field is shown only while that field has text;
                // onClickPhoneClear and onClickVerificationCodeClear empty the fields.
                binding.ivLogo.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                binding.thirdButton.isEnabled = !s.isEmpty()
                binding.secondButton.isEnabled = !s.isEmpty() && binding.etContent.text.isNotEmpty()
            }
        })

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.vHandle.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                binding.secondButton.isEnabled = !s.isEmpty() && binding.etTitle.text.isNotEmpty()
            }
        })
    }

    // 查询实名认证状态
    private fun loadVerifiedInfo() {
        logic.getIdentityVerifyInfo(object : ResultCallback<AccountVerifiedInfoEntity?> {
            override fun onFinish(result: AccountVerifiedInfoEntity?) {
                // Counts as verified only when hasCertify is true and identityInfo is present.
                if (result != null && result.hasCertify && result.identityInfo != null) {
                    binding.tvBubbleTipDesc.setMenuTextValue("")
                }else{
                    binding.tvBubbleTipDesc.setMenuTextValue("")
                }
            }

            // Errors are ignored, so the row keeps whatever text it had.
            override fun onError(errcode: Int, errmsg: String) {}
        })
    }

    // 根据账号与绑定状态刷新各项显示
    private fun refreshBindingViews() {
        // 手机号
        if (account != null) {
            if (StringUtils.isNotEmpty(account!!.getMobile())) {
                // The prefix goes through ensureCountryCode and the number through maskPhoneNumber
                // before they are shown.
                val country = account!!.getCountryCode().ensureCountryCode()
                val phone = account!!.getMobile()
                binding.rightLayout.setMenuTextValue(country + phone.maskPhoneNumber() + "")
            } else {
                binding.rightLayout.setMenuTextValue("")
            }
        } else {
            binding.rightLayout.setMenuTextValue("")
        }

        // 第三方平台
        val s = status
        // With a null status the three third-party rows keep their previous text.
        if (s != null) {
            binding.rightIcon.setMenuTextValue(if (s.getBindWechatStatus() == 1) "" else "")
            binding.tvBody.setMenuTextValue(if (s.getBindQQStatus() == 1) "" else "")
            binding.optionsLayoutSecond.setMenuTextValue(if (s.isBindBilibili()) "" else "")
        }

        // The whole llFeedbackForm block is hidden only when all four row texts are "", and shown
        // if any one differs.
        if (binding.rightLayout.getMenuTextValue() == "" && binding.rightIcon.getMenuTextValue() == "" &&
            binding.tvBody.getMenuTextValue() == "" && binding.optionsLayoutSecond.getMenuTextValue() == ""
        ) {
            binding.llFeedbackForm.visibility = View.GONE
        } else {
            binding.llFeedbackForm.visibility = View.VISIBLE
        }
    }

    // 由支付宝参数组装授权信息字符串
    private fun buildAuthInfo(aliAppid: String, aliPid: String): String {
        // buildAuthMap takes the pid first and the app id second, the reverse of this method's
        // parameters.
        val map = AuthInfoUtils.buildAuthMap(aliPid, aliAppid)
        return AuthInfoUtils.getAuthInfoString(map)
    }

    // 绑定B站账号
    private fun bindBilibili() {
        biliAuth.login(this, object : AuthListener() {
            override fun onSuccess(info: Array<String?>) {
                // Bilibili login returns only one value here, passed to the server as the bind
                // code.
                val code = info[0]
                logic.bindBilibili(code, object :ResultCallback<EmptyDataEntity?> {
                    override fun onFinish(result: EmptyDataEntity?) {
                        // status?. skips the flag update if status was never loaded; the row text
                        // is still set.
                        status?.setBindBilibiliStatus(1)
                        binding.optionsLayoutSecond.setMenuTextValue("")
                        // After a Bilibili bind succeeds, the server is asked whether wallets were
                        // bound as a side effect.
                        loadWalletBindings()
                    }

                    override fun onError(errcode: Int, errmsg: String) {
                        ToastUtils2.show(errmsg)
                    }
                })
            }

            override fun onFailure() {
                ToastUtils2.show(getString(R.string.login_get_auth_failure_new))
            }
        })
    }

    private fun bindQq() {
        qqAuth.login(mActivity, object : AuthListener() {
            override fun onSuccess(info: Array<String?>) {
                // QQ login supplies two values, info[0] and info[1], which are forwarded in that
                // order.
                logic.bindQQ(info[0], info[1], object : ResultCallback<EmptyDataEntity?> {
                    override fun onFinish(result: EmptyDataEntity?) {
                        status?.setBindQQStatus(1)
                        binding.tvBody.setMenuTextValue("")
                    }

                    override fun onError(errcode: Int, errmsg: String) {
                        ToastUtils2.show(errmsg)
                    }
                })
            }

            override fun onFailure() {
                ToastUtils2.show(getString(R.string.login_get_auth_failure, "QQ"))
            }
        })
    }

    private fun bindWechat() {
        wxAuth.login(mActivity, object : AuthListener() {
            override fun onSuccess(info: Array<String?>) {
                logic.bindWechat(info[0], object : ResultCallback<EmptyDataEntity?> {
                    override fun onFinish(result: EmptyDataEntity?) {
                        status?.setBindWechatStatus(1)
                        binding.rightIcon.setMenuTextValue("")
                    }

                    override fun onError(errcode: Int, errmsg: String) {
                        ToastUtils2.show(errmsg)
                    }
                })
            }

            override fun onFailure() {
                ToastUtils2.show(getString(R.string.login_get_auth_failure, ""))
            }
        })
    }

    // ---- 解绑操作 ----

    private fun unbindBilibili() {
        logic.unbindBilibili(object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(result: EmptyDataEntity?) {
                // status!! relies on the unbind dialog being reachable only when status is
                // non-null and shows the account as bound.
                status!!.setBindBilibiliStatus(0)
                binding.optionsLayoutSecond.setMenuTextValue("")
            }

            override fun onError(errcode: Int, errmsg: String) {
                ToastUtils2.show(errmsg)
            }
        })
    }

    private fun unbindQq() {
        logic.unbindQQ(object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(result: EmptyDataEntity?) {
                status!!.setBindQQStatus(0)
                binding.tvBody.setMenuTextValue("")
            }

            override fun onError(errcode: Int, errmsg: String) {
                ToastUtils2.show(errmsg)
            }
        })
    }

    private fun unbindWechat() {
        logic.unbindWechat(object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(result: EmptyDataEntity?) {
                // As with the other unbinds, only the local flag and one row change; no reload
                // follows.
                status!!.setBindWechatStatus(0)
                binding.rightIcon.setMenuTextValue("")
            }

            override fun onError(errcode: Int, errmsg: String) {
                ToastUtils2.show(errmsg)
            }
        })
    }

    // 请求成功后发送账号刷新事件
    private fun requestUserRefresh() {
        // Runs only after at least one successful wallet binding. The refresh event is posted only
        // when addGameCard succeeds; on error nothing is posted.
        islandLogic.addGameCard(4L, object : ResultCallback<EmptyDataEntity?> {
            override fun onFinish(result: EmptyDataEntity?) {
                EventBus.getDefault().post(AccountRefreshEvent())
            }

            override fun onError(errcode: Int, errmsg: String) {}
        })
    }

    /**
     * 查询钱包绑定结果，存在绑定成功的记录时弹窗展示并刷新用户数据
     */
    private fun loadWalletBindings() {
        this.showLoadingDialog()
        // The loading dialog shown just above is dismissed on both success and error.
        logic.confirmBindUPowerWallet(object : ResultCallback<CommonListResultEntity<WalletBindEntity>> {
            override fun onFinish(result: CommonListResultEntity<WalletBindEntity>) {
                this@AccountManagerActivity.dismissLoadingDialog()
                // A null or empty list, or a list without any isSuccess entries, ends here
                // silently: no dialog and no refresh.
                if (result.list != null && result.list.isNotEmpty()) {
                    val bindEntityList = ListStream.of(result.list)
                        .filter { obj: WalletBindEntity -> obj.isSuccess() }
                        .toList()
                    if (!bindEntityList.isEmpty()) {
                        val bindings = WalletBindings(bindEntityList)
                        // The dialog's walletAddress field carries a string resource rather than
                        // an address taken from the results.
                        bindings.walletAddress = getString(R.string.automatic_bind_upower_tip)
                        ClientApiTaskStackManager.showNftBindDialog(this@AccountManagerActivity, bindings)
                        // 刷新用户数据
                        requestUserRefresh()
                    }
                }
            }

            override fun onError(errcode: Int, errmsg: String) {
                this@AccountManagerActivity.dismissLoadingDialog()
                ToastUtils2.show(errmsg)
            }
        })
    }

    private fun initListeners() {
    }

    companion object
}
