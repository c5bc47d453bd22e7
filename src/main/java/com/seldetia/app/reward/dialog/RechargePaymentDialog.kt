/*
 * Shows a bottom-anchored dialog where the user picks a bell-coin recharge amount and a payment
 * channel, then starts an Alipay or WeChat payment. onViewCreated reads the gift total, sets up
 * observers and views, and then requests recharge info from the view model. The response fills in
 * the balance text, the available channels, the agreement, the goods list with a custom-amount
 * entry, and the default selection. updatePayButtonState enables the pay button only when goods
 * are selected, the agreement is ticked and a channel is chosen. On click, payment parameters are
 * fetched and passed to startThirdPaymentApp; Alipay results come back through paymentHandler on
 * the main thread.
 */
package com.seldetia.app.reward.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.alipay.sdk.app.PayTask
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.reward.Agreement
import com.seldetia.app.data.entity.reward.PaymentGoods
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.entity.reward.WechatPaymentEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.reward.vm.RechargePaymentModel
import com.seldetia.app.ui.view.divline.DivLineItemDecoration
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.reward.adapter.PaymentGoodsAdapter
import app.ui.binding.CheckedListBinding
import app.helper.IntRangeInputFilter
import app.helper.NumberFormatUtil
import display.density.DensityUtils
import app.helper.AppUtils.isAppInstalled
import kotlin.concurrent.thread
import app.nav.AppNavigator
import pay.PayResult
import stats.WalletPayReporter
import toast.ToastUtils2

class RechargePaymentDialog : BaseDialogFragment() {

