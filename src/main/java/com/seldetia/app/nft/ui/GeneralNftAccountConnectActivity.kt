/*
 * Shows the authorization screen for connecting a general NFT account and sends the bind request.
 * The screen loads the account entity from the intent's id and name, then shows its icon, names,
 * grant tip, authority list and agreement text. The user enters or confirms a phone number,
 * requests an SMS code with a 60-second countdown, and fills two more fields. The confirm button
 * is enabled only while all three fields are non-empty and the agreement toggle is selected.
 * accountEntity, set by the load result, gates both the SMS and bind calls. The bind result goes
 * back to the caller or through handleBindResult.
 */
package com.seldetia.app.nft.ui

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.api.ClientApiTaskStackManager
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.R
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAgree
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import app.ui.binding.ProfileEditBinding3
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.nft.widget.ColorUrlSpan
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.WalletShowStatusDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.maskPhoneNumber
import com.seldetia.app.util.ext.showView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.conversation.ConversationManager
import app.nav.AppNavigator
import app.sms.SuffixCodeCountdownTimer
import image.ImageLoader
import nft.ui.IslandNftAuthorityAdapter
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2
import events.AccountRefreshEvent

class GeneralNftAccountConnectActivity : BaseMvvmActivity(R.layout.activity_general_nft_account_connect) {

    private val binding by viewBinding(ProfileEditBinding3::bind)
    private val viewModel: NftViewModel by viewModels()
    /**
     * Created lazily and attached to the recycler only when the loaded entity has a non-empty
     * authority list.
     */
    private val bindAdapter by lazy { IslandNftAuthorityAdapter() }
    private var accountName = ""
    /**
     * Read from the intent in initView with default 0; it is the id passed to getGeneralNftAccount
     * and never changes afterwards.
     */
    private var targetId = 0
    /**
     * A value of 1 makes a successful bind return its list to the caller; any other value goes
     * through handleBindResult.
     */
    private var fromPage = 0
    /**
     * Null until generalNftAccountResult succeeds; while null, startCountdown and submitBind
     * return without making a request.
     */
    private var accountEntity: IslandGeneralNftAccountEntity? = null
    private var account: Account? = null
    /**
     * Assigned in bindEvents, started in startCountdown and stopped in onDestroy, so both uses
     * require bindEvents to have run first.
     */
    private lateinit var countDownTimer: SuffixCodeCountdownTimer

    override fun initView() {

        // The observers are registered before the load request below is issued.
        observeViewModel()

        val intent = intent
        // A missing "id" extra gives 0 and a missing "name" extra gives an empty string; both
        // values are still sent to getGeneralNftAccount.
        targetId = intent.getIntExtra("id", 0)
        accountName = intent.getStringExtra("name") ?: ""
        fromPage = intent.getIntExtra("from_page", 0)
        intent.getIntExtra("extra_request_code", 0)

        viewModel.getGeneralNftAccount(targetId, accountName)
    }

