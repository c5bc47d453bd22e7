/*
 * Shows a share poster for an island channel subscription and lets the user save it to the album
 * or share it as an image file. Intent extras fill the view model, and the poster view is
 * populated from it. The first time, a poster image file is generated and its path is cached in an
 * in-memory map under a companion constant; later displays, saving and sharing all read that
 * cached path. Display decodes and scales the file on an IO coroutine; saving decodes on the
 * caller and writes on an RxJava IO thread. Share results come back through the WeChat SDK handler
 * callbacks.
 */
package com.seldetia.app.island.subscribe.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.AppContext
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import app.ui.binding.SharePosterBinding
import com.seldetia.app.island.subscribe.vm.SubscribeStateViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import filesize.ImageSizeUtils
import app.helper.AppUtils
import app.image.ImageUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableObserver
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import share.ShareHelper
import toast.ToastUtils2
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements IWXAPIEventHandler so the SDK can deliver share requests and responses to onReq and
 * onResp through handleIntent.
 */
class ChannelSubscribePosterActivity : BaseMvvmActivity(
    R.layout.activity_generate_picture_channel_subscribe
),
    IWXAPIEventHandler {
    private val mBinding: SharePosterBinding by viewBinding(SharePosterBinding::bind)
    private var wxApi: IWXAPI? = null
    private val viewModel by viewModels<SubscribeStateViewModel>()
    /**
     * Holds the generated poster path only for the life of this instance, so a recreated activity
     * generates the poster again.
     */
    private val values = mutableMapOf<String, String>()
    /**
     * Created at construction with this activity, before onCreate runs; it is used only on API 23
     * to 32.
     */
    private val permissions = RxPermissions(this)


    /**
     * Populates the poster view, then in its callback either generates the poster file once or
     * redisplays the cached one. The loading shown here and in onCreate is dismissed after
     * generation, whether or not it succeeded.
     */
    private fun bindGenerateImgUI() {
        mBinding.sharePoster.populate(
            viewModel.channel,
            viewModel.island,
            viewModel.title
        ) {
            if (isPosterEmpty()) {
                showLoading()
                mBinding.sharePoster.generateShort {
                    // A null path means generation failed and nothing is cached, so isPosterEmpty
                    // stays true and a later callback generates again.
                    if (it == null) {
                        ToastUtils2.show("图片生成失败")
                    } else {
                        Logger.infoTagged("devlog_", " tabPoster set : $it")
                        setPosterPath(it)
                        val imageView = mBinding.imageView
                        displayLongPic(it, imageView)
                    }
                    dismissLoading()
                }
            } else {
                Logger.infoTagged("devlog_", "tabPoster get : ")
                // The !! holds because isPosterEmpty just returned false.
                val path = getPosterPath()!!
                val imageView = mBinding.imageView
                displayLongPic(path, imageView)
            }
        }
    }

    private fun saveWithPermission() {
        // Storage permissions are requested only from API 23 up to API 32; on other versions
        // saveImage runs without a runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // RxPermissions emits one Boolean, which is true only when every listed permission is
            // granted.
            permissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .subscribe { onPermissionResult(it) }
        } else {
            saveImage()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            saveImage()
        } else {
            ToastUtils2.show("拒绝权限,无法保存图片！")
        }
    }

    /**
     * Decodes the whole file and fits it to the screen width minus 80dp, then shrinks it further
     * if it is taller than the container. The container height is read on the calling thread
     * before the switch to IO.
     */
    private fun displayLongPic(uri: String, longImg: ImageView) {
        val llShareContentHeight = mBinding.frameContainer.height

        Logger.error("llShareContentHeight:" + llShareContentHeight)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // use closes the stream even if decoding throws; decodeStream returns null for an
                // unreadable image, which is handled below.
                val bitmapRegionDecoder = FileInputStream(uri).use { BitmapFactory.decodeStream(it) }
                if (bitmapRegionDecoder != null) {
                    Logger.error("init bm.width:" + bitmapRegionDecoder.width);
                    Logger.error("init bm.height:" + bitmapRegionDecoder.height);

                    // Example: a 1080px screen with 80dp as 240px gives 840, so a 1000x3000 image
                    // scales to 840x2520.
                    var screenWi =
                        AppUtils.getScreenWidth(this@ChannelSubscribePosterActivity) - dpToPx(
                            80f
                        )
                    var newWidth = screenWi.toFloat() //新的图片宽
                    var newHeight = (newWidth * bitmapRegionDecoder.height) / bitmapRegionDecoder.width  //新的图片高
                    // scale down so the image fits into the share content area's height
                    if (newHeight > llShareContentHeight) {
                        // Int divided by Float gives Float, so nothing is truncated. With a
                        // container 1500px tall, the ratio is 1500/2520 ≈ 0.595, giving 500x1500
                        // and keeping the aspect ratio.
                        val ratio = llShareContentHeight / newHeight
                        newHeight = ratio * newHeight;
                        screenWi = (ratio * newWidth).toInt()
                    }
                    val finalBitmap =
                        ImageUtils.resizeBitmap(
                            bitmapRegionDecoder,
                            screenWi,
                            newHeight.toInt()
                        )

                    // Only setImageBitmap hops back, because the ImageView must be touched on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        longImg.setImageBitmap(finalBitmap)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils2.show("图片加载失败!")
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                withContext(Dispatchers.Main) {
                    ToastUtils2.show("图片加载失败!")
                }
            }
        }

    }

    private fun getPosterPath(): String? {
        return values[KEY_ISLAND_CHANNEL_SUBSCRIBE_POSTER]
    }

    private fun getSharePosterPath(): String? {
        return getPosterPath()
    }

    private fun onSaveClick(v: View) {
        //保存图片
        saveWithPermission()
    }

    /**
     * Checks in order that the app package is installed, that a poster path exists, and that its
     * converted size is at most 10.0. Any exception from the size or share helpers shows a failure
     * toast.
     */
    private fun onShareClick(v: View) {
        setProcessing(false)

        if (!AppUtils.isAppInstalled(AppContext.context, "com.tencent.mm")) {
            ToastUtils2.show("未安装微信!")
            return
        }
        try {
            val path = getSharePosterPath()
            if (path.isNullOrEmpty()) {
                ToastUtils2.show("图片获取失败！")
                return
            }
            val size = ImageSizeUtils.getFileSize(path)
            val convertedSize = ImageSizeUtils.toSizeUnit(size, 2)
            if (convertedSize > 10.0) {
                ToastUtils2.show(R.string.error_image_share_size)
            } else {
                ShareHelper.shareImageFile(path, 2)
            }
        } catch (e: Exception) {
            ToastUtils2.show("图片获取失败!")
            e.printStackTrace()
        }

    }

    private fun isPosterEmpty() = getPosterPath().isNullOrEmpty()

    private fun setPosterPath(path: String) {
        values[KEY_ISLAND_CHANNEL_SUBSCRIBE_POSTER] = path
    }

    private fun setProcessing(processing: Boolean) {
    }

    //保存图片
    private fun saveImage() {

        //保存图片
        setProcessing(true)
        try {
            val path = getSharePosterPath()
            if (path.isNullOrEmpty()) {
                ToastUtils2.show("保存图片失败!")
                return
            }
            // The bitmap is decoded on the calling main thread before the Rx chain starts; a
            // missing file or decode failure lands in the outer catch.
            val image: Bitmap = FileInputStream(path).use { BitmapFactory.decodeStream(it) }
            // The first observeOn moves map, and so the album write, onto an IO thread.
            // doOnSubscribe runs on the subscribing main thread, showing loading before the work
            // starts. The second observeOn delivers the results on the main thread.
            Observable.just(image)
                .observeOn(Schedulers.io())
                .map { saveBitmapFile(it) }
                .doOnSubscribe { showLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {
                        if (t != null) {
                            ToastUtils2.show("图片已保存!")
                        }
                    }

                    // onComplete follows onNext for the single item, so loading is dismissed on
                    // success; onError covers the failure path.
                    override fun onComplete() {
                        dismissLoading()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoading()
                        ToastUtils2.show("图片保存失败!")
                    }

                    override fun onStart() {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.show("图片保存失败!")
        }
    }

    private fun saveBitmapFile(bitmap: Bitmap): String {
        // The millisecond timestamp prefix keeps file names distinct across saves.
        val fileName = "${System.currentTimeMillis()}_capture.jpg"
        return ImageUtils.saveBitmapToAlbum(this, bitmap, fileName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setSwipeBackEnabled(false)
        super.onCreate(savedInstanceState)
        showLoading()
    }


    override fun initView() {
        // bindGenerateImgUI reads these view model fields, so they need to be set before it runs;
        // a missing extra leaves the field null.
        viewModel.channel = intent.getSerializableExtra("is_channel") as IslandChannelEntity?
        viewModel.island = intent.getSerializableExtra("is_island_entity") as IslandEntity?
        viewModel.title = intent.getStringExtra("extra_share_link")

        wxApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true)
        // handleIntent lets the SDK route an incoming callback intent to onReq or onResp on this
        // handler.
        wxApi?.handleIntent(intent, this)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        afterInit()
    }

    override fun initData2() {

        mBinding.includedInfo.llMidle
            .setOnClickListener {
                onSaveClick(it)
            }
        mBinding.includedInfo.llRight
            .setOnClickListener {
                onShareClick(it)
            }
        mBinding.includedInfo.llLeft.hideView()
    }

    override fun initViews() {
        withToolbar { setTitle("分享海报") }
        mBinding.includedInfo.llLeft.hideView()
        bindGenerateImgUI()
    }

    fun afterInit() {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new intent rather than the launch intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        ToastUtils2.show("分享成功！type : ${req?.type} ")
    }

    /**
     * Other error codes, and a null resp, show nothing.
     */
    override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> ToastUtils2.show("分享成功！")
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils2.show("分享取消！")
            BaseResp.ErrCode.ERR_AUTH_DENIED -> ToastUtils2.show("分享被拒绝！")
        }
    }

    companion object {
        /**
         * Key under which the generated poster path is stored in values.
         */
        private const val KEY_ISLAND_CHANNEL_SUBSCRIBE_POSTER = "island_subscribe_channel_poster"
    }


}
