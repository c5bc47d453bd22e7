/*
 * Lets the user edit two photo albums of a friend card, filled from cardDetail.figureAlbum into
 * the bottom list and cardDetail.lifeAlbum into the top list, with at most nine photos across
 * both. Each list ends in a placeholder "add" tile, and tapping it opens the gallery picker;
 * tapping it in the figure list shows a confirmation dialog first. Picked images come back through
 * onActivityResult as local items. refreshSelectionState then adds or removes the placeholders and
 * updates the next button. An "upload_image_event" on LiveEventBus uploads every local-only item,
 * writes both albums back to cardDetail in list order and submits the card through the hosting
 * activity.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.databinding.FragmentFcEditPhotoWallBinding
import com.seldetia.app.island.friends.detail.FriendCardEditActivity
import com.seldetia.app.island.friends.detail.dialog.FriendCardImgUploadDialog
import com.seldetia.app.island.friends.util.PhotoUploadController
import com.seldetia.app.ui.view.divline.DivLineItemDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.isWatermarkControl
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import display.density.DensityUtils
import engine.GlideEngine
import image.ImageLoader
import aspect.NeedPermission
import convert.LocalMediaConverter
import org.aspectj.lang.JoinPoint
import span.SpanUtils
import stats.FriendReporter
import toast.ToastUtils2

class FriendCardEditPhotoWallFragment : BaseFriendEditFragment(R.layout.fragment_fc_edit_photo_wall) {

    private val vb by viewBinding(FragmentFcEditPhotoWallBinding::bind)

    lateinit var mPeopleAdapter: PhotoWallAdapter
    lateinit var mLiveAdapter: PhotoWallAdapter

    /**
     * Records which album the next picker result belongs to. The tile click handlers set it before
     * opening the picker, and onActivityResult reads it.
     */
    private var peopleSelected = true

    /**
     * Created on first use, so mActivity must be non-null by the time an upload starts.
     */
    private val photoUploadController by lazy {
        PhotoUploadController(mActivity!! as AppCompatActivity)

    }

    override fun initData() {
        // Observed with this fragment as lifecycle owner. The Boolean payload is ignored, and
        // every event starts validation and upload.
        LiveEventBus.get<Boolean>("upload_image_event").observe(this) {
            onDataReset()
        }

        val figureAlbum = viewModel.cardDetail?.figureAlbum
        if (figureAlbum?.isNotEmpty() == true) {
            // Inserting at index 0 in reverse keeps the server order ahead of any existing items.
            // For [a,b,c] it inserts c, then b, then a, which gives [a,b,c,…].
            for (i in figureAlbum.size - 1 downTo 0) {
                mPeopleAdapter.addData(
                    0, PhotoItem(netImage = figureAlbum[i])
                )
            }
        }
        val lifeAlbum = viewModel.cardDetail?.lifeAlbum
        if (lifeAlbum?.isNotEmpty() == true) {
            for (i in lifeAlbum.size - 1 downTo 0) {
                mLiveAdapter.addData(
                    0, PhotoItem(netImage = lifeAlbum[i])
                )
            }
        }
    }

    override fun initListener() {
        mPeopleAdapter.addChildClickViewIds(R.id.delete_icon)
        mPeopleAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) {
                // Deleting can bring the total below nine, so the refresh may add a missing
                // placeholder back.
                mPeopleAdapter.removeAt(position)
                refreshSelectionState()
            }
        }
        mPeopleAdapter.setOnItemClickListener { _, view, position ->
            val item = mPeopleAdapter.data[position]
            // Only the placeholder tile reacts to a plain click. Photo tiles are handled by the
            // delete icon and by dragging.
            if (item.isPlaceholder) {
                peopleSelected = true
                FriendCardImgUploadDialog.createInstance().also { dialog ->
                    dialog.setTextAlternate((localConfig as PhotoWallFriendCardConfig).realPic)
                    dialog.setImageHighlighted(viewModel.cardDetail?.isMale() == true)
                    dialog.setOnConfirmListener {
                        showImgPicker()
                        dialog.dismiss()
                    }
                }.show(this)
            }
        }
        mLiveAdapter.addChildClickViewIds(R.id.delete_icon)
        mLiveAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_icon) {
                mLiveAdapter.removeAt(position)
                refreshSelectionState()
            }
        }
        mLiveAdapter.setOnItemClickListener { _, view, position ->
            val item = mLiveAdapter.data[position]
            if (item.isPlaceholder) {
                // Life album tiles open the picker straight away, with no confirmation dialog.
                peopleSelected = false
                showImgPicker()
            }
        }
    }

    override fun initViews() {
        // One decoration instance is shared by both lists, with 4dp spacing and no header or
        // footer offsets.
        val divLineItemDecoration = DivLineItemDecoration(DensityUtils.dpToPx(4f), false)
        divLineItemDecoration.setHeaderFooterCount(0, 0)
        mPeopleAdapter = PhotoWallAdapter()
        mPeopleAdapter.draggableModule.isDragEnabled = true
        // Drag starts from add_icon on long press. For real photos, add_icon is also the view that
        // shows the image.
        mPeopleAdapter.draggableModule.toggleViewId = R.id.add_icon
        mPeopleAdapter.draggableModule.isDragOnLongPressEnabled = true
        vb.bottomList.adapter = mPeopleAdapter
        vb.bottomList.addItemDecoration(divLineItemDecoration)
        vb.bottomList.isNestedScrollingEnabled = false

        mLiveAdapter = PhotoWallAdapter()
        mLiveAdapter.draggableModule.isDragEnabled = true
        mLiveAdapter.draggableModule.toggleViewId = R.id.add_icon
        mLiveAdapter.draggableModule.isDragOnLongPressEnabled = true
        vb.topList.adapter = mLiveAdapter
        vb.topList.addItemDecoration(divLineItemDecoration)
        vb.topList.isNestedScrollingEnabled = false

        // Each list starts with its placeholder, so an empty album still offers an add tile.
        mPeopleAdapter.addData(PhotoItem.placeholder)
        mLiveAdapter.addData(PhotoItem.placeholder)

        setHintText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val resultImageList = PictureSelector.obtainMultipleResult(data)
                    // A cancelled or empty pick changes nothing.
                    if (resultImageList != null && resultImageList.size > 0) {
                        val configImageList = resultImageList.map {
                            PhotoItem.fromLocal(it)
                        }

                        if (peopleSelected) {
                            // New photos go in before the placeholder so the add tile stays last.
                            // If the cap already removed the placeholder, they are appended.
                            val index = mPeopleAdapter.data.indexOf(PhotoItem.placeholder)
                            if (index == -1) {
                                mPeopleAdapter.data.addAll(configImageList)
                            } else {
                                mPeopleAdapter.data.addAll(index, configImageList)
                            }
                            mPeopleAdapter.notifyDataSetChanged()
                        } else {
                            val index = mLiveAdapter.data.indexOf(PhotoItem.placeholder)
                            if (index == -1) {
                                mLiveAdapter.data.addAll(configImageList)
                            } else {
                                mLiveAdapter.data.addAll(index, configImageList)
                            }
                            mLiveAdapter.notifyDataSetChanged()
                        }

                        // Runs after the insert, so the cap is checked on the new total. For
                        // example, 7 photos plus 2 picked makes 9, and both placeholders are
                        // removed.
                        refreshSelectionState()
                    }
                }
            }
        }
    }

    // 两个相册合计最多 9 张，达到上限时移除添加占位项
    private fun refreshSelectionState() {
        val people = mPeopleAdapter.data.contains(PhotoItem.placeholder)
        val live = mLiveAdapter.data.contains(PhotoItem.placeholder)
        // Counts real photos only, discounting one slot for each placeholder present. For example,
        // people [p,p,placeholder] and live [l,placeholder] give 2 + 1 = 3.
        val total = (if (people) mPeopleAdapter.data.size - 1 else mPeopleAdapter.data.size) + (if (live) mLiveAdapter.data.size - 1 else mLiveAdapter.data.size)

        if (total >= 9) {
            if (people) {
                mPeopleAdapter.remove(PhotoItem.placeholder)
            }

            if (live) {
                mLiveAdapter.remove(PhotoItem.placeholder)
            }
        } else {
            if (!people) {
                // A placeholder that comes back is appended, so it lands after any photos.
                mPeopleAdapter.addData(PhotoItem.placeholder)
            }

            if (!live) {
                mLiveAdapter.addData(PhotoItem.placeholder)
            }
        }

        // The next button follows isValid after every change to either list.
        setNextEnabled(isValid())
    }

    private fun countSelectedImages(): Int {
        return mPeopleAdapter.data.count { !it.isPlaceholder } + mLiveAdapter.data.count { !it.isPlaceholder }
    }

    /**
     * With realPic set, the figure album must hold at least one photo. Otherwise a photo in either
     * album is enough.
     */
    override fun isValid(): Boolean {
        val localConfig = localConfig as PhotoWallFriendCardConfig
        if (localConfig.realPic) {
            val firstImageItem = mPeopleAdapter.findFirstImageItem()
            return firstImageItem != null
        } else {
            return countSelectedImages() > 0
        }
    }

    override fun onDataReset() {
        // A data reset on this step means validating and uploading the photos.
        validateAndUpload()
    }

    fun validateAndUpload() {
        if (countSelectedImages() <= 0) {
            ToastUtils2.show("请选择照片")
            return
        }
        uploadAllImages()
    }

    private fun uploadAllImages() {
        // Only items that have a local file and no server resource are uploaded. Photos already on
        // the server are skipped.
        val people = mPeopleAdapter.data.filter {
            !it.isPlaceholder && it.localImage != null && it.netImage == null
        }.map { it.localImage!! }

        val live = mLiveAdapter.data.filter {
            !it.isPlaceholder && it.localImage != null && it.netImage == null
        }.map { it.localImage!! }

        // Results arrive as one flat list, and each album is rebuilt from its own adapter order.
        // That keeps any order the user set by dragging.
        photoUploadController.resultCallback = { resourcesInfoList ->
            (mActivity as? FriendCardEditActivity)?.dismissLoading()
            val peopleResourceList = mapToResources(resourcesInfoList, mPeopleAdapter.data)
            val liveResourceList = mapToResources(resourcesInfoList, mLiveAdapter.data)
            viewModel.cardDetail!!.figureAlbum = peopleResourceList
            viewModel.cardDetail!!.lifeAlbum = liveResourceList
            (mActivity as? FriendCardEditActivity)?.submitFriendCard()
        }

        // Figure photos are queued before life photos, but mapToResources matches results by path,
        // not by position.
        val sources = arrayListOf<LocalMedia>()
        sources.addAll(people)
        sources.addAll(live)
        (mActivity as? FriendCardEditActivity)?.showLoading()
        // The callback is set before the upload starts so that it is in place when results arrive.
        photoUploadController.uploadPhotos(sources)
    }

    /**
     * Walks originList in order. An item that already has a server resource is kept as is, and a
     * local item is matched to an uploaded result whose localPathFlag equals its local path. A
     * local item with no match is left out, and the placeholder has neither image, so it is
     * skipped.
     */
    private fun mapToResources(result: List<IsResourceInfoEntity>, originList: List<PhotoItem>): ArrayList<IsResourceInfoEntity> {
        val resources = arrayListOf<IsResourceInfoEntity>()
        for (item in originList) {
            if (item.netImage != null) {
                resources.add(item.netImage!!)
                continue
            }

            if (item.localImage != null) {
                val matched = result.firstOrNull { it.localPathFlag == LocalMediaConverter.toPath(item.localImage!!) }
                if (matched != null) {
                    // Stores the match on the item, so a later upload treats it as already
                    // uploaded.
                    item.netImage = matched
                    resources.add(matched)
                }
            }
        }
        return resources
    }

    private fun setHintText() {
        val localConfig = localConfig as PhotoWallFriendCardConfig
        if (localConfig.realPic) {
            // When realPic is set, the trailing warning phrase is shown in the common red colour.
            val hintStr: SpannableString = SpanUtils.highlight(
                "否则不能通过审核",
                "照片将用真人认证和个人资料，向他人展示\n请上传五官清晰的真人相片，否则不能通过审核",
                requireContext().getColor(com.seldetia.app.data.R.color.common_red)
            )
            vb.titleText.text = hintStr
        } else {
            val hintStr = "照片将用真人认证和个人资料，向他人展示\n请上传五官清晰的真人相片"
            vb.titleText.text = hintStr
        }
    }

    /**
     * Storage and camera permissions are requested by the NeedPermission annotation.
     */
    @NeedPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun showImgPicker() {
        // The remaining slots are nine minus the real photos in both lists. For example, 4 figure
        // photos and 3 life photos give 2.
        val maxSelectNum = 9 - (if (mPeopleAdapter.data.contains(PhotoItem.placeholder)) mPeopleAdapter.data.size - 1 else mPeopleAdapter.data.size) - (if (mLiveAdapter.data.contains(PhotoItem.placeholder)) mLiveAdapter.data.size - 1 else mLiveAdapter.data.size)
        if (maxSelectNum <= 0) {
            // With no slots left, the placeholders are refreshed so that a full wall shows no add
            // tile.
            refreshSelectionState()
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(false)// 是否显示gif图片
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
            .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
            .isSingleDirectReturn(false)
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isCompress(true)// 是否压缩 true or false
            .minimumCompressSize(512)// 小于多少kb的图片不压缩
            .filterMaxFileSize(20480L) // 注意 L 这是按多少kb来算的 20M
            .isOriginalImageControl(true) //是否显示原图按钮
            .isWatermarkControl(false) //是否显示水印按钮
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调 onActivityResult code
    }

    override fun bindViews() {
        // Brings the placeholders and the next-button state in line with the data loaded in
        // initData.
        refreshSelectionState()
    }

    override fun saveData() {
        // 存埋点
        FriendReporter.reportEditStepVisit(viewModel.myUid, 6)

        val localConfig = localConfig as PhotoWallFriendCardConfig
        if (localConfig.realPic) {
            val peopleItem = mPeopleAdapter.findFirstImageItem()
            Log.i("devlog_", "暂存首张图片:${peopleItem?.displayUrl}")
            // When realPic is set, the first figure photo is stored in the view model, or null if
            // there is none. convert compares against that stored image's URL.
            viewModel.saveFirstImage(mPeopleAdapter.findFirstImageItem())
        }
    }

    /**
     * Inner, so convert can read the fragment's viewModel to mark the stored first image.
     */
    inner class PhotoWallAdapter : BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.item_photo_image_edit), DraggableModule {

        fun findFirstImageItem(): PhotoItem? {
            return data.firstOrNull {
                !it.isPlaceholder
            }
        }

        override fun convert(holder: BaseViewHolder, item: PhotoItem) {
            holder.setGone(
                R.id.up_image_icon, if (viewModel.getFirstImageUrl() != null) viewModel.getFirstImageUrl() != item.netImage?.resourceUrl else true
            )

            // The placeholder shows image and hides add_icon and the delete icon. A real photo
            // does the reverse and loads its picture into add_icon.
            if (item.isPlaceholder) {
                holder.setGone(R.id.image, false)
                holder.setGone(R.id.add_icon, true)
                holder.setGone(R.id.delete_icon, true)
            } else {
                holder.setGone(R.id.image, true)
                holder.setGone(R.id.add_icon, false)
                holder.setGone(R.id.delete_icon, false)

                ImageLoader.loadDefault(this.context, item.displayUrl, holder.getView<ImageView>(R.id.add_icon))
            }

        }
    }

    /**
     * Type -1 marks the placeholder. Other items carry a local file, a server resource, or both
     * once an upload has matched them.
     */
    class PhotoItem(
        var type: Int = 0, var localImage: LocalMedia? = null, var netImage: IsResourceInfoEntity? = null
    ) {
        val isPlaceholder: Boolean
            get() = type == -1

        /**
         * Prefers the server URL, then the local file path. It is empty when the item has neither.
         */
        val displayUrl: String
            get() {
                if (netImage != null) {
                    return netImage!!.resourceUrl
                }

                if (localImage != null) {
                    return LocalMediaConverter.toPath(localImage!!)
                }

                return ""
            }

        /**
         * Compares by value, so contains, indexOf and remove find the placeholder by its content.
         * Any item with type -1 and no images counts as equal to it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhotoItem) return false
            if (type != other.type) return false
            if (localImage != other.localImage) return false
            if (netImage != other.netImage) return false

            return true
        }

        /**
         * Uses the same three fields as equals, so equal items hash the same.
         */
        override fun hashCode(): Int {
            var result = type
            result = 31 * result + (localImage?.hashCode() ?: 0)
            result = 31 * result + (netImage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ConfigImageEntity(type=$type, localImage=$localImage, netImage=$netImage)"
        }

        companion object {
            /**
             * One shared instance serves as the add tile in both adapters.
             */
            private val PLACEHOLDER: PhotoItem = PhotoItem(-1, null, null)

            fun fromLocal(localImage: LocalMedia): PhotoItem {
                return PhotoItem(localImage = localImage)
            }

            fun fromNet(netImage: IsResourceInfoEntity) : PhotoItem {
                return PhotoItem(netImage = netImage)
            }

            val placeholder: PhotoItem
                get() = PLACEHOLDER
        }
    }

    companion object {
        /**
         * Runs showImgPicker on the given fragment. The join point is passed in but not read here.
         */
        @JvmStatic
        fun openGalleryPicker_aroundBody(fragment: FriendCardEditPhotoWallFragment, joinPoint: JoinPoint) = fragment.showImgPicker()
    }
}
