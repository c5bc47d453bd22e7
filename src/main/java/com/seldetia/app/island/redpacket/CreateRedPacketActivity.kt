/*
 * Shows the form for sending a red packet in an island channel and starts the payment for it. The
 * user picks a type from the tabs: 1 is a random-split packet and 2 is a packet with equal shares.
 * They then enter a blessing, an amount and a count. Each edit recomputes the total, which is
 * shown in actionButton and read back when the send button is clicked. Send validates the input,
 * asks RedPacketViewModel for an order and runs Alipay's PayTask on a worker thread. The result is
 * posted to a main-looper Handler, which finishes the screen on success. The shared state is
 * redPacketType, islandId and the role selection held in RoleCache.
 */
package com.seldetia.app.island.redpacket

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alipay.sdk.app.PayTask
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.utils.Util as JsonConverter
import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.reward.RechargePayEntity
import app.ui.binding.EditFormBinding
import com.seldetia.app.island.redpacket.vm.RedPacketViewModel
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.layout.CustomTabLayout
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.helper.DecimalInputFilter
import app.helper.DecimalMath.divide2
import app.helper.DecimalMath.multiply2
import app.helper.IntRangeInputFilter
import app.helper.NumberFormatUtil
import app.nav.AppNavigator
import app.permission.RoleCache
import com.blankj.utilcode.util.KeyboardUtils
import org.json.JSONObject
import pay.PayResult
import toast.ToastUtils2
import kotlin.concurrent.thread

/**
 * 创建红包页面
 */
class CreateRedPacketActivity : BaseMvvmActivity(R.layout.edit_form) {
    /**
     * Island and channel ids come from intent extras and default to 0. islandId also keys the
     * RoleCache lookups.
     */
    private var islandId: Long = 0
    private var channelId: Long = 0

    private val viewModel: RedPacketViewModel by viewModels()
    private val binding by viewBinding(EditFormBinding::bind)
    override fun initView() {
        AppReportEventUtil.reportEvent(MyApplication.getAppContext(), "group_redPacket_send")
        islandId = intent.getLongExtra("is_island_id", 0)
        channelId = intent.getLongExtra("is_channel_id", 0)
        initObserver()
        // The observer is registered before the island info is requested, so the blessing hint
        // from islandInfoState gets applied to inputFirst.
        viewModel.updateIslandInfo(islandId, channelId)
    }

