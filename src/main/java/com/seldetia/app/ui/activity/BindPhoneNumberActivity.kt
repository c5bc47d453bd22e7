/*
 * Shows a phone-number entry screen whose wording and editability depend on an integer mode read
 * from the launch intent, then requests an SMS code and opens a verification screen. onCreate
 * inflates the layout and wires the get-code listener before it reads the extras, so the views
 * exist when the mode adjusts them. Tapping the get-code control runs requestVerifyCode, which in
 * mode 4 first requires a slide check and then sends the request through AccountLogic. The nested
 * SendVerifyCodeCallback reads the activity's mode, entity and register code to pick where to
 * navigate, and it clears the slide data on any failure.
 */
package com.seldetia.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.entity.StatusEntity
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.ui.dialog.verifyscroll.VerifyScrollDialogHelper
import com.seldetia.app.ui.view.custom.PhoneNumberInputView
import com.seldetia.app.util.ext.getPhoneDigitLimit
import com.seldetia.app.util.ext.getPhoneInputLimit
import com.seldetia.app.util.ext.maskPhoneNumber
import com.seldetia.app.util.ext.withCountryCode
import app.ui.binding.PhoneInputBinding
import app.helper.LoginStateHelper
import marker.ActivityMarker
import app.nav.AppNavigator
import toast.ToastUtils2

/**
 * 绑定手机号码/设置手机号码
 * 绑定新手机号码 - 输入页
 */
@ActivityMarker
class BindPhoneNumberActivity : ToolbarActivity() {
    /**
     * Assigned in onCreate before any other method touches it, so every later access finds it
     * initialised.
     */
    lateinit var binding: PhoneInputBinding
    private lateinit var userLogic: AccountLogic

    /**
     * 传入的手机号信息
     */
    var phoneNumberEntity: CountryCodeAndPhoneNumberEntity? = null
        /**
         * Other classes can read this, but only this class replaces it, and SendVerifyCodeCallback
         * changes the fields of the held object in place.
         */
        private set

    /**
     * 注册
     */
    private var registerCode: String? = null

    /**
     * 跳转页面标识
     */
    private var jumpMode = 2

    /**
     * 滑动验证弹窗辅助
     */
    private val verifyScrollDialogHelper by lazy { VerifyScrollDialogHelper.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with ActivityStack.remove in onDestroy, so the stack holds this activity only
        // while it is alive.
        ActivityStack.push(this)
        binding = PhoneInputBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        userLogic = AccountLogic(this).also { addLogic(it) }
        initView()
        bindGetVerCodeListener()
        loadIntentExtras()
    }

    override fun onDestroy() {
        ActivityStack.remove(this)
        super.onDestroy()
    }

    private fun loadIntentExtras() {
        LoginStateHelper.markLoggedInOnSecondOpen()
        // Defaults to 2 when the extra is missing, and 2 matches no branch of the when below, so
        // the layout's own texts stay in place.
        jumpMode = intent.getIntExtra("jump_bind_phone_number", 2)
        registerCode = intent.getStringExtra("extra_register_code")
        phoneNumberEntity = intent.getParcelableExtra("param_country_code_phone_number")
        // The country code is applied before the null check, so it only matters when an entity was
        // passed.
        phoneNumberEntity?.countryCode?.let {
            binding.phoneInput.setCountryCode(it)
        }

        // Without an entity the screen closes at once, so the mode branches and the callback never
        // run without one.
        if (phoneNumberEntity == null) {
            finish()
            return
        }
        when (jumpMode) {
            0 -> {
                title = ""
                binding.promptText.text = "验证旧手机号"
                binding.detailText.text = "为保证你的账号安全，需先验证你的身份"
                phoneNumberEntity?.phoneNumber?.let {
                    binding.phoneInput.setPhoneNumber(it.maskPhoneNumber())
                }
                // Mode 0 shows the masked number and locks the field, so requestVerifyCode later
                // reads text containing '*'.
                binding.phoneInput.disableInput()
            }

            1 -> {
                title = ""
                binding.promptText.text = "请绑定新手机号"
                binding.detailText.text = "你目前的手机号是 ${phoneNumberEntity?.countryCode?.withCountryCode()}" +
                        " ${phoneNumberEntity?.phoneNumber?.maskPhoneNumber()},想要更改为？"
            }
            3,
            4 -> {
                title = ""
                binding.promptText.text = "请绑定手机号"
                binding.detailText.text = "根据国家网络安全法要求，账号需绑定手机号使用完整功能"
            }
        }
    }

