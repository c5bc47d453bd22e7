/*
 * Lays out an island post as one scrollable picture. It holds a card with title, content, avatar,
 * nickname and publish time, a single large image, and a row with a QR code. Every setter writes
 * into the one ScrollViewBinding and can be called in any order. Null or empty input either hides
 * a line or leaves the view as it was.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import app.helper.AppUtils
import app.image.ImageUtils
import app.ui.binding.ScrollViewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.TimeFormatter
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.util.DodoUrlBuilder
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImage
import com.seldetia.app.util.ext.showView
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import qrcode.QrCodeGenerator

class GeneratePicScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {
    val vb = ScrollViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun setTitle(title: String?) {
        // Null or empty hides the title line; otherwise the text is set and the line shown.
        if (TextUtils.isEmpty(title)) {
            vb.includedCard.title.hideView()
        } else {
            vb.includedCard.title.text = title
            vb.includedCard.title.showView()
        }
    }


    fun setContent(content: String?) {
        // Same rule for the content line: null or empty hides it.
        if (TextUtils.isEmpty(content)) {
            vb.includedCard.name.hideView()
        } else {
            vb.includedCard.name.showView()
            vb.includedCard.name.text = content
        }
    }

    // 设置图片
    fun setImage(imgBitmap: Bitmap?) {
        // A null bitmap keeps the image already shown.
        if (imgBitmap != null) {
            vb.image.setImageBitmap(imgBitmap)
        }
    }

    // 设置网络图片
    fun setWebImage(imageUrl: Bitmap?) {
        // Takes a bitmap despite its parameter name and behaves exactly like setImage.
        if (imageUrl != null) {
            vb.image.setImageBitmap(imageUrl)
        }
    }

    fun setData(islandPostData: IsPostPublicEntity?) {
        // Unlike the list view, the time here gets a fixed publish prefix.
        islandPostData?.apply {
            // 加载头像
            originalAvatarUrl?.let { avatarUrl ->
                vb.includedCard.avatar.loadImage(context,avatarUrl)
            }
            // 设置昵称
            vb.includedCard.description.text = originalNickname

            // 设置发布时间
            vb.includedCard.date.text = "发布于 ${TimeFormatter.formatFullTime(createTime)}"
        }
    }

    // 隐藏时间和版权
    fun hideTimeAndCopyright(time: String?, rightText: String?) {
        // Hides both lines on every call; the arguments are not read.
        vb.subtitleText.hideView()
        vb.titleText.hideView()
    }

    fun setJumpQrCode(islandInfo: IslandEntity?,groupNo: Long){
        if (islandInfo != null) {
            islandInfo.coverUrl?.let {}
            // Encodes an app link from groupNo; the QR is 98 dp in pixels and the logo 29% of
            // that, capped at 60, so 294 at density 3 gives 85, cut to 60.
            val islandUrl = DodoUrlBuilder.buildAppLinkUrl(groupNo)
            val size = (AppUtils.dp2px(context, 72+26f) * 0.29).toInt().coerceAtMost(60)
            val logoBitmap = ImageUtils.decodeSampledResource(resources, R.drawable.ic_logo_72, size, size)
            val hints = HashMap<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "utf-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                put(EncodeHintType.MARGIN, 4)
            }
            val qrBitmap =
                QrCodeGenerator.createQRCode(islandUrl, AppUtils.dp2px(context, 72+26f), logoBitmap, 0.29f, hints)
            // The QR goes into the image of the included row.
            vb.includedRow.image.setImageBitmap(qrBitmap)
        }
    }
}
