/*
 * Builds and submits a form that creates one channel inside an island group, reading the island,
 * the group, the channel type and the paid flag from the launching intent. initViews puts the
 * editor view for that channel type into flProvider and wires the toolbar action. Tapping the
 * action checks the title, merges the per-type fields and the collected permissions into one
 * string map, and uploads a picked cover before sending. Each permission row opens a setup screen
 * whose result comes back on the "permission_json" LiveEventBus channel, so selectedType must be
 * set before navigating. Paid channels go on to a subscription options screen with the map; unpaid
 * ones call the view model, and on success this page reports, updates the sort config, posts
 * ChannelAddedEvent and finishes.
 */
package com.seldetia.app.island.ui.activity.create

import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import annotation.BindingAnnotation
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.channel.ItemChoice
import com.seldetia.app.data.entity.channel.req.CreateChannelPermissionListParam
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandChannelParams
import app.ui.binding.ProfileMenuBinding4
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.CommonWheelSingleDialog
import com.seldetia.app.island.ui.helper.IslandEntryListHelper
import com.seldetia.app.island.ui.view.ClipboardLinkView
import com.seldetia.app.island.ui.view.IsChannelIncludeTextCreate
import com.seldetia.app.island.ui.view.ModelSelectorView
import com.seldetia.app.island.ui.view.VoiceRoomPermissionView
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.util.UrlUtil
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setShownByFlag
import com.seldetia.app.util.ext.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import engine.GlideEngine
import events.ChannelAddedEvent
import app.helper.AppUtils
import app.helper.FastClickUtils
import app.helper.MaxBytesInputFilter
import convert.LocalMediaConverter
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stream.ListStream
import toast.ToastUtils2

/** 创建频道页面。 */
@BindingAnnotation
class IsChannelCreateV2Activity : BaseMvvmActivity(R.layout.is_activity_is_channel_create_v2) {
    private val mBinding by viewBinding(ProfileMenuBinding4::bind)
    /**
     * Taken from the island extra's id in initView, and 0 when that extra is missing; it is passed
     * to every request and navigation.
     */
    private var islandId: Long = 0
    private var island: IslandEntity? = null
    private var islandGroup: IslandGroupEntity? = null
    private var channelType: ItemChoice? = null
    /**
     * When true, the action reads "下一步", the text and post fields change, and sendChannelRequest
     * navigates to subscription options instead of creating.
     */
    private var isPaid: Boolean = false
    private val viewModel: IsChannelViewModel by viewModels()
    /**
     * Local path of the picked cover, set in onActivityResult; an empty value means submit without
     * uploading.
     */
    private var coverPath: String = ""
    private var uploader: FileUploadLogic? = null // 文件上传器

    // 各类型频道的编辑视图，首次使用时创建。
    private val textCreateView by lazy { IsChannelIncludeTextCreate(this) }
    /**
     * bindEvents accesses this view to attach listeners, and lazy creates it on first access, so
     * it is built even for non-voice channels.
     */
    private val voiceCreateView by lazy { VoiceRoomPermissionView(this) }
    private val postCreateView by lazy { ModelSelectorView(this) }
    private val linkCreateView by lazy { ClipboardLinkView(this) }

    /**
     * Row of the permission screen that was opened last (1, 2 or 3, or 0 before any);
     * onPermissionUpdate uses it as the key into permissionMap.
     */
    private var selectedType: Int = 0

    // 传给权限设置页的频道对象。
    private val channelEntity: IslandChannelEntity = IslandChannelEntity()
    /**
     * Voice room mode sent as "voicePattern": 1 for chat (default), 2 for see, 3 for speak, set by
     * the mode listener in bindEvents.
     */
    private var voicePattern: Int = 1

