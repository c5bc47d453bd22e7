/*
 * Shows a friend card's proprietary text and photo album. The section is visible only when the
 * config opens proprietary info and the viewer is an admin or in edit state. Tapping the title's
 * text view opens the edit screen with the current content and images. It also records the card as
 * exposed under this class's simple name, so the divider hint that onCardDataSet shows in edit
 * state stays hidden from then on. Tapping a photo builds a preview list from the album's network
 * images and opens ImagePreview at the tapped position.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.data.R
import com.seldetia.app.island.friends.detail.entity.FriendDetailProprietaryEntity
import com.seldetia.app.island.friends.detail.fragment.FriendCardEditPhotoWallFragment
import com.seldetia.app.island.ui.helper.ImageInfoHelper
import com.seldetia.app.island.ui.view.NineAlbumView
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.FriendCardProprietaryBinding
import appinfo.AppInfo
import friendcard.CardExposureTracker
import app.nav.AppNavigator

/**
 * 描述：朋友卡片：专属信息
 */
class FriendCardInfoProprietary @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout becomes this card's child.
     */
    val binding = FriendCardProprietaryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.cardTitle.textView.setDebouncedClickListener {
            // The click does nothing while cardData is null.
            cardData?.let { card ->
                AppNavigator.getInstance().gotoFriendCardProprietaryEdit(
                    context, FriendDetailProprietaryEntity(
                        card.proprietaryInformationContent,
                        card.proprietaryInformationImages,
                    )
                )

                // Hides the divider now and records exposure, so later onCardDataSet calls see the
                // exposed flag and keep it hidden; the key is this class's simple name.
                binding.cardTitle.dividerView.visibility = View.GONE
                CardExposureTracker.markExposed(card, this::class.java.simpleName)
            }
        }

        binding.albumView.mOperateListener = object : NineAlbumView.OperateListener {
            override fun onPhotoClick(
                position: Int,
                data: FriendCardEditPhotoWallFragment.PhotoItem,
                view: View,
            ) {
                // Rebuilt from the album's current data on every tap, skipping items whose
                // netImage is null.
                val list = mutableListOf<ImageInfo>()
                binding.albumView.data.forEach {
                    val netImage = it.netImage
                    if (netImage != null) {
                        val imageInfo = ImageInfoHelper.toImageInfoFromResource(netImage)
                        list.add(imageInfo)
                    }
                }

                // The preview has no download button, closes on tap and zooms from the tapped view
                // over 500 ms.
                ImagePreview.getInstance()
                    .setContext(context)
                    .setIndex(position) // 放大显示第几个图片，从0开始计数
                    .setImageInfoList(list) // 放大显示图片的链接地址集合
                    .setShowDownButton(false)
                    .setEnableClickClose(true)
                    .setTransitionView(view)
                    .setTransformModeTip(context.getString(R.string.island_msg_toggle_transform_mode))
                    .setFolderName("BigImageViewDownload")
                    .setZoomTransitionDuration(500)
                    .start()
            }
        }
    }

    override fun onCardDataSet() {
        // The edit entry appears only in edit state.
        binding.cardTitle.textView.visibility = if (isEditState) View.VISIBLE else View.GONE

        // The divider hint shows only in edit state before the first exposure. For example, on the
        // first edit view it is visible; after one tap on the edit entry it stays gone.
        if (isEditState && !CardExposureTracker.isExposed(cardData, this::class.java.simpleName)) {
            binding.cardTitle.dividerView.visibility = View.VISIBLE
        } else {
            binding.cardTitle.dividerView.visibility = View.GONE
        }
    }

    override fun updateView() {
        // Without card data nothing is updated, and the previous visibility is kept.
        val card = cardData ?: return

        binding.cardTitle.titleText.text = AppInfo.instance.proprietaryTitle()
        binding.tvTip.text = AppInfo.instance.proprietaryTip()

        // A null config counts as closed. For example, an admin whose config has
        // isOpenProprietaryInfo false gets the whole card hidden.
        if (config?.isOpenProprietaryInfo == true && (isAdmin || isEditState)) {
            visibility = View.VISIBLE

            val proprietaryInformationContent = card.proprietaryInformationContent
            val proprietaryInformationImages = card.proprietaryInformationImages
            // The empty layout is used only when both text and images are null or empty. Empty
            // text with one image shows the content block with the text view hidden.
            if (proprietaryInformationContent.isNullOrEmpty() && proprietaryInformationImages.isNullOrEmpty()) {
                binding.layoutEmpty.contentLayout.visibility = View.VISIBLE
                binding.llContent.visibility = View.GONE
            } else {
                if (proprietaryInformationContent.isNullOrEmpty()) {
                    binding.tvContent.visibility = View.GONE
                } else {
                    binding.tvContent.text = proprietaryInformationContent
                    binding.tvContent.visibility = View.VISIBLE
                }
                binding.albumView.setEntities(proprietaryInformationImages)

                binding.layoutEmpty.contentLayout.visibility = View.GONE
                binding.llContent.visibility = View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }

    }
}
