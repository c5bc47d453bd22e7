/*
 * Uploads a batch of picked images one at a time and hands the collected resource entities to
 * resultCallback when the batch ends. uploadPhotos fills the localImages queue and starts the
 * first item. Each UploadResultCallback then polls the next item into prepareAndUpload on finish
 * or error, so only one upload is in flight at a time. Images flagged for a watermark are
 * re-encoded through DelayUtils.runAsync before upload. A failed item is left out of
 * uploadedResults instead of stopping the batch, and destroying the activity cancels uploads and
 * clears all state.
 */
package com.seldetia.app.island.friends.util

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.upload.MediaFile
import com.seldetia.app.logic.upload.MediaUploadLogic
import com.seldetia.app.logic.upload.UploadCallback
import com.seldetia.app.logic.upload.UploadParams
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.isWaterMark
import util.DelayUtils
import app.conversation.ConversationManager
import convert.LocalMediaConverter
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import java.util.LinkedList
import java.util.Queue
import toast.ToastUtils2

/**
 * 上传图片控制器：用以管理图片上传
 */
class PhotoUploadController(private val activity: AppCompatActivity) {

    /**
     * 回调结果
     */
    var resultCallback: ((ArrayList<IsResourceInfoEntity>) -> Unit)? = null

    private val uploadLogic: MediaUploadLogic = LogicFactory.createMediaUploadLogic(activity)
    /**
     * Holds the images not yet started; the head is polled off before each upload, so the item in
     * progress is never in here.
     */
    private val localImages: Queue<LocalMedia> = LinkedList()
    private val account = ConversationManager.getInstance().account
    /**
     * Holds the entities of successful uploads in finish order; this same list instance is passed
     * to resultCallback, and uploadPhotos clears it for the next batch.
     */
    private val uploadedResults = ArrayList<IsResourceInfoEntity>()

    init {
        // Tied to the activity lifecycle so that a destroyed screen stops pending uploads and gets
        // no late callback.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                uploadLogic.unsubscribe()
                resultCallback = null
                localImages.clear()
                uploadedResults.clear()
            }
        })
    }

    /**
     * Keeps the MediaFile it was made for so that onFinish can read its tk, which is the local
     * path saved before any watermarking.
     */
    private class UploadResultCallback(
        val file: MediaFile,
        val controller: PhotoUploadController
    ) : UploadCallback<Any?>() {

        /**
         * A failed item is skipped: the batch goes on with the next queued image, and if none is
         * left the partial results are delivered.
         */
        override fun onError(reason: String) {
            ToastUtils2.show(R.string.is_string_upload_fail)
            if (controller.localImages.size > 0) {
                controller.prepareAndUpload(controller.localImages.poll())
            } else {
                controller.resultCallback?.invoke(controller.uploadedResults)
            }
        }

        override fun onFinish(uploadParams: UploadParams<Any?>) {
            val mediaFile = uploadParams.mediaFile
            val path = mediaFile.path
            val resourceInfoEntity = IsResourceInfoEntity()
            resourceInfoEntity.resourceUrl = path
            resourceInfoEntity.width = mediaFile.width.toDouble()
            resourceInfoEntity.height = mediaFile.height.toDouble()
            resourceInfoEntity.resourceType = 1
            resourceInfoEntity.isOriginalPhoto = if (mediaFile.isOrigin) 1 else 0
            resourceInfoEntity.size = mediaFile.size
            // Takes the path from the kept file rather than from the upload params, because
            // mediaFile.path may have been replaced by the watermarked copy.
            resourceInfoEntity.localPathFlag = file.tk
            controller.uploadedResults.add(resourceInfoEntity)
            if (controller.localImages.size > 0) {
                controller.prepareAndUpload(controller.localImages.poll())
            } else {
                Log.i("baize_", "上传完成 -> ${Gson().toJson(controller.uploadedResults)}")
                controller.resultCallback?.invoke(controller.uploadedResults)
            }
        }

        override fun onProgress(uploadParams: UploadParams<Any?>) {

        }
    }

    private fun uploadFile(mediaFile: MediaFile) {
        uploadLogic.uploadPhoto(mediaFile, UploadResultCallback(mediaFile, this))
    }

    /**
     * 准备上传：根据需要添加水印后上传
     */
    private fun prepareAndUpload(localMedia: LocalMedia) {
        val mediaFile = LocalMediaConverter.toMediaFile(localMedia)
        // This has to run before watermarking, which may overwrite path, so that tk keeps the
        // original local file.
        mediaFile.tk = mediaFile.path
        //根据是否添加添加水印的标志来决定上传
        if (localMedia.isWaterMark) {
            DelayUtils.runAsync(ObservableOnSubscribe<MediaFile> { emitter: ObservableEmitter<MediaFile> ->
                val path = mediaFile.path
                // With no path there is nothing to watermark, so the file is emitted unchanged.
                if (StringUtils.isEmpty(path)) {
                    emitter.onNext(mediaFile)
                    return@ObservableOnSubscribe
                }
                //水印文字为 dodo@昵称
                var nickName = account.nickName
                if (null == nickName) {
                    nickName = ""
                }
                val text = "dodo@$nickName"
                val compressImageToFile =
                    IslandLinkHelper.compressImageToFile(MyApplication.getAppContext(), path, text)
                // If compression returns no path, the original file is uploaded without a
                // watermark.
                if (StringUtils.isNotEmpty(compressImageToFile)) {
                    mediaFile.path = compressImageToFile
                }
                emitter.onNext(mediaFile)
            }, Consumer<MediaFile> {
                it?.let { uploadFile(it) }
            }, Consumer<Throwable> {
                it.printStackTrace()
                if (localImages.size > 0) {
                    prepareAndUpload(localImages.poll())
                } else {
                    resultCallback?.invoke(uploadedResults)
                }
            })

        } else {
            uploadFile(mediaFile)
        }
    }

    /**
     * Entry point: clears state from any earlier batch and starts the chain with the first image.
     */
    fun uploadPhotos(localMedia: List<LocalMedia>) {
        Log.i("baize_", "待上传照片:$localMedia")
        uploadedResults.clear()
        localImages.clear()
        localImages.addAll(localMedia)
        if (localImages.size > 0) {
            prepareAndUpload(localImages.poll())
        } else {
            // An empty selection still reports completion, with a fresh empty list.
            resultCallback?.invoke(arrayListOf())
        }
    }

}