    // 提交前汇总的权限参数列表。
    private val permissionList = mutableListOf<CreateChannelPermissionListParam>()
    /**
     * One entry per permission row, keyed by selectedType: an open result replaces that row's
     * entry and a closed result removes it.
     */
    private val permissionMap = mutableMapOf<Int, CreateChannelPermissionListParam>()
    /**
     * Wheel index picked in showNumberPicker; index 0 is the labelled first entry and index n
     * shows the number n.
     */
    private var voiceLimit: Int = 0

    // 语音人数选择器。
    private var numberDialog: CommonWheelSingleDialog? = null

    /** 初始化页面参数和基础展示状态。 */
    override fun initView() {
        // Released in onDestroy.
        uploader = FileUploadLogic(this)
        // A missing or wrong-typed extra gives null through as?, which leaves islandId 0 and the
        // group title empty.
        island = intent.getSerializableExtra("is_island") as? IslandEntity
        islandGroup = intent.getSerializableExtra("is_group") as? IslandGroupEntity
        channelType = intent.getParcelableExtra<ItemChoice>("is_channel_type_item")
        isPaid = intent.getBooleanExtra("extra_channel_is_paid", false)
        islandId = island?.id ?: 0
        // Puts the group title into the string resource; with no group the header is empty.
        mBinding.tvTitle.text = islandGroup?.title?.let {
            String.format(getString(R.string.is_channel_group), it)
        } ?: ""
        // The clipboard is read inside a runnable posted to the decor view, not right away.
        scheduleClipContent()
        // The setup screen reads the island from this entity, so it must be filled before any
        // permission row is tapped.
        channelEntity.islandId = islandId
    }

