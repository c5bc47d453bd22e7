/*
 * Shows one NFT item's details and lets the viewer open its link, jump to a recommended community,
 * hide or show the item, or turn its image into an avatar or profile background. initView reads
 * the intent extras and starts the queries, and observeData binds each view-model result to the
 * views and to the fields nftInfo, recommendList and userNftId, which the click handlers read
 * later. Setting an avatar or background is an asynchronous chain: download into cacheDir, crop
 * screen, onActivityResult, compression, upload, then a view-model call chosen by avatarMode.
 * Observers are registered before any query is issued, because observeData runs first in initView.
 */
package com.seldetia.app.nft.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.data.entity.nft.NftInfoEntity
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.BottomMenuDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageWithPlaceholder
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnCompressListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import com.yalantis.ucrop.UCrop
import app.analytics.AnalyticsFacade
import app.nav.AppNavigator
import app.transform.RenderScriptBlurTransformation
import app.ui.binding.StatusCardBinding
import image.ImageLoader
import org.greenrobot.eventbus.EventBus
import com.liulishuo.okdownload.core.listener.DownloadListener3
import toast.ToastUtils2
import events.AccountChangedEvent
import com.seldetia.app.logic.AccountManager
import java.io.File

/**
 * NFT 藏品详情页。
 *
 * 操作：打开藏品链接、查看推荐社区、隐藏/显示藏品、设为头像 / 主页背景。
 *
 * 头像 / 背景先下载藏品图片并裁剪，再压缩上传。
 */
class NftDetailActivity : BaseMvvmActivity(R.layout.status_card) {

    private val binding by viewBinding(StatusCardBinding::bind)
    private val viewModel: NftViewModel by viewModels()

    /**
     * Created on first use by uploadImage, so a page that never uploads builds no FileUploadLogic.
     */
    private val uploadLogic: FileUploadLogic by lazy { FileUploadLogic(this) }
    /**
     * Null until the NFT-info query succeeds; click handlers return early while it is null, and
     * the hide toggle updates its hide field in place.
     */
    private var nftInfo: NftInfoEntity? = null
    /**
     * Assigned only from a non-empty result list, so the index-0 reads in the click handler and
     * the result binding always find an element.
     */
    private var recommendList: List<IslandRecommendEntity>? = null
    /**
     * 0 means avatar and 1 means profile background; set when a menu item is chosen and read by
     * uploadImage only after download, crop and compression have finished.
     */
    private var avatarMode = 0

    /**
     * Zero or negative means the own-item view; a positive id means another user's item. It gates
     * both the hide entry and the set-avatar entry.
     */
    private var otherUid = 0L

    // 当前用户已设为头像的藏品 id；用户信息返回前为 null
    private var userNftId: String? = null

    // 来源页标识；为 from_user_edit 时，设置成功后关闭藏品墙页与本页
    private var fromPage = ""

    /**
     * Replaced by a new dialog on every tap of the set-avatar entry.
     */
    private var menuDialog: BottomMenuDialog? = null

    override fun initView() {
        observeData()

        fromPage = intent.getStringExtra("from_page") ?: ""
        otherUid = intent.getLongExtra("other_uid", 0L)

        // If no account is logged in, or its uid is not positive, user info is never requested and
        // userNftId stays null, so bindNftInfo shows the set-avatar entry.
        if (otherUid <= 0L) {
            // 本人视图：加载当前用户状态（控制是否显示"设为头像"），并展示隐藏操作入口
            AccountManager.getInstance().getCurrentAccount()?.takeIf { it.uid > 0 }?.let { viewModel.getUserInfo(it.uid) }
            binding.rightPanel.showView()
        } else {
            // 他人视图：隐藏藏品隐藏/显示入口
            binding.rightPanel.hideView()
        }

        // Both queries start together with the same id, and their results arrive independently
        // through the observers in observeData.
        val nftId = intent.getStringExtra("nft_id") ?: ""
        viewModel.queryNftInfo(nftId)
        viewModel.queryRecommendIslandNftDetail(nftId.toInt())
    }