    companion object {
        /**
         * Passes a gift total of 0.0, which initView treats as a plain recharge rather than a
         * balance shortfall.
         */
        fun newInstance(): RechargePaymentDialog {
            return newInstance(0.0)
        }

        /**
         * The total is stored in the arguments Bundle so it survives fragment re-creation;
         * onViewCreated reads it back under the same key.
         */
        fun newInstance(giftTotalAmount: Double): RechargePaymentDialog {
            return RechargePaymentDialog().apply {
                arguments = Bundle().apply {
                    putDouble("extra_gift_total_amount", giftTotalAmount)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; every other method uses it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: CheckedListBinding
    private val viewModel: RechargePaymentModel by viewModels()
    private val mAdapter by lazy { PaymentGoodsAdapter() }
    /**
     * Created on the first WeChat payment and then reused, so the app id registered on that first
     * call stays in use for later payments.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Built on first use because it needs mContext; the confirm callback returns false for each
     * rejected input and true once the amount has been applied to the adapter.
     */
    private val bottomTextInputDialog: CommonBottomTextInputDialog by lazy {
        CommonBottomTextInputDialog.Builder()
            .setTitle("充值铃钱数量")
            .setHint("可充值10-10000铃钱")
            .setCancelable(true)
            .setInputType(InputType.TYPE_CLASS_NUMBER)
            .setInputFilter(IntRangeInputFilter(10000))
            .setOnConfirm { inputText, dialog ->
                if (inputText.isBlank()) {
                    ToastUtils2.show("请输入内容")
                    return@setOnConfirm false
                }

                try {
                    val inputNum = inputText.toDouble()
                    // Both bounds are inclusive: 10 and 10000 pass, while 9.5 or 10000.5 get the
                    // range toast.
                    if (inputNum !in 10.0..10_000.0) {
                        ToastUtils2.show("数值须在10～10000的范围")
                        return@setOnConfirm false
                    }
                    // Applying a custom amount changes the selection, so the pay button state is
                    // recomputed right away.
                    mAdapter.applyCustomAmount(inputNum)
                    updatePayButtonState()
                } catch (e: NumberFormatException) {
                    ToastUtils2.show("请输入正确数字")
                    bottomTextInputDialog.clearInput()
                    return@setOnConfirm false
                }

                return@setOnConfirm true
            }.build(mContext)
    }
    /**
     * A value above zero means the user came here because their balance was short; initView
     * changes the title based on it.
     */
    private var giftTotalAmount = 0.0 // 礼物总额

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so the base dialog opens at the bottom with
        // this animation.
        animStyle = R.style.AnimBottomToCenFragment
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before super.onDismiss so the refresh fires on every dismissal path, including
        // the one triggered by recharge_success.
        LiveEventBus.get<String>("recharge_dismiss_refresh_island_page").post("")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "wallet_recharge")
        // Falls back to 0.0 when arguments are missing, and getDouble also gives 0.0 when the key
        // is absent.
        giftTotalAmount = arguments?.getDouble("extra_gift_total_amount") ?: 0.0
        initObserve()
        initView()
        // Requested last, after the adapter, listeners and observers exist, so the response fills
        // a fully wired list.
        viewModel.getRechargeInfo(giftTotalAmount.toString())
    }

    private fun initObserve() {
        // Bound to this fragment's lifecycle; any post on this key closes the dialog.
        LiveEventBus.get<String>("recharge_success").observe(this) {
            dismiss()
        }
        viewModel.getRechargeInfoLiveData().observeState(this) {
            // For example, a diffBell of 350 appends a "still short" suffix to the balance, while
            // a diffBell of 0 or less shows the balance alone.
            onSuccess { data ->
                val diffBellText = if (data.diffBell > 0.0) {
                    "（还差${NumberFormatUtil.formatWithWanSuffix(data.diffBell, "%.0f")}铃钱）"
                } else {
                    ""
                }
                binding.confirmText.text = "${NumberFormatUtil.formatWithWanSuffix(data.bellBalance, "%.0f")}$diffBellText"
                // Replaces the channel rows and their checks with the server's list before goods
                // are selected, so updatePayButtonState below sees the final channel state.
                updatePaymentChannels(data.channels)

                // Only the first server agreement is shown, and it replaces the default one that
                // initView set.
                if (!data.agreements.isNullOrEmpty()) {
                    showAgreement(data.agreements!![0])
                }

                // Rebuilds the list as the server goods followed by exactly one custom-amount
                // entry, so the custom entry is always the last item.
                mAdapter.data.apply {
                    clear()
                    addAll(data.goods.toList())
                    add(PaymentGoods.createCustomEntity())
                }
                mAdapter.notifyDataSetChanged()
                // Preselects the amount matching the shortfall when there is one; otherwise it
                // falls back to 6000.0.
                if (data.diffBell > 0.0) {
                    mAdapter.selectByAmount(data.diffBell)
                } else {
                    mAdapter.selectByAmount(6000.0)
                }
                updatePayButtonState()
            }
            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
    }

    private fun initView() {
        initListener()
        if (giftTotalAmount > 0.0) {
            binding.cancelText.text = "铃钱余额不足，请充值"
        } else {
            binding.cancelText.text = getString(R.string.pay_charge_deposit)
        }

        // This default agreement is shown until a server response supplies its own.
        val agreement = Agreement("https://static.app.example/static_vue/pay-charge.html", "《Nova充值协议》")
        showAgreement(agreement)
        // ClickableSpan only reacts to taps when the TextView uses LinkMovementMethod; without it
        // the agreement link would do nothing.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        binding.subtitleText.setLinkTextColor(ContextCompat.getColor(mContext, com.seldetia.app.data.R.color.home_popup_link))

        // The Alipay and WeChat rows act as a two-option radio group over checkLeft and
        // checkRight.
        binding.paymentAlipay.setDebouncedClickListener {
            binding.checkLeft.isChecked = true
            binding.checkRight.isChecked = false
            updatePayButtonState()
        }
        binding.paymentWechat.setDebouncedClickListener {
            binding.checkRight.isChecked = true
            binding.checkLeft.isChecked = false
            updatePayButtonState()
        }

        // The icon and its prefix text toggle the same selected state, and each toggle re-checks
        // the pay button.
        binding.ivAgreeCheck.isSelected = true // 默认：勾选同意协议
        binding.ivAgreeCheck.setDebouncedClickListener {
            binding.ivAgreeCheck.isSelected = !binding.ivAgreeCheck.isSelected
            updatePayButtonState()
        }
        binding.tvAgreePrefix.setDebouncedClickListener {
            binding.ivAgreeCheck.isSelected = !binding.ivAgreeCheck.isSelected
            updatePayButtonState()
        }

        binding.listView.adapter = mAdapter
        val itemDecoration = DivLineItemDecoration(DensityUtils.dpToPx(6f), false)
        itemDecoration.setHeaderFooterCount(0, 0)
        binding.listView.addItemDecoration(itemDecoration)
        // The custom entry opens the input dialog instead of selecting itself; selection then
        // happens in the confirm callback through applyCustomAmount.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (item.customCount) {
                bottomTextInputDialog.show()
            } else {
                mAdapter.setSelectedPosition(position)
                updatePayButtonState()
            }
        }
    }

    private fun showAgreement(agreement: Agreement) {
        // The span covers the whole title; a tap opens agreement.url in a web page titled with
        // agreement.title.
        val spannableString = SpannableString(agreement.title)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppNavigator.getInstance().gotoWebPageByUrl(context, agreement.title, agreement.url)
            }
        }, 0, agreement.title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.subtitleText.text = spannableString
    }

    /**
     * Codes 1 (Alipay) and 2 (WeChat) show their rows, and other codes are ignored. For example,
     * [2, 1] shows both rows plus the divider and checks Alipay. An empty list hides both rows,
     * checks neither, and so keeps the pay button disabled.
     */
    private fun updatePaymentChannels(channels: List<Int>) {
        binding.checkLeft.isChecked = false
        binding.checkRight.isChecked = false

        binding.paymentAlipay.visibility = View.GONE
        binding.paymentWechat.visibility = View.GONE
        binding.divider.visibility = View.GONE
        for (item in channels) {
            when (item) {
                1 -> binding.paymentAlipay.visibility = View.VISIBLE // 支付宝
                2 -> binding.paymentWechat.visibility = View.VISIBLE // 微信支付
            }
        }
        if (binding.paymentAlipay.visibility == View.VISIBLE && binding.paymentWechat.visibility == View.VISIBLE) {
            binding.divider.visibility = View.VISIBLE
        }

        if (channels.contains(1)) {
            binding.checkLeft.isChecked = true
        } else if (channels.contains(2)) {
            binding.checkRight.isChecked = true
        }
    }

    /**
     * All three conditions must hold: goods selected, agreement ticked, and one channel checked.
     */
    private fun updatePayButtonState() {
        val canPay = mAdapter.getSelectedGoods() != null
                && binding.ivAgreeCheck.isSelected
                && (binding.checkRight.isChecked || binding.checkLeft.isChecked)
        binding.btnPayment.isEnabled = canPay
    }

    private fun initListener() {

        binding.btnPayment.setDebouncedClickListener {
            val goods = mAdapter.getSelectedGoods()

            // These checks repeat the button conditions and run in order: channel, WeChat
            // installed, goods, and then a positive amount.
            val paymentChannel = if (binding.checkLeft.isChecked) {
                1 // 支付宝
            } else if (binding.checkRight.isChecked) {
                2 // 微信
            } else -1

            if (paymentChannel == -1) {
                ToastUtils2.show("请选择支付渠道")
                return@setDebouncedClickListener
            }
            if (paymentChannel == 2 && !isAppInstalled(context, "com.tencent.mm")) {
                ToastUtils2.show("你未安装微信")
                return@setDebouncedClickListener
            }

            if (goods == null) {
                return@setDebouncedClickListener
            }
            // toInt truncates, so a bell value of 99.9 sends 99, and anything below 1 becomes 0
            // and is rejected.
            val amount = goods.bell.toInt()
            if (amount <= 0) {
                ToastUtils2.show("支付金额异常")
                return@setDebouncedClickListener
            }

            WalletPayReporter.reportPayClick(amount)

            // Only success with non-null data starts a payment; a failed response shows its
            // message, and any other response type does nothing.
            viewModel.rechargePaymentParams(amount, paymentChannel.toString()) { result ->
                if (result is ApiSuccessResponse) {
                    val data = result.data
                    if (data != null) {
                        startThirdPaymentApp(paymentChannel, data)
                    } else {
                        ToastUtils2.show("支付参数为空")
                    }
                } else if (result is ApiFailedResponse) {
                    ToastUtils2.show(result.errorMsg)
                }
            }
        }
    }

    private fun startThirdPaymentApp(paymentChannel: Int, paymentParams: RechargePayEntity) {
        when (paymentChannel) {
            1 -> {
                // The Alipay payV2 call blocks until the payment ends, so it runs on a worker
                // thread and hands its result to the main thread via paymentHandler.
                thread {
                    val resultMap = PayTask(activity).payV2(paymentParams.orderStr, true)
                    val bundle = Bundle().apply {
                        putString("extra_order_number", paymentParams.orderNo)
                    }
                    // 将消息添加到队列中，并附加数据
                    val message = Message().apply {
                        // what = 1 selects the Alipay branch in handleMessage; the order number
                        // goes in the Bundle because obj already holds the result map.
                        what = 1
                        obj = resultMap
                        data = bundle
                    }
                    paymentHandler.sendMessage(message)
                }
            }

            2 -> {
                try {
                    // For WeChat, orderStr is JSON for WechatPaymentEntity; malformed JSON is
                    // caught below and shown as a toast.
                    val wechatPayDTO: WechatPaymentEntity = Gson().fromJson(paymentParams.orderStr, WechatPaymentEntity::class.java)
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(mContext, wechatPayDTO.appid)
                        wxApi!!.registerApp(wechatPayDTO.appid)
                    }
                    val request = PayReq().apply {
                        appId = wechatPayDTO.appid
                        partnerId = wechatPayDTO.partnerId
                        prepayId = wechatPayDTO.prepayId
                        packageValue = wechatPayDTO.`package`
                        nonceStr = wechatPayDTO.noncestr
                        timeStamp = wechatPayDTO.timestamp
                        sign = wechatPayDTO.sign
                        extData = paymentParams.orderNo // 第三方额外数据
                    }
                    // sendReq only hands the request to the WeChat SDK; this method does not
                    // receive the payment outcome.
                    wxApi!!.sendReq(request)
                } catch (e: JsonSyntaxException) {
                    ToastUtils2.show("支付参数错误：${e.message}")
                }
            }
        }
    }

    // 定义Handler，指定 Looper 到主线程
    val paymentHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so toasts and navigation here are safe to do after the worker
        // thread finishes.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> { // 支付宝支付
                    @Suppress("UNCHECKED_CAST")
                    val resultMap = msg.obj as Map<String?, String?>
                    val payResult = PayResult(resultMap)
                    // On success the user is taken to the payment result page, a cancel is silent,
                    // and any other outcome shows the memo.
                    if (payResult.isSuccess) {
                        // 支付成功
                        ToastUtils2.show("支付成功")
                        // The navigation happens only when the order number is present in the
                        // message Bundle.
                        val orderNumber = msg.data?.getString("extra_order_number")
                        orderNumber?.let {
                            AppNavigator.getInstance().gotoPaymentResult(activity, it)
                        }
                    } else if (payResult.isCancelled) {
                        // 用户取消
                    } else {
                        // 支付失败
                        ToastUtils2.show("支付失败：${payResult.memo}")
                    }
                }
            }
        }
    }
}
