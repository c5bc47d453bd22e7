/*
 * Shows a bottom sheet of channel actions laid out as a grid of tiles, and sends each tile tap to
 * a dialog, a navigation call or a view-model request. onCreate reads the channel entity from the
 * arguments and creates the invite helper. onCreateView inflates the binding, and onViewCreated
 * then wires listeners and sizes the tiles, so the binding must exist before either step. The
 * light-on tile reads its state from the IsLiveManager singleton, flips that state only after a
 * successful request, and then redraws its own label. onDestroy releases the invite helper that
 * onCreate created.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.voicechannel.common.VoiceChannelRoleChecker
import com.seldetia.app.island.voicechannel.vm.VoiceChannelMoreDialogViewModel
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setShownByFlag
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.TagFlowBinding
import app.helper.AppUtils
import app.nav.AppNavigator
import toast.ToastUtils2

/**
 * 语音房间Mode更多操作Dialog
 */
class VoiceChannelMoreDialog : BaseBottomDialogFragment() {

    /**
     * Fragment-scoped view model that runs the cleanup, start-light and stop-light requests and
     * supplies the channel id for the promotion tile.
     */
    private val viewModel: VoiceChannelMoreDialogViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every init method runs from onViewCreated, so each one sees an
     * inflated binding.
     */
    private lateinit var mViewBinding: TagFlowBinding

    /**
     * Built on the first request and kept, so repeated taps reuse one input dialog and its typed
     * text.
     */
    private var clearDataInputDialog: CommonBottomTextInputDialog? = null

    /**
     * Stays null when the argument is missing or has the wrong type, because of the safe cast. In
     * that case the guest and question tiles do nothing.
     */
    private var channelEntity: IslandChannelEntity? = null

    /**
     * Lives from onCreate to onDestroy and is handed to the invite dialog.
     */
    private var inviteHelper: IslandLogic? = null

    /** 初始化开始亮灯 */
    private fun updateLightOnButton() {
        val lightOnHelper = IsLiveManager.getInstance().lightOnHelper
        // A missing helper counts as off, so the tile offers to start.
        val isLightOn = lightOnHelper != null && lightOnHelper.activated

        // tvNoLabel and ivErrorImg act here as the label and icon of the light-on tile.
        if (isLightOn) {
            mViewBinding.tvNoLabel.setText("结束亮灯")
            mViewBinding.ivErrorImg.setImageResource(R.drawable.island_range_on_end)
        } else {
            mViewBinding.tvNoLabel.setText("开始亮灯")
            mViewBinding.ivErrorImg.setImageResource(R.drawable.island_range_on_start)
        }
    }