    override fun initData2() {

        binding.actToolbar.backIcon.setOnClickListener { onBackClick(it) }
        binding.saveButton.setOnClickListener { onSubmitClick(it) }
        binding.tvGetVerifyCode.setOnClickListener { onGetCodeClick(it) }

        // All three watchers recompute the button state on every edit; a null Editable disables
        // the button directly.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    refreshConfirmState()
                } else {
                    updateConfirmButton(false)
                }
            }
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    refreshConfirmState()
                } else {
                    updateConfirmButton(false)
                }
            }
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    refreshConfirmState()
                } else {
                    updateConfirmButton(false)
                }
            }
        })

        binding.ivClear.setOnClickListener { onClearClick(it) }
    }

    override fun bindEvents() {

        binding.actToolbar.backIcon.setImageResource(R.drawable.nft_connect_back)
        binding.actToolbar.toolbarTitle.text = getString(R.string.general_nft_account_authorization_title)
        binding.actToolbar.toolbarTitle.showView()

        val textView = binding.tvGetVerifyCode

        // Counts down 60 seconds in 1-second ticks on the get-code text view.
        countDownTimer = SuffixCodeCountdownTimer(60 * 1000L, 1000L, textView)

        account = ConversationManager.getInstance().account
        if (account != null) {

            // When the signed-in account has a mobile number, the phone field is prefilled with
            // the masked number and locked until ivClear is tapped. Later, any text containing "*"
            // is treated as this number, and account.mobile is sent instead.
            if (!TextUtils.isEmpty(account?.mobile)) {

                binding.ivClear.showView()
                binding.nameInput.setTextColor(getColor(R.color.nft_account_locked_text))
                val maskedPhone = account?.mobile?.let { it.maskPhoneNumber() }
                binding.nameInput.setText(maskedPhone)
                binding.nameInput.isEnabled = false
            }
        }

        // photoImage works as the agreement checkbox; its selected state is one of the four
        // conditions for enabling the button.
        binding.photoImage.setOnClickListener { onAgreeToggled(it) }
    }

    private fun observeViewModel() {
        viewModel.nftWalletSendSmsResult.observeState(this) {
            // Nothing to do on success, because startCountdown has already started the timer when
            // it sent the request.
            onSuccess { }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.bindNftWallConfirmResult.observeState(this) {
            // A non-empty list means the bind went through. An empty list is shown in
            // WalletShowStatusDialog and the screen stays open. A null list only shows a toast.
            onSuccess { data ->
                data?.list?.let { list ->
                    if (list.isNotEmpty()) {
                        viewModel.islandAddNftCard(4)
                        EventBus.getDefault().post(AccountRefreshEvent())

                        LiveEventBus.get<Boolean>("refresh_show_person_page").post(true)

                        when (fromPage) {
                            1 -> {
                                val intent = Intent().apply {
                                    // The cast requires the returned list to be an ArrayList at
                                    // runtime, because Intent takes parcelable extras only as
                                    // ArrayList.
                                    putParcelableArrayListExtra("wallet_bind_list", list as ArrayList<out Parcelable>)
                                }
                                setResult(RESULT_OK, intent)
                                finish()
                            }

                            else -> {
                                handleBindResult(this@GeneralNftAccountConnectActivity, list)
                                finish()
                            }
                        }
                    } else {
                        WalletShowStatusDialog.create()
                            .setBindList(list)
                            .show(this@GeneralNftAccountConnectActivity)
                    }
                } ?: run {
                    ToastUtils2.show("no result")
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.generalNftAccountResult.observeState(this) {
            // Storing the entity enables the SMS and bind requests, which both need its id.
            onSuccess { entity ->
                accountEntity = entity
                binding.actToolbar.toolbarTitle.text = getString(R.string.general_nft_account_authorization_title)
                ImageLoader.loadDefault(this@GeneralNftAccountConnectActivity, entity.icon, binding.closeImage)
                binding.hintText.text = entity.displayName
                binding.countText.text = entity.grantTip
                binding.nameInput.hint = getString(R.string.general_nft_account_phone_hint, entity.displayName)
                // A null or empty authority list leaves the recycler without a layout manager or
                // adapter.
                entity.authorities?.takeIf { it.isNotEmpty() }?.let {
                    binding.recyclerView.layoutManager = LinearLayoutManager(this@GeneralNftAccountConnectActivity)
                    binding.recyclerView.adapter = bindAdapter
                    bindAdapter.submitList(entity.authorities)
                }
                // Without LinkMovementMethod, the ColorUrlSpan parts of the agreement text would
                // not react to taps.
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                binding.titleText.text = buildAgreeText(entity.agree)
            }
            // The screen cannot work without the entity, so a load failure shows the message and
            // closes it.
            onFailed { _, msg ->
                ToastUtils2.show("暂不识别该链接, $msg")
                finish()
            }
        }
    }

    private fun buildAgreeText(agrees: List<IslandGeneralNftAccountAgree>?): CharSequence {
        val hint = SpannableStringBuilder()
        agrees?.takeIf { it.isNotEmpty() }?.forEach {
            if (it.type == "link") {
                val link = SpannableString(it.title).apply {
                    setSpan(ColorUrlSpan(it.link, it.title), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                hint.append(link)
            } else {
                hint.append(it.title)
            }
        }
        return hint
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        submitBind()
    }

    /**
     * Only checks for an empty phone field here; startCountdown also needs the loaded entity.
     */
    private fun onGetCodeClick(view: View) {
        val value = binding.nameInput.text.toString()
        if (TextUtils.isEmpty(value)) {
            ToastUtils2.show(R.string.input_u_copyright_phone_number)
            return
        }

        startCountdown()
    }

    private fun onClearClick(view: View) {

        // Unlocks the field and clears the masked number so another number can be typed; text
        // without "*" is then sent exactly as typed.
        binding.nameInput.isEnabled = true
        binding.nameInput.setTextColor(getColor(R.color.text_black))
        binding.ivClear.hideView()
        binding.nameInput.setText("")
    }

    private fun onAgreeToggled(view: View) {
        // Flips the agreement state and recomputes the button, so un-ticking disables it even when
        // all fields are filled.
        view.isSelected = !view.isSelected

        refreshConfirmState()
    }

    private fun startCountdown() {
        // With no loaded entity, this returns silently: no toast, no request and no countdown.
        val entityId = accountEntity?.id ?: return
        val value = binding.nameInput.text.toString()
        if (TextUtils.isEmpty(value)) {
            ToastUtils2.show(R.string.input_right_phone_number)
        } else {
            if (value.contains("*")) {
                // A masked value stands for the account's own mobile number
                val phone = account?.mobile
                // If the account has no mobile number, no SMS is requested, but the countdown
                // below still starts.
                if (phone != null) {
                    viewModel.nftWalletSendSms(entityId, phone)
                }
            } else {
                viewModel.nftWalletSendSms(entityId, value)
            }
            countDownTimer.start()
        }
    }

    private fun refreshConfirmState() {
        val emailValue = binding.emailInput.text.toString()
        val nameValue = binding.nameInput.text.toString()
        val phoneValue = binding.phoneInput.text.toString()

        // For example, with all three fields filled but photoImage not selected, this gives false
        // and the button stays disabled.
        val enabled =
            emailValue.isNotEmpty() &&
                    nameValue.isNotEmpty() &&
                    phoneValue.isNotEmpty() &&
                    binding.photoImage.isSelected

        updateConfirmButton(enabled)
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        binding.saveButton.isEnabled = isEnabled
        binding.saveButton
            .setBackgroundResource(
                if (isEnabled) {
                    R.drawable.nft_connect_btn_on
                } else {
                    R.drawable.nft_connect_btn_off
                }
            )
    }

    private fun submitBind() {
        val name = binding.nameInput.text.toString()
        val email = binding.emailInput.text.toString()
        val phone = binding.phoneInput.text.toString()

        // These empty checks only show toasts and do not return, so the request below still goes
        // out once the entity is loaded. The button state normally keeps these fields non-empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.show(R.string.input_right_phone_number)
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtils2.show(R.string.input_verify_code)
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(R.string.input_zone_code)
        }

        val entityId = accountEntity?.id ?: return
        // A masked value is replaced by account.mobile; if that is null, no bind request is sent.
        if (name.contains("*")) {
            val phoneNumber = account?.mobile
            if (phoneNumber != null) {
                viewModel.bindNftWallConfirm(entityId, phoneNumber, email, phone)
            }
        } else {
            viewModel.bindNftWallConfirm(entityId, name, email, phone)
        }
    }

    override fun setupStatusBarWithToolbar() {
        super.setupStatusBarWithToolbar()
        ImmersionBar
            .with(this)
            .titleBar(binding.actToolbar.toolbar)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Only the first entry's status decides the path, so bindList must be non-empty, which the
     * caller checks. With status 1, this opens the NFT wall and finishes NftConnectWalletActivity.
     * Any other status sets RESULT_OK with the list. The caller finishes this screen in both
     * cases.
     */
    private fun handleBindResult(context: Context, bindList: List<WalletBindEntity>) {

        val nft = bindList[0]
        val status = nft.status

        if (status != 1) {
            val intent = Intent().apply {
                putParcelableArrayListExtra("wallet_bind_list", bindList as ArrayList<out Parcelable>)
            }

            setResult(RESULT_OK, intent)
        } else {
            AppNavigator.getInstance().gotoNftWall(
                context,
                bindList
            )
            ActivityStack.finishActivity(NftConnectWalletActivity::class.java)
        }
    }

    override fun onDestroy() {
        // Stops the timer so it cannot tick after destruction, then marks the "bindChain" task
        // finished before the base teardown.
        countDownTimer.stop()
        ClientApiTaskStackManager.onTaskFinished(this, "bindChain")
        super.onDestroy()
    }
}
