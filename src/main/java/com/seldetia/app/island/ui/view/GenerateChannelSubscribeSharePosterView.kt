/*
 * A poster view that shows an island's cover, title and a share-link QR code together with a
 * channel's title, notice, subscriber count and subscription price, then snapshots itself into a
 * saved image. populate stores the data and binds it. generateShort waits 200 ms, renders the
 * measured view to a bitmap and hands back the saved file path.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.ItemUserProfileBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.image.ImageUtils
import app.helper.AppUtils
import app.helper.ImageSaver
import app.helper.NumberFormatUtil
import qrcode.QrCodeGenerator
import image.ThumbnailUrlLoader
import java.util.HashMap

class GenerateChannelSubscribeSharePosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {


    /**
     * Inflated straight into this FrameLayout, so the binding's content is what gets drawn into
     * the captured poster.
     */
    val vb: ItemUserProfileBinding =
        ItemUserProfileBinding.inflate(LayoutInflater.from(context), this, true)

    private var channel: IslandChannelEntity? = null
    private var shareUrl: String? = null
    private var onPosterUpdated: (() -> Unit)? = null
    private var island: IslandEntity? = null

    init {
        AppUtils.getScreenWidth(context)
    }

    private fun bindChannelInfo() {

        channel?.let { channelEntity ->

            vb.levelText.text = StringUtils.formatText(channelEntity.title)
            vb.nicknameText.text = channelEntity.notice

            // The subscriber count and its label show only above 8 subscribers; with 9 the text
            // reads the count followed by a suffix.
            if (channelEntity.subscriberInfo.subscriberCount > 8) {
                vb.fansText.showView()
                vb.signText.showView()
                vb.fansText.text = channelEntity.subscriberInfo.subscriberCount.toString() + "人"
            } else {
                vb.fansText.hideView()
                vb.signText.hideView()
            }

            vb.followingText.text = "¥ " + NumberFormatUtil.formatPermille(
                channel!!.subscriptionBell.toDouble()
            )

            vb.likeText.text = "/" + channel!!.subscriptionPeriodDesc

        }

    }

    private fun bindIslandInfo() {

        island?.let { islandEntity ->

            ThumbnailUrlLoader.loadSizedUrlPlaceholder(
                vb.profileAvatar,
                islandEntity.coverUrl,
                120, R.drawable.profile_default_background
            )

            vb.followText.text = islandEntity.title
            vb.badgeImage.showView()
            // Runs only inside the island block, so with no island no QR code is made and
            // onPosterUpdated is not called.
            generateQrCode(null, vb.badgeImage)

        }

    }


    private fun generateQrCode(logo: Bitmap?, qrImage: ImageView) {

        // With no share URL there is nothing to encode, so neither the QR image nor the update
        // callback is set.
        shareUrl ?: return
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        // Level H is the highest error correction ZXing offers, leaving room for the logo drawn
        // over the code.
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 4

        val qrLogo: Bitmap? = if (logo == null) {
            // 30% of the 240 px code is 72, which is capped to 45, so the logo is decoded at 45 by
            // 45 px.
            val logoSize = (240 * 0.3).toInt().coerceAtMost(45)
            ImageUtils.decodeSampledResource(resources, R.drawable.licence_logo, logoSize, logoSize)
        } else {
            logo
        }

        val qRcodeBitmap = QrCodeGenerator.createQRCode(
            shareUrl!!, 240, qrLogo, 0.3f,
            hints, Color.BLACK, Color.TRANSPARENT
        )

        qrImage.setImageBitmap(qRcodeBitmap)
        // Invoked from bindIslandInfo, which populate calls before bindChannelInfo, so the
        // callback runs before the channel fields are bound.
        onPosterUpdated?.invoke()
    }

    /**
     * 生成的图片需要确定宽高大小，不能为0
     */
    private fun captureDelayed(callback: (Bitmap?) -> Unit) {

        val self = this
        self.postDelayed({ captureBitmap(self, callback) }, 200)

    }

    private fun captureBitmap(component: FrameLayout, callback: (Bitmap?) -> Unit) {

        // An unmeasured view would give a zero-sized bitmap, which createBitmap rejects, so null
        // is passed back instead.
        if (component.getMeasuredWidth() == 0
            || component.getMeasuredHeight() == 0
        ) {
            callback(null)
            return
        }

        val width = component.getMeasuredWidth()
        val height = component.getMeasuredHeight()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)


        val c = Canvas(bitmap)
        // Draws the whole view hierarchy onto the bitmap at its measured size.
        component.draw(c)
        c.save()

        callback(bitmap)

    }

    /**
     * Saves under the given name through ImageSaver; the caller's callback runs only when a
     * non-null file path comes back.
     */
    fun generateShort(callback: (fileUrl: String) -> Unit) {
        captureDelayed { bitmap ->
            ImageSaver.saveBitmap(
                context,
                bitmap,
                "/island_subscribe_channel_poster"
            ) { fileUrl ->
                fileUrl?.let(callback)
            }
        }
    }


    fun populate(
        channel: IslandChannelEntity?,
        island: IslandEntity?,
        shareUrl: String?,
        onPosterUpdated: () -> Unit
    ) {

        this.onPosterUpdated = onPosterUpdated
        this.channel = channel
        this.island = island
        this.shareUrl = shareUrl

        // The root is forced visible so the bound content draws in the captured poster.
        vb.root.visibility = VISIBLE

        this.bindIslandInfo()
        this.bindChannelInfo()

    }

}
