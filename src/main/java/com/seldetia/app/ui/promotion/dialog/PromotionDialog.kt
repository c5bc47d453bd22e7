/*
 * Shows a bottom-anchored promotion dialog for one advert whose pages appear as a swipeable image
 * banner with two text buttons. loadAdverts fetches adverts for displayMode and keeps the first
 * one whose time window covers the current time. It then notifies HomeDialogShowManager in a way
 * that depends on the mode. showIfNeeded gates showing on that advert, on a persisted per-advert
 * flag and on sequence mode with forceShow. Once the view exists, convertView builds the banner
 * and binds the buttons, and each page change recomputes button labels and actions from the
 * current page's jumpUrl and whether it is the last page.
 */
package com.seldetia.app.ui.promotion.dialog

import app.analytics.AnalyticsFacade
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import banner.BannerItemFactory
import app.base.AppContext
import app.image.BitmapUtils
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.AdvertEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.PromotionItemResultEntity
import com.seldetia.app.data.base.CommonBaseDialog
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.activity.HomeDialogShowManager
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import app.ui.binding.BannerHeaderBinding
import image.ImageLoader
import kotlin.math.max
import kotlin.math.min
import app.prefs.MmkvStore

class PromotionDialog : CommonBaseDialog() {
    private lateinit var mViewBind: BannerHeaderBinding

    /**
     * Created lazily by loadAdverts and released in onDestroy, so a later loadAdverts after
     * destruction builds a new one.
     */
    private var advertRequest: AppConfigLogic? = null
    /**
     * Null until loadAdverts finds an advert in its window or a caller assigns one; showIfNeeded
     * and initBanner do nothing without it.
     */
    var advert: AdvertEntity? = null
    /**
     * Only consulted in sequence mode, where showIfNeeded otherwise refuses to show.
     */
    var forceShow: Boolean = false
    private var dismissListener: DialogInterface.OnDismissListener? = null
    var extraId: Long? = null

    /**
     * Passed to fetchAdverts; 2 selects repeat mode, 3 selects sequence mode, and the default 1 is
     * neither.
     */
    var displayMode: Int = 1

