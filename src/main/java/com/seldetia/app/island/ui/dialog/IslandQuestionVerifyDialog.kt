/*
 * Shows a bottom dialog that asks the join-verification question or questions set for an island,
 * then hands the answers to an OnSubmitListener as JSON strings. The caller sets the config,
 * island, question list, upload logic and listener through the chained setters before the view is
 * created. onViewCreated runs convertView, which reads those values to pick one answer layout per
 * joinType, and then initListener. For joinType 2 the answer may be text, a picked photo or a
 * picked video; picks arrive through onActivityResult and are uploaded by MediaUploadLogic, with
 * videos of 10 MiB or more transcoded first, and the upload result becomes resource JSON before
 * submitAnswer runs. For joinType 5 a single text reply, and for joinType 6 the choices marked in
 * QuestionPagerView, are gathered into answerContents and sent inside ReplyAnswerEntityParams.
 */
package com.seldetia.app.island.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldetia.app.R
import com.seldetia.app.common.util.FileUtils
import com.seldetia.app.common.util.TimeFormatter
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandJoinResultEntity
import com.seldetia.app.data.entity.island.param.ReplyAnswerEntityParams
import com.seldetia.app.data.entity.island.verify.AnswerEntity
import com.seldetia.app.data.entity.island.verify.ConfigQuestionEntity
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.ui.view.AnswerMediaView
import com.seldetia.app.island.ui.view.LimitedEditTextView
import com.seldetia.app.island.ui.view.QuestionPagerView
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.upload.MediaFile
import com.seldetia.app.logic.upload.MediaUploadLogic
import com.seldetia.app.logic.upload.UploadCallback
import com.seldetia.app.logic.upload.UploadParams
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImage
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.onlyCamera
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import app.conversation.ConversationManager
import app.ui.binding.LoadingStateBinding
import app.helper.AppUtils
import app.helper.VideoUtils
import app.helper.ViewUtils
import engine.GlideEngine
import math.MathUtils
import convert.LocalMediaConverter
import app.nav.AppNavigator
import app.storage.Storage
import toast.ToastUtils2
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 岛群入群验证问题答题弹窗
 *
 * <p>功能说明：</p>
 * <ul>
 *     <li>根据 [ConfigQuestionEntity] 的加入类型展示不同的答题界面：
 *         <ul>
 *             <li>2：单个问题，按答案类型以文本、照片或视频作答，显示 [LimitedEditTextView] 或 [AnswerMediaView]</li>
 *             <li>5：单个问题，文本作答，显示 [LimitedEditTextView]</li>
 *             <li>6：多个问题选择作答，显示 [QuestionPagerView]</li>
 *         </ul>
 *     </li>
 *     <li>提交答案时：
 *         <ul>
 *             <li>文本答案：将答案收集到 [ReplyAnswerEntityParams] 中，通过 [submitAnswer] 提交</li>
 *             <li>照片/视频：先上传到服务器，获取资源信息后再提交答案</li>
 *             <li>多选问题：收集每个问题选中的答案</li>
 *         </ul>
 *     </li>
 * </ul>
 *
 * @see ConfigQuestionEntity 验证配置实体
 * @see ReplyAnswerEntityParams 答案提交参数
 * @see MediaUploadLogic 媒体上传逻辑
 * @see QuestionPagerView 多选答题视图
 * @see LimitedEditTextView 文本答题视图
 * @see AnswerMediaView 照片/视频答题视图
 */
class IslandQuestionVerifyDialog : BaseDialogFragment() {