    private fun initViews() {
        mViewBinding.flTagLayout.children.forEach {
            // Fits four tiles per row in the screen width minus 62dp. For example, 1080px minus
            // 186px at density 3 gives 894, and 894 / 4 = 223px per tile, since integer division
            // truncates.
            it.layoutParams.width = (AppUtils.getScreenWidth(mActivity) - dpToPx(62f)) / 4
        }

        // The label reflects the singleton state each time the view is created.
        updateLightOnButton()

        // Tiles 2, 4, 5 and 6 depend on the host-or-speaker check. The other tiles are not touched
        // here.
        mViewBinding.llTag2.setShownByFlag(VoiceChannelRoleChecker.isHostOrSpeaker())
        mViewBinding.llTag4.setShownByFlag(VoiceChannelRoleChecker.isHostOrSpeaker())
        mViewBinding.llTag5.setShownByFlag(VoiceChannelRoleChecker.isHostOrSpeaker())
        mViewBinding.llTag6.setShownByFlag(VoiceChannelRoleChecker.isHostOrSpeaker())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here, because the fragment attaches the returned view itself.
        mViewBinding = TagFlowBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.bottomAnimationStyle)
        setGravity(Gravity.BOTTOM)
        // This key must match the one written in newInstance.
        channelEntity = arguments?.getSerializable("extra_islandchannelentity") as? IslandChannelEntity
        inviteHelper = IslandLogic(mActivity)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The reference is cleared after unsubscribing, so a later access finds null.
        inviteHelper?.unsubscribe()
        inviteHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are wired before initViews sizes the tiles and sets the light label. Both
        // steps need the binding from onCreateView.
        initData()
        initObserver()
        initViews()
    }

    private fun initData() {}

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private fun dismissIfShowing(isGuest: Boolean?) {
        val currentDialog = dialog
        if (currentDialog != null) {
            if (currentDialog.isShowing) {
                currentDialog.dismiss()
            }
        }
    }

    private fun showClearDataInputDialog() {
        if (clearDataInputDialog == null) {
            val builder = CommonBottomTextInputDialog.Builder()
                .setTitle("将清除本群的赠礼、亮灯和嘉宾座位信息，不可恢复\n确定要清空活动数据吗？")
                .setHint("请输入“清空活动数据”完成验证")
                .setNeutral(getString(R.string.quick_click_input)) { editText ->
                    editText.setText(getString(R.string.str_clear_activity_data))
                    // The quick-fill button inserts the exact verification phrase and places the
                    // cursor after its last character.
                    editText.setSelection(getString(R.string.str_clear_activity_data).length)
                }
                .setOnConfirm { text, _ ->
                    if (text == getString(R.string.str_clear_activity_data)) {
                        viewModel.cleanupData { result ->
                            if (result is ApiSuccessResponse) {
                                ToastUtils2.show("清除成功")
                                // On success the whole more-actions sheet closes. On failure the
                                // server message is shown and the sheet stays open.
                                this.dismiss()
                            } else {
                                ToastUtils2.show(result.errorMsg)
                            }
                        }
                        true
                    } else {
                        ToastUtils2.show(R.string.share_code_not_same_tips)
                        false
                    }
                }

            clearDataInputDialog = builder.build(mActivity)
        }
        // Safe to assert here, since the block above assigns the field when it is null.
        clearDataInputDialog!!.show()
    }

    /**
     * 展示邀请人员弹窗
     */
    private fun showInviteDialog() {
        // The analytics event is reported before the invite dialog opens.
        AppReportEventUtil.reportEvent(
            MyApplication.getAppContext(),
            "group_channel_details_invitation"
        )
        // The island id and channel come from the live manager singleton, not from channelEntity.
        ChannelInviteDialog(mActivity, false).showDialog(
            IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!,
            IsLiveManager.getInstance().getLiveChannelData()?.channel!!, inviteHelper!!
        )
    }

    fun initObserver() {
        // 接收关闭当前Dialog
        LiveEventBus.get(
            "event_show_guest_notice_dialog",
            Boolean::class.java
        ).observe(this) { isGuest: Boolean? ->
            dismissIfShowing(
                isGuest
            )
        }
        // 邀请
        mViewBinding.llTag1.setDebouncedClickListener { showInviteDialog() }
        // 设置嘉宾
        mViewBinding.llTag2.setDebouncedClickListener {
            if (channelEntity != null) {
                AppNavigator.getInstance()
                    .gotoSetFriendGuest(mActivity, channelEntity!!.islandId, channelEntity!!.id)
            }
        }
        // 派发问题(随机）
        mViewBinding.llTag3.setDebouncedClickListener {
            if (channelEntity != null) {
                // The question dialog opens on the activity before this sheet closes, so it
                // outlives the sheet.
                ExploreQADialog.newInstance(channelEntity!!.id).show(mActivity)
                dismiss()
            }
        }
        // 开始亮灯
        mViewBinding.llTag4.setDebouncedClickListener {
            // The same check as in updateLightOnButton decides between stopping and starting.
            val lightOnHelper = IsLiveManager.getInstance().lightOnHelper
            val isLightOn = lightOnHelper != null && lightOnHelper.activated
            if (isLightOn) {//关闭亮灯
                // Stopping needs confirmation in a two-button dialog. Starting, in the else
                // branch, runs at once.
                SimpleDialogUtils.showTwoButtonDialog(
                    mActivity!!,
                    "", "是否结束亮灯？结束亮灯后用户将不能向他人亮灯，同时将生成本次活动的总结信息",
                    "取消", "确定", com.seldetia.app.data.R.color.common_red,
                    { materialDialog ->
                        viewModel.stopLightOn(
                            IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()
                        ) { result ->
                            if (result is ApiSuccessResponse) {
                                ToastUtils2.show("操作成功")
                                // The local flag changes only after the server confirms, and then
                                // the tile is relabelled. A failure leaves the state as it was.
                                IsLiveManager.getInstance().lightOnHelper?.activated = false
                                updateLightOnButton()
                            } else {
                                ToastUtils2.show(result.errorMsg)
                            }
                        }
                        // The confirm dialog closes right after the request is sent, without
                        // waiting for its result.
                        materialDialog.dismiss()
                    },
                    { materialDialog ->
                        materialDialog.dismiss()
                    })
            } else {//开启亮灯
                viewModel.startLightOn(
                    IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()
                ) { result ->
                    if (result is ApiSuccessResponse) {
                        ToastUtils2.show("操作成功")
                        IsLiveManager.getInstance().lightOnHelper?.activated = true
                        updateLightOnButton()
                    } else {
                        ToastUtils2.show(result.errorMsg)
                    }
                }
            }
        }

        // 推广工具
        mViewBinding.llTag5.setDebouncedClickListener {
            // The channel id comes from the view model, not from channelEntity.
            AppNavigator.getInstance()
                .gotoPromotionTools(mActivity, viewModel.channelId)
        }
        // 清空活动数据
        mViewBinding.llTag6.setDebouncedClickListener {
            showClearDataInputDialog()
        }
        // 关于语音房Mode
        mViewBinding.llTag7.setDebouncedClickListener {
            // Opens a fixed info page through the link helper's default handling.
            IslandLinkHelper.handleLinkDefault(mActivity, "https://voice-app.example/p/461213378237919232")
        }
        // 语音房设置
        mViewBinding.llTag8.setDebouncedClickListener {
            // The settings dialog gets the live manager's channel, which may be null because of
            // the safe call.
            VoiceChannelSettingDialog.newInstance(IsLiveManager.getInstance().getLiveChannelData()?.channel).show(this)
        }
    }

    companion object {
        /**
         * Stores the entity, possibly null, under the key that onCreate reads back.
         */
        fun newInstance(entity: IslandChannelEntity?): VoiceChannelMoreDialog {
            return VoiceChannelMoreDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "extra_islandchannelentity",
                        entity
                    )
                }
            }
        }
    }

}
