/*
 * Builds a shareable poster bitmap for a friend card from one of two inflated layouts and saves it
 * to a file. setData caches the card, group result, QR text and display config. generateShort then
 * sets the hidden and QR flags and displayType, whose setter calls refreshDisplay to bind the
 * chosen layout, and then captures the view after 500 ms and passes the bitmap to ImageSaver. When
 * a QR badge waits on an asynchronous cover-image load, pendingQrLoads counts those loads and
 * pendingCapture holds the capture until finishQrLoad brings the count back to zero.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.ActivityTagBinding
import app.ui.binding.ImageTextBinding2
import app.ui.binding.ImageTextBinding3
import app.ui.binding.UserCardBinding2
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import com.seldetia.app.ui.vo.PairVO
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setHiddenByFlag
import com.seldetia.app.util.ext.showView
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.helper.AppUtils
import app.helper.ImageSaver
import qrcode.QrCodeGenerator
import app.helper.UserUtils
import image.ImageLoader
import image.ThumbnailUrlLoader
import app.image.ImageUtils
import kotlin.math.min
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Both layouts are inflated and attached in the constructor, so each refresh only toggles root
 * visibility and rebinds views that already exist.
 */
class GenerateFriendsSharePosterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var cardDetailEntity: FriendCardDetailEntity? = null
    private var islandResult: IslandResultEntity? = null
    private var qrContent: String? = null
    /**
     * When true, bindBaseInfo, bindCoverCard, bindNotCoverCard and bindTags return at once, so
     * those views keep whatever they last showed; the two group-info binders do not check this
     * flag.
     */
    private var hidden = false
    private var cardConfig: SocialCardConfig? = null
    /**
     * The cover layout is attached to this view and is visible by default, while the other layout
     * starts hidden.
     */
    val vb = UserCardBinding2.inflate(LayoutInflater.from(context), this, true)
    private val vbNotCover = ActivityTagBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the screen width and is passed as the size argument when the cover photo is loaded in
     * bindCoverCard.
     */
    private var themeColor = AppUtils.getScreenWidth(context)
    private var showWechatQr = true
    /**
     * Counts cover-image loads that are still out for the QR logo. It is raised before each
     * loadRoundedBitmap call and lowered in finishQrLoad, and it never drops below zero.
     */
    private var pendingQrLoads = 0
    /**
     * Holds a capture that was deferred because logo loads were still pending. finishQrLoad runs
     * it and clears it once the count reaches zero.
     */
    private var pendingCapture: (() -> Unit)? = null
    /**
     * Every assignment rebinds through refreshDisplay, even when the value is the same. 0 selects
     * the cover layout and any other value selects the tag layout.
     */
    var displayType = 0
        set(value) {
            field = value
            refreshDisplay()
        }

    init {
        vbNotCover.root.hideView()
    }

    /**
     * Each non-null argument replaces the cached value, and a null leaves the previous one in
     * place, so this method cannot clear a field. It binds nothing itself; views update only when
     * displayType is next assigned.
     */
    fun setData(
        cardDetail: FriendCardDetailEntity?,
        islandResult: IslandResultEntity?,
        qrContent: String?,
        cardConfig: SocialCardConfig?
    ) {
        if (cardDetail != null) {
            this.cardDetailEntity = cardDetail
        }
        if (qrContent != null) {
            this.qrContent = qrContent
        }
        if (islandResult != null) {
            this.islandResult = islandResult
        }
        if (cardConfig != null) {
            this.cardConfig = cardConfig
        }
    }

    /**
     * Collects icon and text pairs, in a fixed order, for each field whose config flag equals 1
     * and that has a value. If cardConfig is null the list stays empty and the section is hidden.
     * For example, height flag 1 with info.height 172 adds the pair (height icon, "172cm").
     */
    private fun bindBaseInfo() {
        if (hidden) {
            return
        }
        val info = cardDetailEntity ?: return
        val infoList = arrayListOf<PairVO<Int, String>>()
        cardConfig?.let { config ->
            if (config.birth == 1 && info.hasBirthday()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_birthday,
                        UserUtils.getZodiacSign(info.birthMonth, info.birthDay)
                    )
                )
            }
            if (config.height == 1 && info.height > 0) {
                infoList.add(PairVO(R.drawable.ic_fc_info_height, "${info.height}cm"))
            }
            if (config.education == 1 && info.education.isNotEmpty()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_education,
                        info.education
                    )
                )
            }
            if (config.graduateInstitution == 1 && info.graduateInstitution.isNotEmpty()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_school,
                        info.graduateInstitution
                    )
                )
            }
            if (config.job == 1 && info.jobPosition.isNotEmpty()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_job,
                        info.jobPosition
                    )
                )
            }
            if (config.company == 1 && info.company.isNotEmpty()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_company,
                        info.company
                    )
                )
            }
            if (config.income == 1 && info.income.isNotEmpty()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_income,
                        info.income
                    )
                )
            }
            if (config.residence == 1 && info.hasResidence()) {
                infoList.add(PairVO(R.drawable.ic_fc_info_residence, "现居住${info.residenceCity}"))
            }
            if (config.hometown == 1 && info.hasHometown()) {
                infoList.add(
                    PairVO(
                        R.drawable.ic_fc_info_hometown,
                        "家乡${info.hometownCity}"
                    )
                )
            }
        }
        // The flex container, its left header and its top line are shown or hidden together, so an
        // empty section leaves no stray divider.
        if (infoList.isEmpty()) {
            vbNotCover.flexGenres.hideView()
            vbNotCover.layoutLeft.hideView()
            vbNotCover.topLine.hideView()
        } else {
            vbNotCover.flexGenres.showView()
            vbNotCover.layoutLeft.showView()
            vbNotCover.topLine.showView()
            // Old children are cleared before new ones are inflated, so repeated refreshes do not
            // pile up duplicate rows.
            vbNotCover.flexGenres.removeAllViews()
            infoList.forEach {
                val vbTag = ImageTextBinding2.inflate(
                    LayoutInflater.from(context), vbNotCover.flexGenres, true
                )
                vbTag.choiceImage.setImageResource(it.first)
                vbTag.choiceText.text = it.second
            }
        }
    }

    /**
     * Chooses male or female assets from isMale(); any value other than male gets the female set.
     * The 35×33 bounds are required because setCompoundDrawables draws using the drawable's own
     * bounds.
     */
    private fun bindCoverCard(vb: UserCardBinding2) {
        if (hidden) {
            return
        }
        val info = cardDetailEntity ?: return
        ThumbnailUrlLoader.loadSizedUrl(
            vb.roundedImage, info.getFirstShowImgUrl(), themeColor
        )
        vb.userName.text = info.nickName
        if (info.isMale()) {
            val drawable = resources.getDrawable(R.drawable.ic_fc_sex_male)
            drawable.setBounds(0, 0, 35, 33)
            vb.tvLike.setCompoundDrawables(drawable, null, null, null)
            vb.tvLike.setBackgroundResource(R.drawable.bg_fc_age_male)
            vb.progressImage.setImageResource(R.drawable.ic_fc_avatar_frame_male)
            vb.tvLikeImage.setImageResource(R.drawable.ic_fc_quote_male)
            vb.line11.setBackgroundResource(R.drawable.bg_fc_divider_male)
        } else {
            val drawable = resources.getDrawable(R.drawable.ic_fc_sex_female)
            drawable.setBounds(0, 0, 35, 33)
            vb.tvLike.setCompoundDrawables(drawable, null, null, null)
            vb.tvLike.setBackgroundResource(R.drawable.bg_fc_age_female)
            vb.progressImage.setImageResource(R.drawable.ic_fc_avatar_frame_female)
            vb.tvLikeImage.setImageResource(R.drawable.ic_fc_quote_female)
            vb.line11.setBackgroundResource(R.drawable.bg_fc_divider_female)
        }
        vb.tvLike.text = info.age.toString()
        if (info.residenceCity.isNullOrBlank()) {
            vb.tvFans.hideView()
        } else {
            vb.tvFans.showView()
            vb.tvFans.text = info.residenceCity
        }
        // A null cardConfig makes showHeight false, so the height chip is hidden even when a
        // height is known.
        val showHeight = cardConfig?.height == 1
        if (showHeight && info.height > 0) {
            vb.tvFollow.showView()
            vb.tvFollow.text = "${info.height}cm"
        } else {
            vb.tvFollow.hideView()
        }
        // The single tvLevel chip shows income for male cards and education for all others, and
        // each is gated by its own config flag.
        if (info.isMale()) {
            val showIncome = cardConfig?.income == 1
            if (showIncome && info.income.isNotEmpty()) {
                vb.tvLevel.showView()
                vb.tvLevel.text = "年收入 ${info.income}"
            } else {
                vb.tvLevel.hideView()
            }
        } else {
            val showEducation = cardConfig?.education == 1
            if (showEducation && info.education.isNotEmpty()) {
                vb.tvLevel.showView()
                vb.tvLevel.text = info.education
            } else {
                vb.tvLevel.hideView()
            }
        }
        // The text is always set, even when the comment is blank. The two calls below then hide
        // the quote icon and the comment text together in that case.
        vb.tvIntroduce.text = "红娘点评：${info.matchmakerComment}"
        vb.tvLikeImage.setHiddenByFlag(info.matchmakerComment.isNullOrBlank())
        vb.tvIntroduce.setHiddenByFlag(info.matchmakerComment.isNullOrBlank())
    }

    private fun bindNotCoverCard(vb: ActivityTagBinding) {
        if (hidden) {
            return
        }
        val info = cardDetailEntity ?: return
        vb.dateText.text = info.nickName
        if (info.isMale()) {
            val drawable = resources.getDrawable(R.drawable.ic_fc_sex_male)
            drawable.setBounds(0, 0, 35, 33)
            vb.actionText.setCompoundDrawables(drawable, null, null, null)
            vb.actionText.setBackgroundResource(R.drawable.bg_fc_age_male)
            vb.icon.setImageResource(R.drawable.ic_fc_avatar_frame_male)
            vb.menuIcon.setImageResource(R.drawable.ic_fc_quote_male)
            vb.divider.setBackgroundResource(R.drawable.bg_fc_divider_male)
        } else {
            val drawable = resources.getDrawable(R.drawable.ic_fc_sex_female)
            drawable.setBounds(0, 0, 35, 33)
            vb.actionText.setCompoundDrawables(drawable, null, null, null)
            vb.actionText.setBackgroundResource(R.drawable.bg_fc_age_female)
            vb.icon.setImageResource(R.drawable.ic_fc_avatar_frame_female)
            vb.menuIcon.setImageResource(R.drawable.ic_fc_quote_female)
            vb.divider.setBackgroundResource(R.drawable.bg_fc_divider_female)
        }
        vb.actionText.text = info.age.toString()
        if (info.residenceCity.isNullOrBlank()) {
            vb.subtitleText.hideView()
        } else {
            vb.subtitleText.showView()
            vb.subtitleText.text = info.residenceCity
        }
        // The social-aim chip gets its 35×35 icon only when it is shown; a blank aim simply hides
        // the chip.
        if (info.socialAim.isNullOrBlank()) {
            vb.countText.hideView()
        } else {
            val drawable = resources.getDrawable(R.drawable.ic_fc_social_aim)
            drawable.setBounds(0, 0, 35, 35)
            vb.countText.setCompoundDrawables(drawable, null, null, null)
            vb.countText.showView()
            vb.countText.text = info.socialAim
        }
        vb.titleText.text = "红娘点评：${info.matchmakerComment}"
        vb.menuIcon.setHiddenByFlag(info.matchmakerComment.isNullOrBlank())
        vb.titleText.setHiddenByFlag(info.matchmakerComment.isNullOrBlank())
    }

    /**
     * Returns without touching the group section when there is no island. When showWechatQr is
     * false the badge is hidden and the description carries the group number instead of a QR code.
     */
    private fun bindCoverGroupInfo(vb: UserCardBinding2) {
        val islandEntity = islandResult?.island ?: return
        ThumbnailUrlLoader.loadSizedUrlPlaceholder(
            vb.includeInfo.avatarImage, islandEntity.coverUrl, 120,
            R.drawable.ic_image_loading
        )
        vb.includeInfo.nameText.text = islandEntity.title
        if (!showWechatQr) {
            vb.includeInfo.badgeImage.hideView()
            vb.includeInfo.descText.text = "下载DoDo，搜群号[${islandEntity.gNo}]，马上认识TA"
        } else {
            vb.includeInfo.badgeImage.showView()
            vb.includeInfo.descText.text = "微信扫码，马上认识TA"
            // This always evaluates to 45.
            val size = min(72, 45)
            val url = islandResult?.island?.coverUrl
            val resizedUrl = ThumbnailUrlLoader.buildResizedUrl(url, size)
            // An empty resized URL builds the QR code right away with the bundled logo. Otherwise
            // the cover is loaded as a rounded bitmap, and that bitmap becomes the QR logo when it
            // arrives.
            if (resizedUrl.isNullOrEmpty()) {
                generateQrcode(null, vb.includeInfo.badgeImage)
            } else {
                // The QR code is built inside this callback, so it is set asynchronously. The
                // capture in generateShort waits for it when it is still pending after 500 ms.
                pendingQrLoads++
                ImageLoader.loadRoundedBitmap(context, url, 10, object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        generateQrcode(resource, vb.includeInfo.badgeImage)
                        // Both the success and the failure callbacks call finishQrLoad, so the
                        // pending count always drops and any waiting capture runs. onLoadCleared
                        // does neither.
                        finishQrLoad()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        generateQrcode(null, vb.includeInfo.badgeImage)
                        finishQrLoad()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
    }

    /**
     * Mirrors bindCoverGroupInfo for the tag layout's info block, including the same pending-load
     * counting around the asynchronous logo load.
     */
    private fun bindNotCoverGroupInfo(vb: ActivityTagBinding) {
        val islandEntity = islandResult?.island ?: return
        ThumbnailUrlLoader.loadSizedUrlPlaceholder(
            vb.infoInclude.avatarImage, islandEntity.coverUrl, 120,
            R.drawable.ic_image_loading
        )
        vb.infoInclude.nameText.text = islandEntity.title
        if (!showWechatQr) {
            vb.infoInclude.badgeImage.hideView()
            vb.infoInclude.descText.text = "下载DoDo，搜群号[${islandEntity.gNo}]，马上认识TA"
        } else {
            vb.infoInclude.badgeImage.showView()
            vb.infoInclude.descText.text = "微信扫码，马上认识TA"
            val size = min(72, 45)
            val url = islandResult?.island?.coverUrl
            val resizedUrl = ThumbnailUrlLoader.buildResizedUrl(url, size)
            if (resizedUrl.isNullOrEmpty()) {
                generateQrcode(null, vb.infoInclude.badgeImage)
            } else {
                pendingQrLoads++
                ImageLoader.loadRoundedBitmap(context, url, 10, object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        generateQrcode(resource, vb.infoInclude.badgeImage)
                        finishQrLoad()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        generateQrcode(null, vb.infoInclude.badgeImage)
                        finishQrLoad()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            }
        }
    }

    /**
     * The capture is cleared before it is invoked, so it runs only once. Example: with two loads
     * pending, the first callback leaves the count at 1 and nothing runs; the second brings it to
     * 0 and runs the chained captures.
     */
    private fun finishQrLoad() {
        if (pendingQrLoads > 0) pendingQrLoads--
        if (pendingQrLoads == 0) {
            val capture = pendingCapture
            pendingCapture = null
            capture?.invoke()
        }
    }

    /**
     * Without qrContent it returns, and the badge keeps its previous image. When no bitmap is
     * given, the bundled logo is decoded and sampled toward 45 px: 240 × 0.3 = 72, and min(72, 45)
     * = 45.
     */
    private fun generateQrcode(bitmap: Bitmap?, ivLogo: ImageView) {
        val content = qrContent ?: return
        val hits = mutableMapOf<EncodeHintType, Any>(
            EncodeHintType.CHARACTER_SET to "utf-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 4,
        )
        val logoSize = (240 * 0.3).toInt()
        val maxLogoSize = min(logoSize, 45)
        val logo = bitmap ?: ImageUtils.decodeSampledResource(
            resources, R.drawable.ic_fc_qr_logo, maxLogoSize, maxLogoSize
        )
        // The code is 60 × 4 = 240 px with the logo scaled to 0.3 of it. Error correction level H
        // lets the code still scan with the logo covering its centre. Black modules on a
        // transparent background are drawn with a 4-module margin.
        ivLogo.setImageBitmap(
            QrCodeGenerator.createQRCode(
                content,
                60 * 4,
                logo,
                0.3f,
                hits,
                Color.BLACK,
                Color.TRANSPARENT
            )
        )
    }

    /**
     * Returns without changes when cardConfig is null or hasTag() is false, so the tag views keep
     * their last state. At most the first 8 display tags are shown.
     */
    private fun bindTags() {
        if (hidden) {
            return
        }
        val info = cardDetailEntity ?: return
        val showTag = cardConfig?.hasTag() ?: return
        if (!showTag) {
            return
        }
        val tagMatchList = info.displayTags
        if (tagMatchList.isNullOrEmpty()) {
            vbNotCover.flexTags.hideView()
            vbNotCover.layoutRight.hideView()
            vbNotCover.bottomLine.hideView()
        } else {
            vbNotCover.flexTags.showView()
            vbNotCover.layoutRight.showView()
            vbNotCover.bottomLine.showView()
            vbNotCover.flexTags.removeAllViews()
            tagMatchList.take(8).forEach {
                val item = ImageTextBinding3.inflate(
                    LayoutInflater.from(context), vbNotCover.flexTags, true
                )
                item.labelText.text = it.tag
                item.labelText.setTextColor(
                    resources.getColor(
                        com.seldetia.app.data.R.color.common_lilac_purple
                    )
                )
                // The icon slot of every tag chip is hidden, so only the purple label on the tag
                // background shows.
                item.iconView.setHiddenByFlag(true)
                item.contentLayout.setBackgroundResource(R.drawable.bg_fc_tag)
            }
        }
    }

    private fun showCoverView(vb: UserCardBinding2) {
        vb.root.visibility = VISIBLE
        bindCoverCard(vb)
        bindCoverGroupInfo(vb)
    }

    private fun showNotCoverView(vb: ActivityTagBinding) {
        vb.root.visibility = VISIBLE
        bindNotCoverCard(vb)
        bindNotCoverGroupInfo(vb)
    }

    /**
     * The other layout is hidden before the chosen one is bound. For the tag layout, base info and
     * tags are bound after the card and group info.
     */
    private fun refreshDisplay() {
        if (displayType == 0) {
            vbNotCover.root.hideView()
            vb.root.showView()
            showCoverView(vb)
        } else {
            vb.root.hideView()
            vbNotCover.root.showView()
            showNotCoverView(vbNotCover)
            bindBaseInfo()
            bindTags()
        }
    }

    /**
     * The order matters: hidden and showWechatQr must be set before displayType, because its
     * setter binds immediately using them. The file path is built from type and the QR flag, so
     * type 1 with a QR code gives "/island_friends_poster_1_true".
     */
    fun generateShort(
        type: Int,
        isShowQrcode: Boolean,
        hidden: Boolean,
        callback: (String?) -> Unit
    ) {
        this@GenerateFriendsSharePosterView.hidden = hidden
        showWechatQr = isShowQrcode
        displayType = type
        captureBitmapDelayed {
            val path = "/island_friends_poster_${type}_${isShowQrcode}"
            // A null bitmap from a view with no size is still passed to saveBitmap, and the
            // callback receives whatever path it reports.
            ImageSaver.saveBitmap(context, it, path) { filePath ->
                callback.invoke(filePath)
            }
        }
    }

    // Draws the view into a bitmap after a short delay so that layout has finished.
    private fun captureBitmapDelayed(callback: (Bitmap?) -> Unit) {
        val view = this
        // If logo loads are still pending after 500 ms, this capture is chained after any earlier
        // deferred one, so every request still runs in order once the loads finish. If they
        // finished earlier, it captures at once.
        postDelayed({
            if (pendingQrLoads > 0) {
                val previous = pendingCapture
                pendingCapture = {
                    previous?.invoke()
                    captureBitmap(view, callback)
                }
            } else {
                captureBitmap(view, callback)
            }
        }, 500)
    }

    companion object {
        /**
         * Returns null when the view has no measured size yet. Otherwise it draws the whole view
         * at its measured size into an ARGB_8888 bitmap, which keeps the QR code's transparent
         * background.
         */
        private fun captureBitmap(view: View, callback: (Bitmap?) -> Unit) {
            if (view.measuredWidth == 0 || view.measuredHeight == 0) {
                callback.invoke(null)
                return
            }
            val result = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            view.draw(canvas)
            canvas.save()
            callback.invoke(result)
        }
    }

    /**
     * Checks only that all four setData inputs have been supplied at least once; it does not check
     * whether a display has been bound.
     */
    fun isReady(): Boolean {
        return cardDetailEntity != null
                && qrContent != null
                && islandResult != null
                && cardConfig != null
    }
}