    /**
     * Pending photo for upload. It is set in onActivityResult for request code 1 and cleared by
     * the delete listener, and a photo answer can only be submitted while it is non-null.
     */
    private var photoFile: MediaFile? = null
    /**
     * Pending video for upload. It is set for request code 2 only after a cover frame was saved
     * and cleared on delete, and compressAndUploadVideo only runs while it is non-null.
     */
    private var videoFile: MediaFile? = null
    /**
     * Set in onCreateView. Because it is lateinit, any use before that, including hideLoading,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoadingStateBinding
    /**
     * Answer strings for joinType 5 and 6, cleared at the start of each submit attempt.
     * submitAnswer passes the list by reference into replyParams.contentList, but it serializes at
     * once, so a later clear does not change what was already sent.
     */
    private val answerContents: MutableList<String> = mutableListOf()
    private var island: IslandEntity? = null
    private var questionConfig: ConfigQuestionEntity? = null
    private var uploadLogic: MediaUploadLogic? = null
    /**
     * Questions for the multiple-choice mode. Its size is the count that the collected answers
     * must reach before a submit is accepted.
     */
    private var questionList: MutableList<IsItemQuestionEntity>? = null
    private var submitListener: OnSubmitListener? = null
    /**
     * The three answer views are built lazily with mContext on first use and then kept for the
     * life of this fragment instance. That is why convertView detaches each one from any earlier
     * parent before adding it again.
     */
    private val answerSingleView by lazy {
        LimitedEditTextView(mContext)
    }
    private val answerListView by lazy {
        QuestionPagerView(mContext)
    }
    private val videoShootView by lazy {
        AnswerMediaView(mContext)
    }
    private val gson = Gson()
    /**
     * One instance is reused for every submit; only contentList is overwritten before each
     * serialization.
     */
    private val replyParams = ReplyAnswerEntityParams()
    /**
     * JSON of the uploaded resource, or empty when the answer carries no media. The text path and
     * the delete listener both reset it, so an old upload is not sent with a new answer.
     */
    private var resourceJson: String = ""
    /**
     * Text reply for joinType 2 answers of type 1. It is sent as the first argument of onSubmit on
     * every submit, including media and joinType 5 submits, with whatever value it last held.
     */
    private var answerText: String = ""
    /**
     * Preview list for ImagePreview. Each photo pick clears it, so it holds at most the newest
     * photo at index 0.
     */
    private val selectedImages: MutableList<ImageInfo> = mutableListOf()

    // 本地视频路径，用于获取视频封面和播放预览
    private var videoLocalPath: String = ""

    // 答案提交监听器
    interface OnSubmitListener {

        /**
         * 提交答案回调
         *
         * @param answer 文本答案内容
         * @param resource 资源信息（视频/照片URL）的JSON字符串
         * @param replyParams 答案参数实体的JSON字符串
         */
        fun onSubmit(answer: String, resource: String, replyParams: String)
    }

    /**
     * 设置答案提交监听器
     *
     * @param submitListener 提交监听器
     * @return 当前 Dialog 实例，支持链式调用
     */
    fun setSubmitListener(submitListener: OnSubmitListener): IslandQuestionVerifyDialog {
        this.submitListener = submitListener
        return this
    }

    /**
     * 设置问题配置实体
     *
     * @param questionConfig 问题配置实体
     * @return 当前 Dialog 实例，支持链式调用
     */
    fun setQuestionConfig(questionConfig: ConfigQuestionEntity?): IslandQuestionVerifyDialog {
        this.questionConfig = questionConfig
        return this
    }

    /**
     * 设置岛群实体数据
     *
     * @param island 岛群实体对象
     * @return 当前 Dialog 实例，支持链式调用
     */
    fun setIsland(island: IslandEntity?): IslandQuestionVerifyDialog {
        this.island = island
        return this
    }

    /**
     * 设置媒体上传逻辑处理实例
     *
     * @param uploadLogic 媒体上传逻辑处理实例
     * @return 当前 Dialog 实例，支持链式调用
     */
    fun setUploadLogic(uploadLogic: MediaUploadLogic?): IslandQuestionVerifyDialog {
        this.uploadLogic = uploadLogic
        return this
    }

    /**
     * 设置问题列表
     *
     * @param questionList 问题列表
     * @return 当前 Dialog 实例，支持链式调用
     */
    fun setQuestionList(questionList: MutableList<IsItemQuestionEntity>?): IslandQuestionVerifyDialog {
        this.questionList = questionList
        return this
    }

    fun setFileUploadLogic(fileUploadLogic: FileUploadLogic?): IslandQuestionVerifyDialog {
        return this
    }

