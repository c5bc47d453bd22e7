/*
 * Edits the exclusive info of a friend card: text of up to 500 characters and a photo wall. The
 * wall asks for more photos through its listener, and the picker's result is appended to it. Save
 * uploads only the photos that have no network image yet. When the upload controller calls back,
 * it rebuilds the album in the wall's order, posts the text and album under
 * EVENT_PROPRIETARY_EDIT_SAVE and finishes.
 */
package com.seldetia.app.island.friends.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.widget.EditText
import aspect.NeedPermission
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.island.friends.detail.entity.FriendDetailProprietaryEntity
import com.seldetia.app.island.friends.util.PhotoUploadController
import com.seldetia.app.island.ui.view.NineAlbumView
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import convert.LocalMediaConverter
import engine.GlideEngine
import org.aspectj.lang.JoinPoint

/**
 * 编辑交友卡的专属信息：一段文字和至多九张图片。新选的图片先上传，然后把文字和图片一起交回详情页。
 */
class FriendCardProprietaryEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_proprietary_edit) {

    private var proprietary: FriendDetailProprietaryEntity? = null

    /**
     * Created on first use in save and then reused; each save replaces its resultCallback.
     */
    private val photoUploadController by lazy { PhotoUploadController(this) }

    /**
     * A getter rather than a stored field, so each access looks the view up again.
     */
    private val albumView: NineAlbumView
        get() = requireViewById(R.id.albumProprietary)

    override fun initView() {
        proprietary = intent.getSerializableExtra("extra_friend_card_detail_proprietary_info") as? FriendDetailProprietaryEntity
    }

    override fun initViews() {
        withToolbar {
            setTitle("专属信息")
            setActionTextClickable("保存") { save() }
        }
        requireViewById<EditText>(R.id.etProprietary).apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            setText(proprietary?.content ?: "")
            setSelection(text.length)
        }
        albumView.mEdit = true
        albumView.setEntities(proprietary?.album)
        albumView.mOperateListener = object : NineAlbumView.OperateListener {
            // The wall decides maxCount, which becomes the picker's selection limit.
            override fun onAddRequest(maxCount: Int) {
                openImagePicker(maxCount)
            }
        }
    }

    @NeedPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun openImagePicker(maxCount: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(false)
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(maxCount)
            .isCompress(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the picker's request code appends; a cancelled pick leaves the
        // wall unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            albumView.appendMedia(PictureSelector.obtainMultipleResult(data))
        }
    }

    /**
     * Uploads the photos picked here, then hands text and album (in the wall's order) to the detail
     * screen and closes. A picked photo whose upload failed is left out.
     */
    private fun save() {
        val content = requireViewById<EditText>(R.id.etProprietary).text.toString()
        // Placeholder entries are dropped, so they never reach the upload or the album.
        val items = albumView.data.filter { !it.isPlaceholder }
        // Only items without a network image are uploaded; photos that already have one are reused
        // as they stand.
        val locals = items.mapNotNull { if (it.netImage == null) it.localImage else null }
        // The callback is set before the upload starts, so it is in place whenever the controller
        // answers.
        photoUploadController.resultCallback = { uploaded ->
            dismissLoading()
            val album = ArrayList<IsResourceInfoEntity>()
            for (item in items) {
                // An item keeps its network image; otherwise it takes the uploaded entry whose
                // localPathFlag equals its local path. For a wall [net A, local b, local c] where
                // only b uploaded, the album becomes [A, b's upload].
                val net = item.netImage
                    ?: item.localImage?.let { local -> uploaded.firstOrNull { it.localPathFlag == LocalMediaConverter.toPath(local) } }
                // An item with neither a network image nor a matching upload is skipped.
                net?.let { album.add(it) }
            }
            LiveEventBus.get<FriendDetailProprietaryEntity>(FriendCardDetailActivity.EVENT_PROPRIETARY_EDIT_SAVE)
                .post(FriendDetailProprietaryEntity(content, album))
            finish()
        }
        showLoading()
        photoUploadController.uploadPhotos(locals)
    }

    companion object {
        /** The woven body of openImagePicker, called by ProprietaryEditClosure. */
        @JvmStatic
        fun aroundBody(activity: FriendCardProprietaryEditActivity, maxCount: Int, joinPoint: JoinPoint) =
            activity.openImagePicker(maxCount)
    }
}
