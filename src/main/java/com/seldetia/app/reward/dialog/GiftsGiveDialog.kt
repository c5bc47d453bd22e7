/*
 * Shows a bottom gift-sending dialog: pick a gift and a count, optionally pick recipients, then
 * send. The companion factories pack the target ids, source type, owner and receiver ids, an
 * optional recipient list and a batch flag into the fragment arguments. onViewCreated copies those
 * into the view model, wires observers and views, then loads the gift info that fills the gift and
 * count lists. The send button checks the youth-mode flag, the gift, the count and the checked
 * users, then calls sendGiftBatch, sendGiftBatchSingleUid or sendGift. When the reply carries
 * error code 5001009 it opens a recharge dialog for the total cost, and a "recharge_success" event
 * reloads the gift info.
 */
package com.seldetia.app.reward.dialog

import app.reward.adapter.GiftSelectAdapter
import app.reward.adapter.IntSelectAdapter
import app.reward.adapter.LiveVoiceAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.reward.vm.GiftsGiveViewModel
import com.seldetia.app.ui.view.divline.DivLineItemDecoration
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.ProfileBinding3
import app.helper.AppUtils
import app.helper.DecimalMath.multiply2
import app.helper.IntRangeInputFilter
import app.helper.NumberFormatUtil
import app.helper.ViewUtils
import app.nav.AppNavigator
import app.prefs.MmkvStore
import stats.GiftReporter
import stats.WalletPayReporter
import toast.ToastUtils2

/**
 * binding is assigned in onCreateView and used from onViewCreated on. The three adapters are
 * created lazily and attached in initView.
 */
class GiftsGiveDialog : BaseDialogFragment() {
    private lateinit var binding: ProfileBinding3
    /**
     * The view model holds the argument values and the recipient list. The send methods called
     * from the button read that state.
     */
    private val viewModel: GiftsGiveViewModel by viewModels()
    private val giftAdapter by lazy { GiftSelectAdapter() }
    private val countAdapter by lazy { IntSelectAdapter() }
    private val userAdapter by lazy { LiveVoiceAdapter() }

    companion object {
        /**
         * The same key is used to write the batch flag in createDialog and to read it back in
         * onViewCreated. The setter is private, so only this class can change it.
         */
        var batchSendExtraKey = "extra_use_batch_send_gift_request"
            private set

        /**
         * The recipient list is stored only when it is non-null. Without it, selectedUsers stays
         * null and the dialog takes the single-target send path. useBatchFlatRequest defaults to
         * false.
         */
        fun createDialog(
            targetIds: String,
            sourceType: Int,
            ownerId: Long,
            receiverId: Long,
            extraUserList: ArrayList<IsLiveVoiceStateEntity>? ,
            useBatchFlatRequest:Boolean = false,
        ): GiftsGiveDialog {
            val fragment = GiftsGiveDialog()
            fragment.arguments = Bundle().apply {
                putString("extra_gifts_target_id", targetIds)
                putInt("extra_gifts_target_type", sourceType)
                // ownerId is stored under "is_island" and read back into viewModel.ownerId.
                putLong("is_island", ownerId)
                putLong("is_channel_id", receiverId)
                putBoolean(batchSendExtraKey, useBatchFlatRequest)
                if (null != extraUserList)
                    putSerializable("is_extra_user_list", extraUserList)
            }
            return fragment
        }

        /**
         * Passes an empty target string and the recipient list, so a non-null list routes sending
         * through sendGiftBatch.
         */
        fun createWithUsers(ownerId: Long,receiverId: Long,extraUserList: ArrayList<IsLiveVoiceStateEntity>? ,sourceType: Int): GiftsGiveDialog =
            createDialog("", sourceType,ownerId,receiverId, extraUserList)

        /**
         * No recipient list and no flag, so sending goes through sendGift.
         */
        fun createForTarget(
            targetIds: String,
            sourceType: Int,
            ownerId: Long,
            receiverId: Long,
        ): GiftsGiveDialog =
            createDialog(targetIds, sourceType,ownerId,receiverId, null)

        /**
         * No recipient list. Passing true for the flag routes sending through
         * sendGiftBatchSingleUid instead of sendGift.
         */
        fun createForTargetWithFlag(
            targetIds: String,
            sourceType: Int, ownerId: Long,
            receiverId: Long,useBatchFlatRequest: Boolean): GiftsGiveDialog =
            createDialog(targetIds, sourceType,ownerId,receiverId, null,useBatchFlatRequest)
    }

