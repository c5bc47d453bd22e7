/*
 * Shows a friend-card share poster in two tab variants (with cover and without cover) plus a
 * QR-code toggle, and lets the user save it to the album or share it to WeChat. initData2 reads
 * ids from the intent, registers the WeChat API and starts the island and card queries. The two
 * LiveData observers feed bindCardInfo, which builds the tabs once the poster view is ready.
 * Selecting a tab or flipping the toggle goes through updatePosterForTab, which generates a poster
 * file or reuses a path from posterCache. Saving and sharing read the path for the current tab and
 * toggle back out of that cache.
 */
package com.seldetia.app.island.friends.common.postershare.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import app.analytics.AnalyticsFacade
import app.base.AppContext
import app.helper.AppUtils
import app.helper.ViewUtils
import app.image.ImageUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import com.seldetia.app.databinding.ActivityGeneratePictureFriendsBinding
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import com.seldetia.app.island.util.DodoUrlBuilder
import com.tbruyelle.rxpermissions3.RxPermissions
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import filesize.ImageSizeUtils
import java.io.FileInputStream
import java.io.FileNotFoundException
import share.ShareHelper
import toast.ToastUtils2
import io.reactivex.rxjava3.core.Observable

/**
 * Implements IWXAPIEventHandler so that handleIntent, called in initData2 and onNewIntent,
 * delivers WeChat requests and responses to onReq and onResp.
 */