    /** 注册事件监听与点击事件。 */
    override fun bindEvents() {
        // Results from the permission setup screen arrive here while this activity is alive; they
        // apply to whichever row selectedType names.
        LiveEventBus.get("permission_json", CreateChannelPermissionListParam::class.java)
            .observe(this) { onPermissionUpdate(it) }
        // The voice view's numbers control and the itemAccount row open the same picker, so both
        // edit voiceLimit.
        voiceCreateView?.setOnNumbersClickListener(object : VoiceRoomPermissionView.OnNumbersClickListener {
            override fun onNumbersClick() {
                showNumberPicker()
            }
        })
        // itemPrivacy opens the setup screen as row 1 and itemProfile as row 2; the voice view's
        // see, chat and speak rows map to 1, 2 and 3.
        mBinding.itemPrivacy.setOnClickListener(::onTextEntryClick)
        mBinding.itemProfile.setOnClickListener(::onVoiceEntryClick)
        voiceCreateView?.permissionUserSee?.setOnClickListener(::onSeeClick)
        voiceCreateView?.permissionUserChat?.setOnClickListener(::onChatClick)
        voiceCreateView?.permissionUserSpeak?.setOnClickListener(::onSpeakClick)
        voiceCreateView?.setVoiceModelOnClickListener(object : VoiceRoomPermissionView.OnVoiceModelClickListener {
            override fun onSeeModeSelected() {
                voicePattern = 2
            }

            override fun onChatModeSelected() {
                voicePattern = 1
            }

            override fun onSpeakModeSelected() {
                voicePattern = 3
            }
        })

        mBinding.itemAccount.setOnClickListener(::onNumbersClick)

        // 创建频道响应。
        viewModel.channelClassifyLiveData.observeState(this) {
            // The report's third argument is 1 only when the post editor's selectedModel is 1,
            // otherwise 2.
            onSuccess { daoListBeanEntity ->
                AppReportEventUtil.reportCreateChannelByType(
                    this@IsChannelCreateV2Activity,
                    channelType?.value,
                    if (postCreateView != null && postCreateView?.selectedModel == 1) 1 else 2
                )
                // When the response has no convertible channel, nothing more happens and the page
                // stays open.
                val channelEntity = daoListBeanEntity?.channel?.transferToIslandChannelEntity()
                if (channelEntity != null) {
                    // Records the new channel in the sort config of its own island and group
                    // before the event goes out.
                    IslandEntryListHelper.updateChannelSortConfig(
                        channelEntity.islandId,
                        channelEntity.groupId,
                        channelEntity.id, 0
                    )
                    // If this activity is registered on EventBus, the same post also reaches
                    // onEvent, which finishes the page as well.
                    EventBus.getDefault().post(ChannelAddedEvent(islandId, channelEntity))
                    finish()
                }
            }
            // Re-enables the action disabled at submit so the user can retry; the toast shows only
            // for a non-null message.
            onFailed { _, msg ->
                getToolbarHelper().getActionText()?.isEnabled = true
                msg?.let {
                    showToast(it)
                }
            }
        }

        mBinding.llContent.setDebouncedClickListener {
            // Single image, no GIFs, cropped at a fixed 375:375 (square) ratio; the result returns
            // to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(375, 375)
                .freeStyleCropEnabled(false)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isSingleDirectReturn(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    /** 初始化标题栏，并按频道类型展示对应的编辑控件。 */
    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.lbl_island_naming_select_channel)
            val rightTxt: String = if (isPaid) "下一步" else "创建"
            setActionTextClickable(rightTxt) {
                // The submit body runs only when FastClickUtils.isFastClick returns true;
                // otherwise the tap does nothing.
                if (FastClickUtils.isFastClick()) {
                    // 校验频道功能参数并组装后续数据。
                    val channelTitle = mBinding.teInput.text.toString()
                    // An empty title stops here, before the action is disabled or any field is
                    // built.
                    if (StringUtils.isEmpty(channelTitle)) {
                        ToastUtils2.show(R.string.lbl_is_channel_hint)
                        return@setActionTextClickable
                    }
                    // type falls back to 1 with no channel type; return@apply skips groupId when
                    // there is no group or its id is not positive, leaving the default.
                    val params: IslandChannelParams = IslandChannelParams(0L, islandId, 0L).apply {
                        title = channelTitle
                        type = channelType?.value ?: 1
                        groupId = islandGroup?.takeIf { it.id > 0 }?.id ?: return@apply
                    }
                    // From here every value sent is a string in this map.
                    val keyValMap: HashMap<String, String> = params.toMap()
                    // 分类型补充表单参数。
                    when (channelType?.value) {
                        // Each permission branch nulls overwriteList on the entries stored in
                        // permissionMap, copies them into permissionList, sums allowOld and sends
                        // the sum in hex as "deny", e.g. 10 and 6 give 16, sent as "10"; "deny" is
                        // omitted when no row is set, while permissionsJson is always sent ("[]"
                        // when empty).
                        1 -> {/* 文字频道 */
                            // 权限参数收集。
                            permissionMap.forEach { (_: Int, permissionParam: CreateChannelPermissionListParam?) ->
                                permissionParam?.overwriteList = null
                                permissionParam?.let {
                                    permissionList.add(it)
                                }
                            }
                            val deniesLong = permissionList.sumOf {
                                it.allowOld
                            }.toLong()
                            if (permissionList.isNotEmpty()) {
                                val hexString = java.lang.Long.toHexString(deniesLong)
                                keyValMap["deny"] = hexString
                            }
                            val permissionsJson = GsonUtils.toJson(permissionList)
                            keyValMap["permissionsJson"] = permissionsJson
                            // Clearing lets a later tap rebuild the list from the map without
                            // duplicate entries.
                            permissionList.clear()

                            // Only paid text channels take the mode from the text editor; all
                            // other text channels send "0".
                            if (isPaid) {
                                keyValMap["subscriptionType"] = textCreateView?.getSubscriptionMode().toString()
                            } else {
                                keyValMap["subscriptionType"] = "0"
                            }
                        }

                        // The password is sent only when non-empty, while voiceLimit and
                        // voicePattern are always sent; this branch adds no subscriptionType.
                        2 -> {/* 语音频道 */
                            val voicePasswordInput = voiceCreateView.password
                            if (!voicePasswordInput.isNullOrEmpty()) keyValMap["voicePassword"] = voicePasswordInput
                            keyValMap["voiceLimit"] = voiceLimit.toString()
                            keyValMap["voicePattern"] = voicePattern.toString()

                            // 权限参数收集。
                            permissionMap.forEach { (_: Int, permissionParam: CreateChannelPermissionListParam?) ->
                                permissionParam?.overwriteList = null
                                permissionParam?.let {
                                    permissionList.add(it)
                                }
                            }
                            val deniesLong = permissionList.sumOf {
                                it.allowOld
                            }.toLong()
                            if (permissionList.isNotEmpty()) {
                                val hexString = java.lang.Long.toHexString(deniesLong)
                                keyValMap["deny"] = hexString
                            }

                            val permissionsJson = GsonUtils.toJson(permissionList)
                            keyValMap["permissionsJson"] = permissionsJson
                            permissionList.clear()
                        }

                        4 -> {/* 帖子频道 */
                            // Paid post channels always use display 1 and send no
                            // subscriptionType; unpaid ones use display 2 when selectedModel is 1,
                            // otherwise 1, and sort 2 and comment sort 1 in every case.
                            if (isPaid) {
                                keyValMap["articleDisplay"] = "1"
                                keyValMap["articleSort"] = "2"
                                keyValMap["articleCommentSort"] = "1"
                            } else {
                                if (postCreateView?.selectedModel == 1) {
                                    keyValMap["articleDisplay"] = "2"
                                    keyValMap["articleSort"] = "2"
                                    keyValMap["articleCommentSort"] = "1"
                                } else {
                                    keyValMap["articleDisplay"] = "1"
                                    keyValMap["articleSort"] = "2"
                                    keyValMap["articleCommentSort"] = "1"
                                }

                                keyValMap["subscriptionType"] = "0"
                            }

                            // 权限参数收集。
                            permissionMap.forEach { (_: Int, permissionParam: CreateChannelPermissionListParam?) ->
                                permissionParam?.overwriteList = null
                                permissionParam?.let {
                                    permissionList.add(it)
                                }
                            }
                            val deniesLong = permissionList.sumOf {
                                it.allowOld
                            }.toLong()
                            if (permissionList.isNotEmpty()) {
                                val hexString = java.lang.Long.toHexString(deniesLong)
                                keyValMap["deny"] = hexString
                            }
                            val permissionsJson = GsonUtils.toJson(permissionList)
                            keyValMap["permissionsJson"] = permissionsJson
                            permissionList.clear()
                        }

                        // Both link checks return before permissions are collected, so a rejected
                        // link leaves permissionMap untouched and the action enabled.
                        5 -> {/* 跳转频道 */
                            if (TextUtils.isEmpty(linkCreateView.getLinkAddress())) {
                                showToast(R.string.lbl_is_channel_static_text2)
                                return@setActionTextClickable
                            }
                            // A false result from UrlUtil.isUnsupportedDomain shows text3 and
                            // stops.
                            if (!UrlUtil.isUnsupportedDomain(linkCreateView.getLinkAddress())) {
                                showToast(R.string.lbl_is_channel_static_text3)
                                return@setActionTextClickable
                            }
                            keyValMap["jumpUrl"] = linkCreateView.getLinkAddress()
                            keyValMap["subscriptionType"] = "0"

                            // 权限参数收集。
                            permissionMap.forEach { (_: Int, permissionParam: CreateChannelPermissionListParam?) ->
                                permissionParam?.overwriteList = null
                                permissionParam?.let {
                                    permissionList.add(it)
                                }
                            }

                            val deniesLong = permissionList.sumOf {
                                it.allowOld
                            }.toLong()
                            if (permissionList.isNotEmpty()) {
                                val hexString = java.lang.Long.toHexString(deniesLong)
                                keyValMap["deny"] = hexString
                            }

                            val permissionsJson = GsonUtils.toJson(permissionList)
                            keyValMap["permissionsJson"] = permissionsJson
                            permissionList.clear()
                        }
                    }
                    // Each async failure path (onFailed, upload error, empty upload URL) and the
                    // paid hand-off turn this back on.
                    getToolbarHelper().getActionText()?.isEnabled = false // 提交期间禁用操作按钮。
                    // 有封面时先上传封面。
                    if (TextUtils.isEmpty(coverPath)) {
                        sendChannelRequest(keyValMap)
                    } else {
                        uploadCoverThenSubmit(coverPath, keyValMap)
                    }
                }
            }
        }
        // The title length is limited by MaxBytesInputFilter with 32.
        mBinding.teInput.filters = arrayOf<InputFilter>(MaxBytesInputFilter(32))
        channelType?.let {
            mBinding.ivIcon.setImageResource(IslandLinkHelper.getChannelIconResByType(it.value.toLong()))
        }
        // Any other type value leaves the default layout and adds no extra fields at submit.
        when (channelType?.value) {
            1 -> {
                getToolbarHelper().setTitle(String.format(getString(R.string.create_channel_with_type), "文字"))
                mBinding.itemAccount.hideView()
                mBinding.line.hideView()
                // Paid text channels show the text editor; unpaid ones hide the editor and the
                // itemProfile row, leaving only the itemPrivacy permission row.
                if (isPaid) {
                    mBinding.flProvider.removeAllViews()
                    (textCreateView?.parent as? ViewGroup)?.removeView(textCreateView)
                    mBinding.flProvider.addView(textCreateView)
                } else {
                    mBinding.flProvider.hideView()
                    mBinding.itemProfile.hideView()
                    mBinding.lineBottom.hideView()
                }
                mBinding.itemProfile.setMenuName("指定用户可文字聊天")
                mBinding.itemProfile?.setMenuTextValue(getYesNoText(false))
                mBinding.itemPrivacy?.setMenuTextValue(getYesNoText(false))
            }

            2 -> {
                getToolbarHelper().setTitle(String.format(getString(R.string.create_channel_with_type), "语音"))
                mBinding.flProvider.removeAllViews()
                (voiceCreateView?.parent as? ViewGroup)?.removeView(voiceCreateView)
                mBinding.flProvider.addView(voiceCreateView)
                channelEntity.islandId = islandId
                channelEntity.type = 2
                mBinding.llTitle.hideView()
            }

            4 -> {
                getToolbarHelper().setTitle(getString(R.string.create_post_channel))
                mBinding.flProvider.removeAllViews()
                // Paid post channels leave flProvider empty, so selectedModel is never chosen and
                // the paid fields at submit do not depend on it.
                if (!isPaid) {
                    (postCreateView?.parent as? ViewGroup)?.removeView(postCreateView)
                    mBinding.flProvider.addView(postCreateView)
                }
                mBinding.itemAccount.hideView()
                mBinding.line.hideView()
                mBinding.itemProfile.setMenuName("指定用户可发帖")
                mBinding.itemProfile?.setMenuTextValue(getYesNoText(false))
                mBinding.itemPrivacy?.setMenuTextValue(getYesNoText(false))
            }

            5 -> {
                getToolbarHelper().setTitle(String.format(getString(R.string.create_channel_with_type), "链接"))
                mBinding.flProvider.removeAllViews()
                (linkCreateView?.parent as? ViewGroup)?.removeView(linkCreateView)
                mBinding.flProvider.addView(linkCreateView)
                mBinding.itemAccount.hideView()
                mBinding.line.hideView()
                mBinding.itemProfile.setMenuName("指定用户可编辑")
                mBinding.itemProfile?.setMenuTextValue(getYesNoText(false))
                mBinding.itemPrivacy?.setMenuTextValue(getYesNoText(false))
            }
        }
        // The permission section is shown only for unpaid channels other than voice channels.
        mBinding.llTitle.setShownByFlag(!isPaid && channelType?.value != 2)
    }

