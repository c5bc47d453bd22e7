/*
 * Collects and submits a complaint about a target named by intent extras. The user picks one
 * complaint type from a tag layout, writes text and attaches up to nine images in a grid whose
 * last cell is an empty-path placeholder used as the add button. The toolbar action is enabled
 * only when refreshSubmitState finds the required inputs. Tapping it may first go through a
 * verification dialog or a real-name screen, depending on configuration loaded at start.
 * Submission then uploads the images one at a time, watermarking those flagged for it, and
 * collects the results in uploadList before posting all fields through IsChannelViewModel; a
 * successful post shows a toast and closes the screen.
 */
package com.seldetia.app.island.ui.activity.channel

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.channel.ComplainType
import com.seldetia.app.databinding.IsActivityChannelComplainBinding
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.ComplainVerifyDialog
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vm.AccountVerifiedViewModel
import com.seldetia.app.island.vo.PostImageSaveVO
import com.seldetia.app.logic.upload.MediaFile
import com.seldetia.app.logic.upload.MediaUploadLogic
import com.seldetia.app.logic.upload.UploadCallback
import com.seldetia.app.logic.upload.UploadParams
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showToast
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.ui2.LocalMediaAdapter
import app.conversation.ConversationManager
import engine.GlideEngine
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import com.luck.picture.lib.isWaterMark
import io.reactivex.rxjava3.functions.Consumer
import convert.LocalMediaConverter
import app.nav.AppNavigator
import app.prefs.PrefsStore
import toast.ToastUtils2
import util.DelayUtils
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Locale
import java.util.Queue

class IsChannelComplainActivity : BaseMvvmActivity(R.layout.is_activity_channel_complain) {
    private val binding by viewBinding(IsActivityChannelComplainBinding::bind)

    private val islandViewModel: IsChannelViewModel by viewModels()
    private val accountVerifiedViewModel: AccountVerifiedViewModel by viewModels()

    /**
     * Set true either by the verify-info observer, when the account has a certification with
     * identity info, or by the result of the real-name screen; read only when needIdentity is set
     * and needVerify is not.
     */
    private var realNameVerified: Boolean = false
    private var verifyOrg: String? = null
    private var needIdentity: Boolean = false
    private var needVerify: Boolean = false
    /**
     * Risk id returned by the verification dialog and sent as the rid parameter; it stays empty
     * when no dialog ran.
     */
    private var rid: String = ""
    private var tagAdapter: TagAdapter<ComplainType>? = null
    private lateinit var imageAdapter: LocalMediaAdapter
    private var curComplainType: ComplainType? = null
    /**
     * Value 1 selects the stricter form, which requires a type, text and at least one image and
     * shows its own labels and hint; any other value only needs a type.
     */
    private var targetType: Int = 0
    private var targetUserId: Long = 0
    private var targetId: Long = 0
    private var islandId: Long = 0
    private var account: Account? = null
    private var uploader: MediaUploadLogic? = null
    private var complainCount: Int = 0
    /**
     * Last position reported by ComplainTypeAdapter.onSelected, or -1 before any selection; used
     * to restore the selection when a tap clears it.
     */
    private var curSelectPosition: Int = -1
    private var selectedSet: Set<Int> = emptySet()
    /**
     * Picked media followed, while fewer than nine are attached, by one placeholder whose paths
     * are all empty; code tells the placeholder apart by an empty LocalMediaConverter.toPath
     * result.
     */
    private val images = mutableListOf<LocalMedia>()
    private var typeList: List<ComplainType> = ArrayList()
    /**
     * Reused across submissions; each put replaces the earlier value stored under the same key.
     */
    private val params: MutableMap<String, String> = HashMap()
    /**
     * Upload results in the order the images finished uploading; submitComplain serializes them as
     * imageListJson.
     */
    private val uploadList = mutableListOf<IsResourceInfoEntity>()

    /**
     * Images still waiting to be watermarked or uploaded; drained one at a time, so each upload
     * starts only after the previous one finished.
     */
    private val waterMarkQueue: Queue<LocalMedia> = LinkedList()