class PosterShareActivity : BaseMvvmActivity(R.layout.activity_generate_picture_friends), IWXAPIEventHandler {
    private val mBinding: ActivityGeneratePictureFriendsBinding by viewBinding({ activity: ComponentActivity ->
        ActivityGeneratePictureFriendsBinding.bind(by.kirich1409.viewbindingdelegate.internal.findRootView(activity))
    })
    private val viewModel: FriendCardEditViewModel by ViewModelLazy(
        FriendCardEditViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory }
    )
    private val permissionRequester = RxPermissions(this)
    private var wxApi: IWXAPI? = null
    /**
     * Tab id that is selected when the tabs are first added; 0 picks the first entry of tabItems.
     */
    private var selectedType = 0
    /**
     * Maps "island_friends_poster_<tab id>_<toggle>" to a generated file path; for example, tab 1
     * with the icon selected uses the key island_friends_poster_1_true. A failed generation stores
     * nothing, so the next request for that variant tries again.
     */
    private val posterCache = mutableMapOf<String, String>()
    /**
     * Pairs of tab id and label; the id becomes the TabLayout.Tab id that updatePosterForTab and
     * the cache key use.
     */
    private var tabItems = arrayListOf(
        0 to "带封面",
        1 to "不带封面",
    )

    /**
     * Generates a poster only when posterCache holds no non-empty path for the tab id and the
     * current toggle; otherwise it shows the cached file. A null id, which happens when no tab is
     * selected, does nothing. qrCodeToggled is true only from the toggle click and is passed
     * straight to generateShort.
     */
    private fun updatePosterForTab(type: Int?, qrCodeToggled: Boolean) {
        if (type == null) return
        val iconSelected = mBinding.icon.isSelected
        if (isPosterPathEmpty(type, iconSelected)) {
            // This loading indicator is dismissed in the callback on both success and failure.
            showLoading()
            mBinding.posterView.generateShort(
                type,
                iconSelected,
                qrCodeToggled
            ) { posterPath: String? ->
                if (posterPath == null) {
                    ToastUtils2.show("图片生成失败")
                } else {
                    Logger.infoTagged("poster_", "$type tabPoster set : $posterPath")
                    // The cache key uses the toggle state the request started with.
                    cachePosterPath(type, iconSelected, posterPath)
                    displayPosterImage(posterPath, mBinding.ivImg)
                }
                dismissLoading()
            }

        } else {
            Logger.infoTagged("poster_", "tabPoster get : $type")
            // The !! holds because isPosterPathEmpty has just returned false for the same key,
            // read from the same selection state on the same thread.
            val curPath = getPosterPath(type, mBinding.icon.isSelected)!!
            displayPosterImage(curPath, mBinding.ivImg)
        }
    }

    override fun initData2() {
        // Missing extras default to 0.
        viewModel.cardId = intent.getLongExtra("extra_friend_card_id", 0)
        viewModel.myUid = intent.getLongExtra("is_island_id", 0)
        viewModel.islandId = intent.getLongExtra("is_uid", 0)
        wxApi = WXAPIFactory.createWXAPI(
            MyApplication.getAppContext(),
            "wx_app_id_placeholder", true
        )
        // Passing the launching intent lets a WeChat callback that started this activity reach
        // onReq or onResp.
        wxApi?.handleIntent(intent, this)
        wxApi?.registerApp("wx_app_id_placeholder")
        // Card detail and base info are fetched only after the lookup returns a non-null island
        // with a non-null island field; the observers registered below render their results.
        viewModel.queryIslandInfoById(viewModel.myUid) { island : IslandResultEntity? ->
            if (island == null || island.island == null) {
                return@queryIslandInfoById
            }

            viewModel.getSocialCardDetail()
            viewModel.getSocialCardBaseInfo(viewModel.myUid);
        }
        initObserver()
    }

    override fun bindEvents() {
        // The middle button saves to the album after the permission check.
        mBinding.llShare.llMidle.setOnClickListener { view: View? ->
            checkStoragePermissionAndSave()
        }

        mBinding.llShare.llRight.setOnClickListener { view: View? ->
            reportShareEvent(false)
            // WeChat sharing is checked by package name before the poster file is touched.
            if (!AppUtils.isAppInstalled(AppContext.context, "com.tencent.mm")) {
                ToastUtils2.show("未安装微信!")
                return@setOnClickListener
            }
            try {
                val curPath = getCurrentPosterPath()
                if (curPath.isNullOrEmpty()) {
                    ToastUtils2.show("图片获取失败！")
                    return@setOnClickListener
                }
                val imageSize =
                    ImageSizeUtils.toSizeUnit(
                        ImageSizeUtils.getFileSize(curPath),
                        2
                    )
                // Files whose size, as returned by ImageSizeUtils.toSizeUnit with argument 2, is
                // above 10.0 are refused before ShareHelper is called.
                if (imageSize > 10.0) {
                    ToastUtils2.show(R.string.big_image_2_low)
                    return@setOnClickListener
                }
                ShareHelper.shareImageFile(curPath, 2)
            } catch (e: Exception) {
                ToastUtils2.show("图片获取失败!")
                e.printStackTrace()
            }
        }

        mBinding.llCheckShowQrcode.setDebouncedClickListener {
            // The state is flipped first, so the update and cache lookup that follow use the new
            // toggle value.
            mBinding.icon.isSelected = !mBinding.icon.isSelected
            updatePosterForTab(mBinding.tabPoster.getTabAt(mBinding.tabPoster.selectedTabPosition)?.id, true)
        }
        // The left button is hidden; only saving and WeChat sharing are offered.
        mBinding.llShare.llLeft.hideView()
    }

    override fun initViews() {
        withToolbar { setTitle("分享海报") }
        // The toggle starts selected, so the first generated posters use the true cache key.
        mBinding.icon.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setLoadingEnabled(false) runs before super.onCreate and showLoading after it; the
        // indicator stays up until dismissLoading runs in the generation callback or at the end of
        // saving.
        setLoadingEnabled(false)
        super.onCreate(savedInstanceState)
        showLoading()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current before the new intent is handed to the WeChat API.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        ToastUtils2.show("分享成功！type : ${req?.type} ")
    }

    override fun onResp(resp: BaseResp?) {
        // Error codes other than these three show nothing, and a null resp matches no branch.
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                ToastUtils2.show("分享成功！")
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtils2.show("分享取消！")
            }

            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastUtils2.show("分享被拒绝！")
            }
        }
    }

    fun initObserver() {
        // The card-detail result supplies the card, the cached island for myUid and a
        // DodoUrlBuilder link. The base-info result supplies only the config, so each result
        // reaches bindCardInfo separately, with the other arguments null.
        viewModel.cardDetailLiveData.observeState(this) {
            onSuccess {
                bindCardInfo(
                    it.card,
                    viewModel.islandInfoCache[viewModel.myUid],
                    DodoUrlBuilder.buildSocialCardUrl(viewModel.myUid, viewModel.cardId),
                    null
                )
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
        viewModel.baseInfoLiveData.observeState(this) {
            onSuccess {
                bindCardInfo(null, null, null, it.config)
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
    }

    /**
     * Passes whichever part has arrived to posterView.setData, then builds the tabs only if
     * isReady() is true after that call.
     */
    private fun bindCardInfo(
        cardDetail: FriendCardDetailEntity?,
        island: IslandResultEntity?,
        poster: String?,
        config: SocialCardConfig?
    ) {
        mBinding.scrollView.setPadding(0, 0, 0, ViewUtils.dpToPxInt(96).toInt())
        mBinding.posterView.setData(cardDetail, island, poster, config)
        if (!mBinding.posterView.isReady()) return
        mBinding.tabPoster.showView()
        // The listener is registered before the tabs are added. Adding the tab whose id equals
        // selectedType as selected therefore fires onTabSelected and generates the first poster.
        mBinding.tabPoster.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.i(
                    "poster_",
                    "tabPoster selected: ${tab.id} pos:${mBinding.tabPoster.selectedTabPosition}"
                )
                updatePosterForTab(tab.id, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        tabItems.forEachIndexed { _, pair ->
            val tab = mBinding.tabPoster.newTab().setId(pair.first).setText(pair.second)
            mBinding.tabPoster.addTab(tab, selectedType == pair.first)
        }
    }

    private fun checkStoragePermissionAndSave() {
        // Only API 23 through 32 ask for storage permissions; on any other level, saving runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionRequester.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { isGrant ->
                if (isGrant)
                    saveCurrentPoster()
                else ToastUtils2.show("拒绝权限,无法保存图片！")
            }
        } else {//低版本手机，直接执行
            saveCurrentPoster()
        }
    }

    /**
     * Decodes the whole file and scales it for display. An OutOfMemoryError from decoding or
     * scaling shows a toast, while a missing file is only logged.
     */
    private fun displayPosterImage(posterPath: String, imageView: ImageView) {
        try {
            val srcBitmap = FileInputStream(posterPath).use { BitmapFactory.decodeStream(it) }
            if (srcBitmap != null) {
                // Width is 77% of the screen width, and height keeps the bitmap's aspect ratio. A
                // 1080 px screen and a 1000 × 2000 px poster give 831 × 1662.
                val width = (AppUtils.getScreenWidth(this).toFloat() * 0.77).toInt()
                // Multiplying in Long keeps height times width from overflowing Int before the
                // division.
                val height = (srcBitmap.height.toLong() * width / srcBitmap.width).toInt()
                val destBitmap = ImageUtils.resizeBitmap(srcBitmap, width, height)
                imageView.setImageBitmap(destBitmap)
            } else {
                ToastUtils2.show("图片加载失败!")
            }
        } catch (error: OutOfMemoryError) {
            ToastUtils2.show("图片加载失败!")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string rather than null for a null type; both count as empty for
     * isPosterPathEmpty and for the share and save checks.
     */
    private fun getPosterPath(type: Int?, isWithoutCover: Boolean): String? {
        if (type == null) return ""
        return posterCache["island_friends_poster_${type}_${isWithoutCover}"]
    }

    private fun getCurrentPosterPath(): String? {
        return getPosterPath(
            mBinding.tabPoster.getTabAt(mBinding.tabPoster.selectedTabPosition)?.id,
            mBinding.icon.isSelected
        )
    }

    private fun isPosterPathEmpty(i: Int, isCover: Boolean): Boolean {
        return getPosterPath(i, isCover).isNullOrEmpty()
    }

    /**
     * Position 0 is the 带封面 tab, given the order in which tabItems adds the tabs.
     */
    private fun isFirstTabSelected() = mBinding.tabPoster.selectedTabPosition == 0

    /**
     * 上报分享事件
     */
    private fun reportShareEvent(isSave: Boolean) {
        // shareType is 1 for saving and 2 for WeChat sharing, and picture is 1 when the first tab
        // is selected. The event is sent before the file checks, so failed attempts are counted
        // too.
        AnalyticsFacade.trackEventWithParams(
            AppContext.context, "friend_share_poster",
            mapOf(
                "groupId" to viewModel.myUid,
                "userId" to viewModel.islandId,
                "shareType" to if (isSave) 1L else 2L,
                "picture" to if (isFirstTabSelected()) 1L else 0L,
            )
        )
    }

    private fun cachePosterPath(i: Int, isCover: Boolean, posterPath: String) {
        posterCache["island_friends_poster_${i}_${isCover}"] = posterPath
    }

    private fun saveCurrentPoster() {
        reportShareEvent(true)
        val curPath = getCurrentPosterPath()
        if (curPath.isNullOrEmpty()) {
            ToastUtils2.show("保存图片失败!")
            return
        }

        try {
            // The bitmap is decoded on the calling thread when the argument to Observable.just is
            // evaluated, before any scheduler applies, so a missing file lands in the catch below.
            // Only saveBitmapToAlbum runs on the io scheduler.
            Observable.just(
                FileInputStream(curPath).use { BitmapFactory.decodeStream(it) }
            ).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map { bitmap ->
                    val fileName: String = System.currentTimeMillis().toString() + "_capture.jpg"
                    ImageUtils.saveBitmapToAlbum(this, bitmap, fileName)
                }.doOnSubscribe { showLoading() }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                    override fun onNext(filePath: String) {
                        filePath?.let {
                            ToastUtils2.show("图片已保存!")
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Both error and completion dismiss the indicator, so it never stays up
                        // after the stream ends.
                        dismissLoading()
                        ToastUtils2.show("图片保存失败!")
                    }

                    override fun onComplete() {
                        dismissLoading()
                    }

                    override fun onStart() {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.show("图片保存失败!")
        }
    }
}