    /**
     * Sets the base class's animation style and gravity so the dialog opens from and sits at the
     * bottom of the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.BottomAnimation
        gravity = Gravity.BOTTOM
        ConversationManager.getInstance().account
    }

    /**
     * Receives picker results. Request code 2 comes from openVideoPicker and 1 from
     * openImagePicker. Any result other than RESULT_OK is ignored, so a cancelled pick keeps the
     * earlier selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                // 选择视频
                2 -> {

                    // Both pickers run in single-selection mode, so only the first entry is used.
                    val selection = PictureSelector.obtainMultipleResult(intent)
                    if (selection.isNotEmpty()) {
                        val media = selection[0]
                        // 获取视频的本地路径，Android Q 及以上优先使用 AndroidQToPath
                        val videoPath =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On Android Q and later the library's androidQToPath is preferred
                                // and realPath is the fallback when it is null. Before Q, realPath
                                // is preferred and path is the fallback.
                                if (media.androidQToPath == null) media.realPath else media.androidQToPath
                            } else {
                                if (media.realPath == null) media.path else media.realPath
                            }

                        this.videoLocalPath = videoPath
                        val isVideo = isVideoMedia(media)
                        Logger.debug(
                            "IslandSingleQuestionVerifyDialog",
                            String.format(
                                "[uploadVideo] localVideoPath=%s, isVideo=%b",
                                videoLocalPath,
                                isVideo
                            )
                        )
                        // 104857600 bytes is 100 × 1024 × 1024. A larger video is rejected before
                        // any MediaFile is built, so videoFile keeps its previous value.
                        if (media.size > 104857600L) {
                            // 视频太大，不能上传(最大100MB)
                            ToastUtils2.show(R.string.video_too_large)
                            return
                        }

                        var videoFile = MediaFile.instOfVideo(
                            this.videoLocalPath,
                            media.width,
                            media.height,
                            media.size
                        )

                        // 封面保存到临时文件
                        val uploadLogic = this.uploadLogic
                        // The cover frame is written to the upload logic's temporary photo file
                        // name. If saving fails, the pick is dropped with a toast and videoFile
                        // stays unchanged.
                        val frameFilePath = uploadLogic?.tempPhotoFileName
                        val frameFile = VideoUtils.saveVideoFrame(
                            this.videoLocalPath, frameFilePath
                        )
                        if (!frameFile) {
                            ToastUtils2.show("无法获取视频封面")
                            hideLoading()
                            return
                        }
                        // The cover stays with this MediaFile; compressAndUploadVideo copies it
                        // onto the compressed copy so the cover survives transcoding.
                        videoFile.cover = frameFilePath
                        Logger.info("onActivityResult currentThread: " + Thread.currentThread())

                        // 封面预览
                        videoShootView.setImagePath(frameFilePath)
                        // Stored only after every check has passed, so the submit button sees
                        // either a complete video pick or the previous one.
                        this.videoFile = videoFile
                    }
                }

                // 选择照片
                1 -> {
                    val selection = PictureSelector.obtainMultipleResult(intent)
                    if (selection.isNotEmpty()) {
                        // The MediaFile is what gets uploaded, while the plain path feeds the
                        // preview list. The list is cleared first so the preview shows only this
                        // pick.
                        this.photoFile = LocalMediaConverter.toMediaFile(selection[0])
                        val photoFile = LocalMediaConverter.toPath(selection[0])
                        selectedImages.clear()

                        val imageInfo = ImageInfo()
                        imageInfo.originUrl = photoFile
                        imageInfo.thumbnailUrl = photoFile
                        imageInfo.setIndex(0)
                        selectedImages.add(imageInfo)

                        // The media view's thumbnail is taken from realPath, not from the
                        // converted path used for the preview list.
                        videoShootView.setImagePath(selection[0].realPath)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = LoadingStateBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    /**
     * Empties the text reply and detaches the answer views from the container. The lazily built
     * views outlive one layout, so this keeps them from carrying old text or a parent into a
     * recreated view.
     */
    override fun onDestroy() {
        this.answerSingleView.clearText()
        this.binding.container.removeAllViews()
        this.hideLoading()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the indicator when the view goes away; the views in binding are not used after
        // this.
        this.binding.loadingIndicator.hide()
    }

    override fun onDetach() {
        super.onDetach()
        hideLoading()
    }

