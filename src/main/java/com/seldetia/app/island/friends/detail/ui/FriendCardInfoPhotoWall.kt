/*
 * Shows a friend's profile card: a swipeable photo banner built from the figure album followed by
 * the life album, plus name, gender styling, age, city, social aim, verification badges and an
 * optional free-offer countdown. updateView rebuilds photoList from cardData, pushes it to the
 * banner, then calls updateProfileFields and updateVerifyBadges. The page listener, the page-click
 * preview and the item factory all read that same photoList, so its order sets the page numbers.
 * cardData, config and isEditState are not declared here and are read at each call, so clicks and
 * refreshes use their current values. This view owns the countdown timer: startFreeCountdown
 * replaces any running timer and onDetachedFromWindow cancels it.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.seldetia.app.R
import banner.BannerItemFactory
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.friends.detail.entity.FriendDetailAlbumEntity
import com.seldetia.app.island.ui.dialog.CustomBottomAttachDarkPopup
import com.seldetia.app.island.ui.helper.ImageInfoHelper
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.seldetia.app.ui.xpopup.enums.PopupPosition
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import app.ui.binding.HomeHeaderBinding
import app.helper.AppUtils
import app.helper.UserUtils
import image.ImageLoader
import app.nav.AppNavigator
import popup.PopupBuilderHost
import watcher.PopupImageWatcher
import kotlin.math.min

/**
 * 朋友动态 信息墙 图片
 */