    /**
     * Returns at once for a null activity; the result arrives later through the callback, so
     * advert is not set when this returns.
     */
    fun loadAdverts(activity: FragmentActivity?) {
        if (activity == null) return
        if (advertRequest == null) {
            advertRequest = LogicFactory.createAppConfigLogic(activity)
        }
        if (advertRequest != null) {
            advertRequest!!.fetchAdverts(displayMode,
                object : ResultCallback<CommonListResultEntity<AdvertEntity>> {

                    override fun onFinish(result: CommonListResultEntity<AdvertEntity>) {
                        val adverts = result.list
                        // Picks the first advert in list order whose window contains now, with
                        // both ends inclusive. Example: startTime 200, endTime 100, now 150 gives
                        // a window of 100..200, so that advert is chosen and the loop stops.
                        if (adverts != null && !adverts.isEmpty()) {
                            val now = System.currentTimeMillis()
                            for (i in adverts.indices) {
                                // start and end may be stored in either order
                                val startTime = min(
                                    adverts[i].startTime,
                                    adverts[i].endTime
                                )
                                val endTime = max(
                                    adverts[i].startTime,
                                    adverts[i].endTime
                                )
                                if (startTime <= now && now <= endTime) {
                                    advert = adverts[i]
                                    if (isRepeatMode) {
                                        HomeDialogShowManager.getInstance()
                                            .resumeBannerPromotion()
                                    } else if (isSequenceMode) {
                                        HomeDialogShowManager.getInstance()
                                            .showPromotionPopup(false)
                                    }
                                    break
                                }
                            }
                        }
                        // In repeat mode showPopupPromotion runs whether or not an advert matched,
                        // and onError does the same. The manager therefore hears from every
                        // outcome in repeat mode, while sequence mode is notified only on a match.
                        if (isRepeatMode) {
                            HomeDialogShowManager.getInstance().showPopupPromotion()
                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        if (isRepeatMode) {
                            HomeDialogShowManager.getInstance().showPopupPromotion()
                        }
                    }
                })
        }
    }

    /**
     * Checks run in order: no advert, already shown for this advert id, then sequence mode without
     * forceShow; any of these leaves the dialog unshown.
     */
    fun showIfNeeded(activity: FragmentActivity) {
        if (advert == null) return
        if (isAdvertShown) return
        if (isSequenceMode && !forceShow) return
        show(activity)
    }

    /**
     * Registers this dialog as pending with the manager before the fragment transaction starts.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        HomeDialogShowManager.getInstance()
            .markPromotionPending(this)
        super.show(manager, tag)
    }

    /**
     * The key is the prefix followed by the advert id; with a null advert the id is concatenated
     * as the text "null".
     */
    private val isAdvertShown: Boolean
        get() = MmkvStore.getBoolean("set_advertisement_id" + advert?.id, false)

    /**
     * Sets the flag that isAdvertShown reads; nothing in this class calls it.
     */
    fun markShown() {
        MmkvStore.putBoolean("set_advertisement_id" + advert?.id, true)
    }

    val isSequenceMode: Boolean
        get() = displayMode == 3

    val isRepeatMode: Boolean
        get() = displayMode == 2

    fun initDialog() {
    }

    /**
     * Configures base-dialog fields before any view exists. mOutCancel is false and the width
     * margin is zero.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.AdvertDialogAnim
        gravity = Gravity.BOTTOM
        mOutCancel = false
        // Full screen width: mWidth 0 with no margin.
        widthMargin = 0f
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = run {
        // mViewBind must be assigned here, because onViewCreated then calls convertView, which
        // reads it.
        mViewBind = BannerHeaderBinding.inflate(inflater, container, false)
        mViewBind.root
    }

    /**
     * initBanner must run before bindUI, because bindUI ends with updateButtons, which reads the
     * banner's current item.
     */
    private fun convertView() {
        initBanner()
        bindUI()
        HomeDialogShowManager.getInstance()
            .bindPromotion(this)
    }

    /**
     * Without an advert the banner stays empty but bindUI still runs. updateButtons then sees
     * hasJumpUrl and isLastPage both false, shows titleText with the next label and hides
     * subtitleText.
     */
    private fun initBanner() {
        if (advert == null) {
            return
        }
        // A null pictureUrl is still added, as an empty string, so that banner position i always
        // matches advert.pages[i]. currentPage and isLastPage depend on that match.
        val urls: MutableList<String?> = ArrayList<String?>()
        val pages = advert!!.pages
        if (pages != null) {
            for (itemResultEntity in pages) {
                urls.add(itemResultEntity.pictureUrl ?: "")
            }
        }

        val bannerView =
            mViewBind.bannerView

        mViewBind.indicatorView
            .setNormalColor(
                resources.getColor(com.seldetia.app.data.R.color.list_enter_right_color, null)
            )
            .setIndicatorStyle(3)
            .setNormalRadius(3f)
            .setSelectedRadius(3f)
            .setIndicatorSpacing(4f)
            .setSelectedRatio(1.3f)
            .setSelectedColor(resources.getColor(com.seldetia.app.data.R.color.common_green, null))

        bannerView
            .setIndicator(
                mViewBind.indicatorView,
                false
            )
            .setItemFactory(BannerImageFactory())
            .setPages(urls)

        // Every page selection recomputes both buttons, because their labels depend on the current
        // page.
        bannerView
            .setPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        updateButtons()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }
            )
    }

    /**
     * With a jumpUrl, titleText shows and opens the link, while subtitleText shows the dismiss
     * label on the last page and the next label otherwise. Without one, the last page hides
     * titleText and shows only the dismiss label, and other pages show only titleText with the
     * next label. Example: 3 pages, index 2 without a jumpUrl gives titleText hidden and
     * subtitleText dismissing.
     */
    private fun updateButtons() { // 下一个, 我知道了
        if (hasJumpUrl) {
            mViewBind.titleText.showView()
            mViewBind.titleText
                .setText("去看看")
        } else if (isLastPage) {
            mViewBind.titleText.hideView()
        } else {
            mViewBind.titleText.showView()
            mViewBind.titleText
                .setText("下一个")
        }

        if (hasJumpUrl) {
            mViewBind.subtitleText.showView()
            if (isLastPage) {
                mViewBind.subtitleText
                    .setText("我知道了")
            } else {
                mViewBind.subtitleText
                    .setText("下一个")
            }
        } else if (isLastPage) {
            mViewBind.subtitleText.showView()
            mViewBind.subtitleText
                .setText("我知道了")
        } else {
            mViewBind.subtitleText.hideView()
        }
    }

    private fun bindUI() {
        mViewBind.actionText
            .setText(advert?.title)
        // Dismissing through the image view is tracked with pos 2, and dismissing through
        // subtitleText on the last page with pos 1.
        mViewBind.imageView.setDebouncedClickListener {
            dismiss()
            AnalyticsFacade.trackEventWithParams(
                AppContext.context, "operate_exit",
                mapOf<String?, Any?>(
                    "id" to advert?.id,
                    "pos" to 2L
                )
            )
        }
        mViewBind.titleText.setDebouncedClickListener {
            if (hasJumpUrl) {
                IslandLinkHelper.handleLinkDefault(
                    this.mActivity,
                    currentPage?.jumpUrl
                )
                AnalyticsFacade.trackEventWithParams(
                    AppContext.context, "operate_url",
                    mapOf<String?, Any?>(
                        "id" to advert?.id,
                        "number" to (if ((currentIndex == null)) null else (currentIndex!! + 1))
                    )
                )
            } else {
                goToNextPage()
            }
        }
        mViewBind.subtitleText.setDebouncedClickListener {
            if (hasJumpUrl) {
                if (isLastPage) {
                    dismiss()
                    AnalyticsFacade.trackEventWithParams(
                        AppContext.context, "operate_exit",
                        mapOf<String?, Any?>(
                            "id" to advert?.id,
                            "pos" to 1L
                        )
                    )
                } else {
                    goToNextPage()
                }
            } else {
                dismiss()
            }
        }

        updateButtons()
    }

    /**
     * Uses the pager's current item directly as an index into advert.pages, which relies on
     * initBanner adding one banner entry per page.
     */
    private val currentPage: PromotionItemResultEntity?
        get() {
            val currentIndex =
                mViewBind.bannerView.viewPager?.currentItem ?: return null
            return advert?.pages?.get(currentIndex)
        }

    private val currentIndex: Int?
        get() = mViewBind.bannerView.viewPager?.currentItem

    /**
     * Advances by one; the buttons offer this only when isLastPage is false.
     */
    private fun goToNextPage() {
        val viewPager =
            mViewBind.bannerView.viewPager
        if (viewPager != null) {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private val hasJumpUrl: Boolean
        get() {
            val page = currentPage
            return !TextUtils.isEmpty(page?.jumpUrl)
        }

    /**
     * False when pages is null or the pager is missing. Example: 4 pages with currentItem 3 gives
     * true. An empty list compares against -1 and is never last.
     */
    private val isLastPage: Boolean
        get() {
            if (advert?.pages == null) {
                return false
            }

            val bannerView =
                mViewBind.bannerView

            val viewPager: ViewPager? = bannerView.viewPager
            Logger.log("index:" + viewPager?.currentItem)
            return if ((viewPager != null)) (viewPager.currentItem == advert?.pages!!.size - 1) else false
        }

    /**
     * Unsubscribes the pending request so its callback stops touching this dialog after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (advertRequest != null) {
            advertRequest!!.unsubscribe()
            advertRequest = null
        }
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    /**
     * Forwards to the listener set through setDismissListener, after the base class has handled
     * the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    /**
     * Builds one ImageView per banner entry; initBanner passes strings only, which makes the cast
     * hold.
     */
    class BannerImageFactory : BannerItemFactory {
        override fun createView(context: Context, position: Int, item: Any): View {
            val imageView = ImageView(context)
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

            val url = item as String
            // An empty URL shows a default drawable, while a cached bitmap is loaded directly and
            // any other URL goes through the thumbnail loader.
            if (StringUtils.isNotEmpty(url)) {
                if (BitmapUtils.isCached(url)) {
                    ImageLoader
                        .loadBitmapCached(context, imageView, url)
                } else {
                    ImageLoader
                        .loadWithThumbOptions(context, url, imageView)
                }
            } else {
                imageView.setImageResource(R.drawable.cmmn_bg_tips_default)
            }

            return imageView
        }
    }

    companion object {
        fun newInstance(): PromotionDialog {
            return PromotionDialog()
        }
    }
}