    override fun bindEvents() {
        // Debounced, because each accepted tap opens a menu that can start a download.
        binding.infoSix.setDebouncedClickListener { showSetAvatarMenu() }

        binding.infoFive.setOnClickListener {
            // Does nothing while the item is not loaded or has no link.
            val nft = nftInfo ?: return@setOnClickListener
            val shareURL = nft.link ?: return@setOnClickListener
            val title = nft.name?.nullToEmpty()
            AppNavigator.getInstance().gotoWebPageByUrl(this, title, shareURL)
        }

        binding.detailsContainer.setOnClickListener {
            // A tap does nothing until a recommendation list has arrived; only the first entry is
            // tracked and opened.
            recommendList?.let {
                AnalyticsFacade.trackEventWithParams(
                    this,
                    "cilck_nft_info_recommend",
                    mapOf("groupId" to it[0].bindIslandId)
                )
                AppNavigator.getInstance().gotoIslandHomeById(this, it[0].bindIslandId.toLong())
            }
        }

        binding.rightPanel.setOnClickListener {
            nftInfo?.let {
                // Requests the opposite state: hide 0 sends 1, and any other value sends 0, so an
                // item with hide 1 is asked to become visible.
                viewModel.hideOrShowNft(it.id.toString(), if (it.hide == 0) 1 else 0)
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.nft_detail_title)
            resetToolbarStyle()
        }
    }

