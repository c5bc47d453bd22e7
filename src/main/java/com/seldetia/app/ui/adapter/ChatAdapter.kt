/*
 * Binds chat messages to list rows by item type, with left or right text, image, video and
 * friend-card layouts plus a system-notice layout. Messages sent from this device are first
 * appended as placeholder entries. Later progress and server replies find them again by scanning
 * from the newest item backward, matching on localResPath, resourceUrl or tk. Images load through
 * Glide, and the view tag holds the current URL, so rebinding the same row skips the reload and
 * the sized target drops late results. Text selection is bound per row in bindTextContent and
 * released in onViewRecycled.
 */
package com.seldetia.app.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.helper.AppUtils
import display.density.DensityUtils
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.api.DeepLinkRouter
import com.seldetia.app.common.containsMatch
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.R
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.chat.PrivateChatMsg
import com.seldetia.app.island.friends.detail.ui.FriendCardChatMsgView
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.nft.widget.MultiImageView
import com.seldetia.app.ui.base.BaseActivity
import com.seldetia.app.ui.common.custom.CircleProgressBar
import com.seldetia.app.ui.view.custom.IslandTextView
import com.seldetia.app.ui.vo.ChatMessageVO
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showToast
import image.ImageLoader
import image.ThumbnailUrlLoader
import selection.MessageSelectHelper
import stream.ListStream
import java.io.File
import java.util.Locale
import kotlin.math.abs

