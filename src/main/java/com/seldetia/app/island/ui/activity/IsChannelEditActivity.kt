/*
 * Shows one island channel's settings and lets owners and admins change them, sending each change
 * to the server through islandLogic.updateChannel, or through the view model for the title. The
 * channel comes in as a serializable intent extra and is refreshed by fetchChannel.
 * bindChannelViews then parses its permission string into isAdmin/isOwner and sets view
 * visibility, and bindChannelInfo fills in the texts. Most edits change the local channel only
 * after the server replies, and several post ChannelUpdateEvent; this screen also receives that
 * event and rebinds, keeping its own permission string. On leaving, finishWithResult returns the
 * channel with flags telling whether sort, display style or comment sort differ from the values
 * captured in onCreate.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.IslandGroupResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.ChannelInviteAttachPopup
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.ui.dialog.SpeakLimitWheelDialog
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.ChannelInviteRedPointMgr
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.ui.dialog.BottomPwdInputDialog
import com.seldetia.app.ui.dialog.BottomSheetItemSelectDialog
import com.seldetia.app.ui.dialog.BottomSimpleTextDialog
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.dialog.SinglePickerDialog
import com.seldetia.app.ui.vo.KeyValueVO
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setHiddenByFlag
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.annotation.Names
import app.annotation.DelaysMillis
import app.popup.callback.PopupLifecycleListener
import app.ui.binding.ChannelSettingsBinding
import engine.GlideEngine
import event.ChannelCountEvent
import app.island.state.ChannelUpdateEvent
import dimen.DimenUtils
import app.helper.NumberFormatUtil
import app.helper.TextLengthFilter
import convert.LocalMediaConverter
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupBuilderHost
import stream.ListStream
import toast.ToastUtils2
import views.ViewUtils
import watcher.PopupImageWatcher

/**
 * Nearly every method dereferences channel with !!, so they all rely on onCreate having returned
 * early when the "is_channel" extra was missing.
 */
class IsChannelEditActivity : IslandActivity() {
    private lateinit var binding: ChannelSettingsBinding
    /**
     * Replaced as a whole object by fetchChannel, updateVoicePassword and the ChannelUpdateEvent
     * handler, so other code must not hold an old reference to it across those calls.
     */
    var channel: IslandChannelEntity? = null
    private var group: IslandGroupEntity? = null
    /**
     * isAdmin and isOwner stay false until bindChannelViews runs after the first fetch reply.
     * Until then, click handlers gated on them return without doing anything.
     */
    private var isAdmin = false
    private var isOwner: Boolean = false
    /**
     * These three snapshots are taken in onCreate from the intent copy and never updated. For
     * example, if articleSort is 1 at open and the user picks 2, finishWithResult sets
     * extra_sort_change to true.
     */
    private var originalSort = 0
    private var originalDisplay = 0
    private var originalCommentSort = 0
    /**
     * Read from the "is_uid" extra, defaulting to 0, and only passed on to the identity screen
     * navigations.
     */
    private var uid: Long = 0
    /**
     * Created in onCreate before any cover upload can start; uploadCover dereferences it with !!.
     */
    private var coverUploader: FileUploadLogic? = null
    /**
     * Filled from channel.permission in bindChannelViews. hasBit1 sets isOwner, hasBit2 sets
     * isAdmin, and hasBit8 gates the price item and the invite popup.
     */
    private val permissionHelper = PermissionBits()
    /**
     * Stays empty until fetchVoicePassword returns a non-empty password; it prefills the password
     * dialog.
     */
    private var voicePassword: String = ""

    /**
     * Built on first use by showPwdInputDialog and reused. updateVoicePassword dismisses it when
     * the server call finishes.
     */
    private var pwdDialog: BottomPwdInputDialog? = null

    private val viewModel: IsChannelViewModel by viewModels()

    /**
     * The three menu dialogs are built once, on first click. Their checked item is taken from the
     * channel at build time only.
     */
    private var displayMenuDialog: BottomMenuOptionDialog<Pair<String, String>>? = null
    private var commentSortMenuDialog: BottomMenuOptionDialog<Pair<String, String>>? = null
    private var sortMenuDialog: BottomMenuOptionDialog<Pair<String, String>>? = null
    private var inviteDialog: ChannelInviteDialog? = null
    private var titleInputDialog: CommonBottomTextInputDialog? = null
    /**
     * The invite attach popup. It is built with destroyOnDismiss, so toggleInvitePopup creates a
     * fresh one each time it is shown.
     */
    private var popupView: BasePopupView? = null
    /**
     * The order matters: binding is set before anything touches views, a missing channel finishes
     * at once, the snapshots come before fetchChannel can replace channel, and both fetches are
     * asynchronous, so views fill in only when their callbacks return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeEnabled(false)
        binding = ChannelSettingsBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(binding.root)
        AppReportEventUtil.reportPageView(
            MyApplication.getAppContext(),
            "group_channel_details"
        )
        // If the extra is absent, the nullable cast yields null, which is caught just below.
        channel = intent.getSerializableExtra("is_channel") as IslandChannelEntity?
        uid = intent.getLongExtra("is_uid", 0)
        if (channel == null) {
            finish()
            return
        }
        // The baseline comes from the intent copy, not from the server copy that fetchChannel
        // loads later.
        originalSort = channel!!.articleSort
        originalDisplay = channel!!.articleDisplay
        originalCommentSort = channel!!.articleCommentSort
        // Falls back to the channel's own island id when the inherited islandId is not positive,
        // for example 0 when the caller passed none.
        if (this.islandId <= 0) {
            this.islandId = channel!!.islandId
        }
        coverUploader = LogicFactory.createFileUploadLogic(mActivity)
        addLogic(coverUploader)
        // loadGroup and fetchChannel are both asynchronous; the group title and the channel views
        // fill in independently when their replies arrive.
        loadGroup()
        this.fetchChannel()
        this.initListeners()
        observeViewModel()
    }

    /**
     * Uses the group from the "is_group" extra when present. Otherwise it fetches the group by the
     * channel's islandId and groupId. A null result leaves group null, so bindGroupTitle returns
     * without changing the title; an error only shows a toast.
     */
    private fun loadGroup() {
        group = intent.getSerializableExtra("is_group") as IslandGroupEntity?
        if (group == null) {
            islandLogic.getGroupInfo(
                channel!!.islandId,
                channel!!.groupId,
                object : ResultCallback<IslandGroupResultEntity> {
                    override fun onFinish(result: IslandGroupResultEntity?) {
                        group = result?.group
                        bindGroupTitle()
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                        ToastUtils2.show(errorMessage)
                    }
                }
            )
        } else {
            bindGroupTitle()
        }
    }