    /**
     * Clears any loading state and the typed reply so the next showing starts empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        hideLoading()
        this.answerSingleView.clearText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is chosen first from the values the setters stored. Then click handlers are
        // attached to binding and to the lazily built answer views.
        this.convertView()
        this.initListener()
    }

    /**
     * Fills the container with the answer view for questionConfig.joinType. An unset config or any
     * other joinType leaves the container as it is, and only the island header is filled.
     */
    private fun convertView() {

        when (questionConfig?.joinType) {

            5 -> {

                this.binding.includedState.subtitleText.text = "本群需要回答问题，正确加入。"

                val questionList = this.questionConfig?.questionList
                if (questionList != null && questionList.isNotEmpty()) {
                    this.binding.actionButton.text = questionList[0].question
                }

                this.binding.container.removeAllViews()

                // 设置答案框最大输入长度
                val value = 16

                // A View can have only one parent, and addView throws IllegalStateException if the
                // child already has one. The shared view is therefore detached from wherever it
                // was before it is added.
                val viewPartent = this.answerSingleView.parent as ViewGroup?
                viewPartent?.removeView(this.answerSingleView)
                this.binding.container.addView(
                    this.answerSingleView
                )
                this.binding.icon.showView()
                this.binding.actionButton.showView()

                // Text replies are capped at 16 in this mode, against 128 for joinType 2.
                this.answerSingleView.setEditTextMaxLengthAndHint(value)
            }

            6 -> {
                this.binding.message.hideView()
                this.binding.includedState.subtitleText.text = "本群需要回答问题，成绩及格后加入。"

                val questionList = this.questionList
                if (questionList != null) {
                    // The correct flag is used as the user's selection mark. It is reset to false
                    // on every answer here, and collection later takes the first answer still
                    // marked true as that question's choice.
                    for (data in questionList) {
                        data.answerList?.forEach {
                            it.correct = false
                        }
                    }

                    this.answerListView.setQuestions(questionList)
                    // The single-question header, made up of the icon and the action button, is
                    // hidden while the pager is shown.
                    this.binding.icon.hideView()
                    this.binding.actionButton.hideView()
                    this.binding.container.removeAllViews()
                    val parent = this.answerListView.parent as ViewGroup?
                    parent?.removeView(this.answerListView)
                    this.binding.container.addView(
                        this.answerListView
                    )
                }

                this.binding.message.hideView()
            }

            2 -> {

                // Media uploads are only possible in this mode; the answer type comes from the
                // configured question.
                val questionList = this.questionConfig?.questionList

                this.binding.icon.showView()
                this.binding.actionButton.showView()

                val maxInput = 128
                this.answerSingleView.setEditTextMaxLengthAndHint(maxInput)
                // With no configured questions, the island's own joinQuestion is shown and no
                // answer view is added. The submit handler then finds no questions and does
                // nothing.
                if (questionList.isNullOrEmpty()) {
                    this.binding.actionButton.text = island?.joinQuestion
                } else {
                    this.binding.actionButton.text = questionList[0].question
                    val answerList = questionList[0].answerList
                    if (!answerList.isNullOrEmpty()) {
                        // The first answer's content holds the answer type as a number, not answer
                        // text. A value of 1 puts the text view in the container; any other value
                        // uses the media view, which setData configures from the same list. For
                        // example, content "3" shows the media view.
                        val resourceType = Integer.parseInt(answerList[0].content)


                        if (1 == resourceType) {
                            val viewPartent = answerSingleView.parent as ViewGroup?
                            viewPartent?.removeView(answerSingleView)
                            binding.container.addView(answerSingleView)
                        } else {
                            val viewPartent = this.videoShootView.parent as ViewGroup?
                            viewPartent?.removeView(this.videoShootView)
                            this.binding.container.addView(this.videoShootView)
                            this.videoShootView.setData(answerList)
                        }
                        val result = Integer.parseInt(answerList[0].content)
                        // The same number selects the hint shown in the subtitle.
                        ViewUtils.setAnswerTypeTip(result, this.binding.includedState.subtitleText)
                    }
                }
            }
        }

        // The island header is filled for every joinType. A null nickName shows as empty text.
        this.island?.let {

            val avatar = this.binding.includedState.avatarImage
            val context = this.mContext
            val avatarUrl = it.avatarUrl
            avatar.loadImage(context, avatarUrl)

            this.binding.includedState.nameText.setText(it.nickName ?: "")
        }

        return
    }

    /**
     * Hides both the main group and the indicator. Every upload failure and every rejected
     * multiple-choice check calls this so the indicator does not stay on.
     */
    private fun hideLoading() {
        this.binding.mainGroup.hideView()
        this.binding.loadingIndicator.hide()
    }

    /**
     * Shows both the main group and the indicator. Only the pager's last-question handler calls
     * it.
     */
    private fun showLoading2() {
        this.binding.mainGroup.showView()
        this.binding.loadingIndicator.show()
    }