    /**
     * Sets the base dialog to sit at the bottom of the screen with the bottom slide style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BottomDialogStyle
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileBinding3.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing string falls back to "". If the arguments exist but a key is absent, Bundle
        // returns 0, 0L or false.
        viewModel.targetIds = arguments?.getString("extra_gifts_target_id") ?: ""
        viewModel.sourceType = arguments?.getInt("extra_gifts_target_type") ?: 0
        viewModel.ownerId = arguments?.getLong("is_island") ?: 0L
        viewModel.receiverId = arguments?.getLong("is_channel_id") ?: 0L
        // The safe cast yields null when no list was stored, and a null list hides the recipient
        // row.
        viewModel.selectedUsers =
            arguments?.getSerializable("is_extra_user_list") as? ArrayList<IsLiveVoiceStateEntity>
        // This stays nullable when arguments are null, so later checks compare it with == true.
        viewModel.useBatchFlatRequest = arguments?.getBoolean(batchSendExtraKey)
        // checkFirstUser runs before initView copies the list into userAdapter, so the first
        // header already counts one checked member. initObserve runs before the load so the result
        // is observed.
        checkFirstUser()
        initObserve()
        initView()
        viewModel.loadGiftsGiveInfo()
    }

    /**
     * Reads the checked count from userAdapter for both texts. For example, 2 of 3 checked shows
     * "赠送x2", the popup_12 icon and the primary text colour, while 3 of 3 switches to popup_13 and
     * green.
     */
    private fun refreshHeader() {
        binding.messageText.text = "为${userAdapter.countChecked()}个成员赠礼"
        binding.btnPurchaseCounts.text = "赠送x${userAdapter.countChecked()}"
        binding.avatarImage.isSelected = userAdapter.isAllChecked()
        if (userAdapter.isAllChecked()) {
            binding.avatarImage.setImageResource(R.drawable.popup_13)
            binding.followText.setTextColor(ContextCompat.getColor(mContext, com.seldetia.app.data.R.color.common_green))
        } else {
            binding.avatarImage.setImageResource(R.drawable.popup_12)
            binding.followText.setTextColor(ContextCompat.getColor(mContext, com.seldetia.app.data.R.color.text_primary))
        }
    }

    /**
     * Enables sending once a gift is selected and either a preset count is selected or the input
     * field is marked selected. The click handler still checks every value again.
     */
    private fun refreshButton() {
        binding.btnPurchaseCounts.isEnabled = giftAdapter.getSelectedItem() != null &&
                (countAdapter.getSelectedValue() != null || binding.inputEdit.isSelected)
    }


    /**
     * The count always comes from the input field, which a preset tap also fills. Blank input, or
     * a value outside 1 to 999, shows a toast and returns null. Non-numeric text is also cleared.
     * For example, "25" gives 25, while "0" and "1000" give null.
     */
    private fun parseGiveCount(): Int? {
        val text = binding.inputEdit.text.toString()
        if (text.isBlank()) {
            ToastUtils2.show("请选择/输入赠送礼物数量")
            return null
        }
        try {
            val count = text.toInt()
            if (count < 1 || count >= 1000) {
                ToastUtils2.show("赠送数量须在1～999的范围")
                return null
            }
            return count
        } catch (_: NumberFormatException) {
            ToastUtils2.show("请输入正确礼物数")
            binding.inputEdit.setText("")
            return null
        }
    }

    /**
     * Checks only the first recipient so one member is chosen by default. A null or empty list is
     * left as is.
     */
    private fun checkFirstUser() {
        if (viewModel.selectedUsers?.isNotEmpty() == true) {
            viewModel.selectedUsers?.get(0)?.userChecked = true
        }
    }

    private fun selectGift(position: Int) {
        giftAdapter.setSelectedPosition(position)
        refreshButton()
    }