    /**
     * Builds preview entries only for media with a non-empty path, which leaves the placeholder
     * out. Each entry keeps its list position as its index and uses the local path for both the
     * full image and the thumbnail; the viewer opens at position i with the download button
     * hidden.
     */
    private fun showImagePreview(list: MutableList<LocalMedia>, i: Int) {
        val imageInfoList: MutableList<ImageInfo> = ArrayList()
        for (j in list.indices) {
            if (StringUtils.isNotEmpty(LocalMediaConverter.toPath(images[j]))) {
                val imageInfo = ImageInfo()
                if (images[j].mimeType.lowercase(Locale.getDefault()).contains(".gif")) {
                    imageInfo.setOriginUrl(LocalMediaConverter.toPath(images[j]))
                } else {
                    imageInfo.setOriginUrl(LocalMediaConverter.toPath(images[j]))
                }
                if (images[j].mimeType.lowercase(Locale.getDefault()).contains(".gif")) {
                    imageInfo.setThumbnailUrl(LocalMediaConverter.toPath(images[j]))
                } else {
                    imageInfo.setThumbnailUrl(LocalMediaConverter.toPath(images[j]))
                }
                imageInfo.setSize(0)
                imageInfo.setIndex(j)
                imageInfoList.add(imageInfo)
            }
        }
        ImagePreview.getInstance()
            .setContext(this)
            .setIndex(i)
            .setImageInfoList(imageInfoList)
            .setShowDownButton(false)
            .setShowCloseButton(true)
            .setFolderName("BigImageViewDownload")
            .setZoomTransitionDuration(500)
            .start()
    }

    /**
     * More than one entry means at least one real image besides the placeholder, so uploads run
     * first under a loading indicator and the post happens at the end of the upload chain. A list
     * holding only the placeholder is posted at once without images.
     */
    private fun handleComplainBefore() {
        if (images.size > 1) {
            showLoading()
            lifecycleScope.launch {
                enqueueImages(images)
            }
        } else {
            submitComplain()
        }
    }

    /**
     * Each observer stores its result in a field that the submit flow or the tag layout reads
     * later, and shows the failure message as a toast when one is given.
     */
    private fun initObserver() {
        islandViewModel.complainVerifyConfigLiveData.observeState(this) {
            onSuccess { data ->
                needIdentity = data.needIdentity
                needVerify = data.needVerify
            }
            onFailed { _, message -> message?.let { showToast(it) } }
        }

        islandViewModel.clientConfigLiveData.observeState(this) {
            onSuccess { data ->
                verifyOrg = data.verifyOrg
            }
            onFailed { _, message -> message?.let { showToast(it) } }
        }

        islandViewModel.complainTypesLiveData.observeState(this) {
            onSuccess { data ->
                if (data.isNotEmpty()) {
                    typeList = data
                    setupComplainTypes(data)
                }
            }
            onFailed { _, message -> message?.let { showToast(it) } }
        }

        // The post issued by submitComplain reports here; success ends the screen, while failure
        // only shows the message and leaves the form as it is.
        islandViewModel.emptyDataLiveData.observeState(this) {
            onSuccess {
                showToast(R.string.submit_success)
                finish()
            }
            onFailed { _, message -> message?.let { showToast(it) } }
        }

        islandViewModel.complainCountLiveData.observeState(this) {
            onSuccess { data ->
                complainCount = data.count
            }
            onFailed { _, message -> message?.let { showToast(it) } }
        }

        accountVerifiedViewModel.getVerifyInfo().observeState(this) {
            onSuccess { data ->
                if (data.hasCertify && data.identityInfo != null) {
                    realNameVerified = true
                }
            }
            onFailed { _, message -> ToastUtils2.show(message) }
        }
    }

    private fun setupComplainTypes(list: List<ComplainType>) {
        // 显示投诉类型
        tagAdapter = ComplainTypeAdapter(list)
        binding.tagLayout.adapter = tagAdapter
        // Keeps one type selected after the first pick. For example, tapping the already selected
        // tag 2 yields an empty set, so tag 2 is selected again and selectedSet becomes {2}.
        binding.tagLayout.setOnSelectListener { selectPositions ->
            if (selectPositions.isEmpty()) {
                if (curSelectPosition >= 0) {
                    tagAdapter?.setSelectedList(setOf<Int>(curSelectPosition))
                    selectedSet = setOf<Int>(curSelectPosition)
                }
            } else {
                selectedSet = selectPositions
            }
            if (selectedSet.size == 1) {
                // typeList is the same list the adapter was built from, so a selected position
                // indexes it directly.
                curComplainType = typeList[selectedSet.iterator().next()]
            }
            refreshSubmitState()
        }
    }

