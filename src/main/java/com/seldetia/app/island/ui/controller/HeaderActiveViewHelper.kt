/*
 * Switches the island home header between a paged banner of activity posters with a title and an
 * empty state that shows the video player instead. setData picks the state from the incoming list
 * and an optional header image url. onActiveChanged later inserts or removes single activities
 * from change messages. Both paths end in showBanner or showEmptyState. These toggle views on the
 * binding owned by homeHeaderViewHelper and re-anchor headerInfoView with a ConstraintSet. The
 * banner and its adapter are built once, on the first showBanner, and then reused.
 */
package com.seldetia.app.island.ui.controller

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandActivityEntity
import com.seldetia.app.message.island.IslandActiveChangeMsg
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.showView
import com.to.aboomy.pager2banner.Banner
import app.analytics.AnalyticsFacade
import app.base.AppContext
import app.image.BitmapUtils
import app.nav.AppNavigator
import image.ImageLoader

class HeaderActiveViewHelper(private val mContext: Context, private val getIslandId: () -> Long,private val homeHeaderViewHelper: IsIslandHomeHeaderViewHelper) {

    /**
     * Set from the first non-null banner passed to setupBanner and kept afterwards, so the adapter
     * and click listener are installed only once.
     */
    private var banner: Banner? = null
    /**
     * The list behind the banner's pages. It is null before any setData call and becomes a fresh
     * empty list after an empty setData.
     */
    private var activities: MutableList<IslandActivityEntity>? = null
    /**
     * Kept from the last setData call that supplied a non-empty url, so a null or empty url leaves
     * the previous header image in use.
     */
    private var imageUrl: String? = null

    /**
     * Fades the banner out only if it was visible, then hides the title and banner and shows the
     * video player. Finally it moves headerInfoView to hang 12dp above themeBg's bottom.
     */
    private fun showEmptyState() {
        if(homeHeaderViewHelper.binding?.banner?.visibility == View.VISIBLE){
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 200
            homeHeaderViewHelper.binding?.banner?.startAnimation(alphaAnimation)
        }
        homeHeaderViewHelper.binding?.toptitle?.hideView()
        homeHeaderViewHelper.binding?.banner?.hideView()
        homeHeaderViewHelper.binding?.videoPlayer?.showView()
        var set = ConstraintSet()
        set.clone(homeHeaderViewHelper.binding!!.root)
        // In ConstraintSet, side 3 is TOP and 4 is BOTTOM, so the top anchor is removed before the
        // bottom one is added.
        set.clear(R.id.headerInfoView, 3)
        set.connect(R.id.headerInfoView, 4, R.id.themeBg, 4,dpToPx( 12f))
        set.applyTo(homeHeaderViewHelper.binding!!.root)
    }

    private fun setupBanner(newBanner: Banner?, activities: List<IslandActivityEntity>?) {
        if (newBanner == null) return
        // Only a mutable list is kept; anything else is replaced by an empty list
        this.activities = (activities as? MutableList<IslandActivityEntity>) ?: arrayListOf()
        // On the first call only, this adopts the banner, attaches a new ImageAdapter that
        // auto-turns every 5 seconds and wires clicks. Later calls only swap the data.
        if (banner == null) {
            banner = newBanner
            var adapter: ImageAdapter = ImageAdapter()
            adapter.setContext(mContext)
            banner?.setAdapter(adapter)
            banner?.autoPlay = true
            banner?.autoTurningTime = 5000
            adapter.setOnItemClickListener { adapter, view, i ->
                val activityInfo: IslandActivityEntity? =
                    adapter.getItem(banner!!.currentPager) as? IslandActivityEntity
                if (activityInfo == null) {
                    return@setOnItemClickListener
                } else {
                    // The cast requires mContext to be an Activity.
                    AppNavigator.getInstance().gotoGadget45Detail(mContext as Activity, getIslandId(),activityInfo.id)
                    trackActivityClick(activityInfo)
                }
            }
        }
        var imageAdapter: ImageAdapter = banner?.adapter as ImageAdapter
        imageAdapter.setNewInstance(this.activities!!)
        banner?.adapter?.notifyDataSetChanged()
        updatePageMargin()
    }

    private fun trackActivityClick(activityInfo: IslandActivityEntity?) {
        AnalyticsFacade.trackEventWithParams(AppContext.context,"click_TopActivity",mapOf("groupId" to activityInfo?.islandId,"activityId" to activityInfo?.id,))
    }