    /**
     * Wires the submit button, binding.message, and the callbacks of the three answer views. Each
     * submit path ends in submitAnswer, either directly or after an upload finishes.
     */
    private fun initListener() {
        this.binding.message.setDebouncedClickListener {

            // Cleared on every tap so a rejected attempt leaves nothing behind for the next one.
            this.answerContents.clear()

            val joinType = questionConfig?.joinType
            when (joinType) {
                2 -> {

                    val questionList = this@IslandQuestionVerifyDialog.questionConfig?.questionList
                    if (!questionList.isNullOrEmpty()) {
                        val answerList = questionList[0].answerList
                        if (!answerList.isNullOrEmpty()) {

                            // 答案类型：1 文本，2/4 照片，3/5 视频
                            val resourceType = Integer.parseInt(answerList[0].content)
                            when (resourceType) {
                                1 -> {
                                    // 如果答案是空，则提示不可为空
                                    val reply = this.answerSingleView.getContent()
                                    if (TextUtils.isEmpty(reply)) {
                                        ToastUtils2.show(R.string.reply_not_null_tips)
                                        return@setDebouncedClickListener
                                    }
                                    // For a text reply resourceJson is reset, so a media upload
                                    // from earlier is not sent along with it.
                                    this.answerText = reply
                                    this.resourceJson = ""
                                    submitAnswer()
                                }

                                // Photo answers are uploaded first. submitAnswer is reached only
                                // through applyUploadedMedia after onFinish.
                                2, 4 -> {
                                    if (this.photoFile != null) {
                                        this@IslandQuestionVerifyDialog.uploadPhoto()
                                    } else {
                                        ToastUtils2.show(R.string.reply_not_null_tips)
                                        return@setDebouncedClickListener
                                    }
                                }

                                // Video answers follow the same route, with optional compression
                                // before the upload.
                                3, 5 -> {
                                    // 视频 如果答案是空，则提示不可为空
                                    this.videoFile?.let {
                                        compressAndUploadVideo(it)
                                    } ?: run {
                                        ToastUtils2.show(R.string.reply_not_null_tips)
                                        return@setDebouncedClickListener
                                    }
                                }
                            }
                        }
                    }
                }

                5 -> {
                    // 如果答案是空，则提示不可为空
                    val reply = this.answerSingleView.getContent()
                    if (TextUtils.isEmpty(reply)) {
                        ToastUtils2.show(R.string.reply_not_null_tips)
                        return@setDebouncedClickListener
                    }
                    // In this mode the text goes into contentList, while answerText keeps whatever
                    // it held before.
                    this.answerContents.add(reply)
                    submitAnswer()
                }

                6 -> {

                    // 收集每个问题选中的答案
                    val questions = this@IslandQuestionVerifyDialog.answerListView.questionList
                    if (questions != null) {
                        // For each question, the first answer still flagged correct is taken as
                        // its choice. For example, with 3 questions and choices made on only the
                        // first two, answerContents holds 2 entries; 2 < 3, so the tap is rejected
                        // with the empty-reply toast.
                        for (i in 0 until questions.size) {
                            var answer: ArrayList<AnswerEntity>? =
                                questions[i].answerList?.filter {
                                    it.correct
                                }?.toCollection(ArrayList())

                            if (!answer.isNullOrEmpty()) {
                                this.answerContents.add(answer[0].content)
                            }
                        }

                        if (this.answerContents.isEmpty()) {
                            ToastUtils2.show(R.string.reply_not_null_tips)
                            return@setDebouncedClickListener
                        }

                        if (this.answerContents.size < this.questionList!!.size) {
                            ToastUtils2.show(R.string.reply_not_null_tips)
                            return@setDebouncedClickListener
                        }
                    }
                    // When the pager has no question list, the checks are skipped and submitAnswer
                    // sends an empty contentList.
                    this.submitAnswer()
                }
            }
        }

        // Types 2 and 4 preview selectedImages from index 0. Types 3 and 5 play the local file at
        // videoLocalPath, not the uploaded copy.
        this.videoShootView.setOnImageClickListener(object :
            AnswerMediaView.OnImageClickListener {
            override fun onImageClick(type: Int) {
                when (type) {
                    2 -> {
                        ImagePreview.getInstance()
                            .setContext(this@IslandQuestionVerifyDialog.mContext)
                            .setIndex(0) //开始预览的图片索引
                            .setImageInfoList(selectedImages) // 图片集合
                            .setShowDownButton(false) // 是否显示下载按钮
                            .setShowIndicator(true) // 是否显示指示器
                            .setFolderName("BigImageViewDownload")
                            .setZoomTransitionDuration(500) //显示、消失动画的时长
                            .start() // 开启预览
                    }

                    3 -> {
                        AppNavigator.getInstance().gotoVideoPlayWithUrl(
                            mActivity,
                            this@IslandQuestionVerifyDialog.videoShootView,
                            getVideoLocalPath(), ""
                        )
                    }

                    4 -> {
                        ImagePreview.getInstance()
                            .setContext(this@IslandQuestionVerifyDialog.mContext)
                            .setIndex(0) //开始预览的图片索引
                            .setImageInfoList(selectedImages) // 图片集合
                            .setShowDownButton(false) // 是否显示下载按钮
                            .setShowIndicator(true) // 是否显示指示器
                            .setFolderName("BigImageViewDownload")
                            .setZoomTransitionDuration(500) //显示、消失动画的时长
                            .start() // 开启预览
                    }

                    5 -> {
                        AppNavigator.getInstance().gotoVideoPlayWithUrl(
                            mActivity,
                            videoShootView,
                            getVideoLocalPath(), ""
                        )
                    }
                }
            }
        })

        // Tapping the empty media slot opens the matching picker. Types 4 and 5 pass true, so the
        // picker opens camera-only.
        this.videoShootView.setOnViewClickListener(object : AnswerMediaView.OnViewClickListener {
            override fun onViewClick(type: Int) {
                when (type) {
                    2 -> {
                        openImagePicker()
                    }

                    3 -> {
                        // 打开相册选择视频
                        openVideoPicker()
                    }

                    4 -> {
                        openImagePicker(true)
                    }

                    5 -> {
                        openVideoPicker(true)
                    }
                }
            }
        })

        // Deleting drops the pending file and any resource JSON, so the next submit asks for a new
        // pick. selectedImages and videoLocalPath are left as they are.
        this.videoShootView.setOnDeleteClickListener(object : AnswerMediaView.OnDeleteClickListener {
            override fun onDeleteClick(type: Int) {
                resourceJson = ""
                when (type) {
                    4,
                    2 -> {
                        photoFile = null
                    }
                    3,
                    5 -> {
                        videoFile = null
                    }
                }
            }
        })

        // 多选结果
        this.answerListView.setOnViewClickListener(object :
            QuestionPagerView.ViewClickListener {

            // The pager's view click only closes the dialog.
            override fun onClick() {
                this@IslandQuestionVerifyDialog.dismiss()
            }
        })

        // Dismisses first, then posts island events only when an island was set.
        answerListView.setOnJoinClickListener(object : QuestionPagerView.JoinClickListener {
            override fun onClick() {
                dismiss()

                val entity = island ?: return
                Logger.info("clAnswerResult  11")

                ViewUtils.postIslandEvents(mContext, entity)
            }
        })

        // Restarts the quiz by giving the pager the same questions again. The correct flags are
        // not reset here, unlike in convertView.
        answerListView.setOnAgainClickListener(object : QuestionPagerView.AgainClickListener {
            override fun onClick() {
                this@IslandQuestionVerifyDialog.questionList?.let {
                    answerListView.setQuestions(it)
                }
            }

        })

        // 多选问题答到最后一题时收集答案并提交
        answerListView.setOnQuestionLastListener(object : QuestionPagerView.LastQuestionListener {
            // Called by the pager at the end of the quiz. answerContents is cleared even when bool
            // is false. Only true runs the same collect-and-check steps as the submit button, with
            // loading shown throughout and hidden again when a check fails.
            override fun onLastQuestion(bool: Boolean) {

                this@IslandQuestionVerifyDialog.answerContents.clear()

                if (bool.not()) {
                    return
                }

                showLoading2()
                // 收集每个问题选中的答案
                val questions = this@IslandQuestionVerifyDialog.answerListView.questionList
                if (questions != null) {
                    for (i in 0 until questions.size) {
                        var answer: ArrayList<AnswerEntity>? =
                            questions[i].answerList?.filter {
                                it.correct
                            }?.toCollection(ArrayList())
                        if (!answer.isNullOrEmpty()) {
                            this@IslandQuestionVerifyDialog.answerContents.add(answer[0].content)
                        }
                    }

                    if (this@IslandQuestionVerifyDialog.answerContents.isEmpty()) {
                        ToastUtils2.show(R.string.reply_not_null_tips)
                        hideLoading()
                        return
                    }

                    if (this@IslandQuestionVerifyDialog.answerContents.size < this@IslandQuestionVerifyDialog.questionList!!.size) {
                        ToastUtils2.show(R.string.reply_not_null_tips)
                        hideLoading()
                        return
                    }
                }

                this@IslandQuestionVerifyDialog.submitAnswer()
            }
        })
    }