class ChatAdapter(
    private val mActivity: BaseActivity,
    data: MutableList<ChatMessageVO>?,
    private val mTextHandler: MdTextHandler
) : BaseMultiItemQuickAdapter<ChatMessageVO, BaseViewHolder>(data) {

    /**
     * Set by the selection callback in bindTextContent when the action id is 0, so it holds the
     * last message the user picked.
     */
    var selectedMessage: ChatMessageVO? = null
    /**
     * Pixel bounds (240dp by 160dp) used both to pick a downscaled request size in loadImage and
     * to size the view in resizeImageView.
     */
    private val maxImageWidth: Int = AppUtils.dp2pxTyped(240f).toInt()
    private val maxImageHeight: Int = AppUtils.dp2pxTyped(160f).toInt()
    /**
     * Width-to-height ratio at or above which an image counts as wide and is fitted by width
     * instead of height.
     */
    private val ratioThreshold: Float = 1.5f

    /**
     * Even types use right-side layouts and odd types use left-side ones. 4/6 and 5/7 share image
     * layouts and are told apart in convert only by the isVideo flag passed to bindMediaContent.
     */
    init {
        addItemType(
            3,
            R.layout.chat_item_message_left_text
        )
        addItemType(
            2,
            R.layout.chat_item_message_right_text
        )
        addItemType(
            5,
            R.layout.chat_item_message_left_image
        )
        addItemType(
            4,
            R.layout.chat_item_message_right_image
        )
        addItemType(
            7,
            R.layout.chat_item_message_left_image
        )
        addItemType(
            6,
            R.layout.chat_item_message_right_image
        )
        addItemType(
            20,
            R.layout.chat_item_message_right_friendcard
        )
        addItemType(
            21,
            R.layout.chat_item_message_left_friendcard
        )
        addItemType(
            100,
            R.layout.chat_item_message_system_notice
        )
    }

    /**
     * Appends a placeholder own message for a file still on the device, with uploadStatus 3,
     * progress 0 and no resourceUrl. Its type is 2 for images and 3 for video. updateLocalPath and
     * updateUploadProgress later find it by localResPath.
     */
    private fun addLocalMessage(localResPath: String, localCoverPath: String?, isVideo: Boolean, account: Account) {
        // The vo label lets the inner PrivateChatMsg copy the outer createTime, so both objects
        // carry the same timestamp.
        val entity = ChatMessageVO().apply vo@{
            uploadStatus = 3
            this.localResPath = localResPath
            this.localCoverPath = localCoverPath
            resourceUrl = null
            progress = 0
            createTime = System.currentTimeMillis()
            localUid = account.uid
            chatMsg = PrivateChatMsg().apply {
                chatMsgType = if (!isVideo) 2 else 3
                senderUid = account.uid
                senderNickname = account.showNickName
                senderAvatarUrl = account.showAvatarUrl
                createTime = this@vo.createTime
            }
            avatarUrl = account.showAvatarUrl
            nickName = account.showNickName
            // chatMsg was assigned a few lines above in this same apply block, so it is set by the
            // time this runs.
            chatMsg.senderUsingNftAvatar = account.usingNftAvatar
        }
        // decideIfShowTime compares against the current last item, or gets null on an empty list,
        // so this must run before addData.
        val lastMsg = if (data.isNotEmpty()) getItem(data.size - 1) else null
        entity.decideIfShowTime(lastMsg)
        addData(entity)
    }

    /**
     * Sets the text with link formatting. A body containing the "[text](target)" pattern is then
     * re-rendered through mTextHandler. For selection action 0, the message is recorded and the
     * helper is told whether the current user sent it.
     */
    private fun bindTextContent(baseViewHolder: BaseViewHolder, entity: ChatMessageVO) {
        val textView = baseViewHolder.getView<IslandTextView>(R.id.tv_content)
        textView.setTextLink(StringUtils.formatText(entity.chatMsg.content))
        if (containsMatch(entity.chatMsg.content, "\\[\\S+\\]\\(\\S+\\)")) {
            textView.setChatMessage(entity, mTextHandler)
        }
        MessageSelectHelper.bind(textView) { id, btn ->
            if (id == 0) {
                selectedMessage = entity
                MessageSelectHelper.setOwnMessage(btn, entity.chatMsg.senderUid == mActivity.userUid)
            }
        }
    }

    private fun resizeImageView(view: ImageView, drawable: Drawable) {
        val originalWidth = view.width
        val originalHeight = view.height
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val aspectRatio = intrinsicWidth.toFloat() / intrinsicHeight

        // 按比例设置目标宽高，限制最大边
        val (targetWidth, targetHeight) = when {
            aspectRatio >= ratioThreshold -> {
                // 超宽图片，按宽度缩放
                maxImageWidth to (maxImageWidth / aspectRatio).toInt()
            }
            else -> {
                // 普通图片，按高度缩放
                (maxImageHeight * aspectRatio).toInt() to maxImageHeight
            }
        }

        // 只有实际宽度不同才调整
        if (originalWidth != targetWidth || originalHeight != targetHeight) {
            // Layout params are reassigned only on change, so a view that already has this size
            // does not request a new layout.
            val layoutParams = view.layoutParams
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            view.layoutParams = layoutParams
        }
    }

    /**
     * Returns early when the view's tag already equals imageUrl. GIFs load through asGif with a
     * listener that resizes the view when ready. Other images load into a SizedDrawableTarget
     * after any pending request on the view is cleared. An empty URL clears both the tag and the
     * image.
     */
    private fun loadImage(
        view: ImageView,
        imageUrl: String,
        originalWidth: Int,
        originalHeight: Int,
        isLocalImage: Boolean,
        isVideo: Boolean
    ) {
        val tag = view.tag?.toString()
        if (StringUtils.isNotEmpty(imageUrl)) {
            if (imageUrl != tag) {
                // The tag must be set before the target is built, because SizedDrawableTarget
                // captures it to recognise its own result.
                view.tag = imageUrl
                // 计算有效的目标尺寸（按最大边缩放）
                val (targetWidth, targetHeight) = when {
                    // The scale is an integer divisor from the longer side, and never less than 1.
                    // Example with maxImageWidth 720: 3000x2000 gives 3000/720 = 4, so 750x500 is
                    // requested. A 500x400 image gives 0, which becomes 1, so its size is kept. A
                    // square image takes the height branch.
                    originalWidth > 0 && originalHeight > 0 -> {
                        // 计算缩放比例，确保不超过最大宽/高
                        val scale = maxOf(
                            1,
                            if (originalWidth > originalHeight) originalWidth / maxImageWidth
                            else originalHeight / maxImageHeight
                        )
                        originalWidth / scale to originalHeight / scale
                    }
                    else -> Int.MIN_VALUE to Int.MIN_VALUE // 使用默认全尺寸
                }

                // Local images load from a File, so the query appended below only reaches remote
                // requests.
                val includeSuffix = !isLocalImage
                val file = if (isLocalImage) File(imageUrl) else null
                var url = imageUrl
                // 非 GIF 且非视频封面时追加 OSS 缩放参数
                if (!url.lowercase(Locale.getDefault()).contains(".gif") && !isVideo) {
                    // Adds an OSS image-processing resize to a width of 120dp in pixels. The
                    // suffix has no ".gif", so the GIF check below sees the same result as before.
                    url = url + "?x-oss-process=image/resize,w_" + DensityUtils.dpToPx(120f) + ",m_lfit"
                }
                if (url.lowercase(Locale.getDefault()).contains(".gif")) {
                    // 对于 GIF 图像，使用 asGif 加载
                    Glide.with(mActivity)
                        .asGif()
                        .load(if (includeSuffix) url else file)
                        .apply(ImageLoader.avatarOptions)
                        .listener(object : RequestListener<GifDrawable> {
                            override fun onResourceReady(
                                resource: GifDrawable,
                                model: Any,
                                target: Target<GifDrawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The view is resized to the GIF's own ratio. Returning false
                                // still lets Glide put the drawable into the view.
                                resizeImageView(view, resource)
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<GifDrawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves failure handling to Glide and the applied
                                // avatar options.
                                return false
                            }
                        })
                        .into(view)
                } else {
                    // 使用自定义目标按尺寸加载
                    Glide.with(mActivity).clear(view)
                    Glide.with(mActivity)
                        .load(if (includeSuffix) url else file)
                        .apply(ImageLoader.defaultOptions)
                        .into(SizedDrawableTarget(view, targetWidth, targetHeight))
                }
            }
        } else {
            // Nulling the tag makes the next non-empty URL count as new, so it will load.
            view.tag = null
            view.setImageDrawable(null)
        }
    }

    private fun bindTimeLabel(baseViewHolder: BaseViewHolder, entity: ChatMessageVO) {
        // Visibility follows isShowTime from decideIfShowTime. The text goes into tv_time_label
        // from the message's createTime.
        baseViewHolder.setGone(R.id.textview_time_label, !entity.isShowTime)
        if (entity.isShowTime) {
            entity.chatMsg?.let {
                baseViewHolder.setText(R.id.tv_time_label,
                    IslandLinkHelper.formatDateTime(it.createTime))
            }
        }
    }

    /**
     * Strips one leading "<div>" (5 characters) and one trailing "</div>" (6 characters), renders
     * the rest as HTML into tv_error_tips, and then makes its URLs open in the app.
     */
    private fun bindSystemNotice(baseViewHolder: BaseViewHolder, entity: ChatMessageVO) {
        var content = entity.chatMsg.systemNotice.content
        if (!TextUtils.isEmpty(content)) {
            if (content!!.startsWith("<div>")) {
                content = content.drop(5)
            }
            if (content.endsWith("</div>")) {
                content = content.dropLast(6)
            }
            // 使用 Html.fromHtml，兼容不同版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                baseViewHolder.setText(R.id.tv_error_tips, Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
            } else {
                @Suppress("DEPRECATION")
                baseViewHolder.setText(R.id.tv_error_tips, Html.fromHtml(content))
            }

            val contentView = baseViewHolder.getView<TextView>(R.id.tv_error_tips)
            linkifyUrls(this.context, contentView)
        }
    }

    /**
     * Rebuilds the text with each URLSpan replaced by a UrlClickSpan over the same range.
     * clearSpans also drops every other span, including styling from the HTML. LinkMovementMethod
     * is what lets clicks reach ClickableSpan.
     */
    private fun linkifyUrls(context: Context?, info: TextView) {
        info.movementMethod = LinkMovementMethod.getInstance()
        val text = info.text
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, URLSpan::class.java)
            val msp = SpannableStringBuilder(text)
            msp.clearSpans()
            for (urls in spans) {
                val url = urls.url
                // Span positions are read from the original text because msp no longer has any
                // spans after clearSpans.
                msp.setSpan(
                    UrlClickSpan(url, context),
                    text.getSpanStart(urls), text.getSpanEnd(urls),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            info.text = msp
        }
    }

    /**
     * Appends an own image that is already uploaded, with progress 100 and resourceUrl set but no
     * local path. updateResourceUrl later matches it by that URL when the server copy arrives.
     */
    fun addUploadedResource(resourceUrl: String?, localAccount: Account) {
        val entity = ChatMessageVO().apply vo@{
            uploadStatus = 3
            this.resourceUrl = resourceUrl
            progress = 100
            createTime = System.currentTimeMillis()
            localUid = localAccount.uid
            chatMsg = PrivateChatMsg().apply {
                chatMsgType = 2
                senderUid = localAccount.uid
                senderNickname = localAccount.showNickName
                senderAvatarUrl = localAccount.showAvatarUrl
                createTime = this@vo.createTime
            }
            avatarUrl = localAccount.showAvatarUrl
            nickName = localAccount.showNickName
            chatMsg.senderUsingNftAvatar = localAccount.usingNftAvatar
        }
        val lastMsg = if (data.isEmpty()) null else getItem(data.size - 1)
        entity.decideIfShowTime(lastMsg)
        addData(entity)
    }

    fun addFileMessage(filePath: String, localAccount: Account) {
        // This creates an image placeholder of message type 2, because isVideo is false.
        addLocalMessage(filePath, null, false, localAccount)
    }

    fun addVideoMessage(filePath: String, previewPath: String?, localAccount: Account) {
        addLocalMessage(filePath, previewPath, true, localAccount)
    }

    /**
     * Types are handled in pairs. Only one type of each pair (2, 4, 6, 21) can show a system
     * notice, and that same type hides tv_notice_text.
     */
    override fun convert(baseViewHolder: BaseViewHolder, entity: ChatMessageVO) {
        when (entity.itemType) {
            100 -> {
                // Type 100 puts its content into the time-label view of the notice layout.
                baseViewHolder.setText(R.id.tv_time_label, entity.chatMsg.content)
            }
            2, 3 -> {
                bindTextContent(baseViewHolder, entity)
                val chatMsg = entity.chatMsg
                // A bound system notice writes tv_error_tips, replacing the error text the other
                // branch would set.
                if (entity.itemType == 2 && chatMsg?.systemNotice != null) {
                    bindSystemNotice(baseViewHolder, entity)
                } else {
                    baseViewHolder.setGone(R.id.iv_failed, !entity.isError)
                    baseViewHolder.setText(R.id.tv_error_tips, entity.errorMsg.nullToEmpty())
                }
                baseViewHolder.setGone(R.id.tv_notice_text, entity.itemType == 2)
                ThumbnailUrlLoader.loadMultiThumb(entity.avatarUrl,
                    baseViewHolder.getView<MultiImageView>(R.id.iv_manage_avatar), entity.chatMsg.isSenderNft)
                bindTimeLabel(baseViewHolder, entity)
            }
            4, 5 -> {
                bindMediaContent(baseViewHolder, entity, false)
                bindTimeLabel(baseViewHolder, entity)
                val chatMsg = entity.chatMsg
                if (entity.itemType == 4 && chatMsg?.systemNotice != null) {
                    bindSystemNotice(baseViewHolder, entity)
                } else {
                    baseViewHolder.setGone(R.id.iv_failed, !entity.isError)
                    baseViewHolder.setText(R.id.tv_error_tips, entity.errorMsg.nullToEmpty())
                }
                baseViewHolder.setGone(R.id.tv_notice_text, entity.itemType == 4)
            }
            6, 7 -> {
                bindMediaContent(baseViewHolder, entity, true)
                bindTimeLabel(baseViewHolder, entity)
                val chatMsg = entity.chatMsg
                if (entity.itemType == 6 && chatMsg?.systemNotice != null) {
                    bindSystemNotice(baseViewHolder, entity)
                } else {
                    baseViewHolder.setGone(R.id.iv_failed, !entity.isError)
                    baseViewHolder.setText(R.id.tv_error_tips, entity.errorMsg.nullToEmpty())
                }
                baseViewHolder.setGone(R.id.tv_notice_text, entity.itemType == 6)
            }
            20, 21 -> {
                ThumbnailUrlLoader.loadMultiThumb(entity.avatarUrl,
                    baseViewHolder.getView<MultiImageView>(R.id.iv_manage_avatar), entity.chatMsg.isSenderNft)
                bindTimeLabel(baseViewHolder, entity)
                val chatMsg = entity.chatMsg
                if (entity.itemType == 21 && chatMsg?.systemNotice != null) {
                    bindSystemNotice(baseViewHolder, entity)
                } else {
                    baseViewHolder.setGone(R.id.iv_failed, !entity.isError)
                    baseViewHolder.setText(R.id.tv_error_tips, entity.errorMsg.nullToEmpty())
                }
                baseViewHolder.setGone(R.id.tv_notice_text, entity.itemType == 21)
                val cardView = baseViewHolder.getView<FriendCardChatMsgView>(R.id.view_friend_card)
                // Safe calls let a message without friend-card data pass null to bindCard.
                cardView.bindCard(entity.chatMsg?.getFriendCardEntity()?.getFriendCardInfo())
            }
        }
    }

    /**
     * While uploading, this shows the progress bar, hides play and pay, and loads the local cover
     * for video or the local file for images. Once done, play and pay show only for video and the
     * remote resourceUrl is loaded. btn_pay exists in some layouts only, hence the null check.
     */
    protected fun bindMediaContent(baseViewHolder: BaseViewHolder, entity: ChatMessageVO, isVideo: Boolean) {
        ThumbnailUrlLoader.loadMultiThumb(entity.avatarUrl,
            baseViewHolder.getView<MultiImageView>(R.id.iv_manage_avatar), entity.chatMsg.isSenderNft)
        val imageView = baseViewHolder.getView<ImageView>(R.id.iv_message)
        val progressBar = baseViewHolder.getView<CircleProgressBar>(R.id.circle_progress)
        val chatMsg = entity.chatMsg
        if (entity.isUploading) {
            progressBar.visibility = View.VISIBLE
            progressBar.setProgress(entity.progress)
            baseViewHolder.setGone(R.id.iv_play, true)
            if (baseViewHolder.getViewOrNull<View>(R.id.btn_pay) != null) {
                baseViewHolder.setGone(R.id.btn_pay, true)
            }
            loadImage(imageView, if (isVideo) entity.localCoverPath else entity.localResPath,
                chatMsg.resourceWidth, chatMsg.resourceHeight, true, isVideo)
        } else {
            progressBar.visibility = View.GONE
            baseViewHolder.setGone(R.id.iv_play, !isVideo)
            if (baseViewHolder.getViewOrNull<View>(R.id.btn_pay) != null) {
                baseViewHolder.setGone(R.id.btn_pay, !isVideo)
            }
            loadImage(imageView, chatMsg.resourceUrl, chatMsg.resourceWidth, chatMsg.resourceHeight, false, isVideo)
        }

        baseViewHolder.setGone(R.id.iv_image_failed, !entity.isError)
    }

    /**
     * Finds the newest item whose tk matches, notifies a change and then removes it. Returns false
     * for an empty list, a null tk or no match.
     */
    fun removeMessage(message: PrivateChatMsg, isMine: Boolean, s: String?): Boolean {
        val itemCount = data.size
        if (itemCount <= 0) return false
        val tk = message.tk ?: return false
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (tk == item.tk) {
                notifyItemChanged(i)
                remove(item)
                return true
            }
        }
        return false
    }

    /**
     * Gives the smallest messageId, or 0 when the list is empty. The comparator never returns 0,
     * which still yields a minimum.
     */
    fun getMinMessageId(): Long = ListStream.of(data)
        .min { el1, el2 -> compareById(el1, el2) }
        .orElse(null)?.messageId ?: 0L

    /**
     * Gives the earliest messageCreateTime the same way, or 0 when empty.
     */
    fun getMinCreateTime(): Long = ListStream.of(data)
        .min { el1, el2 -> compareByCreateTime(el1, el2) }
        .orElse(null)?.messageCreateTime ?: 0L

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Releasing the helper keeps a recycled holder from acting on the message it showed
        // before.
        MessageSelectHelper.unbind(holder) // 解除绑定特殊事件
    }

    /**
     * Renames only the newest matching placeholder and does not redraw. Later updateUploadProgress
     * calls must then pass newPath to find it.
     */
    fun updateLocalPath(localPath: String, newPath: String) {
        val itemCount = data.size
        if (itemCount <= 0) return
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (localPath == item.localResPath) {
                item.localResPath = newPath
                return
            }
        }
    }

    fun updateUploadProgress(localPath: String, resourceUrl: String?, progress: Int) {
        val itemCount = data.size
        if (itemCount <= 0) return
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (localPath == item.localResPath) {
                // Throttles redraws to moves of more than 3 points, or to completion. Example:
                // stored 10 with 12 reported is ignored, but 14 is applied. An ignored report does
                // not store resourceUrl either.
                if (abs(progress - item.progress) > 3 || progress >= 100) {
                    item.resourceUrl = resourceUrl
                    item.progress = progress
                    notifyItemChanged(i)
                }
                return
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Matches the entry added by addUploadedResource through its URL. It swaps in the server
     * message and sets uploadStatus to 0. Nothing happens for an empty list or an empty URL.
     */
    fun updateResourceUrl(message: PrivateChatMsg) {
        val itemCount = data.size
        val resUrl = message.resourceUrl
        if (itemCount <= 0 || StringUtils.isEmpty(resUrl)) return
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (item.resourceUrl != null && item.resourceUrl == resUrl) {
                item.chatMsg = message
                item.uploadStatus = 0
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Matches the newest item by tk, swaps in the server message, clears uploadStatus and sets the
     * error flag. Returns whether an item was found.
     */
    fun updateMessage(message: PrivateChatMsg, isError: Boolean = false): Boolean {
        val itemCount = data.size
        if (itemCount <= 0) return false
        val tk = message.tk ?: return false
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (tk == item.tk) {
                item.chatMsg = message
                item.uploadStatus = 0
                item.isError = isError
                notifyItemChanged(i)
                return true
            }
        }
        return false
    }

    fun updateMessageSuccess(message: PrivateChatMsg): Boolean {
        return updateMessage(message)
    }

    companion object {
        init {
            "[${ChatAdapter::class.java.simpleName}]"
        }

        private fun compareById(msg1: ChatMessageVO, msg2: ChatMessageVO): Int {
            // Returns -1 only when msg1's id is smaller, and 1 otherwise, including equal ids.
            return if ((msg1.messageId - msg2.messageId) < 0) -1 else 1
        }

        private fun compareByCreateTime(msg1: ChatMessageVO, msg2: ChatMessageVO): Int {
            return if ((msg1.messageCreateTime - msg2.messageCreateTime) < 0) -1 else 1
        }
    }

    /**
     * 自定义 Target 以适应尺寸并处理Glide资源
     */
    inner class SizedDrawableTarget(
        private val imageView: ImageView,
        width: Int,
        height: Int
    ) : CustomTarget<Drawable>(width, height) {

        /**
         * Captures the tag at construction, which is the URL loadImage just stored on the view.
         */
        private val requestTag: Any? = imageView.tag

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // A recycled view now showing another URL has a different tag, so this older result is
            // dropped.
            if (imageView.tag != requestTag) return
            // 在回调中调整尺寸
            resizeImageView(imageView, resource)
            // 显式设置图像
            imageView.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Clicks open the URL through DeepLinkRouter, using the context as an Activity, and show a
     * toast when it fails. Links are drawn in the text_link colour without an underline.
     */
    private class UrlClickSpan(private val url: String, private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (context != null && !DeepLinkRouter.getInstance().openUrlStringWithFlag(context as Activity, url, true)) {
                showToast(R.string.app_deep_link_to_web_failed)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ColorUtils.getColor(R.color.text_link)
            ds.isUnderlineText = false
        }
    }
}