    /** 上传封面并继续创建频道。 */
    private fun uploadCoverThenSubmit(path: String, params: HashMap<String, String>) {
        // On success coverUrl is added and the request continues exactly as when no cover was
        // picked; both failure paths re-enable the action.
        uploader?.upload(path, object : ResultCallback<String> {
            override fun onError(code: Int, reason: String) {
                getToolbarHelper().getActionText()?.isEnabled = true
                ToastUtils2.show(reason)
            }

            override fun onFinish(url: String?) {
                // After this empty check url holds text, so the !! in the else branch does not
                // throw.
                if (TextUtils.isEmpty(url)) {
                    getToolbarHelper().getActionText()?.isEnabled = true
                    showToast(R.string.lbl_is_channel_static_text1)
                } else {
                    params.put("coverUrl", url!!)
                    sendChannelRequest(params)
                }
            }
        })
    }

    /** 付费频道进入订阅设置页，否则直接请求创建频道。 */
    private fun sendChannelRequest(params: HashMap<String, String>) {
        // The paid path hands the whole map to the next screen and re-enables the action, because
        // this page stays open behind it.
        if (isPaid) {
            AppNavigator.getInstance().gotoIsChannelSubscribeOptionForCreate(this, islandId, params)
            getToolbarHelper().getActionText()?.isEnabled = true
        } else {
            viewModel.channelCreateV5(islandId, params)
        }
    }

