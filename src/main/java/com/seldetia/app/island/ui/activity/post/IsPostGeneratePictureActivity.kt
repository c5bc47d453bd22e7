/*
 * Shows a local image file scaled to the screen and lets the user save it to the gallery or share
 * it to WeChat or QQ. When both an island and invite info arrive in the intent, the page switches
 * to poster mode: tabs ask the poster view for one image per layout, and each tab's tag caches the
 * generated file path. In that mode, save and share read the selected tab's tag; otherwise they
 * use the path passed in the intent. WeChat SDK results reach onReq and onResp through
 * handleIntent, called in initView and again in onNewIntent.
 */
package com.seldetia.app.island.ui.activity.post

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.view.View
import app.base.AppContext
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.UserInviteInfo
import app.ui.binding.IslandSharePosterBinding
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.google.android.material.tabs.TabLayout
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import filesize.ImageSizeUtils
import app.helper.AppUtils
import app.helper.ViewUtils
import app.image.ImageUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileInputStream
import java.io.FileNotFoundException
import share.ShareHelper
import toast.ToastUtils2

/**
 * 生成图片预览页,支持保存以及分享到微信，qq功能,支持邀请海报
 */
class IsPostGeneratePictureActivity : BaseMvvmActivity(R.layout.activity_generate_picture), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null
    /**
     * Empty when the extra is missing. It is read by save and share only outside poster mode.
     */
    private var generatedImagePath = ""
    private val rxPermissions = RxPermissions(this)
    private var island: IslandEntity? = null
    private var inviteInfo: UserInviteInfo? = null
    /**
     * Also the default tab: a value outside 0 to 2 leaves no tab selected at start.
     */
    private var defaultDisplayType = 0 // 对应 tabPoster 的id
    /**
     * Pairs of tab id and label. Ids equal the positions the tabs get when added in this order, so
     * generatePoster can take the position.
     */
    private var tabTypes = arrayListOf(0 to "竖版", 1 to "横版", 2 to "二维码")
    private val mBinding: IslandSharePosterBinding by viewBinding(IslandSharePosterBinding::bind)

    override fun initView() {
        // Read once here; decodeAndShowImage and getSelectedImagePath use this copy, not the
        // intent.
        generatedImagePath = intent.getStringExtra("extra_generate_Img_Path") ?: ""
        island = intent.getSerializableExtra("is_island_entity") as? IslandEntity
        inviteInfo = intent.getSerializableExtra("extra_user_invite_entity") as? UserInviteInfo
        defaultDisplayType = intent.getIntExtra("default_type", 0)
        wxApi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", true)
        // Lets the SDK dispatch to onReq or onResp if this launch intent carries a WeChat
        // callback.
        wxApi?.handleIntent(intent, this)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        if (isGroupShare()) {
            AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "group_share_poster")
        }
    }

    /**
     * Poster mode needs both extras to deserialize as their expected types. This flag picks the
     * title, the content shown and where the shared image path comes from.
     */
    fun isGroupShare(): Boolean = island != null && inviteInfo != null

    override fun bindEvents() {
        withToolbar { setTitle(if (isGroupShare()) "邀请海报" else "生成图片") }
        if (isGroupShare()) {
            initIslandPoster()
        } else {
            Log.i("baize_", "displayLongPic...")
            // A missing file only prints a stack trace in decodeAndShowImage, so the page stays
            // blank without a toast.
            decodeAndShowImage(generatedImagePath, mBinding.image)
        }
    }

    override fun initData2() {
        // The middle button saves, the right shares to WeChat and the left shares to QQ. All three
        // use getSelectedImagePath, so in poster mode they act on the tab currently selected.
        mBinding.shareSection.llMidle.setOnClickListener { checkStoragePermissionAndSave() }
        mBinding.shareSection.llRight.setOnClickListener {
            if (!AppUtils.isAppInstalled(AppContext.context, "com.tencent.mm")) {
                ToastUtils2.show("未安装微信!")
                return@setOnClickListener
            }
            // Size lookup and sharing run inside this try. Any exception they throw gives the same
            // failure toast as a missing path.
            try {
                val imgPath = getSelectedImagePath()
                if (imgPath.isNullOrEmpty()) {
                    ToastUtils2.show("图片获取失败！")
                    return@setOnClickListener
                }
                // 检查分享的图片大小
                val mbSize = ImageSizeUtils.getFileSize(imgPath)
                val mb = ImageSizeUtils.toSizeUnit(mbSize, 2)
                // Files whose converted size is above 10 are refused with a toast instead of being
                // shared.
                if (mb > 10.0) {
                    ToastUtils2.show(R.string.toast_share_large_pic)
                } else {
                    ShareHelper.shareImageFile(imgPath, 2)
                }
            } catch (ex: Exception) {
                ToastUtils2.show("图片获取失败!")
                ex.printStackTrace()
            }
        }
        mBinding.shareSection.llLeft.setOnClickListener {
            if (!AppUtils.isAppInstalled(AppContext.context, "com.tencent.mobileqq")) {
                ToastUtils2.show("未安装QQ!")
                return@setOnClickListener
            }
            // The QQ path has no size limit and no try block, unlike the WeChat branch.
            val imgPath = getSelectedImagePath()
            if (imgPath.isNullOrEmpty()) {
                ToastUtils2.show("图片获取失败！")
                return@setOnClickListener
            }
            ShareHelper.shareImageToQq(this, imgPath)
        }
    }


    @Suppress("SpellCheckingInspection")
    private fun initIslandPoster() {
        Log.i("baize_", "initIslandPoster...  defaultDisplayType:$defaultDisplayType")
        mBinding.scroll.setPadding(0, 0, 0, ViewUtils.dpToPxInt(66).toInt())
        mBinding.poster.setIslandAndInvite(island, inviteInfo)
        mBinding.tabs.visibility = View.VISIBLE
        // Registered before the tabs are added, so selecting the default tab in addTab fires this
        // listener and generates the first poster.
        mBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.i("baize_", "tabPoster selected: ${tab.position} pos:${mBinding.tabs.selectedTabPosition}")
                // A null tag means this tab's poster has not been generated yet. After success the
                // tag holds the file path and later selections reuse it.
                if (tab.tag == null) {
                    showLoading()
                    // The callback gets a file path or null. On null the tag stays null, so
                    // selecting the tab again retries generation.
                    mBinding.poster.generatePoster(tab.position) {
                        if (it == null) {
                            ToastUtils2.show("图片生成失败")
                        } else {
                            Log.i("baize_", "${tab.position} tabPoster set : $it")
                            tab.tag = it
                            decodeAndShowImage(it, mBinding.image)
                        }
                        // Runs on both outcomes, so the loading indicator never stays up after a
                        // generation attempt.
                        dismissLoading()
                    }
                } else {
                    Log.i("baize_", "tabPoster get : ${tab.tag as String}")
                    decodeAndShowImage(tab.tag as String, mBinding.image)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        tabTypes.forEach {
            val tab = mBinding.tabs.newTab().setId(it.first).setText(it.second)
            // Only the tab whose id equals defaultDisplayType is added as selected.
            mBinding.tabs.addTab(tab, defaultDisplayType == it.first)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one, then hands it to
        // the WeChat SDK.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        ToastUtils2.show("分享成功！type : ${req?.type} ")
    }

    /**
     * Only success, cancel and auth-denied show a toast. Other codes and a null resp do nothing.
     */
    override fun onResp(resp: BaseResp?) {
        //分享结果回调
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK ->
                //分享成功
                ToastUtils2.show("分享成功！")
            BaseResp.ErrCode.ERR_USER_CANCEL ->
                //分享取消
                ToastUtils2.show("分享取消！")
            BaseResp.ErrCode.ERR_AUTH_DENIED ->
                //分享被拒绝
                ToastUtils2.show("分享被拒绝！")
        }
    }

    private fun checkStoragePermissionAndSave() {
        // Storage permissions are requested only on API 23 through 32. Older and newer versions go
        // straight to saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    saveImageToGallery()
                } else {
                    ToastUtils2.show("拒绝权限,无法保存图片！")
                }
            }
        } else {
            saveImageToGallery()
        }
    }

    /**
     * 保存图片
     */
    private fun saveImageToGallery() {
        // In poster mode this is null until the selected tab has a generated image.
        val imgPath = getSelectedImagePath()
        if (imgPath.isNullOrEmpty()) {
            ToastUtils2.show("保存图片失败!")
            return
        }
        try {
            // Just evaluates its argument at once, so opening and decoding the file happen on the
            // calling thread. A missing file throws here and lands in the catch below, not in
            // onError.
            Observable.just(FileInputStream(imgPath).use { BitmapFactory.decodeStream(it) })
                .observeOn(Schedulers.io())
                .map {
                    // Millisecond timestamp in the name keeps repeated saves from reusing one file
                    // name.
                    val fileName = System.currentTimeMillis().toString() + "_capture.jpg"
                    // RxJava 3 rejects null items, so a null from saveBitmapToAlbum would end in
                    // onError rather than in onNext.
                    ImageUtils.saveBitmapToAlbum(this, it, fileName)
                }
                .doOnSubscribe {
                    // Runs on the subscribing thread, which is this caller's thread, since
                    // observeOn does not move subscription.
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<String?>() {
                    override fun onNext(t: String?) {
                        t?.let { ToastUtils2.show("图片已保存!") }
                    }

                    // dismissLoading is needed here as well as in onComplete, because a stream
                    // that errors never completes.
                    override fun onError(ex: Throwable) {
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

    /**
     * imgUrl is a local file path. An OutOfMemoryError during decoding gives a toast, while a
     * missing file only prints its stack trace.
     */
    private fun decodeAndShowImage(imgUrl: String, imageView: android.widget.ImageView) {
        try {
            val bitmap = FileInputStream(imgUrl).use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                // Width is 77% of the screen width, and height keeps the bitmap's aspect ratio.
                // Example: screen 1080, bitmap 1000×1500 gives 831×1246.
                val destWidth = (AppUtils.getScreenWidth(this).toFloat() * 0.77).toInt()
                // The multiplication is done in Long so height times target width cannot overflow
                // Int before the division.
                val destHeight = (bitmap.height.toLong() * destWidth / bitmap.width).toInt()
                val resizedFullBitmap = ImageUtils.resizeBitmap(bitmap, destWidth, destHeight)
                if (resizedFullBitmap != null) {
                    imageView.setImageBitmap(resizedFullBitmap)
                } else {
                    imageView.setImageBitmap(resizedFullBitmap)
                }
            } else {
                ToastUtils2.show("图片加载失败!")
            }
        } catch (e: OutOfMemoryError) {
            ToastUtils2.show("图片加载失败!")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun getSelectedImagePath(): String? {
        return if (isGroupShare()) {
            // Reads the cached path from the selected tab's tag. The result is null when no tab is
            // selected, because getTabAt(-1) gives null, or when that tab's poster has not been
            // generated.
            mBinding.tabs.getTabAt(mBinding.tabs.selectedTabPosition)?.tag as? String
        } else {
            generatedImagePath
        }
    }

}