    /**
     * Opens the gallery for a single MP4 video, returning directly on selection with request code
     * 2. onlyCamera limits the picker to the camera.
     */
    private fun openVideoPicker(onlyCamera: Boolean = false) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .onlyCamera(onlyCamera)
            .isSingleDirectReturn(true)
            .isWeChatStyle(true)
            .queryMimeTypeConditions(PictureMimeType.ofMP4())
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(2)
    }

    /**
     * Opens the gallery for a single image with cropping disabled, returning directly with request
     * code 1 so onActivityResult takes the photo branch.
     */
    private fun openImagePicker(onlyCamera: Boolean = false) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE) // 单选
            .onlyCamera(onlyCamera) // 是否只显示拍照按钮 true or false
            .isSingleDirectReturn(true) // 单选模式下是否直接返回
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(false) // 是否裁剪 true or false
            .withAspectRatio(375, 375)
            .freeStyleCropEnabled(false) //裁剪框是否可拖拽 true or false
            .hideBottomControls(false) // 是否隐藏uCrop工具栏 true or false
            .showCropFrame(true) // 是否显示裁剪矩形边框 true or false
            .showCropGrid(true) // 是否显示裁剪矩形网格 true or false
            .forResult(1)
    }

    /**
     * Points replyParams.contentList at answerContents and passes the listener the text answer,
     * the resource JSON and replyParams serialized by Gson. When no listener was set, nothing
     * happens.
     */
    private fun submitAnswer() {
        this.replyParams.contentList = this.answerContents
        if (this.submitListener != null) {
            this.submitListener?.onSubmit(this.answerText, this.resourceJson, gson.toJson(this.replyParams))
        }
    }

    /**
     * Uploads photoFile with progress shown on the media view. On finish, the media file returned
     * in params becomes photo resource JSON and the answer is submitted. Both error callbacks hide
     * loading and toast the message.
     */
    fun uploadPhoto() {
        // 调用上传器进行上传
        uploadLogic?.uploadPhoto(photoFile, object : UploadCallback<Any>() {
            override fun onProgress(params: UploadParams<Any>?) {
                if (params != null) {
                    videoShootView.setProgress(params.getPercent())
                }
            }
            override fun onFinish(params: UploadParams<Any>?) {
                this@IslandQuestionVerifyDialog.hideLoading()
                params?.let {
                    this@IslandQuestionVerifyDialog.applyUploadedMedia(it.mediaFile, false)
                }
            }
            override fun onError(e: String?) {
                this@IslandQuestionVerifyDialog.hideLoading()
                ToastUtils2.show(e)
            }
            override fun onError(
                params: UploadParams<Any>?,
                error: String?
            ) {
                super.onError(params, error)
                this@IslandQuestionVerifyDialog.hideLoading()
                ToastUtils2.show(error)
            }
        })
    }

    /**
     * 10485760 bytes is 10 × 1024 × 1024. Smaller videos are uploaded as picked with useCompress
     * false. Larger ones are transcoded into a new file named VID_yyyyMMdd_HHmmss.mp4, formatted
     * in the app locale under Storage.getVideoDir(), and then uploaded.
     */
    private fun compressAndUploadVideo(file: MediaFile) {
        // 小于10MB的视频不压缩，直接上传

        if (file.size < 10485760L) {
            Logger.debug(
                "IslandSingleQuestionVerifyDialog",
                "[uploadVideoCompress] do not need to compress video!"
            )
            this.uploadVideo(file, false)
            return
        }

        // 启动视频压缩
        Logger.debug(
            "IslandSingleQuestionVerifyDialog",
            "[uploadVideoCompress] need compress video!"
        )
        val srcFile = file.path
        val sdCardPath = Storage.getVideoDir()
        // 压缩后的视频文件名
        var fileName = "VID_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss", AppUtils.getLocale(mActivity)
        ).format(
            Date()
        ) + ".mp4"
        val dstFile = sdCardPath + File.separator + fileName
        Logger.debug(
            "IslandSingleQuestionVerifyDialog",
            String.format(
                "[uploadVideoCompress] compressed video, srcFilePath=%s, newFilePath=%s",
                srcFile,
                dstFile
            )
        )
        // lastProgress lives in this listener, so each compression run starts counting from 0.
        val listener: TranscoderListener = object : TranscoderListener {
            var lastProgress: Int = 0

            override fun onTranscodeProgress(percent: Double) {
                // Transcode progress fills at most the first half of the bar. percent becomes
                // 0–100, an update is taken only when it has grown by more than 3 points, and half
                // the running total is shown. For example, percent 0.1 gives 10 − 0 = 10,
                // lastProgress becomes 10 and 5 is shown; 0.12 then gives 2, which is skipped.
                var thisProgress = ((percent * 100).toInt() - this.lastProgress)
                if (thisProgress > 3) {
                    this.lastProgress += thisProgress
                    thisProgress = this.lastProgress / 2
                    val progress = MathUtils.clampProgress(thisProgress)
                    videoShootView.setProgress(progress)
                }
            }

            override fun onTranscodeCompleted(code: Int) {
                Logger.debug(
                    "IslandSingleQuestionVerifyDialog",
                    String.format(
                        "[uploadVideoCompress] compressed success(code=%d) at %s",
                        code, TimeFormatter.dateFormat.format(Date())
                    )
                )
                val dstVideoFile = File(dstFile)
                // Code 0 with an existing, non-empty output is the only case that uploads the
                // compressed copy. Any other completion falls back to uploading the original file
                // with useCompress false.
                if (code == 0
                    && dstVideoFile.exists() && dstVideoFile.length() > 0
                ) {
                    // The compressed copy goes into a new MediaFile, so the shared one keeps
                    // pointing at the picked video.
                    val compressedFile = MediaFile.instOfVideo(dstFile, file.width, file.height, file.size)
                    compressedFile.cover = file.cover
                    uploadVideo(compressedFile, true)
                    return
                }
                this@IslandQuestionVerifyDialog.uploadVideo(file, false)
            }

            override fun onTranscodeFailed(e: Throwable) {
                // A failed or cancelled transcode stops here with a toast and uploads nothing.
                this@IslandQuestionVerifyDialog.hideLoading()
                ToastUtils2.show("压缩失败")
            }

            override fun onTranscodeCanceled() {
                this@IslandQuestionVerifyDialog.hideLoading()
                ToastUtils2.show("压缩取消")
            }
        }
        // Exceptions thrown while starting the transcode are caught here. Failures during the
        // transcode come back through onTranscodeFailed instead.
        try {
            Transcoder.into(dstFile).addDataSource(srcFile).setListener(listener).transcode()
        } catch (e: Exception) {
            this.hideLoading()
            ToastUtils2.show("无法压缩视频")
            e.printStackTrace()
        }
    }

    /**
     * path is read before the upload so that, when useCompress is true, the compressed copy is
     * deleted after the upload finishes. The picked original is never deleted here. The second
     * argument is 50 for a compressed file and 0 otherwise; the halved transcode progress shown
     * before reaches at most 50.
     */
    private fun uploadVideo(file: MediaFile, useCompress: Boolean) {
        val path = file.path
        this.uploadLogic?.uploadVideoMedia(
            file,
            if (useCompress) 50 else 0, object : UploadCallback<Any>() {
                override fun onProgress(params: UploadParams<Any>?) {
                    if (params != null) {
                        videoShootView.setProgress(params.getPercent())
                    }
                }
                // Loading is hidden before the resource JSON is built and the answer submitted.
                override fun onFinish(params: UploadParams<Any>?) {
                    this@IslandQuestionVerifyDialog.hideLoading()
                    if (useCompress) {
                        FileUtils.delete(path)
                    }
                    params?.let {
                        this@IslandQuestionVerifyDialog.applyUploadedMedia(it.mediaFile, true)
                    }
                }
                override fun onError(e: String?) {
                    ToastUtils2.show(e)
                    this@IslandQuestionVerifyDialog.hideLoading()
                }
                override fun onError(
                    params: UploadParams<Any>?,
                    message: String?
                ) {
                    super.onError(params, message)
                    ToastUtils2.show(message)
                    this@IslandQuestionVerifyDialog.hideLoading()
                }
            })
    }

    /**
     * Turns the media file reported by an upload into resource JSON and submits. A video gets
     * resourceType 3 and its cover; a photo gets 1 and an empty coverUrl. For example, a 1920×1080
     * video yields width 1920.0, height 1080.0, resourceType 3. The text answer sent with it is
     * whatever answerText currently holds.
     */
    private fun applyUploadedMedia(file: MediaFile, isVideo: Boolean) {
        val info = IsResourceInfoEntity()
        info.resourceUrl = file.path
        info.resourceType = if (isVideo) 3 else 1
        info.width = file.width.toDouble()
        info.height = file.height.toDouble()
        info.size = file.size
        info.isOriginalPhoto = if (file.isOrigin()) 1 else 0
        info.coverUrl = if (isVideo) file.cover else ""
        this.resourceJson = gson.toJson(info)
        this.submitAnswer()
    }

    /**
     * Used only for the debug log when a video is picked.
     */
    private fun isVideoMedia(media: LocalMedia): Boolean {
        return PictureMimeType.getMimeType(media.mimeType) == PictureConfig.TYPE_VIDEO
    }

    /**
     * Used by the video-play taps; it stays empty until a video has been picked.
     */
    fun getVideoLocalPath(): String {
        return this.videoLocalPath
    }

    /**
     * 显示加入结果
     *
     * @param results 结果集合
     */
    fun showJoinResult(results: IslandJoinResultEntity) {

        // 隐藏状态
        this.hideLoading()

        // Hides the submit button and switches the pager to its result view for the given results,
        // after the loading state has been cleared.
        this.binding.message.hideView()
        this.answerListView.setResultState(results)
    }

    companion object Factory {

        /**
         * Plain constructor; all configuration comes through the chained setters.
         */
        fun create2(): IslandQuestionVerifyDialog {
            return IslandQuestionVerifyDialog()
        }
    }
}