    /**
     * Any ChannelAddedEvent closes this page, whatever island or channel it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(s: ChannelAddedEvent) {
        // 收到事件后关闭页面。
        finish()
    }

    private fun scheduleClipContent() {
        window.decorView.post { fillClipContent() }
    }

    /* 权限行点击，打开权限设置页 */
    private fun onTextEntryClick(view: View) = openTextCreate()
    private fun onVoiceEntryClick(view: View) = openVoiceCreate()
    private fun onSeeClick(view: View) = openTextCreate()
    private fun onChatClick(view: View) = openVoiceCreate()
    /**
     * Row 3 (speak) always sends type 2 and mode 2, with any result already stored for this row so
     * the screen can show it.
     */
    private fun onSpeakClick(view: View) {
        selectedType = 3
        channelEntity.type = 2
        AppNavigator.getInstance().gotoIsChannelPermissionSetUp(
            this,
            2,
            channelEntity,
            island?.uid ?: 0L,
            true,
            permissionMap[selectedType]
        )
    }

    private fun onNumbersClick(view: View) = showNumberPicker()

    /**
     * Prefills the link editor with an http URL taken from the clipboard text.
     */
    private fun fillClipContent() {
        linkCreateView?.setClipContent(UrlUtil.extractHttpUrl(AppUtils.getClipboardContent(this)))
    }