    private fun initView() { }

    private fun bindGetVerCodeListener() {
        binding.phoneInput.setGetVerCodeListener(object : PhoneNumberInputView.VerCodeClickListener {
            override fun onClick() {
                requestVerifyCode()
            }
        })
    }

    /**
     * 请求验证码
     */
    private fun requestVerifyCode() {
        // In mode 4 the dialog's completion calls this method again, and the request goes ahead
        // only once the helper stops reporting the slide check as missing.
        if (jumpMode == 4) {
            if (verifyScrollDialogHelper.isNotVerifyScroll()) {
                verifyScrollDialogHelper.showVerifyScrollDialog(this) {
                    requestVerifyCode()
                }
                return
            }
        }

        if (!TextUtils.isEmpty(binding.phoneInput.getEtPhoneNumber())) {
            var phoneNumber = binding.phoneInput.getEtPhoneNumber()

            val countryCode = binding.phoneInput.getCountryCode()
            // 根据国家及页面信息确定验证码类型
            val codeType = if (jumpMode == 0) {
                getPhoneInputLimit(countryCode)
            } else {
                getPhoneDigitLimit(countryCode)
            }

            // Example: in mode 0 the field holds the masked number, so the full number stored in
            // the entity is sent instead. If the entity has no number, the masked text is kept.
            if (phoneNumber.contains("*")) {
                phoneNumber = phoneNumberEntity?.phoneNumber ?: phoneNumber
            }
            // The callback gets the same number, type and country code that were sent, so the next
            // screen receives exactly what the code was requested for.
            userLogic.sendSmsCodeSimple(
                phoneNumber,
                codeType,
                countryCode,
                SendVerifyCodeCallback(
                    phoneNumber,
                    codeType,
                    countryCode,
                    this
                )
            )
        } else {
            ToastUtils2.show("请输入手机号码")
        }
    }


    /**
     * 发送验证码结果回调
     */
    class SendVerifyCodeCallback(
        private val phoneNumber: String,
        private val codeType: Int,
        private val countryCode: String,
        private val bindActivity: BindPhoneNumberActivity
    ) : ResultCallback<StatusEntity> {
        override fun onFinish(result: StatusEntity) {
            // Only status 0 counts as success. Any other status is treated like an error, but its
            // message is shown only if one is present.
            if (result.status == 0) {
                val phoneEntity = CountryCodeAndPhoneNumberEntity(
                    phoneNumber,
                    codeType,
                    "",
                    countryCode
                )
                when (bindActivity.jumpMode) {
                    1 -> {
                        // Mode 1 passes the old entity and the newly entered number as two
                        // separate objects.
                        AppNavigator.getInstance().gotoVerifyCodeWithNewPhone(
                            bindActivity.activity,
                            1,
                            bindActivity.phoneNumberEntity,
                            phoneEntity,
                            bindActivity.registerCode
                        )
                    }
                    else -> {
                        // Every mode except 1 overwrites the passed-in entity with the values just
                        // sent and forwards that same object.
                        bindActivity.phoneNumberEntity?.let {
                            bindActivity.phoneNumberEntity?.phoneNumber = phoneNumber
                            bindActivity.phoneNumberEntity?.countryCode = countryCode
                            bindActivity.phoneNumberEntity?.codeType = codeType
                        }
                        // getVerifyDataWithClear hands the stored slide data to the next screen
                        // and empties the helper.
                        AppNavigator.getInstance().gotoVerifyCode(
                            bindActivity.activity,
                            bindActivity.jumpMode,
                            bindActivity.phoneNumberEntity,
                            null,
                            bindActivity.registerCode,
                            bindActivity.verifyScrollDialogHelper.getVerifyDataWithClear()
                        )
                    }
                }
            } else {
                // Clearing the slide data here means a retry in mode 4 has to pass the slide check
                // again.
                bindActivity.verifyScrollDialogHelper.clearData()
                result.message?.let {
                    ToastUtils2.show(it)
                }
            }
        }

        override fun onError(errorCode: Int, reason: String) {
            bindActivity.verifyScrollDialogHelper.clearData()
            ToastUtils2.show(reason)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 2006 that carries a "countrycode" extra changes the
        // selected country code.
        if (resultCode == RESULT_OK && requestCode == 2006) {
            if (data != null) {
                val code = data.getStringExtra("countrycode")
                code?.let {
                    binding.phoneInput.setCountryCode(it)
                }
            }
        }
    }
}