    override fun bindEvents() {
        binding.inputSecond.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0.0. Only the amount is passed, so the count
                // comes from the default getInputCount().
                val money = s?.toString()?.toDoubleOrNull() ?: 0.0
                calculationAmount(money)
            }
        })
        binding.inputThird.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text counts as 0, and the amount comes from the default
                // getInputAmount().
                val count = s?.toString()?.toIntOrNull() ?: 0
                calculationAmount(redPacketCount = count)
            }
        })
        binding.container.setDebouncedClickListener {
            // The role screen can change RoleCache, and onResume then refreshes labelThree.
            AppNavigator.getInstance().gotoRoleRedPacket(this, islandId)
        }
        binding.label.setDebouncedClickListener {
            // The amount sent is the computed total shown in actionButton, not the raw input. For
            // type 2, a single amount of 5 with count 3 gives 15.
            val amount = binding.actionButton.text.toString().toDoubleOrNull() ?: 0.0
            val count = getInputCount()
            var blessName = binding.inputFirst.text.toString()
            if (blessName.isBlank()) {
                // An empty blessing falls back to the hint, which may be the island's blessing set
                // by initObserver.
                blessName = binding.inputFirst.hint.toString()
            }
            // The pair's first flag says whether the packet is limited to roles, and second holds
            // the selected roles.
            val selectRole = RoleCache[islandId]
            val roleIds = if (selectRole.first) {
                selectRole.second.map {
                    it.id
                }.let {
                    // The ids are joined with commas and dropLast removes the trailing one, so ids
                    // 3 and 7 give "3,7," and then "3,7".
                    var roleId = ""
                    it.forEach { id ->
                        roleId += "$id,"
                    }
                    roleId.dropLast(1)
                }
            } else {
                ""
            }
            if (selectRole.first && roleIds.isBlank()) {
                ToastUtils2.show("请选择身份组")
                return@setDebouncedClickListener
            }
            // The count must lie in 1..2000, the same upper bound as inputThird's
            // IntRangeInputFilter.
            if (count <= 0) {
                ToastUtils2.show("请填写红包个数")
                return@setDebouncedClickListener
            }
            if (count > 2000) {
                ToastUtils2.show("红包个数不能超过2000")
                return@setDebouncedClickListener
            }
            if (amount <= 0) {
                ToastUtils2.show("请填写红包金额")
                return@setDebouncedClickListener
            }
            // This is the average share per packet. The count is at least 1 here, so there is no
            // division by zero.
            val danAmount = amount.divide2(count.toDouble())
            // For type 1 the total is capped at 1000 and each average share must stay within
            // 0.01..400. A total of 0.05 over 10 packets averages 0.005 and is rejected.
            if (redPacketType == 1) {
                if (amount > 1000) {
                    ToastUtils2.show("红包总金额不能超过1000")
                    return@setDebouncedClickListener
                }
                if (danAmount < 0.01) {
                    ToastUtils2.show("单个红包金额不能低于于0.01")
                    return@setDebouncedClickListener
                }
                if (danAmount > 400) {
                    ToastUtils2.show("单个红包金额不能超过400")
                    return@setDebouncedClickListener
                }
            } else if (redPacketType == 2) {
                if (amount > 1000) {
                    ToastUtils2.show("红包总金额不能超过1000")
                    return@setDebouncedClickListener
                }
                if (danAmount > 400) {
                    ToastUtils2.show("单个红包金额不能超过400")
                    return@setDebouncedClickListener
                }
            }
            viewModel.redPacketPay(
                islandId,
                channelId,
                amount,
                count,
                redPacketType,
                roleIds,
                blessName
            ) {
                // A success with null data does nothing, and only a non-null payEntity starts the
                // payment.
                if (it is ApiSuccessResponse) {
                    val payEntity = it.data
                    if (payEntity != null) {
                        startPay(payEntity)
                    }
                } else if (it is ApiEmptyResponse) {
                    ToastUtils2.show("支付参数为空")
                } else if (it is ApiFailedResponse) {
                    ToastUtils2.show(it.errorMsg)
                }
            }
        }
    }

    /**
     * 计算红包金额
     */
    private fun calculationAmount(totalAmount: Double = getInputAmount(), redPacketCount: Int = getInputCount()) {
        // Type 1 shows the entered amount as the total. Type 2 multiplies the single amount by the
        // count, so 2.5 × 4 gives 10. Any other type shows 0.
        val result = when (redPacketType) {
            1 -> totalAmount
            2 -> totalAmount.multiply2(redPacketCount.toDouble())
            else -> 0.0
        }
        binding.actionButton.text = NumberFormatUtil.formatTrimmed(result)
    }

    private fun getInputAmount(): Double {
        // This assumes the EditText always returns a non-null Editable. Blank or unparsable text
        // gives 0.0.
        return if (binding.inputSecond.text!!.isNotBlank()) {
            binding.inputSecond.text.toString().toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
    }

    private fun getInputCount(): Int {
        // Blank or unparsable text gives 0.
        return if (binding.inputThird.text!!.isNotBlank()) {
            binding.inputThird.text.toString().toIntOrNull() ?: 0
        } else {
            0
        }
    }

    /**
     * Returns true when the touch point lies outside the EditText's bounds, measured from its
     * position in the window. Edges count as outside, and focus on a null view or a non-EditText
     * returns false.
     */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        return if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        } else {
            false
        }
    }

    /**
     * The Handler is bound to the main looper, so finish() and the toasts run on the UI thread.
     * Only what == 1, the Alipay result, is handled.
     */
    val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // The payV2 result map is wrapped in PayResult to read the success, cancelled
                    // and memo fields.
                    val payResult = PayResult((msg.obj as Map<String, String>))
                    if (payResult.isSuccess) {
                        finish()
                    } else {
                        // A cancelled payment closes quietly, and other failures show the memo.
                        if (!payResult.isCancelled) {
                            ToastUtils2.show("支付失败：${payResult.memo}")
                        }
                    }
                }
            }
        }
    }


    private fun startPay(payEntity: RechargePayEntity) {
        // 支付宝支付会阻塞，需在子线程调用
        thread {
            val alipay = PayTask(this@CreateRedPacketActivity)
            // payV2 blocks until the payment flow ends.
            val result = alipay.payV2(payEntity.orderStr, true)
            val data = Bundle()
            data.putString("extra_order_number", payEntity.orderNo)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            msg.data = data
            // The result is handed back to the main thread through messageHandler rather than
            // touching views from this thread.
            messageHandler.sendMessage(msg)
        }
    }

    override fun initViews() {
        withToolbar { setTitle("发红包") }
        // The count input is capped at 2000 and the blessing at 20 characters.
        binding.inputThird.filters = arrayOf(
            IntRangeInputFilter(2000)
        )
        binding.inputFirst.filters = arrayOf(
            InputFilter.LengthFilter(20)
        )
        binding.tabLayout.setData(
            listOf(
                CustomTabLayout.TabItem(1, "拼手气红包"),
                CustomTabLayout.TabItem(2, "普通红包")
            )
        )
        // Switching tabs sets redPacketType from the tab id, which is 1 or 2.
        binding.tabLayout.setActionListener { _, item ->
            setRedPacketType(item.id)
        }
        // Starting on type 1 also sets the labels and installs the 1000 amount filter.
        setRedPacketType(1)
    }

    private var redPacketType: Int = 1
    private fun setRedPacketType(type: Int) {
        redPacketType = type
        updateTypeUi()
    }

    private fun updateTypeUi() {
        if (redPacketType == 1) {
            binding.labelTwo.text = "拼手气红包，每人抢到的红包金额随机不等"
            binding.labelOne.text = "总金额"
            var amount = getInputAmount()
            // When switching to type 1, an amount above 1000 is reset to 1000. The count 0 passed
            // to calculationAmount has no effect for type 1.
            if (amount > 1000) {
                binding.inputSecond.setText(NumberFormatUtil.formatTrimmed(1000.0))
                amount = 1000.0
            }
            calculationAmount(amount, 0)
            // The old amount filter is swapped for one capped at 1000.
            binding.inputSecond.filters = arrayOf(
                DecimalInputFilter(1000.0)
            )
        } else {
            binding.labelTwo.text = "普通红包，每人抢到的红包金额均等"
            binding.labelOne.text = "单个金额"
            var amount = getInputAmount()
            // When switching to type 2, a single amount above 400 is reset to 400, and the total
            // is recomputed with the current count.
            if (amount > 400) {
                binding.inputSecond.setText(NumberFormatUtil.formatTrimmed(400.0))
                amount = 400.0
            }
            calculationAmount(amount)
            binding.inputSecond.filters = arrayOf(
                DecimalInputFilter(400.0)
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each ACTION_DOWN outside the focused EditText the keyboard is hidden. The event is
        // always passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (isTouchOutsideEditText(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(currentFocus!!)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun initObserver() {
        viewModel.islandInfoState.observeState(this) {
            onSuccess {
                if (it != null) {
                    // The island info is turned into JSON to read its "blessing" field. An empty
                    // value keeps the existing hint.
                    val islandObj = JSONObject(JsonConverter.toJson(it))
                    val str = islandObj.optString("blessing")
                    if (!TextUtils.isEmpty(str)) {
                        binding.inputFirst.hint = str
                    }
                }
            }
            // Failures are ignored, and the hint stays as it was.
            onFailed { _, _ -> }
        }
    }

    /**
     * The role screen opened from container can change RoleCache, so the label is refreshed on every
     * return to this screen.
     */
    override fun onResume() {
        super.onResume()
        val selectData = RoleCache[islandId]
        // labelThree shows whether the packet is limited to roles, as 是 or 否.
        val selectRole = if (selectData.first) {
            "是"
        } else {
            "否"
        }
        binding.labelThree.text = selectRole
    }

    override fun onDestroy() {
        // The cached role selection is cleared when the screen is destroyed, so it does not carry
        // over to the next time the screen opens.
        RoleCache.clear()
        super.onDestroy()
    }

    companion object
}
