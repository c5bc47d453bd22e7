/*
 * Builds a bottom-sheet settings panel for one voice channel from a serialized channel entity
 * passed in its arguments. onCreate reads the entity and derives manager status and a permission
 * overwrite. onViewCreated then expands that overwrite into a permission list, caches items from
 * it, and wires the switches and buttons. Permission switches change a cached item's status and
 * call submitPermissionUpdate, which sends allow and deny masks rebuilt from the whole list; on
 * failure, the pending item and its switch are restored from a snapshot taken just before the
 * change. Call mode, audio route, join sound and floating-window controls act locally with no
 * server request.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import audio.AudioRouteHelper
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.island.util.MemberJoinNoticeSoundHelper
import com.seldetia.app.island.voicechannel.vm.VoiceChannelSettingViewModel
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.AccessState
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionItem
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.view.custom.CommonMenuItem
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import app.ui.binding.SettingsMenuBinding
import app.island.state.ChannelUpdateEvent
import floatwindow.FloatPermission
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2

/**
 * 频道设置弹窗（底部 Dialog）
 *
 * 包含：
 * - 全体下麦 / 全体静音 / 禁止聊天 / 禁止举手（管理员权限）
 * - 通话模式 / 娱乐模式切换
 * - 扬声器 / 听筒切换
 * - 成员加入提示音开关
 * - 悬浮窗权限
 */
class VoiceChannelSettingDialog : BaseBottomDialogFragment() {

    /** 频道权限覆写实体 */
    private var overwriteEntity = DoChannelOverwriteEntity()

    /** 全体静音权限状态 */
    private var allMutePermission: PermissionItem? = null
    /** 禁止聊天权限状态 */
    private var forbidChatPermission: PermissionItem? = null
    /** 禁止举手权限状态 */
    private var raiseHandPermission: PermissionItem? = null

    /** 当前待操作的权限状态（用于失败回滚） */
    private var pendingPermission: PermissionItem? = null
    /** 权限变更前的原始状态值 */
    private var originalStatus: Int? = 0
    /** 当前操作的 UI 项控件 */
    private var pendingMenuItem: CommonMenuItem? = null

    /**
     * Assigned in onCreateView, so every method that reads it has to run after the view is
     * inflated.
     */
    private lateinit var viewBinding: SettingsMenuBinding
    /**
     * Lives from onCreate until onDestroy, where it is unsubscribed and set to null;
     * submitPermissionUpdate dereferences it with !!.
     */
    private var islandChannelPresenter: IslandLogic? = null
    /**
     * Set only in readArguments and returned unchanged by hasManagePermission; it gates every
     * permission control and the settings block.
     */
    private var isManager = false
    /**
     * Both ids come from the channel entity; submitPermissionUpdate requires them non-null, and
     * the join-sound helper keys its setting on the pair.
     */
    private var channelId: Long? = 0L
    private var islandId: Long? = 0L
    private var channelEntity: IslandChannelEntity? = null
    /** 是否忽略下一次权限提交（回滚开关状态时避免重复提交） */
    private var ignoreNextUpdate = false
    /** 当前频道的全量权限列表 */
    private var permissionList: List<PermissionItem>? = null

    // ── ViewModel ──

    private val viewModel: VoiceChannelSettingViewModel by viewModels()

