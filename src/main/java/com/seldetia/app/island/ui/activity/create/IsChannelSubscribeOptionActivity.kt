/*
 * Lets the user set a channel's subscription price and validity period, then either saves them
 * through the view model or passes them on to the intro-editing step of channel creation. initView
 * reads the starting values from the intent, and the two menu rows open dialogs that change
 * bellPrice and validTime. The toolbar action checks those fields with isPriceValid before it goes
 * either way. Saving ends in the channelLiveData observer, and a ChannelAddedEvent from elsewhere
 * also closes the screen.
 */
package com.seldetia.app.island.ui.activity.create

import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import annotation.BindingAnnotation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import app.ui.binding.MenuGroupBinding
import com.seldetia.app.island.SubScriptValidTime
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import app.island.config.SubscriptionTimes
import app.island.state.ChannelUpdateEvent
import events.ChannelAddedEvent
import app.helper.FastClickUtils
import app.helper.IntRangeInputFilter
import app.helper.NumberFormatUtil
import app.helper.StringUtils
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils2

/**
 * 频道订阅选项
 */
@BindingAnnotation
class IsChannelSubscribeOptionActivity: BaseMvvmActivity(R.layout.activity_channel_subscribe_option) {

    private val vb by viewBinding(MenuGroupBinding::bind)
    private val viewModelLazy: IsChannelViewModel by viewModels()

    /**
     * Both ids come from the intent and are zero when the extras are absent.
     */
    private var islandId = 0L
    private var channelId = 0L

    /**
     * When this map is non-null and non-empty, the toolbar action writes the subscription fields
     * into it and navigates on. Otherwise it updates the channel directly.
     */
    private var createParams : HashMap<String,String>? = null
    /**
     * A value of 2 marks a voice channel. That changes the minimum price, the period choices and
     * the validity rules.
     */
    private var channelType = 1

    private var inputDialog : CommonBottomTextInputDialog? = null

    private var optionDialog: BottomMenuOptionDialog<SubScriptValidTime>? = null

    // 最低价格
    private var minPrice = 1

    // 铃铛最大值
    private val maxPrice = 60000

    // 有效期
    private var validTime = SubScriptValidTime.ONE_MONTH

    // 订阅价格（玲钱）
    private var bellPrice = 199

    /**
     * Returns true. onEvent below is the EventBus subscriber this activity declares.
     */
    override fun usesEventBus() = true

    private fun isEditMode() : Boolean {
        return createParams != null && createParams!!.isNotEmpty()
    }

    private fun isVoiceChannel() : Boolean {
        return channelType == 2
    }

    override fun initView() {
        islandId = intent.getLongExtra("is_island_id",0)
        channelId = intent.getLongExtra("is_channel_id",0)

        createParams = intent.getSerializableExtra("extra_channel_create_params")
            as HashMap<String,String>?

        channelType = if (isEditMode()) {
            // The map must hold a numeric "type" entry, or this throws.
            createParams!!["type"]!!.toInt()
        } else {
            intent.getIntExtra("is_channel_type", 1)
        }

        // Voice channels need at least 10, so a typed 9 is rejected there but accepted for other
        // channels.
        minPrice = if (isVoiceChannel()) 10 else 1

        val priceExtra = intent.getStringExtra("extra_channel_subscribe_bell")
        // An absent or empty extra falls back to 199. Text that the conversion cannot turn into an
        // integer gives 0.
        bellPrice = if (priceExtra.isNullOrEmpty()) {
            199
        } else {
            NumberFormatUtil.fenToYuanText(priceExtra.toDoubleOrNull()).toIntOrNull() ?: 0
        }
        updateBellPrice(bellPrice)

        val period = intent.getIntExtra("extra_channel_subscribe_period",0)
        // Falls back to one month when fromType yields null for the stored period, including the
        // default 0.
        updateValidTime(SubScriptValidTime.fromType(period) ?: SubScriptValidTime.ONE_MONTH)

        Logger.debugTagged("baize_create_channel",
            "islandId:$islandId channelId:$channelId createParams:$createParams " +
                    "channelType:$channelType currentPrice:$bellPrice currentValid:$validTime")

        initObserver()
    }

    private fun initObserver() {
        viewModelLazy.channelLiveData.observeState(this) {
            // Runs only when a channel comes back. A null channel leaves the screen open with no
            // feedback.
            onSuccess { data ->
                data?.channel?.let { channel ->
                    IslandEntryListHelper.updateChannelSortConfig(
                        channel.islandId, channel.groupId, channel.id, 2
                    )

                    // 发布频道变化事件
                    EventBus.getDefault().post(
                        ChannelUpdateEvent(islandId, channel, 4)
                    )

                    ToastUtils2.show(R.string.is_channel_create_success)
                    finish()
                }
            }
            // Re-enables the toolbar action and shows the server message, if any, so the user can
            // retry.
            onFailed { _, msg ->
                getToolbarHelper().getActionText()?.isEnabled = true
                msg?.showToast()
            }
        }
    }