    /**
     * Returns the current channel and the island id with three change flags, each comparing a
     * snapshot from onCreate with the channel's current value. The result code is 1, which equals
     * Activity.RESULT_FIRST_USER, not RESULT_OK.
     */
    private fun finishWithResult() {
        val data = Intent()
        data.putExtra("is_channel", channel)
        data.putExtra("is_island_id", islandId)
        data.putExtra("extra_sort_change", originalSort != channel!!.articleSort)
        data.putExtra("extra_style_change", originalDisplay != channel!!.articleDisplay)
        data.putExtra("extra_comment_sort_change", originalCommentSort != channel!!.articleCommentSort)
        setResult(1, data)
        finish()
    }

    /**
     * Replaces the intent copy with the server copy only when the reply carries a channel. On
     * error it binds the intent copy so the screen still shows the values it was opened with.
     */
    private fun fetchChannel() {
        islandLogic.getChannelInfo(
            channel!!.id,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    if (result?.channel != null) {
                        channel = result.channel
                        bindChannelViews()
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    bindChannelViews()
                }
            }
        )
    }

    /**
     * Keeps the password only when the reply has a non-empty one; otherwise the previous value,
     * initially empty, stays in place.
     */
    private fun fetchVoicePassword(channelId: Long) {
        islandLogic.getVoicePassword(
            channelId,
            object : ResultCallback<VoicePasswordBean> {
                override fun onFinish(result: VoicePasswordBean?) {
                    if (result != null && !TextUtils.isEmpty(result.voicePassword)) {
                        voicePassword = result.voicePassword!!
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }
            }
        )
    }

    /**
     * The channel is dropped from the island's sort config and deleted with it
     * (DeleteChannelCallback, then DeleteChannelResultCallback, which finishes the screen).
     */
    private fun deleteChannel() {
        // The copy to a local val lets the null check hold for the rest of the block; the loading
        // dialog is shown before the asynchronous sort-config lookup starts.
        val entity = channel
        if (entity != null) {
            val channelId = entity.id
            showLoadingDialog()
            IslandCacheManager.getInstance().getSortConfigAsync(islandId, DeleteChannelCallback(channelId, this))
        }
    }

    /**
     * Dismisses any open invite popup and clears the red point for this channel's id, or for id 0
     * when channel is null.
     */
    private fun clearInviteRedPoint() {
        popupView?.dismiss()
        ChannelInviteRedPointMgr.value.updateRedPoint(channel?.id ?: 0L, false)
    }

    private fun initListeners() {
        binding.itemSort.setOnClickListener { showSortMenu(it) }
        binding.itemDisplayStyle.setOnClickListener { showDisplayMenu(it) }
        binding.itemCommentSort.setOnClickListener { showCommentSortMenu(it) }
        binding.itemLinkAddress.setOnClickListener { openChannelSettings(it) }
        binding.cmtUserChat.setOnClickListener { openChannelManage(it) }
        // Each switch change sends an update at once; updateAutoMic resets the switch if the call
        // fails.
        binding.cmtAutoMic.setSwitchCheckChangeListener { _, isChecked -> updateAutoMic(isChecked) }
        binding.cmtPrice.setDebouncedClickListener {
            // Without bit 8 the price row ignores clicks.
            if (!permissionHelper.hasBit8()) {
                return@setDebouncedClickListener
            }
            // Passes the channel's current subscription price and period to the subscription
            // options screen.
            val entity = channel
            if (entity != null) {
                AppNavigator.getInstance().gotoIsChannelSubscribeOption(
                    this,
                    islandId,
                    entity.id,
                    entity.type,
                    entity.subscriptionBell,
                    entity.subscriptionPeriod
                )
            }
        }
    }

    /**
     * Sends the current articleSort and articleDisplay along with the new comment sort, so all
     * three article fields in the request stay consistent. The local channel and the row change
     * only when the reply carries a channel. The posted ChannelUpdateEvent reaches onEvent here,
     * which replaces channel with the returned copy.
     */
    fun updateCommentSort(commentSort: Int) {
        val options = IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.articleSort = channel!!.articleSort
        options.articleDisplay = channel!!.articleDisplay
        options.articleCommentSort = commentSort
        islandLogic.updateChannel(
            channel!!.id, options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    if (result != null && result.channel != null) {
                        // Written before the event is posted, so the finish-time comparison with
                        // originalCommentSort sees the new value even when the event is ignored.
                        channel!!.articleCommentSort = commentSort
                        binding.itemCommentSort.setCommentStyle(commentSort)
                        showToast("保存成功!")
                        EventBus.getDefault()
                            .post(ChannelUpdateEvent(islandId, result.channel))
                    } else {
                        showToast("设置失败!")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }

            }
        )
    }

    /**
     * Same pattern as updateCommentSort, keeping the other two article fields. It posts no
     * ChannelUpdateEvent and updates the local channel and the row directly.
     */
    fun updateDisplayStyle(displayStyle: Int) {
        val options = IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.articleSort = channel!!.articleSort
        options.articleCommentSort = channel!!.articleCommentSort
        options.articleDisplay = displayStyle
        islandLogic.updateChannel(
            channel!!.id,
            options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    if (result != null && result.channel != null) {
                        channel!!.articleDisplay = displayStyle
                        binding.itemDisplayStyle.setDisplayStyle(displayStyle)
                        ToastUtils2.show("保存成功!")
                    } else {
                        ToastUtils2.show("设置失败!")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }
            }
        )
    }

    /**
     * Sends only rateLimitDuration. The loading dialog is dismissed on both paths, and the label
     * shown is the one the picker passed in, not one read back from the reply.
     */
    private fun updateRateLimit(limit: Int, label: String) {
        this.showLoadingDialog()
        val options = IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.rateLimitDuration = limit
        islandLogic.updateChannel(
            channel!!.id,
            options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    dismissLoadingDialog()
                    if (result != null && result.channel != null) {
                        channel!!.rateLimitDuration = limit
                        binding.tvSpeakLimit.text = label
                        ToastUtils2.show("保存成功!")
                    } else {
                        ToastUtils2.show("设置失败!")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    dismissLoadingDialog()
                    ToastUtils2.show(errorMessage)
                }
            }
        )
    }

    /**
     * Sends the new articleSort together with the current display and comment sort; the local
     * value changes only on a reply with a channel.
     */
    fun updateSort(sort: Int) {
        val options = IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.articleDisplay = channel!!.articleDisplay
        options.articleCommentSort = channel!!.articleCommentSort
        options.articleSort = sort
        islandLogic.updateChannel(
            channel!!.id, options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    if (result != null && result.channel != null) {
                        channel!!.articleSort = sort
                        binding.itemSort.setEndText(sort)
                        ToastUtils2.show("保存成功!")
                    } else {
                        ToastUtils2.show("设置失败!")
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }

            }
        )
    }

    /**
     * The local value and its label change before the request is sent, and an error only shows a
     * toast, so the local value stays changed. The event carries result?.channel, which may be
     * null; onEvent ignores null channels.
     */
    private fun updateVoiceLimit(voiceLimit: Int) {
        if (channel == null) return
        channel!!.voiceLimit = voiceLimit
        bindVoiceLimit()
        val options: IslandChannelUpdateParams =
            IslandChannelUpdateParams.updateVoiceLimitOf(channel!!.islandId, channel!!.id, channel!!.voiceLimit)
        islandLogic.updateChannel(
            channel!!.id, options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    EventBus.getDefault()
                        .post(ChannelUpdateEvent(islandId, result?.channel))
                    ToastUtils2.show(R.string.is_tips_save_success)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }

            }
        )
    }

    /**
     * Works in two stages: the file upload yields a URL, then updateChannel stores it as coverUrl.
     * The loading dialog stays up across both calls and is dismissed on every exit path. An empty
     * URL counts as an upload failure.
     */
    private fun uploadCover(srcPath: String) {
        showLoadingWithMessage("正在上传")
        coverUploader!!.upload(srcPath, object : ResultCallback<String> {
            override fun onFinish(result: String?) {
                if (!TextUtils.isEmpty(result)) {
                    val options =
                        IslandChannelUpdateParams(islandId, channel!!.id)
                    options.coverUrl = result
                    islandLogic.updateChannel(
                        channel!!.id,
                        options,
                        object : ResultCallback<IslandChannelResultEntity> {
                            // The reply's channel is not written here; the posted event lets
                            // onEvent replace and rebind the local copy.
                            override fun onFinish(result: IslandChannelResultEntity?) {
                                this@IsChannelEditActivity.dismissLoadingDialog()
                                EventBus.getDefault().post(ChannelUpdateEvent(islandId, result?.channel))
                            }

                            override fun onError(errorCode: Int, errorMessage: String) {
                                this@IsChannelEditActivity.dismissLoadingDialog()
                                ToastUtils2.show(errorMessage)
                            }
                        }
                    )
                } else {
                    this@IsChannelEditActivity.dismissLoadingDialog()
                    showToast(R.string.is_channel_failed_upload_img)
                }
            }

            override fun onError(code: Int, message: String) {
                this@IsChannelEditActivity.dismissLoadingDialog()
                ToastUtils2.show(message)
            }
        })
    }

    /**
     * Dereferences channel, so it must not run before onCreate's null check.
     */
    private fun isVoiceChannelEditable(): Boolean {
        return (isAdmin || isOwner) && channel!!.isVoiceType
    }

    /**
     * Each item pairs a label with a value string; the chosen item's second part is parsed to Int.
     * For example, picking the latest-reply label calls updateSort(2). A stored sort of 1 checks
     * the first item, and any other value checks the second.
     */
    private fun showSortMenu(view: View?) {
        if (this.sortMenuDialog == null) {
            this.sortMenuDialog = BottomMenuOptionDialog<Pair<String, String>>(
                this,
                { item: Pair<String, String> -> item.first },
                null
            ).apply { useCheckStyle() }
            this.sortMenuDialog?.checkMenuItem = (
                if (channel!!.articleSort == 1) getString(R.string.is_recently_released) to "1"
                else getString(R.string.is_latest_reply) to "2"
            )
            this.sortMenuDialog!!.setItems(
                mutableListOf(
                    getString(R.string.is_recently_released) to "1",
                    getString(R.string.is_latest_reply) to "2"
                )
            )
            this.sortMenuDialog!!.withActionListener { item, _ -> updateSort(item.second.toInt()) }
        }
        this.sortMenuDialog!!.show()
    }


    /**
     * Same structure as the sort menu. An articleDisplay of 1 checks the article style, any other
     * value checks the simplified style, and the choice calls updateDisplayStyle with 1 or 2.
     */
    private fun showDisplayMenu(view: View?) {
        if (this.displayMenuDialog == null) {
            this.displayMenuDialog = BottomMenuOptionDialog<Pair<String, String>>(
                this,
                { item: Pair<String, String> -> item.first },
                null
            ).apply { useCheckStyle() }
            this.displayMenuDialog?.checkMenuItem = (
                if (channel!!.articleDisplay == 1) getString(R.string.is_article_style) to "1"
                else getString(R.string.is_simplify_style) to "2"
            )
            this.displayMenuDialog!!.setItems(
                mutableListOf(
                    getString(R.string.is_article_style) to "1",
                    getString(R.string.is_simplify_style) to "2"
                )
            )
            this.displayMenuDialog!!.withActionListener { item, _ -> updateDisplayStyle(item.second.toInt()) }
        }
        this.displayMenuDialog!!.show()
    }

    /**
     * Here the values are "1" for earliest comment and "0" for newest. A stored comment sort of 1
     * checks earliest, and any other value, such as 0 or 2, checks newest.
     */
    private fun showCommentSortMenu(view: View?) {
        if (this.commentSortMenuDialog == null) {
            this.commentSortMenuDialog = BottomMenuOptionDialog<Pair<String, String>>(
                this,
                { item: Pair<String, String> -> item.first },
                null
            ).apply { useCheckStyle() }
            this.commentSortMenuDialog?.checkMenuItem = (
                if (channel!!.articleCommentSort == 1) getString(R.string.is_earliest_comment) to "1"
                else getString(R.string.is_newest_comment) to "0"
            )
            this.commentSortMenuDialog!!.setItems(
                mutableListOf(
                    getString(R.string.is_earliest_comment) to "1",
                    getString(R.string.is_newest_comment) to "0"
                )
            )
            this.commentSortMenuDialog!!.withActionListener { item, _ -> updateCommentSort(item.second.toInt()) }
        }
        this.commentSortMenuDialog!!.show()
    }

    /**
     * Opens the link address screen with the current channel, which may be null.
     */
    private fun openChannelSettings(view: View?) {
        AppNavigator.getInstance().gotoIsChannelChangeLinkAddress(this, islandId, channel)
    }

    /**
     * Opens the identity screen with mode 3; the mode numbers are only passed through by this
     * screen.
     */
    private fun openChannelManage(view: View?) {
        AppNavigator.getInstance().gotoIsChannelIdentity(mActivity, 3, channel!!, uid, false)
    }

    /**
     * A count of 0 shows "无", and any other count is shown with "人" appended, for example 3
     * becomes "3人".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelCountEvent) {
        binding.tvHostCount.text =
            if (event.count == 0) "无" else event.count.toString() + "人"
    }

    /**
     * Sends only the autoMic flag, 1 or 0. On success the local channel is not changed directly
     * but through the posted event. On error the switch is reset to the channel's stored
     * isAutoMic.
     */
    private fun updateAutoMic(isChecked: Boolean) {
        val options =
            IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.autoMic = if (isChecked) 1 else 0
        this.islandLogic.updateChannel(
            channel!!.id,
            options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    this@IsChannelEditActivity.dismissLoadingDialog()
                    EventBus.getDefault().post(ChannelUpdateEvent(islandId, result?.channel))
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    this@IsChannelEditActivity.dismissLoadingDialog()
                    binding.cmtAutoMic.setMenuCheckState(channel?.isAutoMic == true)
                    ToastUtils2.show(errorMessage)
                }
            }
        )
    }

    /**
     * Request code 2000 carries a picked group back in "is_group", and a null group is ignored.
     * That branch does not check resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && data != null) {
            val ret = data.getSerializableExtra("is_group") as IslandGroupEntity?
            if (ret != null) {
                this.group = ret
                this.bindGroupTitle()
            }
        }
        // The request code is the one used in showImgPicker.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first picked item is used. Its path is shown as the cover right away while
            // uploadCover sends it to the server.
            val srcList = PictureSelector.obtainMultipleResult(data)
            if (srcList.size > 0) {
                val path = LocalMediaConverter.toPath(srcList[0])
                this.uploadCover(path)
                binding.itemCover.setCover(path)
            }
        }
    }

    /**
     * Only title edits go through the view model. This observer dismisses the loading dialog that
     * onClickTitle shows, and on failure it shows the reason as a toast.
     */
    private fun observeViewModel() {
        viewModel.channelLiveData.observeState(this) {
            onSuccess { dismissLoadingDialog() }
            onFailed { _, reason ->
                dismissLoadingDialog()
                ToastUtils2.show(reason)
            }
        }
    }

    /**
     * The result is set before the default back handling runs.
     */
    override fun onBackPressed() {
        this.finishWithResult()
        super.onBackPressed()
    }


    override fun onDestroy() {
        this.finishWithResult()
        super.onDestroy()
    }



    /**
     * Recomputes the whole layout from the channel type and the caller's permission bits. Called
     * from fetchChannel on a reply or an error; later updates call only bindChannelInfo, so this
     * visibility is not recomputed after an edit.
     */
    private fun bindChannelViews() {
        setTitle(R.string.is_title_channel_edit)
        // The notice group is shown only for text, post and voice channels.
        val hasBasicInfo = channel!!.isTextType || channel!!.isPostType || channel!!.isVoiceType
        ViewUtils.setVisibleOrGone(binding.vgNotice, hasBasicInfo)
        // isAdmin and isOwner are derived here, so every permission check later in this method and
        // in bindChannelInfo depends on this step running first.
        this.permissionHelper.setBitsFromString(channel!!.permission)
        this.isAdmin = this.permissionHelper.hasBit2()
        this.isOwner = this.permissionHelper.hasBit1()
        ViewUtils.setVisible(binding.llNonTextSetting, !channel!!.isTextType)
        // Admins and owners see display style and sort only on type 4 channels; other users never
        // see these items.
        ViewUtils.setVisible(
            binding.itemDisplayStyle,
            if (isOwner || isAdmin) channel!!.type == 4 else false
        )
        ViewUtils.setVisible(
            binding.itemSort,
            if (isOwner || isAdmin) channel!!.type == 4 else false
        )
        // For managers, comment sort also shows on type 6.
        ViewUtils.setVisible(
            binding.itemCommentSort,
            if (isOwner || isAdmin) channel!!.type == 4 || channel!!.type == 6 else false
        )
        // This section is hidden for both text and post channels.
        ViewUtils.setVisible(binding.llNonPostSetting, !channel!!.isTextType && !channel!!.isPostType)
        // The article section is hidden only when all three of its rows are gone. For a
        // non-manager all three are gone, so the section hides too.
        val allHidden = binding.itemCommentSort.visibility == View.GONE &&
                binding.itemSort.visibility == View.GONE &&
                binding.itemDisplayStyle.visibility == View.GONE
        ViewUtils.setVisible(binding.llArticleSetting, !allHidden)
        this.bindChannelInfo()
        // The voice password row needs a voice channel and a manager.
        binding.vgVoicePassword.visibility = if (isVoiceChannelEditable()) View.VISIBLE else View.GONE
        // For text channels the speak limit label comes from the slow mode whose duration matches.
        // With no match, the label is left as it was. Voice and other types go through
        // bindSpeakLimit, which also hides the row for non-voice channels.
        if (channel!!.isTextType) {
            binding.vgSpeakLimit.visibility = View.VISIBLE
            val slowMode = AppConfigLogic.getDefaultConfig()
                .findSlowModeByDuration(channel!!.rateLimitDuration)
            if (slowMode != null) {
                binding.tvSpeakLimit.text = slowMode.label
            }
            if (channel!!.isSubscriptionPattern) binding.vgType.showView()
        } else {
            bindSpeakLimit()
        }
        // The invite row and the link address row exclude each other based on isLinkType.
        ViewUtils.setVisible(binding.llInvite, channel!!.isLinkType)
        ViewUtils.setVisible(binding.itemLinkAddress, !channel!!.isLinkType)
        ViewUtils.setVisible(binding.llDatabase, !channel!!.isDatabase)
        // This runs after bindSpeakLimit, so it overrides the llIntroduce state set there.
        // llIntroduce is shown only when both the notice and the speak limit rows are gone.
        val allHidden2 = binding.vgNotice.visibility == View.GONE &&
                binding.vgSpeakLimit.visibility == View.GONE
        ViewUtils.setVisible(binding.llIntroduce, allHidden2)
        // Fetched only for editable voice channels, since the password row is hidden otherwise.
        if (isVoiceChannelEditable()) {
            fetchVoicePassword(channel!!.id)
        }
        // 订阅频道：随邀请红点状态显示或隐藏邀请气泡
        if (channel?.isSubscriptionPattern == true && permissionHelper.hasBit8()) {
            // Registered with this activity as owner every time bindChannelViews runs. A shown red
            // point toggles the popup, and a cleared one dismisses it.
            ChannelInviteRedPointMgr.value.observeRedPoint(this, channel?.id ?: 0L) {
                isShow ->
                if (isShow) {
                    toggleInvitePopup()
                } else {
                    popupView?.dismiss()
                }
            }

        }
    }

    /**
     * True for either role; the click handlers below repeat the same check inline.
     */
    private fun hasManagePermission(): Boolean {
        return isAdmin || isOwner
    }

    /**
     * False when channel is null.
     */
    private fun isVoiceSortOrSocial(): Boolean {
        return channel?.isVoicePatternSort == true ||
                channel?.isVoicePatternSocial == true
    }

    /**
     * Sends only the new password. On success the dialog is closed and the channel is replaced by
     * the server copy, keeping the local permission string. On error the dialog stays open with a
     * toast.
     */
    private fun updateVoicePassword(pwd: String) {
        val options = IslandChannelUpdateParams(this.islandId, channel!!.id)
        options.voicePassword = pwd
        this.islandLogic.updateChannel(
            channel!!.id,
            options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    if (pwdDialog != null) {
                        pwdDialog!!.dismiss()
                    }
                    // The local channel is replaced by the server's copy when one is returned,
                    // keeping the local permission info; bindChannelInfo below dereferences it.
                    val updated = result?.channel
                    if (updated != null) {
                        updated.permission = channel!!.permission
                        channel = updated
                    }
                    this@IsChannelEditActivity.bindChannelInfo()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                }
            }
        )
    }


    /**
     * Deletion starts only after the user confirms the dialog.
     */
    @OnClick
    fun onClickDelete() {
        SimpleDialogUtils.showDefaultConfirmDialog(
            mActivity,
            getString(R.string.is_dialog_confirm_delete)
        ) { this.deleteChannel() }
    }

    /**
     * Uses the update params' reset-cover form. The posted event leads onEvent to rebind, and with
     * an empty coverUrl bindChannelInfo shows the default cover for the channel type.
     */
    fun resetCover() {
        val options = IslandChannelUpdateParams.updateResetCover(islandId, channel!!.id)
        islandLogic.updateChannel(
            channel!!.id,
            options,
            object : ResultCallback<IslandChannelResultEntity> {
                override fun onFinish(result: IslandChannelResultEntity?) {
                    this@IsChannelEditActivity.dismissLoadingDialog()
                    EventBus.getDefault().post(ChannelUpdateEvent(islandId, result?.channel))
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    ToastUtils2.show(errorMessage)
                    this@IsChannelEditActivity.dismissLoadingDialog()
                }
            }
        )

    }

    @OnClick
    fun onClickSpeakLimit() {
        // Non-managers cannot open the picker.
        if (!this.hasManagePermission()) {
            return
        }

        this.showSpeakLimitPicker()
    }

    /**
     * Applies only to voice channels, showing "无限制" when no slow mode matches the duration. Sort
     * and social patterns hide the publish permission row and the voice limit, and show auto mic
     * to editors. Other voice patterns show the voice limit and publish permission to editors and
     * hide auto mic.
     */
    private fun bindSpeakLimit() {
        val show = channel != null && channel!!.isVoiceType
        if (show) {
            binding.vgSpeakLimit.showView()
            val slowMode = AppConfigLogic.getDefaultConfig().findSlowModeByDuration(
                channel!!.rateLimitDuration
            )
            binding.tvSpeakLimit.text = slowMode?.label ?: "无限制"
            binding.vgType.showView()
            binding.llIntroduce.setHiddenByFlag(!isVoiceChannelEditable())
            if (isVoiceSortOrSocial()) {
                binding.vgPermPub.setHiddenByFlag(true)
                LogUtils.i("checkManagePermission 11 ")
                //上麦管理
                binding.cmtAutoMic.setHiddenByFlag(!isVoiceChannelEditable())
                binding.cmtAutoMic.setMenuCheckState(channel?.isAutoMic == true)
                binding.vgVoiceLimit.hideView()
            } else {
                binding.vgVoiceLimit.visibility = if (isVoiceChannelEditable()) View.VISIBLE else View.GONE
                binding.cmtAutoMic.hideView()
                LogUtils.i("checkManagePermission 22 ")
                binding.vgPermPub.setHiddenByFlag(!isVoiceChannelEditable())
            }
            // The user chat row is shown only to editors of a voice channel.
            binding.cmtUserChat.setHiddenByFlag(!isVoiceChannelEditable())
        } else {
            binding.vgSpeakLimit.hideView()
        }
    }

    /**
     * Fills the texts and values from the current channel; it is called again after each accepted
     * update.
     */
    private fun bindChannelInfo() {
        binding.tvTitle.text = StringUtils.nullToEmpty(channel!!.title)
        if (channel!!.isVoiceType) {
            // Voice channels show their pattern with a suffix saying the type cannot be changed; a
            // pattern that is neither sort nor free is shown as the third mode.
            binding.vgType.setMenuTextValue(
                (if (channel!!.isVoicePatternSort) "会议模式" else (if (channel!!.isVoicePatternFree) "自由模式" else "交友模式")) + "（不可修改频道类型）"
            )
        } else {
            if (channel!!.isSendSubscriptionTextChannel) {
                binding.vgType.setMenuTextValue("发言付费")
            } else if (channel!!.isContentSubscriptionTextChannel) {
                binding.vgType.setMenuTextValue("内容付费")
            } else {
                binding.vgType.setMenuTextValue(IslandLinkHelper.getChannelTypeName(channel!!.type))
            }
        }
        binding.tvHostCount.text = if (channel!!.countChannelHost == 0) "无"
        else "${channel!!.countChannelHost}人"

        // Each type sets its own publish text. The read text keeps its default unless type 2
        // replaces it or an unlisted type clears it.
        var pubDescText = ""
        var readDescText = "只允许特定成员查看频道"
        // 不同频道类型，显示不同主文本
        when (channel!!.type) {
            1 -> {
                pubDescText = "只允许特定成员发送消息"
            }

            // Type 2 also shows whether the channel's deny bit 1024 is set on the user chat row.
            2 -> {
                readDescText = getString(R.string.specify_user_view)
                pubDescText = getString(R.string.specify_user_speak)
                binding.cmtUserChat.setMenuTextValue(
                    if (IslandChannelUtil.isDenyBit1024(channel)) R.string.is_tips_yes else R.string.is_tips_no
                )
            }

            4 -> {
                pubDescText = "只允许特定成员发布帖子"
            }

            5, 6 -> {
                pubDescText = "只允许特定成员编辑"
            }

            else -> {
                readDescText = ""
            }
        }
        binding.tvPermPubDesc.text = pubDescText
        binding.tvPermReadDesc.text = readDescText
        // The publish state reads yes when IslandChannelUtil.isTypeDenied is true; the read state
        // reads yes when deny bit 64 is set.
        binding.tvPermPubState.setText(
            if (IslandChannelUtil.isTypeDenied(channel)) R.string.is_tips_yes
            else R.string.is_tips_no
        )
        binding.tvPermReadState.setText(
            if (!IslandChannelUtil.isDenyBit64(channel)) R.string.is_tips_no
            else R.string.is_tips_yes
        )

        this.bindVoiceLimit()
        this.bindNotice()
        // Shows only whether a password exists, never the password itself.
        binding.tvPassword.text = if (channel!!.hasPassword()) "有" else "无"
        this.updatePermissionViews()
        // The three article rows are refreshed even when they are hidden.
        binding.itemCommentSort.setCommentStyle(channel!!.articleCommentSort)
        binding.itemDisplayStyle.setDisplayStyle(channel!!.articleDisplay)
        binding.itemSort.setEndText(channel!!.articleSort)
        // An empty or null coverUrl falls back to the default cover for the channel type.
        if (!TextUtils.isEmpty(channel!!.coverUrl)) {
            binding.itemCover.setCover(channel!!.coverUrl)
        } else {
            binding.itemCover.setDefaultCover(channel!!.type)
        }
        if (channel != null && channel!!.isSubscriptionPattern) {
            binding.vgSubscription.visibility = View.VISIBLE

            binding.cmtPrice.setMenuTextValue(
                NumberFormatUtil.fenToYuanText(
                    channel?.subscriptionBell?.toDoubleOrNull()
                ) + " 玲钱/" + channel?.subscriptionPeriodDesc
            )
        } else {
            binding.vgSubscription.visibility = View.GONE
        }
    }

    /**
     * A free text channel or a send-paid text channel always hides the publish permission row.
     * Otherwise the row is shown only to managers, and not on database channels or on sort and
     * social voice patterns.
     */
    private fun updatePermissionViews() {
        val isFreeOrSendPaid = channel?.isNewFreeTextChannel == true ||
                channel?.isSendSubscriptionTextChannel == true
        if (!isFreeOrSendPaid) {
            binding.vgPermPub.visibility =
                if ((isAdmin || isOwner) && !channel!!.isDataBaseType && !isVoiceSortOrSocial()) View.VISIBLE
                else View.GONE
        } else {
            binding.vgPermPub.hideView()
        }
        // The manage group is left as it is for link channels and otherwise follows the manager
        // check.
        if (!channel!!.isLinkType) {
            binding.vgManage.visibility = if (!isAdmin && !isOwner) View.GONE else View.VISIBLE
        }
        binding.vgNonSubscription.visibility =
            if (channel?.isSubscriptionPattern != true && (isAdmin || isOwner)) View.VISIBLE else View.GONE
        // Only the owner sees the owner-only group; admins do not.
        binding.vgOwner.visibility = if (!isOwner) View.GONE else View.VISIBLE
    }

    /**
     * Relies on popupView being the last popup built; a dismissed popup reports not shown, so the
     * next call builds a new one.
     */
    private fun toggleInvitePopup() {
        if (popupView?.isShow == true) {
            popupView?.dismiss()
        } else {
            initInvitePopup()
        }
    }

    /**
     * Anchors the popup below the invite row with a 16dp vertical margin, ignores outside touches
     * and destroys it on dismiss. When it shows, onShow clears the red point, which also dismisses
     * the popup through clearInviteRedPoint.
     */
    private fun initInvitePopup() {
        popupView = PopupBuilderHost.PopupBuilder(this)
            .dismissOnTouchOutside(false)
            .atView(binding.llInvite)
            .hasShadowBg(true)
            .setVerticalMargin(DimenUtils.dp2px(this, 16f))
            .popupPosition(PopupPosition.Bottom)
            .destroyOnDismiss(true)
            .setPopupCallback(PopupImageWatcher(binding.llInvite))
            .setPopupCallback(
                object : PopupLifecycleListener {
                    override fun onCreated(popupView: BasePopupView?) {

                    }

                    override fun onShow(popupView: BasePopupView?) {
                        clearInviteRedPoint()
                    }

                    override fun onScroll(
                        popupView: BasePopupView?,
                        value: Int,
                        fraction: Float,
                        isBottom: Boolean
                    ) {
                    }

                    override fun onPageSelected(popupView: BasePopupView?, position: Int) {
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                    }

                    override fun onHide(popupView: BasePopupView?) {
                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun onAttached(popupView: BasePopupView?) {
                    }

                }
            )
            .asCustom(
                ChannelInviteAttachPopup(this)
                    .setClickListener { onInvitePopupClick(it) }
                    .setIsCreated()
            )
            .show()
    }

    /**
     * Any click inside the popup clears the red point and dismisses the popup.
     */
    private fun onInvitePopupClick(view: View) {
        clearInviteRedPoint()
    }

    /**
     * An empty notice shows the introduction hint string instead.
     */
    private fun bindNotice() {
        val isEmpty = StringUtils.isEmpty(
            channel!!.notice
        )
        if (isEmpty) {
            binding.tvNotice.setText(R.string.channel_introduction_hint)
        } else {
            binding.tvNotice.text = channel!!.notice
        }
    }

    /**
     * Does nothing while the group is still unknown, so a failed group fetch leaves the title
     * unchanged.
     */
    private fun bindGroupTitle() {
        if (group == null) return
        binding.tvGroup.text = StringUtils.nullToEmpty(group!!.title)
    }

    /**
     * Managers only. With a cover set, a sheet offers position 0 to change it and position 1 to
     * reset it after a confirmation. With no cover, the picker opens directly.
     */
    @OnClick
    fun onClickChannelIcon() {
        if (!isAdmin && !isOwner) return
        if (!TextUtils.isEmpty(channel!!.coverUrl)) {
            BottomSheetItemSelectDialog
                .create(listOf(
                    KeyValueVO(
                        0,
                        getString(R.string.change_channel_icon),
                    ),
                    KeyValueVO(
                        1,
                        getString(R.string.reset_channel_icon),
                    )
                ))
                .setClickListener(
                    object : BottomSheetItemSelectDialog.OnItemClickListener {
                        override fun onItemClick(item: KeyValueVO, position: Int) {
                            if (position == 0) {
                                this@IsChannelEditActivity.showImgPicker()
                            } else if (position == 1) {
                                SimpleDialogUtils.showDefaultConfirmDialog(
                                    this@IsChannelEditActivity,
                                    "是否重置为默认频道图标？"
                                ) { resetCover() }
                            }
                        }
                    }
                )
                .showCancel()
                .show(this)
        } else {
            this.showImgPicker()
        }
    }

    /**
     * Events for other channels or with a null channel are ignored. Only bindChannelInfo runs, so
     * type-based visibility from bindChannelViews is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelUpdateEvent) {
        if (event.channel != null && event.channel!!.id == channel!!.id) {
            // 沿用本地的权限信息
            event.channel!!.permission = channel!!.permission
            channel = event.channel
            this.bindChannelInfo()
        }
    }

    @OnClick
    fun onClickGroup() {
        // Non-managers cannot open the group picker; the chosen group comes back through
        // onActivityResult with request code 2000.
        if (!isAdmin && !isOwner) return
        AppNavigator.getInstance().gotoIsChannelGroup(mActivity, channel)
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key after the result has been set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishWithResult()
            return true
        } else {
            return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * A new invite dialog is built on every click, and the red point is cleared as soon as it
     * opens.
     */
    @OnClick
    fun onClickInvite() {
        AppReportEventUtil.reportPageView(
            MyApplication.getAppContext(),
            "group_channel_details_invitation"
        )
        inviteDialog = ChannelInviteDialog(this, false)
        inviteDialog!!.showDialog(this.islandId, channel!!, islandLogic)
        clearInviteRedPoint()
    }

    @OnClick
    fun onClickTitle() {
        if (!isAdmin && !isOwner) return
        if (titleInputDialog == null) {
            // The dialog is built on the first click and reused; each click refills it with the
            // current title and shows it.
            titleInputDialog = CommonBottomTextInputDialog.Builder()
                .setTitle(getString(R.string.channel_name))
                .setAutoFocus(true)
                .setInputFilter(TextLengthFilter(32, arrayOf("\n"), true, false, ""))
                .setOnConfirm { input, _ ->
                    if (StringUtils.isEmpty(input)) {
                        // Returning false for empty input keeps the title from being sent.
                        ToastUtils2.show(R.string.is_tips_island_channel_no_title)
                        return@setOnConfirm false
                    }
                    channel?.let {
                        // The loading dialog shown here is dismissed by the view model observer in
                        // observeViewModel.
                        showLoadingDialog()
                        val options = IslandChannelUpdateParams.updateTitleOptionOf(
                            this@IsChannelEditActivity.islandId,
                            it.id,
                            input
                        )
                        // The title goes through the view model as a map, not through islandLogic,
                        // and the local channel title is not changed here.
                        viewModel.channelUpdate(
                            this@IsChannelEditActivity.islandId,
                            it.id,
                            options.toMap()
                        )
                    }
                    true
                }
                .build(this)
        }
        titleInputDialog?.showWithText(StringUtils.nullToEmpty(channel?.title))
    }

    /**
     * Managers go to the intro edit screen with the current notice. Everyone else gets a read-only
     * text dialog that falls back to the hint when the notice is null.
     */
    @OnClick
    fun onClickNotice() {
        if (this.isAdmin || this.isOwner) {
            val entity = channel
            if (entity != null) {
                AppNavigator.getInstance().gotoIsChannelIntroEdit(
                    this,
                    this.islandId,
                    entity.id,
                    entity.notice
                )
            }
            return
        }

        BottomSimpleTextDialog(this, channel?.notice, getString(R.string.channel_introduction_hint)).show()
    }

    @OnClick
    fun onClickVoicePassword() {
        if (isAdmin || isOwner) {
            showPwdInputDialog()
        }
    }

    /**
     * The validator always returns false, so the dialog does not close by itself;
     * updateVoicePassword dismisses it after the server replies. Each show refills it with the
     * last fetched password.
     */
    private fun showPwdInputDialog() {
        if (pwdDialog == null) {
            pwdDialog = BottomPwdInputDialog.create()
            pwdDialog!!.setValidator { input ->
                updateVoicePassword(input)
                false
            }
        }
        pwdDialog!!.setInputConfig(1, voicePassword)
        pwdDialog!!.show(mActivity)
    }

    /**
     * Builds labels from ListStream.range(0, 100), with 0 shown as no limit. The picked position
     * is used directly as the new limit, so the list index must equal the value. For example,
     * position 5 sets voiceLimit to 5, and the stored voiceLimit preselects the same index.
     */
    @DelaysMillis(8L, 2L, 1L)
    fun showVoiceLimitPicker() {
        val limitList = ListStream.range(0, 100).map { formatVoiceLimit(it) }.toList()
        SinglePickerDialog.newInstance()
            .setListData(limitList)
            .setSelectedIndex(channel!!.voiceLimit)
            .setPickListener(object : SinglePickerDialog.PickListener {
                override fun onPicked(content: String, position: Int) {
                    this@IsChannelEditActivity.updateVoiceLimit(position)
                }
            })
            .show(this)
    }


    /**
     * Must use the same no-limit wording as bindVoiceLimit so the picker and the row agree.
     */
    private fun formatVoiceLimit(limit: Int): String {
        return if (limit == 0) "不限制" else limit.toString()
    }

    /**
     * Any value of 0 or below shows as no limit.
     */
    private fun bindVoiceLimit() {
        val limit = channel!!.voiceLimit
        binding.tvVoiceLimit.text = if (limit > 0) limit.toString() else "不限制"
    }

    @OnClick
    fun onClickVoiceLimit() {
        this.showVoiceLimitPicker()
    }

    /**
     * The picker lists slow mode labels from the app config. Confirming looks the label back up
     * and calls updateRateLimit with its duration and label, so labels must be unique. An
     * unmatched label sends nothing, and the dialog is still told to close. The current
     * rateLimitDuration is passed to select the initial entry.
     */
    @DelaysMillis(8L, 2L, 1L)
    fun showSpeakLimitPicker() {
        val speakLimitSelectDialog = SpeakLimitWheelDialog(this)
        speakLimitSelectDialog.confirmAction = confirm@{ text, _, _ ->
            if (AppConfigLogic.getDefaultConfig() == null) return@confirm true
            val entity =
                AppConfigLogic.getDefaultConfig().findSlowModeByLabel(
                    text ?: ""
                )
            entity?.let {
                updateRateLimit(it.duration, it.label)
            }
            true
        }

        val data: MutableList<String> = mutableListOf()
        // With no config or no slow mode list, the picker gets an empty list.
        if (AppConfigLogic.getDefaultConfig() != null &&
            AppConfigLogic.getDefaultConfig().getSlowModeList() != null
        ) {
            for (entity in AppConfigLogic.getDefaultConfig().getSlowModeList()!!) {
                data.add(entity.label)
            }
        }
        speakLimitSelectDialog.setList(data)
        speakLimitSelectDialog.showSelected(channel!!.rateLimitDuration)
    }

    /**
     * The notify settings and top message screens need only the channel id.
     */
    @OnClick
    fun onClickNotifySetting() {
        AppNavigator.getInstance().gotoIsChannelNotifySetting(mActivity, channel!!.id)
    }

    @OnClick
    fun onClickTopList() {
        AppNavigator.getInstance().gotoIsChannelTopMsgList(mActivity, channel!!.id)
    }

    @OnClick
    fun onClickChannelMaster() {
        AppNavigator.getInstance().gotoIsChannelMasterUserList(mActivity, 3, channel!!)
    }

    /**
     * The publish, advanced publish, read and manage rows open the same identity screen with modes
     * 0, 2, 1 and 3; this screen does not interpret the mode.
     */
    @OnClick
    fun onClickAdvPermPub() {
        AppNavigator.getInstance().gotoIsChannelIdentity(mActivity, 0, channel!!, uid, false)
    }

    @OnClick
    fun onClickPermPub() {
        AppNavigator.getInstance().gotoIsChannelIdentity(mActivity, 2, channel!!, uid, false)
    }

    @OnClick
    fun onClickPermRead() {
        AppNavigator.getInstance().gotoIsChannelIdentity(mActivity, 1, channel!!, uid, false)
    }

    /**
     * Picks one still image with no GIFs and crops it to a fixed 1:1 frame; the result arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @Names("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
    fun showImgPicker() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isGif(false)
            .isEnableCrop(true) //是否裁剪
            .withAspectRatio(375, 375) //设置裁剪比例 1：1
            .freeStyleCropEnabled(false) //裁剪框是否可拖拽
            .hideBottomControls(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

}