    // ── 生命周期 ──

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.BottomDialogFragmentAnimStyle)
        setGravity(Gravity.BOTTOM)
        islandChannelPresenter = IslandLogic(mActivity)
        // Reading arguments here makes isManager, the ids and overwriteEntity ready before the
        // view exists.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = SettingsMenuBinding.inflate(inflater, container, false)
        bindShowListener()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must come before initView, because initView reads the cached permission items
        // to set the initial switch states.
        initData()
        initObserver()
        initView()
    }

    override fun onDestroy() {
        islandChannelPresenter?.unsubscribe()
        islandChannelPresenter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the label reflects a floating-window permission changed in
        // system settings while the dialog was in the background.
        onLiveStatusRefresh()
    }

    // ── 初始化 ──

    /** 从 Arguments 中读取频道数据和权限信息 */
    private fun readArguments() {
        // With no arguments, every field keeps its default, so isManager stays false and all
        // permission controls end up hidden.
        arguments?.let { bundle ->
            channelEntity = bundle.getSerializable(EXTRA_CHANNEL_ENTITY) as IslandChannelEntity
            // The channel's permission string is parsed into bits, and holding either of the two
            // bits checked below counts as manager.
            val permBits = PermissionBits()
            permBits.setBitsFromString(channelEntity?.permission)
            // 判断是否为管理员
            isManager = permBits.hasBit1() || permBits.hasBit2()
            channelId = channelEntity?.id
            islandId = channelEntity?.islandId
            // The overwrite copies the channel's allow and deny strings under id -1 and is the
            // only input initData uses to build the permission list.
            overwriteEntity = DoChannelOverwriteEntity().apply {
                id = -1L
                allow = channelEntity?.allow
                deny = channelEntity?.deny
            }
        }
    }

    /** 配置 UI 控件与交互 */
    private fun initView() {
        // For a manager, the voice mode splits the switches: locked shows all-out-mic and
        // raise-hand and hides all-mute, while free shows all-mute and hides the other two.
        // Forbid-chat shows in both modes, and a non-manager sees none of them.
        val hasPermission = hasManagePermission()

        // 全体下麦：仅在管理员 + 频道设置为受限模式下显示
        if (hasPermission && isVoicePatternLocked()) {
            initAllOutMic()
        } else {
            viewBinding.extraLayout.hideView()
        }

        // 全体静音
        if (hasPermission && !isVoicePatternLocked()) {
            // A missing cached item, or one whose state is null, shows as unchecked.
            viewBinding.version.setMenuCheckState(allMutePermission?.state?.isDenied == true)
            viewBinding.version.setSwitchCheckChangeListener { compoundButton, isChecked ->
                onAllMuteChanged(compoundButton, isChecked)
            }
        } else {
            viewBinding.version.hideView()
        }

        // 禁止聊天
        if (hasPermission) {
            viewBinding.edit.setMenuCheckState(forbidChatPermission?.state?.isDenied == true)
            viewBinding.edit.setSwitchCheckChangeListener { compoundButton, isChecked ->
                onForbidChatChanged(compoundButton, isChecked)
            }
        } else {
            viewBinding.edit.hideView()
        }

        // 禁止举手（仅受限模式）
        if (hasPermission && isVoicePatternLocked()) {
            viewBinding.logout.setMenuCheckState(raiseHandPermission?.state?.isDenied == true)
            viewBinding.logout.setSwitchCheckChangeListener { compoundButton, isChecked ->
                onForbidRaiseHandChanged(compoundButton, isChecked)
            }
        } else {
            // This branch also runs for non-managers, so containerRoot is hidden whenever the
            // raise-hand row is hidden, and the edit row takes the bottom-dialog background
            // instead.
            viewBinding.logout.hideView()
            viewBinding.edit.setBackgroundResource(R.drawable.bg_island_bottom_dialog)
            viewBinding.containerRoot.hideView()
        }

        // 频道设置区块：管理员可见
        if (hasPermission) {
            viewBinding.mainPanel.showView()
        } else {
            viewBinding.mainPanel.hideView()
        }

        // 通话模式 / 娱乐模式切换
        viewBinding.headerContainer.setDebouncedClickListener {
            // The header writes 0 and the footer writes 1 to the voice report; the icons are then
            // redrawn from getStatus, not from the value just written.
            MyApplication.getInstance().getVoiceSpeakReport().setVolume(0)
            updateCallModeIcons()
        }
        viewBinding.footerContainer.setDebouncedClickListener {
            MyApplication.getInstance().getVoiceSpeakReport().setVolume(1)
            updateCallModeIcons()
        }
        // Both icon pairs are drawn once at setup, so they match the current state before any
        // click.
        updateCallModeIcons()
        updateAudioRouteIcons()

        // 扬声器 / 听筒切换
        viewBinding.tintLinearLayout.setDebouncedClickListener {
            // The route is changed first and the icons read it back through isSpeakerOn, so they
            // show the route that is actually reported.
            AudioRouteHelper.setSpeakerOn(mActivity, true)
            updateAudioRouteIcons()
        }
        viewBinding.tintLinearLayout2.setDebouncedClickListener {
            AudioRouteHelper.setSpeakerOn(mActivity, false)
            updateAudioRouteIcons()
        }

        // 成员加入提示音
        viewBinding.name.setMenuCheckState(
            MemberJoinNoticeSoundHelper.isMemberJoinSoundOn(islandId, channelId),
        )
        // Like the initial state read above, the change is stored through
        // MemberJoinNoticeSoundHelper under islandId and channelId, with no server request.
        viewBinding.name.setSwitchCheckChangeListener { compoundButton, isChecked ->
            onMemberJoinSoundChanged(compoundButton, isChecked)
        }

        // 悬浮窗权限状态刷新
        onLiveStatusRefresh()

        // 已开启时打开悬浮窗设置，否则申请权限
        viewBinding.reserved.setDebouncedClickListener {
            val liveManager = IsLiveManager.getInstance()
            if (liveManager.hasFloatPermission) {
                FloatPermission.openSettings(MyApplication.getAppContext())
            } else {
                liveManager.showFloatPermissionDialog()
            }
        }
    }

    // ── 权限点击处理 ──

    /**
     * 全体下麦：弹出二次确认对话框，确认后调用 ViewModel 执行全体下麦
     */
    private fun initAllOutMic() {
        // Confirming only calls allUnderMic; no switch or permission item changes here, and the
        // only feedback wired in this class is the resultLiveData observer in initObserver.
        viewBinding.extraLayout.setDebouncedClickListener {
            SimpleDialogUtils.showTwoButtonDialog(
                mActivity,
                "全体下麦",
                "是否要将除管理员外的其他成员移动到麦下？",
                "取消",
                "全体下麦",
                R.color.common_red,
                { dialog ->
                    viewModel.allUnderMic(channelId)
                    dialog.dismiss()
                },
                { dialog -> dialog.dismiss() },
            )
        }
    }

    /**
     * 切换全体静音：开启时弹出二次确认对话框，关闭时直接更新
     */
    private fun onAllMuteChanged(switchButton: CompoundButton?, isChecked: Boolean) {
        // When ignoreNextUpdate is set, a switch-on event is dropped here and the flag is cleared;
        // a switch-off event goes on and is dropped inside submitPermissionUpdate instead.
        if (isChecked && ignoreNextUpdate) {
            ignoreNextUpdate = false
            return
        }
        // The snapshot is taken before any status change, so both the cancel path and onError can
        // restore the prior value.
        bindPendingPermission(viewBinding.version, allMutePermission)
        if (isChecked) {
            // The item is marked -1 only after confirmation; until then the switch already shows
            // checked while the item still holds its old status.
            SimpleDialogUtils.showTwoButtonDialog(
                mActivity,
                "全体静音",
                "是否要将除管理员外的其他成员设置为静音？",
                "取消",
                "全体静音",
                R.color.common_red,
                { dialog ->
                    allMutePermission?.state?.status = -1
                    submitPermissionUpdate()
                    dialog.dismiss()
                },
                { dialog ->
                    ignoreNextUpdate = true
                    // The switch is reset from the still-unchanged item, and the flag set just
                    // above keeps any change event this raises from being submitted; the status
                    // restore that follows leaves the item as it was.
                    viewBinding.version.setMenuCheckState(allMutePermission?.state?.isDenied == true)
                    allMutePermission?.state?.status = originalStatus
                    dialog.dismiss()
                },
            )
        } else {
            // Turning off needs no confirmation: status 1 is set and the whole list is submitted
            // at once.
            allMutePermission?.state?.status = 1
            submitPermissionUpdate()
        }
    }

    /**
     * 切换禁止聊天：开启时弹出二次确认对话框，关闭时直接更新
     */
    private fun onForbidChatChanged(switchButton: CompoundButton?, isChecked: Boolean) {
        // Same guard and confirm-then-submit flow as onAllMuteChanged, applied to
        // forbidChatPermission and the edit switch.
        if (isChecked && ignoreNextUpdate) {
            ignoreNextUpdate = false
            return
        }
        bindPendingPermission(viewBinding.edit, forbidChatPermission)
        if (isChecked) {
            SimpleDialogUtils.showTwoButtonDialog(
                mActivity,
                "禁止聊天",
                "是否要禁止频道内发送文字消息（管理员不受影响）？",
                "取消",
                "禁止聊天",
                R.color.common_red,
                { dialog ->
                    forbidChatPermission?.state?.status = -1
                    submitPermissionUpdate()
                    dialog.dismiss()
                },
                { dialog ->
                    ignoreNextUpdate = true
                    viewBinding.edit.setMenuCheckState(forbidChatPermission?.state?.isDenied == true)
                    forbidChatPermission?.state?.status = originalStatus
                    dialog.dismiss()
                },
            )
        } else {
            forbidChatPermission?.state?.status = 1
            submitPermissionUpdate()
        }
    }

    /** 切换禁止举手权限 */
    private fun onForbidRaiseHandChanged(switchButton: CompoundButton?, isChecked: Boolean) {
        // Unlike the other two switches, there is no ignoreNextUpdate check or confirm dialog
        // here; both directions submit straight away, and only the check inside
        // submitPermissionUpdate can drop the event.
        bindPendingPermission(viewBinding.logout, raiseHandPermission)
        if (isChecked) {
            raiseHandPermission?.state?.status = -1
        } else {
            raiseHandPermission?.state?.status = 1
        }
        submitPermissionUpdate()
    }

    /** 切换成员加入提示音开关 */
    private fun onMemberJoinSoundChanged(switchButton: CompoundButton?, isChecked: Boolean) {
        MemberJoinNoticeSoundHelper.setMemberJoinSoundOn(islandId, channelId, isChecked)
    }

    // ── 权限更新（核心逻辑） ──

    /**
     * 提交权限变更到服务端
     *
     * 流程：
     * 1. 检查忽略标志（回滚开关状态后跳过本次）
     * 2. 收集当前所有权限状态（通过/拒绝标志）
     * 3. 构建频道更新参数（allow / deny）
     * 4. 调用 API 更新频道
     * 5. 成功 → Toast 提示 + EventBus 通知 UI 刷新
     * 6. 失败 → 回滚 UI 到原始状态
     */
    private fun submitPermissionUpdate() {
        // 跳过回滚开关状态时触发的那次更新
        if (ignoreNextUpdate) {
            // Clearing the flag here means one setting of it suppresses exactly one submit.
            ignoreNextUpdate = false
            return
        }

        // 收集所有权限状态
        val accessStates = ArrayList<AccessState>()
        // Every item is sent, not only the changed one, because allow and deny are rebuilt from
        // the whole list. This throws if initData has not run, or if any item has a null
        // state.
        permissionList!!.takeIf { it.isNotEmpty() }?.let { items ->
            for (i in items.indices) {
                accessStates.add(items[i].state!!)
            }
        }

        // 构建更新参数
        val params = IslandChannelUpdateParams(islandId!!, channelId!!)
        // Both masks are summed over all collected states and sent as lowercase hex without a
        // prefix; for example, a sum of 255 is sent as "ff".
        val deniedFlags = IslandChannelUtil.sumDeniedFlags(accessStates)
        params.allow = java.lang.Long.toHexString(IslandChannelUtil.sumGrantedFlags(accessStates))
        params.deny = java.lang.Long.toHexString(deniedFlags)

        // 调用 API 更新频道
        islandChannelPresenter!!.updateChannel(channelId!!, params, object : ResultCallback<IslandChannelResultEntity> {
            override fun onFinish(result: IslandChannelResultEntity) {
                // With a null channel in the result, nothing is posted or shown and no rollback
                // happens.
                result.channel?.let { channel ->
                    EventBus.getDefault().post(ChannelUpdateEvent(islandId!!, channel))
                    ToastUtils2.show("保存成功")
                }
            }

            override fun onError(code: Int, message: String?) {
                ToastUtils2.show(message)
                // Set before resetting the switch, so any change event that reset raises is not
                // submitted again.
                ignoreNextUpdate = true
                // 回滚到变更前的状态
                pendingPermission?.state?.status = originalStatus
                pendingMenuItem?.setMenuCheckState(
                    pendingPermission != null && pendingPermission?.state?.isDenied == true,
                )
            }
        })
    }

    // ── 数据初始化 ──

    /**
     * 初始化权限列表
     *
     * 从 overwriteEntity 解析全量权限列表，
     * 并通过权限值查找并缓存各按钮对应的 PermissionItem。
     */
    private fun initData() {
        // This must run before initView, which reads the cached items for the switch states, and
        // before any submit, which dereferences permissionList with !!.
        val list = IslandChannelUtil.applyOverwriteToItems(overwriteEntity, 2)
        permissionList = list

        // 缓存常用权限项的引用，供 UI 事件使用
        forbidChatPermission = IslandChannelUtil.findPermissionByValue(list, 1024L)
        raiseHandPermission = IslandChannelUtil.findPermissionByValue(list, 8388608L)
        IslandChannelUtil.findPermissionByValue(list, 65536L)
        allMutePermission = IslandChannelUtil.findPermissionByValue(list, 131072L)
    }

    // ── 事件处理 ──

    /** 刷新悬浮窗权限状态文本 */
    private fun onLiveStatusRefresh() {
        viewBinding.titleText.setText(
            if (IsLiveManager.getInstance().hasFloatPermission) "已开启" else "未开启",
        )
    }

    // ── ViewModel 观察 ──

    /**
     * 观察 ViewModel 操作结果
     */
    fun initObserver() {
        // Uses this dialog as the lifecycle owner; success shows a fixed toast, and failure shows
        // the returned message.
        viewModel.resultLiveData.observeState(this) {
            onSuccess {
                ToastUtils2.show("操作成功")
            }
            onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    // ── 权限判断 ──

    /** 当前用户是否为频道管理员 */
    private fun hasManagePermission(): Boolean {
        // Reflects only the bits read in readArguments; it is not recomputed while the dialog is
        // open.
        return isManager
    }

    /** 频道语音模式是否非自由模式 */
    private fun isVoicePatternLocked(): Boolean {
        // A null entity or a null flag counts as locked, since only an explicit true means free.
        return channelEntity?.isVoicePatternFree != true
    }

    /**
     * Must be called before the item's status changes; each call overwrites the previous snapshot,
     * so only one change can be rolled back at a time.
     */
    private fun bindPendingPermission(menuItem: CommonMenuItem, permission: PermissionItem?) {
        originalStatus = permission?.state?.status
        pendingPermission = permission
        pendingMenuItem = menuItem
    }

    // ── Getter 供外部使用 ──

    /** 获取全体静音权限状态（供外部判断当前状态） */
    fun getAllMutePermission(): PermissionItem? = allMutePermission

    /** 获取禁止聊天权限状态 */
    fun getForbidChatPermission(): PermissionItem? = forbidChatPermission

    private fun updateCallModeIcons() {
        // Exactly one of the two mode icons is shown checked. extraImage is checked when
        // isSpeakerMode is true, and extraImage2 when it is false.
        val selectedMode = (MyApplication.getInstance().getVoiceSpeakReport().getStatus() == 0)
        viewBinding.extraImage2.setImageResource(
            if (selectedMode) R.drawable.vector_icon_uncheck else R.drawable.vector_icon_check,
        )
        viewBinding.extraImage.setImageResource(
            if ((MyApplication.getInstance().getVoiceSpeakReport().getStatus() == 0)) R.drawable.vector_icon_check else R.drawable.vector_icon_uncheck,
        )
    }

    private fun updateAudioRouteIcons() {
        // extraImage3 and extraImage4 are always opposite. extraImage3 is checked when the speaker is
        // on.
        viewBinding.extraImage3.setImageResource(
            if (AudioRouteHelper.isSpeakerOn(mActivity)) R.drawable.vector_icon_check else R.drawable.vector_icon_uncheck,
        )
        viewBinding.extraImage4.setImageResource(
            if (AudioRouteHelper.isSpeakerOn(mActivity)) R.drawable.vector_icon_uncheck else R.drawable.vector_icon_check,
        )
    }

    companion object {
        /**
         * Key shared by newInstance for writing and readArguments for reading the entity.
         */
        private const val EXTRA_CHANNEL_ENTITY = "extra_islandchannelentity"

        /**
         * 创建 Dialog 实例并传入频道实体数据
         *
         * @param channelEntity 频道信息实体
         * @return 配置好的 VoiceChannelSettingDialog 实例
         */
        fun newInstance(channelEntity: IslandChannelEntity?): VoiceChannelSettingDialog {
            // The entity travels in the arguments bundle so it is restored with the fragment, and
            // onCreate reads it back through readArguments.
            return VoiceChannelSettingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_CHANNEL_ENTITY, channelEntity)
                }
            }
        }
    }
}
