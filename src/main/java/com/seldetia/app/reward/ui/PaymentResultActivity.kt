/*
 * Shows the outcome of a recharge payment by polling the order state until it leaves the
 * processing state. initView reads the order number, closes the screen if it is blank, otherwise
 * posts the first query and subscribes to the view model's order-state data. Each processing reply
 * schedules another query; success broadcasts a recharge event and fills the receipt fields, while
 * failure or a closed order shows a toast and finishes. onDestroy drops any pending query.
 */
package com.seldetia.app.reward.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.activity.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import toast.ToastUtils2

import app.helper.NumberFormatUtil
import com.seldetia.app.R
import com.seldetia.app.databinding.ActivityPaymentResultBinding
import com.seldetia.app.island.util.IslandLinkHelper
import app.nav.AppNavigator
import com.seldetia.app.reward.vm.RechargePaymentModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus

class PaymentResultActivity : BaseMvvmActivity(R.layout.activity_payment_result) {

    private val viewModel by viewModels<RechargePaymentModel>()
    private val mBinding by viewBinding(ActivityPaymentResultBinding::bind)
    private val handler = Handler(Looper.getMainLooper())  // 主线程Handler
    /**
     * Shared by the first post and every retry, so one removeCallbacksAndMessages call cancels
     * them all.
     */
    private val refreshTask = Runnable { refreshOrder() }


    /**
     * 初始化观察者事件
     */
    private fun initObserver() {
        viewModel.getOrderStateLiveData().observeState(this) {
            onSuccess {
                if (it.order.isRequesting()) { // 处理中
                    mBinding.apply {
                        tabContainer.visibility = View.VISIBLE
                        // The view model gives the delay in seconds, so a value of 3 waits 3000 ms
                        // before querying again.
                        handler.postDelayed(refreshTask, viewModel.nextRetryDelay() * 1000L)
                    }
                } else if (it.order.isSuccess()) {// 成功
                    // Listeners on the "recharge_success" key are told on each success reply.
                    LiveEventBus.get<String>("recharge_success").post("success")
                    mBinding.apply {

                        tabContainer.visibility = View.GONE
                        subtitleText.text = "支付成功"
                        thirdTab.text =
                            "钱包充值${NumberFormatUtil.formatWithWanSuffix(it.order.bell, "%.0f")}铃钱"
                        secondTab.text =
                            "¥ ${NumberFormatUtil.formatWithWanSuffix(it.order.amount)}"
                        fourthTab.text = IslandLinkHelper.formatDateTime(
                            it.order.ctime
                        )
                        firstTab.text = it.order.orderNo
                    }
                } else {// 失败 或者已关闭
                    ToastUtils2.show(
                        when {
                            it.order.isFailure() -> "支付支付失败"
                            it.order.isClose() -> "订单已关闭"
                            else -> "其他状态"
                        }
                    )
                    finish()
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
    }

    private fun refreshOrder() {
        viewModel.queryOrderState()
    }

    override fun initView() {
        // A missing extra becomes an empty string, so the blank check below closes the screen.
        viewModel.setOrderId(intent.getStringExtra("extra_order_number") ?: "")
        Log.i("baize_", "订单号：${viewModel.getOrderId()}")
        if (viewModel.getOrderId().isBlank()) {
            ToastUtils2.show("订单不存在")
            finish()
            return
        }
        // post runs the query on a later main-loop turn, after initObserver below has subscribed,
        // so the first result is observed.
        handler.post(refreshTask)
        initObserver()
    }

    override fun initData2() {
        // Confirming opens the wallet and closes this result screen.
        mBinding.btnConfirm.setDebouncedClickListener {
            AppNavigator.getInstance().gotoMineWallet(this)
            finish()
        }
    }

    override fun bindEvents() {
        withToolbar {
            setTitleRes(R.string.app_recharge_donate_txt)
        }
    }

    override fun onDestroy() {
        // 清理所有未执行的任务
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
