/*
 * Shows a bottom-sheet confirmation for subscribing to a channel: it fills three labels from the
 * channel, and tapping the third option sends the subscription through DialogSubscribeViewModel.
 * The channel and invite code go through the fragment arguments into the view model in onCreate,
 * so onViewCreated can bind them. On success the dialog posts a change event and dismisses itself.
 * For type 2 channels it first asks for microphone permission and passes the channel to
 * IsLiveManager; other types open a screen chosen by channel type. On failure one error code opens
 * a recharge dialog, and any other error shows a toast.
 */
package com.seldetia.app.island.subscribe.dialog

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.ui.binding.TabsBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.subscribe.vm.DialogSubscribeViewModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.reward.dialog.RechargePaymentDialog
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.NumberFormatUtil
import app.nav.AppNavigator
import com.tbruyelle.rxpermissions3.RxPermissions
import stats.WalletPayReporter
import toast.ToastUtils2

/**
 * 模块：订阅
 * 功能：订阅确认弹窗（支持 IsLive）
 */
class ChannelSubscribeDialog(
    channel: IslandChannelEntity? = null,
    inviteCode: String? = null,
) : BaseBottomDialogFragment() {

    init {
        // Kept in the arguments, so the dialog the system recreates with no constructor arguments
        // gets them back.
        arguments = bundleOf("channel" to channel, "inviteCode" to inviteCode)
    }

    /**
     * Set in onCreateView; lateinit, so touching it before then throws.
     */
    private lateinit var viewBinding: TabsBinding
    private val viewModel: DialogSubscribeViewModel by viewModels()
    /**
     * Created on the first type 2 success and reused for any later request.
     */
    private var permissions: RxPermissions? = null

    companion object {
        fun newInstance(
            channel: IslandChannelEntity?,
            inviteCode: String?,
        ): ChannelSubscribeDialog {
            // Same as calling the constructor directly, because the init block stores the
            // arguments either way.
            return ChannelSubscribeDialog(channel, inviteCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
        // The view model keeps the channel and invite code. The invite code is sent as the
        // subscription remark. All later reads go through viewModel.channel, not the arguments.
        viewModel.channel = requireArguments().getSerializable("channel") as IslandChannelEntity?
        viewModel.remark = requireArguments().getString("inviteCode")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindShowListener()
        viewBinding = TabsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        bindChannelInfo()
    }

    private fun bindChannelInfo() {
        // With a null channel nothing is written, and the labels keep their layout text.
        viewModel.channel?.apply {
            viewBinding.optionOne.text = title
            // The price is formatted by NumberFormatUtil with the pattern "%.0f", which shows no
            // decimals, and the unit text is appended after it.
            viewBinding.optionTwo.text = NumberFormatUtil.formatWithWanSuffix(subscriptionBell.toDouble(), "%.0f", false) + " 铃钱"
            viewBinding.optionFour.text = "有效期：$subscriptionPeriodDesc"
        }
    }

    private fun initUi() {
        viewBinding.optionThree.setDebouncedClickListener {
            // The callback gets an ApiResponse. Success and failure have their own branches; any
            // other subtype is shown as a toast with its errorMsg.
            viewModel.subscribeChannel {
                when (it) {
                    is ApiSuccessResponse -> {
                        ToastUtils2.show("订阅成功")
                        // For type 2 the success event and the dismiss wait until the permission
                        // result arrives. Other types post and dismiss at once, then navigate.
                        if (viewModel.channel?.type == 2) {
                            // 请求录音权限
                            requestRecordPermission(viewModel.channel)
                        } else {
                            postSubscribeSuccessAndDismiss()
                            openChannel(mActivity, viewModel.channel)
                        }
                    }

                    is ApiFailedResponse -> {
                        val errorCode = it.errorCode
                        when (errorCode) {
                            5001009 -> {
                                // 尝试打开充值支付窗口
                                RechargePaymentDialog
                                    .newInstance(viewModel.channel?.subscriptionBell?.toDouble() ?: 0.0)
                                    .show(this)
                                // Reports with the channel's islandId, or 0L when there is no
                                // channel.
                                WalletPayReporter.reportPay(
                                    7,
                                    0,
                                    viewModel.channel?.islandId ?: 0L
                                )
                            }

                            else -> {
                                // On any failure the dialog stays open so the user can tap again.
                                ToastUtils2.show(it.errorMsg)
                            }
                        }
                    }

                    else -> {
                        ToastUtils2.show(it.errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 请求录音权限，授予后交给 IsLiveManager 处理
     */
    private fun requestRecordPermission(channel: IslandChannelEntity?) {
        if (permissions == null) {
            permissions = RxPermissions(mActivity)
        }
        // The request emits true when RECORD_AUDIO is granted and false otherwise.
        permissions?.request(Manifest.permission.RECORD_AUDIO)
            ?.subscribe {
                // 订阅成功
                postSubscribeSuccessAndDismiss()
                // The event and the dismiss happen whether or not permission is granted; only a
                // grant opens the live dialog.
                if (it) {
                    // 权限允许
                    IsLiveManager.getInstance().showLiveDialog(channel)
                }
            }
    }

    private fun postSubscribeSuccessAndDismiss() {
        // Subscribers to this key receive true; the post happens before the dialog goes away.
        LiveEventBus.get<Boolean>("event_subscribe_change_success").post(true)
        dismiss()
    }

    /**
     * 订阅成功后跳转各类型频道
     */
    private fun openChannel(activity: Activity, channel: IslandChannelEntity?) {
        // With no channel there is nothing to open, so the dialog only closes.
        channel ?: return

        // Type 1 opens the channel screen, and type 4 opens the post screen, both with the island
        // and channel ids; any other type opens nothing.
        when (channel.type) {
            1 -> {
                AppNavigator.getInstance().gotoChannelActivityNew(
                    activity, channel.islandId, channel.id, 0
                )
            }

            4 -> {
                AppNavigator.getInstance().gotoIsPost(activity, channel.islandId, channel.id)
            }
        }
    }

}