    /**
     * Fills the request from the intent extras, the selected type, the dialog's rid and the typed
     * text; complaintType is left out when no type was chosen, and imageListJson when nothing was
     * uploaded.
     */
    private fun submitComplain() {
        params.put("islandId", islandId.toString())
        params.put("targetUserId", targetUserId.toString())
        curComplainType?.let { params.put("complaintType", it.type.toString()) }
        params.put("targetId", targetId.toString())
        params.put("targetType", targetType.toString())
        params.put("rid", rid)
        params.put("content", binding.etComplainContent.text.toString())
        if (uploadList.isNotEmpty()) {
            // Gson writes the collected IsResourceInfoEntity objects as one JSON array string.
            val json = Gson().toJson(uploadList)
            params.put("imageListJson", json)
        }
        islandViewModel.postComplain(params)
    }

    /**
     * Subtracts the placeholder from the count, so three images plus the placeholder show 3/9. In
     * onActivityResult this runs before the placeholder is dropped, so a list filled to size 10
     * shows 9/9.
     */
    private fun updateImageCount() {
        refreshSubmitState()
        if (images.size > 1) {
            binding.labelTwo.text = "${images.size - 1}/9"
        } else {
            binding.labelTwo.text = "0/9"
        }
    }

    /**
     * The pick limit is 10 minus the current list size, which includes the placeholder: with only
     * the placeholder it is 9, and with three images plus the placeholder it is 6. Results come
     * back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private fun openGallery3() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isGif(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(
                10 - images.size
            )
            .isSingleDirectReturn(false)
            .isWeChatStyle(true)
            .isCompress(true) // Whether to compress
            .minimumCompressSize(512)
            .isOriginalImageControl(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * On success the dialog's rid is stored before the upload-and-submit chain starts, so
     * submitComplain sends it.
     */
    private fun showComplainVerifyDialog() {
        ComplainVerifyDialog.create()
            .setRiskId(verifyOrg)
            .setOnSuccess(object : ComplainVerifyDialog.SuccessCallback {
                override fun onSuccess(rid: String) {
                    this@IsChannelComplainActivity.rid = rid
                    handleComplainBefore()
                }
            })
            .show(this)
    }

    /**
     * Starts the sequential chain. The queue and earlier upload results are cleared so a repeated
     * submit starts fresh, and only the first image is processed here; each finished step polls
     * the next one.
     */
    private fun enqueueImages(list: MutableList<LocalMedia>) {
        var addSub: Boolean = false
        for (i in images.indices) {
            if (StringUtils.isEmpty(LocalMediaConverter.toPath(images[i]))) {
                addSub = true
            }
        }
        // 末尾的添加按钮占位项不上传
        waterMarkQueue.clear()
        uploadList.clear()
        if (addSub) {
            // Leaves out the last entry, which is where the placeholder is kept.
            waterMarkQueue.addAll(list.subList(0, list.size - 1))
        } else {
            waterMarkQueue.addAll(list)
        }
        if (waterMarkQueue.isNotEmpty()) {
            val poll = waterMarkQueue.poll()
            processImage(poll)
        }
    }

    /**
     * Images flagged with isWaterMark are watermarked through DelayUtils.runAsync and reach
     * uploadImage via onWatermarkDone; all others are uploaded directly.
     */
    private fun processImage(media: LocalMedia) {
        val file: MediaFile = LocalMediaConverter.toMediaFile(media)
        if (media.isWaterMark) {
            val flowable = ObservableOnSubscribe<MediaFile> { emitter -> addWatermark(file, emitter) }
            val onNext = Consumer<MediaFile> { f -> onWatermarkDone(f) }
            val onError = Consumer<Throwable> { e -> onWatermarkError(e) }
            DelayUtils.runAsync(flowable, onNext, onError)
        } else {
            uploadImage(file)
        }
    }