    /**
     * Row 1 sends type 1 and mode 1, plus any result stored earlier for row 1.
     */
    private fun openTextCreate() {
        selectedType = 1
        channelEntity.type = 1
        AppNavigator.getInstance().gotoIsChannelPermissionSetUp(
            this,
            1,
            channelEntity,
            island?.uid ?: 0L,
            true,
            permissionMap[selectedType]
        )
    }

    /** 打开频道权限设置页面。 */
    private fun openVoiceCreate() {
        // The entity type is the channel type, except that voice (2) and no type both become 1;
        // e.g. a post channel (4) sends 4 and a voice channel sends 1.
        selectedType = 2
        channelType?.let {
            channelEntity.type = if (it.value != 2) it.value else 1
        } ?: let {
            channelEntity.type = 1
        }
        AppNavigator.getInstance().gotoIsChannelPermissionSetUp(
            this,
            2,
            channelEntity,
            island?.uid ?: 0L,
            true,
            permissionMap[selectedType]
        )
    }

    /**
     * Labels come from ListStream.range(0, 100); 0 shows the string resource and every other value
     * shows its number.
     */
    fun showNumberPicker() {

        val spinnerList = ListStream.range(0, 100).map {
            formatNumberLabel(it)
        }.toList()

        // Confirming stores the index as voiceLimit and shows the chosen label in the voice view,
        // where the next opening preselects it.
        if (numberDialog == null) {
            numberDialog = CommonWheelSingleDialog(this).apply {
                confirmAction = { str, index, _ ->
                    voiceLimit = index
                    voiceCreateView?.setNumbersValue(str)
                    true
                }
            }
        }
        numberDialog?.showWithSelection(spinnerList, voiceCreateView?.numberValue ?: "")

    }