    /**
     * Fades in only when the banner was GONE. It loads the header image with the cached-bitmap
     * loader for GIF urls and the default loader otherwise, fills the banner, and anchors
     * headerInfoView 50dp below the parent's top.
     */
    private fun showBanner(activities: List<IslandActivityEntity>) {
        if(homeHeaderViewHelper.binding?.banner?.visibility == View.GONE){
            val alphaAnimation = AlphaAnimation(0f, 1f) // Fade out: 1f to 0f, Fade in: 0f to 1f
            alphaAnimation.duration = 200
            homeHeaderViewHelper.binding?.banner?.startAnimation(alphaAnimation)
        }
        homeHeaderViewHelper.binding?.toptitle?.showView()
        homeHeaderViewHelper.binding?.banner?.showView()
        val gifUrl = BitmapUtils.isGifUrl(imageUrl)
        if (gifUrl) {
            ImageLoader.loadBitmapCached(homeHeaderViewHelper.binding?.toolbarImage?.context, homeHeaderViewHelper.binding?.toolbarImage, imageUrl)
        } else {
            ImageLoader.loadDefault(homeHeaderViewHelper.binding?.toolbarImage?.context, imageUrl, homeHeaderViewHelper.binding?.toolbarImage)
        }

        setupBanner(homeHeaderViewHelper.binding?.banner, activities)
        homeHeaderViewHelper.binding?.videoPlayer?.setInvisible()
        var set = ConstraintSet()
        set.clone(homeHeaderViewHelper.binding!!.root)
        // The reverse of showEmptyState: it drops the bottom anchor and attaches the top anchor to
        // the parent.
        set.clear(R.id.headerInfoView, 4)
        set.connect(R.id.headerInfoView, 3, ConstraintSet.PARENT_ID, 3, dpToPx(50f))
        set.applyTo(homeHeaderViewHelper.binding!!.root)

    }

    /**
     * The margin depends on the count, so it is recomputed after every data change. With one
     * activity the second argument is 0; with any other count it is 40dp. The third stays 12dp.
     */
    private fun updatePageMargin() {
        if (activities?.size == 1) {
            banner?.setPageMargin(0, 0, dpToPx(12f))
        } else {
            banner?.setPageMargin(0, dpToPx(40f), dpToPx(12f))
        }
    }

    /**
     * An add is handled before a remove in the same message. Example: an empty list plus one added
     * activity reaches size 1, so showBanner builds the banner and the method returns. With 3
     * already present, the size becomes 4 and the pager animates to the new first page.
     */
    fun onActiveChanged(activeChangeMsg: IslandActiveChangeMsg) {
        val islandActivityEntity = activeChangeMsg.islandActivityEntity
        if (islandActivityEntity != null) {
            // activities is null until setData or setupBanner has run, so before that nothing is
            // added.
            activities?.add(0, islandActivityEntity)
            if(activities?.size == 1){
                showBanner(activities!!)
                return
            } else {
                banner?.setCurrentItem(0, true)
            }
        }
        val activeRemoveMsg = activeChangeMsg.activeRemoveMsg
        // A removal is ignored until a banner has been set up.
        if (activeRemoveMsg != null && banner != null) {
            activities = activities?.filter { it.id != activeRemoveMsg.activityId } as MutableList<IslandActivityEntity>
            val imageAdapter = banner?.adapter as ImageAdapter
            imageAdapter.setNewInstance(activities as MutableList<IslandActivityEntity>)
            // Removing the last activity switches to the empty state and skips the margin update.
            if(activities?.isEmpty() == true){
                showEmptyState()
                return
            }
        }
        // Reached after an insert into a non-empty list, after a removal that leaves items, or
        // when the message carries neither.
        updatePageMargin()
        banner?.adapter?.notifyDataSetChanged()
    }




    /**
     * A null or empty list resets activities to a new empty list so that later added activities
     * have somewhere to go. A non-empty list is stored through showBanner and setupBanner.
     */
    fun setData(activitys: List<IslandActivityEntity>?,url: String?) {
        if (!url.isNullOrEmpty()) {
            imageUrl = url
        }
        if (activitys == null || activitys.isEmpty()) {
            activities = arrayListOf()
            showEmptyState()
        } else {
            showBanner(activitys)
        }
    }

    /**
     * Binds one page per activity with its poster, state text and topic. convert dereferences
     * mContext, so setContext has to be called before any binding.
     */
    class ImageAdapter : BaseQuickAdapter<IslandActivityEntity, BaseViewHolder>(R.layout.item_group_gadget) {
        private var mContext: Context? = null
        /**
         * For states outside 1 to 4, the label keeps whatever colour and background the recycled
         * view last had.
         */
        override fun convert(
            helper: BaseViewHolder,
            item: IslandActivityEntity
        ) {
            Glide.with(mContext!!).load(item.getActivePosterUrl()).into(helper.getView<ImageView>(R.id.bannerImage))
            helper.setText(R.id.updateTime, item.getStateText())
            helper.setText(R.id.activeTitle, item.topic)
            // The state label's colour and background depend on the activity state
            when (item.state) {
                1 -> {
                    helper.setTextColor(R.id.updateTime, mContext?.getColor(R.color.common_green)!!)
                    helper.setBackgroundResource(R.id.updateTime, R.drawable.activity_state_started)
                }

                2 -> {
                    helper.setTextColor(R.id.updateTime, mContext?.getColor(R.color.fittings_island_card_state_color)!!)
                    helper.setBackgroundResource(R.id.updateTime, R.drawable.fittings_island_card_state_bg)
                }

                3 -> {
                    helper.setTextColor(R.id.updateTime, mContext?.getColor(R.color.text_click_enable_not_2)!!)
                    helper.setBackgroundResource(R.id.updateTime, R.drawable.activity_state_unstart)
                }
                4 -> {
                    helper.setTextColor(R.id.updateTime, mContext?.getColor(R.color.common_lilac_purple)!!)
                    helper.setBackgroundResource(R.id.updateTime, R.drawable.activity_state_long)
                }
            }
        }

        fun setContext(context: Context) {
            this.mContext = context
        }
    }


}