    /**
     * Runs as the observable's subscribe body and emits one file on each path through it. The file
     * is unchanged when it has no path or compression returns an empty path; otherwise its path is
     * replaced by the watermarked file.
     */
    private fun addWatermark(file: MediaFile, emitter: ObservableEmitter<MediaFile>) {
        val path = file.getPath()
        if (StringUtils.isEmpty(path)) {
            emitter.onNext(file)
            return
        }
        // Without an account, the watermark text is the fixed prefix alone.
        val nickName = account?.let { StringUtils.emptyIfNull(it.nickName) } ?: ""
        val pic: String? = IslandLinkHelper.compressImageToFile(
            this,
            path,
            "dodo@" + nickName
        )
        if (StringUtils.isNotEmpty(pic)) {
            file.setPath(pic)
        }
        emitter.onNext(file)
    }

    /**
     * Only a non-null file goes on to upload, and the upload callback then advances the queue.
     */
    private fun onWatermarkDone(file: MediaFile?) {
        if (file != null) {
            uploadImage(file)
        }
    }

    private fun onWatermarkError(th: Throwable) {
        th.printStackTrace()
        // A failed watermark skips that image and moves on to the next queued one, or submits
        // when none is left.
        if (waterMarkQueue.isNotEmpty()) {
            val poll = waterMarkQueue.poll()
            processImage(poll)
        } else {
            submitComplain()
        }
    }

    /**
     * A successful upload appends one entry to uploadList and then processes the next queued
     * image, or posts the complaint when the queue is empty. A failed upload dismisses the loading
     * indicator and ends the chain: nothing more is uploaded or posted until the user submits
     * again, and enqueueImages then starts over.
     */
    private fun uploadImage(file: MediaFile) {
        uploader?.uploadPhoto(file, object : UploadCallback<Any>() {
            override fun onError(reason: String) {
                this@IsChannelComplainActivity.dismissLoading()
                ToastUtils2.show(R.string.message_send_error)
            }

            override fun onProgress(uploadParams: UploadParams<Any>) {
            }

            override fun onFinish(uploadParams: UploadParams<Any>) {
                val data = uploadParams.getMediaFile()
                val videoUrl = data.path
                val resourceInfoEntity = IsResourceInfoEntity()
                resourceInfoEntity.resourceUrl = videoUrl
                resourceInfoEntity.width = data.width.toDouble()
                resourceInfoEntity.height = data.height.toDouble()
                resourceInfoEntity.resourceType = 1
                // The origin flag of the uploaded file becomes 1 when set and 0 otherwise.
                resourceInfoEntity.isOriginalPhoto = if (data.isOrigin) 1 else 0
                resourceInfoEntity.size = data.size
                uploadList.add(resourceInfoEntity)
                if (waterMarkQueue.isNotEmpty()) {
                    val poll = waterMarkQueue.poll()
                    processImage(poll)
                } else {
                    submitComplain()
                }
            }
        })
    }

    /**
     * Decides the action state from the current fields alone. With targetType 1 it needs a
     * selected type, non-empty text and a list larger than one entry, so a type and text with only
     * the placeholder keep it disabled. Other target types need just a selected type.
     */
    private fun refreshSubmitState() {
        val input = binding.etComplainContent.text
        if (1 == targetType) {
            if (selectedSet.isNotEmpty() && !TextUtils.isEmpty(input) && images.size > 1) {
                setSubmitEnabled(true)
            } else {
                setSubmitEnabled(false)
            }
        } else {
            if (selectedSet.isNotEmpty()) {
                setSubmitEnabled(true)
            } else {
                setSubmitEnabled(false)
            }
        }
    }

    /**
     * Enabled uses the primary color and disabled uses the divider color, which matches the
     * starting state set in initViews.
     */
    private fun setSubmitEnabled(available: Boolean) {
        withToolbar {
            if (available) {
                getActionText()?.setTextColor(getColor(com.seldetia.app.data.R.color.colorPrimary))
                getActionText()?.isEnabled = true
            } else {
                getActionText()?.setTextColor(getColor(R.color.divider_color))
                getActionText()?.isEnabled = false
            }
        }
    }