    /**
     * Pushes the toolbar below the status bar and uses light status-bar icons over the blurred
     * header.
     */
    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this).also {
            it.titleBarMarginTop(getToolbarHelper().getToolbar())
            it.statusBarDarkFont(false)
        }.init()
    }

    /**
     * Empty on purpose: overriding without calling super stops the base setup, leaving the status
     * bar to setupStatusBarWithToolbar.
     */
    override fun setupStatusBar() {

    }

    private fun observeData() {
        viewModel.queryNftInfoResult.observeState(this) {
            onSuccess {
                // A null payload is ignored and any earlier nftInfo stays bound.
                it?.let {
                    nftInfo = it
                    bindNftInfo()
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.hideOrShowNftResult.observeState(this) {
            onSuccess {
                // The local flag changes only after the server confirms, and refresh_hide is
                // posted with the new value; a hide value other than 0 or 1 is left unchanged, but
                // the icon and label are still redrawn below.
                nftInfo?.let {
                    if (it.hide == 0) {
                        it.hide = 1
                        LiveEventBus.get<Int>("refresh_hide").post(1)
                        "已对他人隐藏藏品".showToast()
                    } else if (it.hide == 1) {
                        it.hide = 0
                        LiveEventBus.get<Int>("refresh_hide").post(0)
                        "已取消隐藏".showToast()
                    }
                    // Any non-zero hide value is drawn as hidden, matching bindNftInfo.
                    binding.iconThird.setImageResource(if (it.hide == 0) R.drawable.ic_eye_show else R.drawable.ic_eye_hide)
                    binding.infoSeven.text = getString(if (it.hide == 0) R.string.nft_state_visible else R.string.nft_state_hidden)
                }
            }
            // Failures show the message, and the hide flag keeps its old value.
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.syncNftResult.observeState(this) {
            onSuccess {
                ToastUtils2.show(R.string.novel_bn_expand)
                // Posts AccountChangedEvent on the default EventBus after the success toast.
                EventBus.getDefault().post(AccountChangedEvent())
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.setAsAvatarResult.observeState(this) {
            onSuccess {
                ToastUtils2.show(R.string.novel_status_not_login)
                // Compared with the from_page extra read in initView; any other value keeps this
                // page open.
                if ("from_user_edit" == fromPage) {
                    // 从个人信息编辑进入时，成功后关闭藏品墙页与本页
                    ActivityStack.finishActivity(NftWallActivity::class.java)
                    finish()
                }
                // Still posted after finish(), since finish only schedules closing and the rest of
                // this block runs.
                EventBus.getDefault().post(AccountChangedEvent())
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.userInfoResult.observeState(this) {
            onSuccess {
                // bindNftInfo also sets infoSix visibility using the stored id, so the result is the
                // same whichever of the user-info and NFT-info results arrives last.
                userNftId = it.user.nftId
                // For example, user nftId "42" and item id 42 give GONE. No otherUid check is
                // needed here because initView requests user info only in the own-item view.
                binding.infoSix.visibility = if (it.user.nftId == nftInfo?.id.toString()) View.GONE else View.VISIBLE
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }

        viewModel.recommendIslandNftDetailResult.observeState(this) {
            onSuccess {
                // A null or empty list leaves the recommend container as it was and only reports
                // openRecommend as 0.
                if (!it.list.isNullOrEmpty()) {
                    // The container becomes visible only here, so without a recommendation its
                    // click handler is never reachable.
                    binding.detailsContainer.showView()
                    setRecommendVisible(true)
                    recommendList = it.list as List<IslandRecommendEntity>
                    recommendList?.let { list ->
                        binding.avatar.loadImageWithPlaceholder(this@NftDetailActivity, list[0].coverUrl)
                        binding.infoOne.text = list[0].title?.nullToEmpty()
                        // Member count followed by the 人 suffix, for example 128 becomes "128人".
                        binding.infoThree.text = "${list[0].countMember}人"
                    }
                } else setRecommendVisible(false)
            }
            // A failed query reports openRecommend as 0 as well, then shows the message.
            onFailed { _, msg ->
                setRecommendVisible(false)
                ToastUtils2.show(msg)
            }
        }
    }

    /**
     * Only sends the analytics event; showing detailsContainer is done by the caller. If the
     * recommend result arrives before the NFT info, NFTplatName is sent as null.
     */
    private fun setRecommendVisible(show: Boolean) {
        // 上报是否存在“查看推荐社区”入口
        AnalyticsFacade.trackEventWithParams(this@NftDetailActivity,
            "enter_nft_info_page", mapOf<String, Any?>("openRecommend" to if (show) 1 else 0, "NFTplatName" to nftInfo?.name))
    }

    private fun bindNftInfo() {
        nftInfo?.let {
            // A null or empty link hides the open-link entry.
            binding.infoFive.visibility = if (TextUtils.isEmpty(it.link)) View.GONE else View.VISIBLE
            // The set-avatar entry is visible only in the own-item view when the item is not the current avatar.
            binding.infoSix.visibility = if (otherUid <= 0L && userNftId != it.id.toString()) View.VISIBLE else View.GONE
            // The same image URL feeds both loads: iconFirst gets a blurred copy and iconSecond a
            // rounded one.
            ImageLoader.loadThumbnail(this, binding.iconFirst, it.image,
                RenderScriptBlurTransformation(applicationContext, 20, 7))

            ImageLoader.loadRoundedCorners(this, it.image, binding.iconSecond, binding.leftPanel)

            binding.infoTwo.text = it.name?.nullToEmpty()
            binding.infoFour.text = it.issuer?.nullToEmpty()
            binding.iconThird.setImageResource(if (it.hide == 0) R.drawable.ic_eye_show else R.drawable.ic_eye_hide)
            binding.infoSeven.text = getString(if (it.hide == 0) R.string.nft_state_visible else R.string.nft_state_hidden)
        }
    }

    private fun showSetAvatarMenu() {
        // A fresh dialog is built on each call and assigned to menuDialog.
        menuDialog = BottomMenuDialog(this)
        menuDialog?.setItemsArray(
            arrayOf(
                "设置为我的头像",
                "设置为我的主页背景"
            )
        )
        menuDialog?.showDialog(this)
        // Both items start the same download; they differ only in the avatarMode they store, which
        // decides the final request after upload.
        menuDialog?.setActionListener { item, position ->
            when (position) {
                0 -> {
                    // Stored in the field because the choice must survive the crop screen and the
                    // asynchronous compression and upload.
                    avatarMode = 0
                    nftInfo?.image?.let { downloadAndCrop(it, false) }
                }

                1 -> {
                    avatarMode = 1
                    nftInfo?.image?.let { downloadAndCrop(it, false) }
                }
            }
        }
    }

    /** 下载藏品图片并拉起裁剪界面。 */
    private fun downloadAndCrop(url: String, uCrop: Boolean) {
        // Reached only with an image URL; an empty string stops here with a retry toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.show(R.string.novel_loading_try_again)
            return
        }
        // A millisecond timestamp names the file, so repeated downloads of the same URL write new
        // files in cacheDir.
        val filename = System.currentTimeMillis().toString()
        val downloadTask = DownloadTask.Builder(url, cacheDir)
            .setFilename(filename)
            .setConnectionCount(1)
            .setPassIfAlreadyCompleted(true)
            .setMinIntervalMillisCallbackProcess(30)
            .setPriority(0)
            .build()
        // Runs asynchronously; of the listener callbacks, only completed and error have any
        // effect.
        downloadTask.enqueue(object : DownloadListener3() {

            override fun canceled(task: DownloadTask) {
            }

            override fun completed(task: DownloadTask) {
                // Both the downloaded file and the task URL must be present before the crop screen
                // opens.
                if (task.getFile() != null && task.url != null) {
                    // 支持Android Q版本的裁剪
                    val faceUri: String? = task.url
                    // Every crop writes to the same IMG_CROP.jpg in the picture disk cache,
                    // replacing the previous output.
                    val outputImagePath: File = File(PictureFileUtils.getDiskCacheDir(applicationContext), "IMG_CROP.jpg")
                    // On Android Q and later the crop input is the parsed download URL; on earlier
                    // versions it is a file Uri of the downloaded copy.
                    val inputUri: Uri = if (SdkVersionUtils.isQ()) {
                        Uri.parse(faceUri)
                    } else {
                        Uri.fromFile(task.getFile())
                    }
                    val destinationUri: Uri = Uri.fromFile(outputImagePath)
                    // Opens the crop screen with REQUEST_CROP; its result returns through
                    // onActivityResult below.
                    AppNavigator.getInstance().gotoUCrop(this@NftDetailActivity, UCrop.REQUEST_CROP, inputUri, destinationUri)
                } else {
                    ToastUtils2.show(R.string.novel_loading_try_again)
                }
            }

            override fun connected(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockTotalLength: Long) {
            }

            override fun error(task: DownloadTask, exception: Exception) {
                // Any download error shows the same retry toast used for an empty URL.
                ToastUtils2.show(R.string.novel_loading_try_again)
            }

            override fun warn(task: DownloadTask) {
            }

            override fun started(task: DownloadTask) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop is handled; a cancelled crop or any other request code does
        // nothing here.
        if (UCrop.REQUEST_CROP == requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                ToastUtils2.show(R.string.crop_image_failed)
                return
            }
            val resultUri: Uri? = UCrop.getOutput(data)
            // A missing output Uri returns without any toast, unlike a null Intent.
            if (resultUri == null) {
                return
            }
            // The file path of the cropped output, as set by the file Uri passed to the crop
            // screen.
            val path = resultUri.path
            if (path != null) {
                compressImage(path)
            } else {
                ToastUtils2.show(R.string.crop_image_failed)
            }
        }
    }

    /** Luban 压缩后上传并设置为头像/背景；压缩失败时上传原图。 */
    private fun compressImage(path: String) {
        //compress
        Luban.with(this)
            .loadMediaData<Any>(listOf(LocalMedia().apply { this.setPath(path) }))
            .setCompressQuality(90)
            .setFocusAlpha(false)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(list: MutableList<LocalMedia>?) {
                    dismissLoading()
                    // Falls back to the uncompressed crop when compression returns no list or no
                    // compressed path.
                    if (list.isNullOrEmpty() || TextUtils.isEmpty(list[0].compressPath)) {
                        uploadImage(path)
                    } else {
                        uploadImage(list[0].compressPath)
                    }
                }

                // On compression failure the error message is shown and the original crop is still
                // uploaded.
                override fun onError(e: Throwable?) {
                    dismissLoading()
                    ToastUtils2.show(e?.message)
                    uploadImage(path)
                }
            }).launch()
    }

    /** 上传图片，成功后按模式设置为头像或主页背景。 */
    private fun uploadImage(path: String) {
        // Upload errors only toast; no avatar or background request is made.
        uploadLogic.upload(path, object : ResultCallback<String> {
            override fun onError(code: Int, msg: String) {
                ToastUtils2.show(msg)
            }

            override fun onFinish(data: String?) {
                if (data != null) {
                    // The uploaded result and the item id go to the call chosen by avatarMode;
                    // values other than 0 and 1 make no call.
                    when (avatarMode) {
                        0 -> viewModel.setAsAvatar(nftInfo?.id.toString(), data)
                        1 -> viewModel.setNftBackground(nftInfo?.id.toString(), data)
                    }
                } else {
                    // A null result with no error shows the upload-failed toast.
                    showToast(R.string.upload_image_failed)
                }
            }
        })
    }
}