    private fun formatNumberLabel(it: Int) = if (it == 0) getString(R.string.lbl_is_channel_wheat_dialog_number) else it.toString()

    /**
     * A result with isOpen true replaces the row's entry, and false removes it, so leaving the
     * setup screen without changes clears the row; with selectedType 0 the event is only logged.
     */
    private fun onPermissionUpdate(permissionParam: CreateChannelPermissionListParam) {
        LogUtils.i("isRequire  : " + permissionParam.isOpen)
        when (selectedType) {
            1 -> {
                if (permissionParam.isOpen) {/*所选中权限加入*/ permissionMap[selectedType] = permissionParam
                } else {  /* 已关闭或跳转新页面未进行操作*/
                    permissionMap.remove(selectedType) /*所选中权限剔除*/
                }
                // Row 1 updates both the voice view's see row and itemPrivacy; row 2 updates the
                // chat row and itemProfile; row 3 updates only the speak row.
                voiceCreateView?.permissionUserSee?.setMenuTextValue(getYesNoText(permissionParam.isOpen))
                mBinding.itemPrivacy?.setMenuTextValue(getYesNoText(permissionParam.isOpen))

            }
            2 -> {
                if (permissionParam.isOpen) {/*所选中权限加入*/ permissionMap[selectedType] = permissionParam
                } else {  /* 已关闭或跳转新页面未进行操作*/
                    permissionMap.remove(selectedType)/*所选中权限剔除*/
                }
                // 联动设置页面的权限描述文案。
                voiceCreateView?.permissionUserChat?.setMenuTextValue(getYesNoText(permissionParam.isOpen))
                mBinding.itemProfile?.setMenuTextValue(getYesNoText(permissionParam.isOpen))

            }

            3 -> {
                if (permissionParam.isOpen) {/*所选中权限加入*/ permissionMap[selectedType] = permissionParam
                } else {  /* 已关闭或跳转新页面未进行操作*/
                    permissionMap.remove(selectedType)/*所选中权限剔除*/
                }
                voiceCreateView?.permissionUserSpeak?.setMenuTextValue(getYesNoText(permissionParam.isOpen))
            }
        }
        permissionList.toMutableList().clear()
        LogUtils.i(" EVENT_PERMISSION_JSON : " + GsonUtils.toJson(permissionParam))
    }

    /* 封面图片选择结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes keep the previous cover.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // The first selected item becomes coverPath and the preview, and the type icon
                    // is hidden so it does not cover the preview.
                    PictureSelector.obtainMultipleResult(data)?.takeIf { it.size > 0 }?.let {
                        val localMedia = it[0]
                        coverPath = LocalMediaConverter.toPath(localMedia)
                        mBinding.ivAvatar.loadImageDefault(this, coverPath)
                        mBinding.ivIcon.hideView()
                    }
                }
            }
        }
    }

    /**
     * Text shown on the permission rows: "是" for open and "否" for closed.
     */
    private fun getYesNoText(open: Boolean): String {
        return if (open) "是" else "否"
    }

    override fun onDestroy() {
        // Stops the uploader created in initView before the activity is torn down.
        uploader?.unsubscribe()
        super.onDestroy()
    }

    override fun usesEventBus(): Boolean = true
}