    /**
     * Reads the account and the target extras, each defaulting to 0, and creates the uploader. It
     * seeds the image list with the placeholder before building the adapter on that list, then
     * starts the four queries whose results the observers store.
     */
    override fun initView() {
        initObserver()

        account = ConversationManager.getInstance().account
        val intent = intent
        islandId = intent.getLongExtra("is_island_id", 0)
        targetType = intent.getIntExtra("target_type", 0)
        targetUserId = intent.getLongExtra("target_user_id", 0)
        targetId = intent.getLongExtra("target_id", 0)

        uploader = MediaUploadLogic(this)

        // 添加图片按钮的占位项
        val defaultMedia = LocalMedia()
        defaultMedia.setPath("")
        defaultMedia.setCompressPath("")
        defaultMedia.setCutPath("")
        defaultMedia.setOriginalPath("")
        defaultMedia.setRealPath("")
        defaultMedia.setAndroidQToPath("")
        images.add(defaultMedia)
        // The adapter shares the images list, so later edits to the list only need
        // notifyDataSetChanged.
        imageAdapter = LocalMediaAdapter(this, images, true, false)

        // 身份验证配置
        islandViewModel.queryComplainVerifyConfig()
        // 投诉类型
        islandViewModel.queryComplainType()
        // 实名认证
        accountVerifiedViewModel.fetchVerifyInfo()
        // 客户端配置
        islandViewModel.queryVerifyOrg()
    }