class FriendCardInfoPhotoWall @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the header layout becomes this view's child, and all
     * later view access goes through this binding.
     */
    val binding = HomeHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    // 照片列表
    var photoList: ArrayList<IsResourceInfoEntity> = ArrayList()

    // 限时免费获取微信时间
    var countDownFreeTime: CountDownTimer? = null

    /**
     * Setup here only wires listeners and styling; the data they read, photoList and cardData, is
     * filled in later by updateView.
     */
    init {
        binding.indicatorView.setNormalColor(context.resources.getColor(com.seldetia.app.data.R.color.list_enter_right_color, null))
            .setIndicatorStyle(3).setNormalRadius(3f).setSelectedRadius(3f)
            .setIndicatorSpacing(4f).setSelectedRatio(1.3f).setSelectedColor(context.resources.getColor(com.seldetia.app.data.R.color.common_green, null))
        binding.bannerView.setIndicator(binding.indicatorView, false)
            .setItemFactory(PhotoWallImageLoader())
        binding.bannerView.setPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Keeps the counter in step with swipes. position is zero-based, so the third page
            // shows 3/N, with N read from photoList at that moment.
            override fun onPageSelected(position: Int) {
                binding.leftText.text = "${position + 1}/${photoList.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.bannerView.setOnPageClickListener { view, position ->
            if (photoList.isEmpty()) {
                return@setOnPageClickListener
            }
            // Converts every photo in photoList order, so the clicked banner position indexes the
            // same photo in the preview.
            val previewPhotoList = ArrayList<ImageInfo>()
            for (image in photoList) {
                val imageInfo = ImageInfoHelper.toImageInfoFromResource(image)
                previewPhotoList.add(imageInfo)
            }
            ImagePreview.getInstance().setContext(context).setIndex(position).setImageInfoList(previewPhotoList).setShowDownButton(false).setEnableClickClose(true)
                .setTransitionView(binding.bannerView)
                .setDownloadTip(context.getString(R.string.textview_image_download_success))
                .setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500)
                .start()
        }
        binding.subtitleText.setDebouncedClickListener {
            // Passes both albums separately, plus the social tag from the view-model provider when
            // one exists; any of them may be null.
            FriendDetailAlbumEntity(cardData?.figureAlbum, cardData?.lifeAlbum, viewModelProvider?.invoke()?.socialTag).let {
                AppNavigator.getInstance().gotoFriendCardEditAlbum(context, it, config)
            }
        }
        binding.cardRight.setDebouncedClickListener {
            // Same condition that updateVerifyBadges uses for visibility, so a click does nothing
            // in edit state or once the card loses real-person status.
            if (cardData?.isRealManIdentity() == true && !isEditState) {
                showVerifyTip(binding.cardRight, context.getString(R.string.avatar_verify_complete))
            }
        }
        binding.cardLeft.setDebouncedClickListener {
            if (cardData?.userIdentity == true && !isEditState) {
                showVerifyTip(binding.cardLeft, context.getString(R.string.account_verify_complete))
            }
        }
    }

    inner class PhotoWallImageLoader : BannerItemFactory {

        /**
         * The banner hands back items from photoList as Any, so the cast relies on setPages
         * receiving only IsResourceInfoEntity. An empty resourceUrl falls back to the default
         * banner drawable instead of loading.
         */
        override fun createView(context: Context, position: Int, item: Any): View {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val info = item as IsResourceInfoEntity
            if (StringUtils.isNotEmpty(info.resourceUrl)) {
                ImageLoader.loadWithViewContext(context, info.resourceUrl, imageView)
            } else {
                imageView.setImageResource(R.drawable.nps_island_default_banner)
            }
            return imageView
        }
    }

    private fun showVerifyTip(anchor: View, tip: String) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // xMin is the smaller gap between the anchor and a screen edge: the left gap is the
        // anchor's x, the right gap is screen width minus x minus width. Example: screen 1080 and
        // an anchor at x 100 with width 40 give gaps of 100 and 940, so xMin is 100.
        val xMin = min(location[0], AppUtils.getScreenWidth(context) - location[0] - anchor.width)
        // Twice the half-width plus the nearer gap, so a bubble this wide centred on the anchor
        // just reaches the nearer edge; the example gives 2 * (20 + 100) = 240.
        val bubbleMaxWidth = 2 * (anchor.width / 2 + xMin)
        PopupBuilderHost.PopupBuilder(context)
            .hasShadowBg(java.lang.Boolean.FALSE)
            .atView(anchor)
            .popupPosition(PopupPosition.Bottom)
            .destroyOnDismiss(true)
            .isClickThrough(true)
            .setPopupCallback(PopupImageWatcher(anchor))
            .asCustom(
                CustomBottomAttachDarkPopup(context)
                    .setText4(tip)
                    .setMaxWidth(bubbleMaxWidth)
            )
            .show()
    }

    /**
     * The album-edit link shows only while editing.
     */
    override fun onCardDataSet() {
        if (isEditState) {
            binding.subtitleText.showView()
        } else {
            binding.subtitleText.hideView()
        }
    }

    override fun updateView() {
        if (cardData == null) return
        photoList.clear()
        // Figure photos come first, then life photos. Null albums add nothing, and clearing first
        // keeps repeated updates from duplicating pages.
        cardData!!.figureAlbum?.let { photoList.addAll(it) }
        cardData!!.lifeAlbum?.let { photoList.addAll(it) }
        // With zero or one photo the counter is hidden; otherwise it starts at 1/N to match the
        // first page.
        binding.leftText.visibility = if (photoList.size <= 1) {
            View.GONE
        } else {
            binding.leftText.text = "1/${photoList.size}"
            View.VISIBLE
        }

        // The free-offer line shows only outside edit state and while seconds remain. Each update
        // restarts the countdown from the current remaining count.
        if (isEditState) {
            binding.moreText.visibility = View.GONE
        } else if (cardData!!.freeRemainingSeconds > 0) {
            binding.moreText.visibility = View.VISIBLE
            startFreeCountdown(cardData!!.freeRemainingSeconds)
        } else {
            binding.moreText.visibility = View.GONE
        }

        binding.cardLabel.text = cardData!!.nickName
        // A fancy color is tried first. Only if it is not applied does the plain color field set
        // the text color, with text_primary as the fallback resource.
        if (!ColorUtils.applyFancyColor(binding.cardLabel, cardData!!.fancyColor)) {
            binding.cardLabel.setTextColor(
                ColorUtils.parseColorOrRes(cardData!!.color, com.seldetia.app.data.R.color.text_primary)
            )
        }

        // 性别
        if (cardData!!.gender == 1) {
            // Gender 1 gets the bg1 header and the man icon; every other value, including unset
            // ones, gets the other pair.
            binding.topLayout.setBackgroundResource(R.drawable.nps_island_header_bg1)
            binding.logoImage.setImageResource(R.drawable.nps_common_card_sex_man)
        } else {
            binding.topLayout.setBackgroundResource(R.drawable.nps_island_header_bg)
            binding.logoImage.setImageResource(R.drawable.nps_common_card_sex_woman)
        }

        // 轮播图
        binding.bannerView.setPages(photoList)

        // 是否官方屏蔽 + 是否管理 布局显示隐藏
        binding.bottomLayout.visibility = if (cardData!!.isHiddenState() && isAdmin) View.VISIBLE else View.GONE
        // These run after the banner and layout updates; each reads cardData again and returns
        // early if it is null.
        updateProfileFields()
        updateVerifyBadges()
    }

    fun hasFreeTime(): Boolean {
        // A null card counts as zero seconds, so this returns false.
        return (cardData?.freeRemainingSeconds ?: 0) > 0
    }

    fun showSourceIsland(isLand: IslandEntity) {
        binding.rightText.visibility = View.VISIBLE
        // The title is chosen using the current account's uid.
        binding.rightText.text = "来自：${isLand.getShowTitle(AccountManager.getInstance().currentUid)}"
    }

    fun updateProfileFields() {
        val data = cardData ?: return
        // Reads config once into a local so the checks below all see the same value; a null config
        // hides all three fields.
        val config = config
        if (config?.birth == 1) {
            // A positive stored age wins. Otherwise age is computed from the birth date when
            // birthYear is positive. If neither is known, the age view still shows, with empty
            // text.
            val ageText = when {
                data.age > 0 -> data.age.toString()
                data.birthYear > 0 -> UserUtils.calculateAge(data.birthYear, data.birthMonth, data.birthDay).toString()
                else -> ""
            }
            binding.titleText.setText(ageText)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        // City and social aim each need their config flag equal to 1 and non-empty text; otherwise
        // the view is hidden.
        if (config?.residence == 1 && data.residenceCity.length > 0) {
            binding.cardTag.visibility = View.VISIBLE
            binding.cardTag.text = data.residenceCity
        } else {
            binding.cardTag.visibility = View.GONE
        }

        if (config?.socialAim == 1 && data.socialAim.length > 0) {
            binding.cardFooter.visibility = View.VISIBLE
            binding.cardFooter.text = data.socialAim
        } else {
            binding.cardFooter.visibility = View.GONE
        }
    }

    private fun startFreeCountdown(second: Int) {
        // Cancelling first keeps only one timer alive, so repeated updateView calls never lower
        // the remaining seconds more than once per tick.
        countDownFreeTime?.cancel()
        // The total length is the seconds in milliseconds plus 16 ms, with a tick every 1000 ms;
        // for 3 seconds the timer runs 3016 ms.
        countDownFreeTime = object : CountDownTimer(second * 1000L + 16, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.moreText.text = "限时免费获取微信 ${TimeUtils.formatCountdown(millisUntilFinished)}"
                // Each tick also lowers the card's remaining seconds, never below 0, so a later
                // updateView or hasFreeTime sees the time actually left.
                if ((cardData?.freeRemainingSeconds ?: 0) > 0) {
                    cardData?.apply { freeRemainingSeconds = (freeRemainingSeconds - 1).coerceAtLeast(0) }
                }
            }

            // At the end the offer line is hidden and the card is marked as having no free time.
            override fun onFinish() {
                binding.moreText.visibility = View.GONE
                cardData?.freeRemainingSeconds = 0
            }
        }.apply { start() }
    }

    private fun updateVerifyBadges() {
        if (cardData == null) return
        // Badges show only outside edit state: the right one for real-person identity, the left
        // one for user identity.
        if (cardData?.isRealManIdentity() == true && !isEditState) {
            binding.cardRight.visibility = View.VISIBLE
        } else {
            binding.cardRight.visibility = View.GONE
        }
        if (cardData?.userIdentity == true && !isEditState) {
            binding.cardLeft.visibility = View.VISIBLE
        } else {
            binding.cardLeft.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops further ticks from writing to the views and lowering cardData once the card is
        // detached.
        countDownFreeTime?.cancel()
        countDownFreeTime = null
    }
}
