/*
 * Lets the user take a new photo with the camera, uploads it together with the earlier real-person
 * photo unless that photo already has a network URL, and asks the view model to compare the two
 * faces. Control runs from onDataReset to the picker, back through onActivityResult into
 * submitPhoto, then to the upload controller's callback and finally to compareFaceVerify or
 * compareFaceQuickVerify. photoPair is the state shared between submitPhoto and that callback.
 * initData observes the comparison result and, when it passes, hands control back to the host
 * FriendCardEditActivity.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.databinding.FragmentFcEditPhotoVerifyBinding
import com.seldetia.app.island.friends.detail.FriendCardEditActivity
import com.seldetia.app.island.friends.util.PhotoUploadController
import com.seldetia.app.ui.vo.PairVO
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.onlyCamera
import engine.GlideEngine
import fileutil.formatFileSize
import image.ImageLoader
import toast.showToastShort

/**
 * 真人照片认证
 */
class FriendCardPhotoVerifyFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_photo_verify) {

    private val vb by viewBinding(FragmentFcEditPhotoVerifyBinding::bind)

    /**
     * Built on first use, so mActivity is read then rather than at construction; the !! throws if
     * mActivity is null at that moment.
     */
    private val photoUploadControllerLazy = lazy {
        PhotoUploadController(mActivity!! as AppCompatActivity)
    }

    /**
     * first holds the URL of the earlier photo and second the URL of the new one; both are passed
     * to the face comparison.
     */
    private val photoPair = PairVO("", "")

    private val photoUploadController by photoUploadControllerLazy

    //选择图片
    private fun openPictureSelector() {
        // Single selection with direct return, so one captured image comes straight back without a
        // confirm step.
        val selectorListener = PictureSelector.create(this)
            // 打开图片选择器
            .openGallery(PictureMimeType.ofImage())
            // 单选模式
            .selectionMode(PictureConfig.SINGLE)
            .onlyCamera(true)
            // 是否启用单选直接返回
            .isSingleDirectReturn(true)
            .imageEngine(GlideEngine.createGlideEngine())
        // The crop options are chained onto the same builder, but isEnableCrop(false) switches
        // cropping itself off.
        selectorListener.apply {
            isEnableCrop(false)
                .withAspectRatio(375, 375)
                .freeStyleCropEnabled(false)
                .hideBottomControls(false)
                .showCropFrame(true)
                //显示裁剪框网格
                .showCropGrid(true)
        }
        // The result comes back through onActivityResult under this request code.
        selectorListener.forResult(REQUEST_CODE_CHOOSE_PHOTO)
    }

    //提交照片结果
    private fun submitPhoto(photo: LocalMedia) {
        // Order matters here: the earlier photo, if it is added, sits before the new one, and the
        // upload callback reads results by index.
        val photos = ArrayList<LocalMedia>()
        //如果第一张图片已上传，直接使用其地址
        if (viewModel.photoWallCallback?.netImage != null) {
            // The earlier photo is already uploaded, so only the new photo goes up and the
            // callback receives a single result.
            photoPair.first =
                viewModel.photoWallCallback!!.netImage!!.resourceUrl
        } else if (viewModel.photoWallCallback?.localImage != null) {
            photos.add(viewModel.photoWallCallback?.localImage!!)
        } else {
            "请返回上一步重新选择真人照片".showToastShort()
            // Without an earlier photo nothing is uploaded and no comparison starts.
            return
        }

        //第二张图片为新的照片
        photos.add(photo)

        // For example, one result fills only second and keeps the cached first. Two results also
        // store the first as netImage, so a retry skips re-uploading it. Any other size leaves
        // photoPair unchanged but still triggers a comparison.
        photoUploadController.resultCallback = { photoList ->
            //可能只上传了第二张照片
            if (photoList.size == 1) {
                photoPair.second = photoList[0].resourceUrl
            } else if (photoList.size == 2) {
                val oldPhoto = photoList[0]
                //缓存原来的照片
                viewModel.photoWallCallback?.netImage = oldPhoto

                photoPair.first = oldPhoto.resourceUrl
                photoPair.second = photoList[1].resourceUrl
            }

            if ((localConfig as PhotoVerifyFriendCardConfig).isFirstEdit) {
                viewModel.compareFaceVerify(photoPair.first, photoPair.second)
            } else {
                viewModel.compareFaceQuickVerify(photoPair.first, photoPair.second)
            }
        }

        // Must run after resultCallback is assigned, or the finished upload would not reach this
        // comparison.
        photoUploadController.uploadPhotos(photos)

    }


    override fun initViews() {


    }

    override fun bindViews() {
        super.bindViews()
        viewModel.photoWallCallback?.let {
            Log.i("baize_", "photo:${it.displayUrl}")

            // Shows the earlier photo for reference.
            ImageLoader.loadDefault(context, it.displayUrl, vb.imageView)

        }
    }

    override fun initData() {

        // 监听认证结果
        viewModel.faceCompareLiveData.observeState(this) {

            // A null result is ignored; the server message is shown whether or not the check
            // passed.
            onSuccess { response ->
                val realResponse = response.result ?: return@onSuccess
                Log.i("baize_", "response:$realResponse")
                realResponse.message.showToastShort()
                if (realResponse.passed) {
                    // The cast throws if the fragment is hosted by any other activity.
                    val mActivity = activity as FriendCardEditActivity
                    mActivity.submitPhotoResult()
                }
            }
            onFailed { _, message ->
                message.showToastShort()

            }
        }
    }

    override fun initListener() {


    }

    /**
     * Each reset reopens the camera for a fresh capture.
     */
    override fun onDataReset() {
        openPictureSelector()
    }

    override fun isValid(): Boolean {
        // Matches the guard in submitPhoto: without an earlier photo there is nothing to compare
        // against.
        return viewModel.photoWallCallback != null
    }

    override fun saveData() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果回调
        if (resultCode == Activity.RESULT_OK) {
            // Cancelled or failed captures fall through silently.
            when (requestCode) {
                REQUEST_CODE_CHOOSE_PHOTO -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        // Only the first item is used, consistent with single-selection mode.
                        submitPhoto(selectList[0])
                        Log.i(
                            "baize_",
                            "照片：${selectList[0].realPath} size:${selectList[0].size.formatFileSize()}"
                        )

                    }
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE_CHOOSE_PHOTO = 1
    }

}
