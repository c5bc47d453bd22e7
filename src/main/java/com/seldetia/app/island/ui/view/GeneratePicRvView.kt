/*
 * Lays out an island post as a vertical list that can be rendered to a picture. A header shows
 * title, content, author avatar, nickname and date, the post's images fill the middle, and a
 * footer carries a QR code. The header and footer bindings are inflated without a parent and
 * handed to ResourceImageAdapter, so all three sections sit in one RecyclerView. Callers fill each
 * part through its setter, in any order. Null or empty input either hides a header line or leaves
 * earlier data in place.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.AppUtils
import app.image.ImageUtils
import app.ui.binding.AvatarItemBinding2
import app.ui.binding.ConstraintRecyclerBinding2
import app.ui.binding.TitleContentItemBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.TimeFormatter
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.ui.adapter.ResourceImageAdapter
import com.seldetia.app.island.util.DodoUrlBuilder
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImage
import com.seldetia.app.util.ext.showView
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import qrcode.QrCodeGenerator

class GeneratePicRvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val vb = ConstraintRecyclerBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * Inflated with no parent because the adapter attaches it as its header row.
     */
    private val header = TitleContentItemBinding.inflate(LayoutInflater.from(context), null, false)
    private val footer = AvatarItemBinding2.inflate(LayoutInflater.from(context), null, false)
    /**
     * Starts empty; rows arrive only through setList.
     */
    val mAdapter = ResourceImageAdapter(mutableListOf())

    init {
        setupRecycler()
    }

    private fun setupRecycler() {
        vb.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GeneratePicRvView.mAdapter
        }
        // Header and footer are added once here, so they stay around any list set later.
        mAdapter.addHeaderView(header.root)
        mAdapter.addFooterView(footer.root)
    }

    fun setJumpQrCode(islandInfo: IslandEntity?,groupNo: Long){
        if (islandInfo != null) {
            islandInfo.coverUrl?.let {}
            // The QR encodes an app link built from groupNo alone; islandInfo only decides whether
            // a code is made.
            val islandUrl = DodoUrlBuilder.buildAppLinkUrl(groupNo)
            // Logo is 29% of the 98 dp QR size in pixels, capped at 60: at density 2, 196 gives
            // 56; at density 3, 294 gives 85, cut to 60.
            val size = (AppUtils.dp2px(context, 72+26f) * 0.29).toInt().coerceAtMost(60)
            val logoBitmap = ImageUtils.decodeSampledResource(resources, R.drawable.ic_logo_72, size, size)
            // UTF-8, level H and a quiet zone of 4, the same settings as the share poster.
            val hints = HashMap<EncodeHintType, Any>().apply {
                put(EncodeHintType.CHARACTER_SET, "utf-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                put(EncodeHintType.MARGIN, 4)
            }
            val qrBitmap =
                QrCodeGenerator.createQRCode(islandUrl, AppUtils.dp2px(context, 72+26f), logoBitmap, 0.29f, hints)
            footer.image.setImageBitmap(qrBitmap)
        }
    }

    fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title)) {
            // Null or empty hides the title line; otherwise the text is set and the line shown.
            header.title.hideView()
        } else {
            header.title.text = title
            header.title.showView()
        }
    }

    fun setContent(content: String?) {
        if (TextUtils.isEmpty(content)) {
            header.name.hideView()
        } else {
            header.name.showView()
            header.name.text = content
        }
    }

    fun setImgListData(imgList: List<IsResourceInfoEntity>?) {
        if (!imgList.isNullOrEmpty()) {
            // A null or empty list keeps the current rows rather than clearing them.
            mAdapter.setList(imgList)
        }
    }

    fun setData(islandPostData: IsPostPublicEntity?) {
        // A null entity changes nothing; a null avatar URL keeps the previous image while nickname
        // and time are still set.
        islandPostData?.apply {
            // 加载头像
            originalAvatarUrl?.let { avatarUrl ->
                header.avatar.loadImage(context,avatarUrl)
            }
            // 设置昵称
            header.description.text = originalNickname

            // 设置发布时间
            header.date.text = TimeFormatter.formatFullTime(createTime)
        }
    }

    fun setImgList(imageUrls: List<IsResourceInfoEntity>?) {
        // Same as setImgListData: empty input keeps the existing rows.
        if (!imageUrls.isNullOrEmpty()) {
            mAdapter.setList(imageUrls)
        }
    }
}