    override fun initData2() {
        imageAdapter.setListener(object : LocalMediaAdapter.ActionListener {
            // Removes the tapped entry, restores the placeholder when a full list drops to eight
            // images, then saves the remaining images as a draft and refreshes the grid, count and
            // action state. For example, nine images with no placeholder become eight; the last
            // entry has a path and the size is 8, so a placeholder is appended.
            override fun onDeleteClick(position: Int) {
                images.removeAt(position)
                if ((StringUtils.isNotEmpty(
                        LocalMediaConverter.toPath(
                            images.get(
                                images.size - 1
                            )
                        )
                    ) && images.size == 8)
                ) {
                    val defaultMedia = LocalMedia()
                    defaultMedia.setPath("")
                    defaultMedia.setCompressPath("")
                    defaultMedia.setCutPath("")
                    defaultMedia.setOriginalPath("")
                    defaultMedia.setRealPath("")
                    defaultMedia.setAndroidQToPath("")
                    images.add(images.size, defaultMedia)
                }

                // The draft has empty text fields and holds only real images; it is stored as JSON
                // under image_draft.
                val imageSave = PostImageSaveVO()
                imageSave.text = ""
                imageSave.hashtagJson = ""
                imageSave.mentionTargetsJson = ""
                var addSub = false
                for (i in images.indices) {
                    if (StringUtils.isEmpty(LocalMediaConverter.toPath(images[i]))) {
                        addSub = true
                    }
                }
                // subList is a view of images, not a copy, and it is serialized on the next line.
                imageSave.imgs = if (addSub) images.subList(0, images.size - 1) else images
                PrefsStore.putString2("image_draft", Gson().toJson(imageSave))
                imageAdapter.notifyDataSetChanged()
                updateImageCount()
            }

            override fun onItemClick(position: Int) {
                // An entry with an empty path is the placeholder; tapping it hides the keyboard
                // and opens the gallery, while any other entry opens the preview at its position.
                val isPlus = StringUtils.isEmpty(LocalMediaConverter.toPath(images.get(position)))

                if (isPlus) {
                    // A failure while hiding the keyboard is ignored, so the gallery still opens.
                    try {
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            this@IsChannelComplainActivity.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    } catch (e: Exception) {
                    }
                    openGallery3()
                } else {
                    showImagePreview(images, position)
                }
            }
        })
        val searchInput = binding.etComplainContent
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only targetType 1 depends on the text, so other types skip the refresh.
                if (1 == targetType) {
                    refreshSubmitState()
                }
            }
        })
    }

    override fun initViews() {
        // Starts with the action disabled. The click handler checks needVerify first, then
        // needIdentity, where an account without real-name verification gets a confirm dialog that
        // opens the real-name screen; otherwise it goes straight to handleComplainBefore.
        withToolbar {
            setTitle(getString(R.string.title_submit_title))
            getActionText()?.isEnabled = false
            getActionText()?.setTextColor(getColor(R.color.divider_color))
            val submit = getString(R.string.title_submit)
            setActionTextClickable(submit
            ) {
                if (needVerify) {
                    showComplainVerifyDialog()
                } else if (needIdentity) {
                    if (realNameVerified) {
                        showComplainVerifyDialog()
                    } else {
                        SimpleDialogUtils.showDefaultConfirmDialog(
                            this@IsChannelComplainActivity,
                            "系统检测到您存在异常行为,需完成实名认证后操作"
                        ) {
                            // Returning from the real-name screen only updates realNameVerified in
                            // onActivityResult; the user must tap submit again.
                            AppNavigator.getInstance()
                                .gotoAccountVerifiedForResult(
                                    this@IsChannelComplainActivity,
                                    REQUEST_CODE_VERIFY,
                                    "complain"
                                )
                        }
                    }
                } else {
                    handleComplainBefore()
                }
            }
        }

        binding.resultList.setAdapter(imageAdapter)
        // The grid shows the images list in three columns, placeholder cell included.
        binding.resultList.setLayoutManager(GridLayoutManager(this, 3))

        // targetType 1 switches the type label, notice and hint to their own strings.
        binding.labelThree.text =
            getString(if (targetType == 1) R.string.title_complain_type_mode else R.string.title_complain_type)
        binding.labelOne.text =
            getString(if (1 == targetType) R.string.title_complain_notice_three else R.string.title_complain_notice_one)
        binding.etComplainContent.hint =
            getString(if (1 == targetType) R.string.title_complain_notice_two else R.string.title_complain_notice_hint)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK change nothing.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_VERIFY -> {
                    // 实名认证标识
                    realNameVerified =
                        data?.getBooleanExtra("verifiedRealName", false) ?: false
                }
                PictureConfig.CHOOSE_REQUEST -> {
                    // Returns early when the picker gives no list.
                    val selectVideoList = PictureSelector.obtainMultipleResult(data)
                        ?: return
                    // New picks go in before the placeholder, which stays last. With three images
                    // plus the placeholder and six new picks, the size becomes 10, the label shows
                    // 9/9, and the last entry, the placeholder, is removed, leaving nine images.
                    images.addAll(images.size - 1, selectVideoList)
                    updateImageCount()
                    if (images.size > 9) {
                        images.removeAt(images.size - 1)
                    }
                    imageAdapter.notifyDataSetChanged()
                    // The draft is saved only when something was picked, with the same layout as
                    // in onDeleteClick.
                    if (selectVideoList.isNotEmpty()) {
                        val imageSave = PostImageSaveVO()
                        imageSave.text = ""
                        imageSave.hashtagJson = ""
                        imageSave.mentionTargetsJson = ""
                        var addSub = false
                        for (i in images.indices) {
                            if (StringUtils.isEmpty(LocalMediaConverter.toPath(images[i]))) {
                                addSub = true
                            }
                        }
                        imageSave.imgs = if (addSub) images.subList(0, images.size - 1) else images
                        PrefsStore.putString2("image_draft", Gson().toJson(imageSave))
                    }
                }
            }
        }
    }

    /**
     * Marks the selection by text color, white when selected and grey when not, and records the
     * selected position for the restore step in setupComplainTypes; each change rechecks the
     * submit state.
     */
    private inner class ComplainTypeAdapter(list: List<ComplainType>) :
        TagAdapter<ComplainType>(list) {
        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
            curSelectPosition = position
            view?.let { (it as TextView).setTextColor(getColor(com.seldetia.app.data.R.color.white)) }
            refreshSubmitState()
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
            (view as TextView).setTextColor(getColor(R.color.text_grey))
            refreshSubmitState()
        }

        /**
         * Each tag is an inflated TextView that shows the type's content.
         */
        override fun getView(parent: FlowLayout?, position: Int, t: ComplainType): View {
            val textView = LayoutInflater
                .from(this@IsChannelComplainActivity)
                .inflate(R.layout.item_class, binding.tagLayout, false) as TextView
            textView.text = t.content.nullToEmpty()
            return textView
        }
    }

    companion object {
        /**
         * Request code for the real-name verification screen. Gallery results use
         * PictureConfig.CHOOSE_REQUEST.
         */
        private const val REQUEST_CODE_VERIFY = 0
    }
}