    private fun initObserve() {
        // Bound to this fragment's lifecycle, so a recharge finished while the dialog is showing
        // refreshes the balance and lists.
        LiveEventBus
            .get<String>("recharge_success")
            .observe(this, Observer {
                viewModel.loadGiftsGiveInfo()
            })
        viewModel.giftGiveInfoData.observeState(this) {
            onSuccess {
                // The balance is passed to formatWithWanSuffix with the "%.0f" pattern, which
                // prints no decimals.
                binding.countText.text = NumberFormatUtil.formatWithWanSuffix(it.bellBalance, "%.0f")
                giftAdapter.data.clear()
                // Null entries from the response are dropped before the list is replaced.
                giftAdapter.data.addAll(it.gifts.filterNotNull())
                giftAdapter.notifyDataSetChanged()

                // Selecting the first gift also recomputes the button state.
                selectGift(0)

                countAdapter.data.clear()
                countAdapter.data.addAll(it.purchaseCounts.filterNotNull())
                countAdapter.notifyDataSetChanged()

                // Position 0 is chosen only when the count list has entries, the same way the
                // click listener passes a position.
                if (countAdapter.data.isNotEmpty()) {
                    countAdapter.setSelectedValue(0)
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    private fun initView() {
        initListener()
        // On focus, hint text equal to hint_input_number is cleared and any preset count is
        // deselected, so the typed value wins. isSelected then mirrors the focus, so losing focus
        // unmarks the field.
        binding.inputEdit.onFocusChangeListener = View.OnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                if (getString(R.string.hint_input_number) == binding.inputEdit.text.toString()) {
                    binding.inputEdit.setText("")
                }
                countAdapter.setSelectedValue(null)
                binding.inputEdit.isSelected =  true;
            }
            binding.inputEdit.isSelected = isFocus
            refreshButton()
        }

        binding.postList.adapter = giftAdapter
        // Adds a 6 dp divider between gift items, with no header or footer rows counted.
        val divLineItemDecoration = DivLineItemDecoration(ViewUtils.dpToPxInt(6).toInt())
        divLineItemDecoration.setHeaderFooterCount(0, 0)
        binding.postList.addItemDecoration(divLineItemDecoration)
        giftAdapter.setOnItemClickListener { _, _, position ->
            selectGift(position)
        }

        binding.photoList.adapter = countAdapter
        countAdapter.setOnItemClickListener { _, _, position ->
            countAdapter.setSelectedValue(position)
        }

        // On a non-null selection this hides the keyboard and copies the preset value into the
        // input, which parseGiveCount will read. clearFocus then runs the focus listener, which
        // unmarks the field before refreshButton runs.
        countAdapter.setSelectListener { v->
            if(null!= v){
                AppUtils.hideSoftInputView(context, binding.inputEdit)
                binding.inputEdit.setText(countAdapter.getSelectedValue().toString())
                binding.inputEdit.clearFocus()
                refreshButton()
            }
        }

        // Only a null list hides the recipient row. An empty list still shows it, and sending then
        // stops at the "请选择用户" check.
        if (viewModel.selectedUsers == null) {
            binding.llUserList.hideView()
        } else {
            binding.llChooseAll.setDebouncedClickListener {
                userAdapter.toggleAll()
                userAdapter.notifyDataSetChanged()
                refreshHeader()
            }

            binding.llUserList.showView()
            val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            binding.giftList.layoutManager = layoutManager
            binding.giftList.adapter = userAdapter
            userAdapter.data.clear()
            // The else branch is reached only with a non-null list. The adapter gets the same
            // entity objects, so a userChecked change made through the view model shows in the
            // adapter after a notify.
            userAdapter.data.addAll(viewModel.selectedUsers!!)
            userAdapter.notifyDataSetChanged()
            // Flips userChecked on the view-model entry at the tapped position, then redraws the
            // header and the list.
            userAdapter.setOnItemClickListener { _, _, position ->
                viewModel.selectedUsers?.get(position)?.apply {
                    userChecked = !userChecked!!
                }
                refreshHeader()
                userAdapter.notifyDataSetChanged()
            }
            refreshHeader()
        }
    }

    private fun initListener() {
        // Caps the typed count with IntRangeInputFilter(999); parseGiveCount enforces the 1 to 999
        // range again.
        binding.inputEdit.filters = arrayOf(IntRangeInputFilter(999))

        // If the "youth_mode_open" flag is set in MmkvStore, the tap opens the restrictions
        // screen. Otherwise it opens a recharge dialog with no preset amount and reports the
        // action.
        binding.llBalanceGroup.setDebouncedClickListener {
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(mActivity)
            } else {
                RechargePaymentDialog.newInstance().show(this)
                WalletPayReporter.reportPay(2, 1, viewModel.ownerId)
            }
        }

        // Runs in this order: the youth-mode check, then the selected gift, then parseGiveCount,
        // then the recipient path. Any failed step returns early with a toast.
        binding.btnPurchaseCounts.setDebouncedClickListener {
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(context)
            } else {
                val selectedGift = giftAdapter.getSelectedItem()
                if (selectedGift == null) {
                    ToastUtils2.show("请选择礼物")
                    return@setDebouncedClickListener
                }

                val giveCount = parseGiveCount() ?: return@setDebouncedClickListener
                // A non-null recipient list selects the batch path. A null list falls to the run
                // block below for a single target.
                viewModel.selectedUsers?.let { selectedUsers ->
                    if (userAdapter.countChecked() < 1) {
                        ToastUtils2.show("请选择用户")
                        return@setDebouncedClickListener
                    }
                    // Reports the number of checked users as the recipient count.
                    GiftReporter.reportGiftAction(selectedGift.giftId, giveCount, userAdapter.countChecked())
                    // The reply goes to this callback. Success dismisses the dialog, and any other
                    // reply except 5001009 shows "赠送失败".
                    viewModel.sendGiftBatch(selectedGift.giftId, giveCount) { response ->
                        when (response) {
                            is ApiSuccessResponse -> {
                                ToastUtils2.show("赠送成功")
                                this@GiftsGiveDialog.dismiss()
                            }

                            is ApiFailedResponse -> {
                                when (response.errorCode) {
                                    // Balance too low: offer a recharge for the total cost
                                    5001009 -> {
                                        // The total is count × bellAmount × the number of checked
                                        // users, who alone receive the batch. For example, 3 gifts
                                        // at 10 bells for 4 checked users gives 120.
                                        RechargePaymentDialog.newInstance(
                                            giveCount.toDouble().multiply2(selectedGift.bellAmount)
                                                .multiply2(userAdapter.countChecked().toDouble())
                                        ).show(this)
                                        WalletPayReporter.reportPay(2, 0, viewModel.ownerId)
                                    }

                                    else -> {
                                        ToastUtils2.show("赠送失败")
                                    }
                                }
                            }

                            else -> ToastUtils2.show("赠送失败")
                        }
                    }

                } ?: run {
                    // The single-target path always reports one recipient.
                    GiftReporter.reportGiftAction(selectedGift!!.giftId, giveCount, 1)

                    // Only a true flag takes this path; false or null falls through to sendGift.
                    if (viewModel.useBatchFlatRequest == true) {
                        viewModel.sendGiftBatchSingleUid(selectedGift.giftId, giveCount) { response ->
                            when (response) {
                                is ApiSuccessResponse -> {
                                    ToastUtils2.show("赠送成功")
                                    this@GiftsGiveDialog.dismiss()
                                }

                                is ApiFailedResponse -> {
                                    when (response.errorCode) {
                                        // Balance too low: offer a recharge for the total cost
                                        5001009 -> {
                                            // No user multiplier is applied on a single target.
                                            // For example, 3 gifts at 10 bells requests 30.
                                            RechargePaymentDialog.newInstance(
                                                giveCount.toDouble().multiply2(selectedGift.bellAmount)
                                            ).show(this)
                                            WalletPayReporter.reportPay(2, 0, viewModel.ownerId)
                                        }

                                        else -> ToastUtils2.show("赠送失败")
                                    }
                                }

                                else -> ToastUtils2.show("赠送失败")
                            }
                        }
                    } else {
                        // The default single-target send. Its replies are handled the same way as
                        // in the flagged path.
                        viewModel.sendGift(selectedGift.giftId, giveCount) { response ->
                            when (response) {
                                is ApiSuccessResponse -> {
                                    ToastUtils2.show("赠送成功")
                                    this@GiftsGiveDialog.dismiss()
                                }

                                is ApiFailedResponse -> {
                                    when (response.errorCode) {
                                        // Balance too low: offer a recharge for the total cost
                                        5001009 -> {
                                            RechargePaymentDialog.newInstance(
                                                giveCount.toDouble().multiply2(selectedGift.bellAmount)
                                            ).show(this)
                                            WalletPayReporter.reportPay(2, 0, viewModel.ownerId)
                                        }

                                        else -> ToastUtils2.show("赠送失败")
                                    }
                                }

                                else -> ToastUtils2.show("赠送失败")
                            }
                        }
                    }
                }
            }
        }
    }
}