    override fun bindEvents() {
        vb.host.setDebouncedClickListener {
            // The dialog is built once, so its tips, filter and callbacks are fixed at the first
            // click.
            if (inputDialog == null) {
                inputDialog = CommonBottomTextInputDialog.Builder()
                    .setInputTips(formatPriceInputTips())
                    .setCancelable(true)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setInputFilter(IntRangeInputFilter(maxPrice))
                    .setOnTextChanged { s ->
                        s?.toString()?.toDoubleOrNull()?.let { value ->
                            val priceMoney = NumberFormatUtil.divideByTen(value).let {
                                NumberFormatUtil.formatTrimmed(it)
                            }
                            inputDialog?.setInputTipsText("${priceMoney}元")
                        } ?: inputDialog?.setInputTipsText("0元")
                    }
                    .setOnConfirm { input, _ ->
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils2.show(formatPriceErrorTips())
                            return@setOnConfirm false
                        } else {
                            try {
                                val value = input.toInt()
                                if (value <= maxPrice && value >= minPrice) {
                                    // 填写合法
                                    updateBellPrice(value)
                                } else {
                                    ToastUtils2.show(formatPriceErrorTips())
                                    return@setOnConfirm false
                                }
                            } catch (e: NumberFormatException) {
                                ToastUtils2.show("含非法字符，请输入正确数字")
                                return@setOnConfirm false
                            }
                        }
                        true
                    }
                    .build(this)
            }

            // 语音频道额外提示当前有效期的价格限制
            if (isVoiceChannel()) {
                // This replaces the tip with the range tip plus the current period's limit on
                // every opening. Typing then overwrites it through onTextChanged.
                validTime.limitTips?.let {
                    inputDialog?.setInputTipsText(formatPriceInputTips() + "\n" + it)
                }
            }
            // Opens prefilled with the current price.
            inputDialog?.showWithText("$bellPrice")
        }

        vb.phone.setDebouncedClickListener {
            // The items depend on channelType, which initView has already fixed, so building the
            // dialog once is enough.
            if (optionDialog == null) {
                optionDialog = BottomMenuOptionDialog<SubScriptValidTime>(
                    this,
                    { validTime -> validTime.desc },
                    null
                ).apply {
                    useCheckStyle()
                    setItems(SubscriptionTimes.getValidTimes(isVoiceChannel()))

                    withActionListener { item, pos ->
                        updateValidTime(item)
                    }
                }
            }
            // Re-marks the current period each time, because the dialog is reused.
            optionDialog?.checkMenuItem = validTime
            optionDialog?.show()
        }
    }

    private fun formatPriceErrorTips() : String {
        return String.format(getString(R.string.is_channel_price_input_error_tips), minPrice, maxPrice)
    }

    private fun formatPriceInputTips() : String {
        return String.format(getString(R.string.is_channel_price_input_tips), minPrice, maxPrice)
    }

    private fun getActionText() : String {
        return if (isEditMode()) "下一步" else "确定"
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.is_channel_subscribe_option)
            setActionTextClickable(this@IsChannelSubscribeOptionActivity.getActionText()) {
                // The action proceeds only when isFastClick returns true.
                if (FastClickUtils.isFastClick()) {
                    if (isEditMode()) {
                        // Creation flow: store the options in createParams and move on. The
                        // failure toast is the current period's limit text.
                        if (isPriceValid()) {
                            submitSubscribeOption()
                        } else {
                            ToastUtils2.show(validTime.limitTips)
                        }
                    } else {
                        if (isPriceValid()) {
                            // Direct update: the price is sent as formatted text together with the
                            // period's type code. The result arrives in the observer set up by
                            // initObserver.
                            val params = IslandChannelUpdateParams.updateSubscribeOptionOf(
                                islandId, channelId,
                                NumberFormatUtil.formatTrimmed(
                                    NumberFormatUtil.truncateToCents(bellPrice.toDouble())
                                ),
                                validTime.type
                            )
                            viewModelLazy.channelUpdate(
                                islandId, channelId, params.toMap()
                            )
                        } else {
                            ToastUtils2.show(validTime.limitTips)
                        }
                    }
                }
            }
        }

        // 根据频道类型设置不同的内容
        val tips = if (isVoiceChannel()) {
            getString(R.string.create_voice_channel_subscribe_tips)
        } else {
            getString(
                R.string.create_channel_subscribe_tips
            )
        }

        // Makes the commission-explanation phrase inside the tips a link that opens the help page
        // in the app's web page.
        vb.sp3.text = StringUtils.highlightLink(
            tips,
            getString(R.string.commission_explanation)
        ) {
            AppNavigator.getInstance().gotoWebPageByUrl(
                this, getString(R.string.commission_explanation),
                "https://help.example/p/557599454673649664")
        }
        // 设置文本可点击
        vb.sp3.movementMethod = LinkMovementMethod.getInstance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : ChannelAddedEvent) {
        // Closes this step once a channel is added, on the main thread.
        finish()
    }

    private fun isPriceValid() : Boolean {
        // Non-voice channels accept any price already within the dialog range. Voice channels
        // reject FOREVER and need bellPrice of at least the period's bellLimit.
        if (isVoiceChannel()) {
            return when(validTime) {
                SubScriptValidTime.FOREVER -> false
                else -> {
                    // 其他有效期，还需满足对应的最低价格
                    bellPrice >= validTime.bellLimit
                }
            }
        }
        return true
    }

    private fun updateValidTime(validTime: SubScriptValidTime) {
        this.validTime = validTime
        // The field and the menu row label are always updated together.
        vb.phone.setMenuTextValue(this.validTime.title)
    }

    private fun updateBellPrice(bellPrice : Int) {
        this.bellPrice = bellPrice
        vb.host.setMenuTextValue("$bellPrice 玲钱")
    }

    /**
     * 订阅选项填写完毕
     */
    private fun submitSubscribeOption() {
        // Changes the map from the intent in place before passing it to the next screen. This
        // activity stays open until a ChannelAddedEvent arrives.
        createParams!!["subscriptionBell"] =
            NumberFormatUtil.formatTrimmed(
                NumberFormatUtil.truncateToCents(bellPrice.toDouble())
            )
        createParams!!["subscriptionPeriod"] = validTime.type.toString()
        AppNavigator.getInstance().gotoIsChannelIntroEditForCreate(this, islandId, createParams)
    }

}
