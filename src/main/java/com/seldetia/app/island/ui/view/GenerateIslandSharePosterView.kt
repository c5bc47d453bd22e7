/*
 * Builds a share poster for an island in one of three layouts and saves it as a PNG image. All
 * three bindings are inflated into this LinearLayout at construction. Assigning displayType hides
 * them all, then shows and fills the one matching 0, 1 or 2, taking cover, title and group number
 * from islandInfo and the QR code and invite code from inviteInfo. setIslandAndInvite has to run
 * before generatePoster. generatePoster sets the type, waits 500 ms, draws the view into a bitmap
 * and passes the saved file path to its callback.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.helper.ImageSaver
import app.image.ImageUtils
import app.ui.binding.CardItemBinding2
import app.ui.binding.ProfileHeaderBinding6
import app.ui.binding.RoomCardBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.UserInviteInfo
import com.seldetia.app.util.ext.applyAntonFont
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import de.hdodenhof.circleimageview.CircleImageView
import image.ImageLoader
import qrcode.QrCodeGenerator

/**
 * 海报生成View
 */
class GenerateIslandSharePosterView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Source of cover, title, group number and description for every layout; it is read only while
     * a layout is bound, so a later change shows only after displayType is assigned again.
     */
    var islandInfo: IslandEntity? = null
    /**
     * Supplies the QR text and invite code; a null value leaves the QR image and invite groups as
     * they were.
     */
    var inviteInfo: UserInviteInfo? = null

    //设置展示类型
    var displayType = 0
        set(value) {
            // Any assignment, even of the current value, re-binds at once, so islandInfo and
            // inviteInfo need to be set beforehand.
            field = value
            refreshDisplay()
        }
    /**
     * Portrait layout, type 0; it is the only one visible after construction, though nothing is
     * bound into it until displayType is assigned.
     */
    val vb = CardItemBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * Landscape layout, type 1, with the smallest QR code.
     */
    val vbLandscape = ProfileHeaderBinding6.inflate(LayoutInflater.from(context), this, true)
    /**
     * QR-code layout, type 2, which gets the largest QR bitmap.
     */
    val vbErcode = RoomCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The other two layouts start hidden so only the portrait one takes space.
        vbLandscape.root.visibility = View.GONE
        vbErcode.root.visibility = View.GONE
    }

    //设置Island和邀请信息
    fun setIslandAndInvite(islandEntity: IslandEntity?,inviteEntity: UserInviteInfo?){
        // Only stores the values; nothing is redrawn until displayType is assigned, which
        // generatePoster does.
        this.islandInfo = islandEntity
        this.inviteInfo = inviteEntity
    }

    //生成海报的逻辑
    fun generatePoster(displayType:Int,callback: (String) -> Unit) {
        // Goes through the setter, so the chosen layout is bound before the delayed capture.
        this.displayType = displayType
        // The bitmap may be null when the view had no measured size at capture time.
        captureBitmapDelayed { bitmap ->
            val fileName = when(displayType){
                // Each type gets its own file name, so posters of different types do not overwrite
                // each other, while repeating a type reuses the same name.
                2-> "/island_poster_qrcode.png"
                1->"/island_poster_landscape.png"
                else -> "/island_poster.png"
            }
            // The caller's callback runs only when a path comes back; a null path is dropped.
            ImageSaver.saveBitmap(context, bitmap,fileName) {path->
                path?.let(callback)
            }
        }
    }

    fun refreshDisplay() {
        // All three are hidden first so switching types leaves only the new layout visible; a
        // value other than 0, 1 or 2 leaves none visible.
        vb.root.visibility = View.GONE
        vbLandscape.root.visibility = View.GONE
        vbErcode.root.visibility = View.GONE
        when (displayType) {
            0 -> bindPortrait()
            1 -> bindLandscape()
            2 -> bindErcode()

        }
    }

    fun bindPortrait() {
        vb.root.visibility = View.VISIBLE

        // No islandInfo check here; bindIslandText simply does nothing when it is null.
        bindIslandText(
            avatar = vb.avatarImage,
            defaultCover = vb.frameLayout,
            initialText = vb.valueText,
            titleText = vb.footerText,
            groupNumberText = vb.statusText,
            memberText = vb.infoText,
            descText = vb.titleText
        )
        // Passes both groups and the invite text, so the invite-code branch of bindInviteInfo runs
        // for this layout.
        bindInviteInfo(
            ivIslandQrCode = vb.imageView,
            group = vb.groupSecond,
            group2 = vb.groupFirst,
            tvInviteInfo = vb.subtitleText
        )

    }
    fun bindErcode() {
        vbErcode.root.visibility = View.VISIBLE
        // Unlike the other two layouts, the QR code is skipped as well when islandInfo is null,
        // even if inviteInfo is set.
        if(islandInfo != null){
            // No descText is passed, so this layout shows no description.
            bindIslandText(
                avatar = vbErcode.civCover,
                defaultCover = vbErcode.llCover,
                initialText = vbErcode.tvDesc,
                titleText = vbErcode.tvTag,
                groupNumberText = vbErcode.tvStatus,
                memberText = vbErcode.tvName,
            )
            // Only the QR image is passed; with the groups null, the invite code is not shown
            // here.
            bindInviteInfo(
                ivIslandQrCode = vbErcode.ivBadge,
            )
        }

    }
    fun bindLandscape() {
        vbLandscape.root.visibility = View.VISIBLE
        bindIslandText(
            avatar = vbLandscape.iv,
            defaultCover = vbLandscape.profileHeaderFl,
            initialText = vbLandscape.profileNoticeTv,
            titleText = vbLandscape.tvAlbumCount,
            groupNumberText = vbLandscape.tvCharacterCount,
            memberText = vbLandscape.tvLikeCount,
            descText = vbLandscape.tvVerify
        )

        bindInviteInfo(
            ivIslandQrCode = vbLandscape.iv2,
            group = vbLandscape.group,
            group2 = vbLandscape.group2,
            tvInviteInfo = vbLandscape.tvVoiceCount
        )
    }

    //绑定话题基本信息
    private fun bindIslandText(
        avatar: CircleImageView,
        defaultCover: FrameLayout,
        initialText: TextView,
        titleText: TextView,
        groupNumberText: TextView,
        memberText: TextView,
        descText: TextView? = null,
    ) {
        // Does nothing when islandInfo is null, leaving whatever the views last showed.
        islandInfo?.run {
            // A non-blank cover URL shows the round image and hides the placeholder frame;
            // otherwise the reverse.
            if (coverUrl.isNotBlank()) {
                avatar.visibility = View.VISIBLE
                defaultCover.visibility = View.GONE
                ImageLoader.loadWithViewContext(context, this.coverUrl, avatar)
            } else {
                defaultCover.visibility = View.VISIBLE
                avatar.visibility = View.GONE
                // Takes at most two characters: "Blue Isle" gives "Bl", "A" gives "A", and an
                // empty title gives an empty string without failing.
                val cnt = if (title.length < 2) title.length else 2
                val initial = title.substring(0, cnt)
                initialText.text = initial
            }

            titleText.text = this.title
            // Prefixes the group number with a fixed label.
            groupNumberText.text = "超级群号 $gNo"
            if (descText != null) {
                descText.text = this.description
            }

            // The member view is hidden in every layout.
            memberText.visibility = GONE
        }
    }

    //绑定话题邀请信息
    fun bindInviteInfo(
        ivIslandQrCode: ImageView,
        group: Group? = null,
        group2: Group? = null,
        tvInviteInfo: TextView? = null,
    ) {
        // Nothing changes when inviteInfo is null.
        inviteInfo?.run {
            if (!inviteQRCodeText.isNullOrBlank()) {
                // 计算二维码尺寸
                val qrSize = when (displayType) {
                    2 -> 800
                    1 -> 150
                    else -> 300
                }

                // 构建二维码提示
                val hints = HashMap<EncodeHintType, Any>()
                // UTF-8 for non-ASCII text, level H, the highest correction level in ZXing, to
                // leave the most redundancy with a logo in the code, and a quiet zone of 4
                // modules.
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                hints[EncodeHintType.MARGIN] = 4

                // 加载logo并缩放
                val logoSize = (qrSize * 0.3).toInt().coerceAtMost(45) // 限制logo大小
                // Logo is 30% of the QR size capped at 45: 300 gives 90 and 800 gives 240, both
                // cut to 45, and 150 gives exactly 45, so every type uses a 45 logo.
                val logoBitmap = ImageUtils.decodeSampledResource(
                    context.resources,
                    R.drawable.ic_logo_72,
                    logoSize,
                    logoSize
                )

                // 生成二维码图片
                val ivIslandQrCodeBitmap = QrCodeGenerator.createQRCode(
                    inviteQRCodeText,
                    qrSize,
                    logoBitmap,
                    0.3f,
                    hints
                )
                // The new bitmap replaces the old one; a blank QR text keeps the previous image.
                ivIslandQrCode.setImageBitmap(ivIslandQrCodeBitmap)
            }

            // The invite row is touched only when all three views are given.
            if (group != null && group2 != null && tvInviteInfo != null) {
                // An invite code hides group and shows group2 with the code in the Anton font;
                // without a code group shows and group2 hides.
                if (!inviteCode.isNullOrBlank()) {
                    group.visibility = View.GONE
                    tvInviteInfo.applyAntonFont()
                    tvInviteInfo.text = inviteCode
                    group2.visibility = View.VISIBLE
                } else {
                    group.visibility = View.VISIBLE
                    group2.visibility = View.GONE
                }
            }
        }

    }

    /**
     * 带延时截屏
     */
    fun captureBitmapDelayed(callback: (Bitmap?) -> Unit) {
        // Waits 500 ms on the view's message queue so the layout changes made by the setter are
        // measured before drawing.
        postDelayed({ captureBitmap(this,callback) }, 500)
    }

    companion object {
        /**
         *  截屏
         */
        private fun captureBitmap(view: GenerateIslandSharePosterView, callback: (Bitmap?) -> Unit) {
            // 尺寸为0时无法创建Bitmap
            if (view.measuredWidth == 0 || view.measuredHeight == 0) {
                callback(null)
            } else {
                // ARGB_8888 uses four bytes per pixel, so 1080 by 1920 takes about 8.3 MB.
                val bitmap = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                // Draws the whole hierarchy at its measured size; gone children are not drawn.
                view.draw(canvas)
                canvas.save()
                // The bitmap is handed to the caller from here on.
                callback(bitmap)
            }
        }
    }
}
