/*
 * Lays out a card's images in a grid whose column count follows the image count, with nested
 * scrolling off, and opens a full-screen preview at the tapped image. setData refills the list the
 * adapter was built with and sets the span count before notifying the adapter. As a result,
 * convert sizes each cell from the new span count and the grid's current width. A single image
 * gets a frame 0.5625 of the grid width high; several images get roughly square cells.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.island.ui.helper.ImageInfoHelper
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.view.divline.DivLineItemDecoration
import com.seldetia.app.ui.xpopup.bean.ImageInfo

import app.helper.StringUtils
import app.helper.ViewUtils
import image.ImageLoader

class ImageGridView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context,attributeSet,defStyleAttr) {
    val gridLayoutManager: GridLayoutManager
    val data = mutableListOf<ComponentElementEntity>()
    /**
     * The adapter is built over the view's own data list, which setData clears and refills in
     * place rather than replacing.
     */
    val imageAdapter: ImageGridAdapter = ImageGridAdapter(data)
    val marginSpace = ViewUtils.dpToPxInt(4).toInt()
    val cricleRound = ViewUtils.dpToPxInt(4)



    init {
        gridLayoutManager = GridLayoutManager(context, 3)
        setPadding(ViewUtils.dpToPxInt(4).toInt(),
            ViewUtils.dpToPxInt(4).toInt(),
            ViewUtils.dpToPxInt(4).toInt(),
            ViewUtils.dpToPxInt(4).toInt())
        layoutManager = gridLayoutManager
        adapter = imageAdapter
        // The divider decoration spaces items by marginSpace, with no header or footer rows set
        // aside.
        addItemDecoration(DivLineItemDecoration(marginSpace,false).apply {
            setHeaderFooterCount(0,0)
        })
        isNestedScrollingEnabled = false
        imageAdapter.setOnItemClickListener{adapter ,view, position ->
            openImagePreview(context, adapter,view, position)
        }
    }

    private fun openImagePreview(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The preview gets every image in the current list, opens at the clicked position and
        // animates from the clicked view. Downloading is hidden and a close button is shown.
        val data = data
        val imageInfoList: List<ImageInfo> = data.map { item ->
            ImageInfoHelper.toImageInfoFromUrl(item.src)
        }
        ImagePreview
            .getInstance()
            .setContext(context)
            .setIndex(position)
            .setImageInfoList(imageInfoList)
            .setShowDownButton(false)
            .setShowCloseButton(true)
            .setFolderName("BigImageViewDownload")
            .setTransitionView(view)
            .setLongClickTip(StringUtils.getStringRes(R.string.long_click_for_more))
            .setZoomTransitionDuration(500)
            .start()
    }

    fun isTwoOrFourItems(): Boolean {
        return data.size==2 ||data.size==4
    }

    fun setAdapterLongListener(longListener: OnItemLongClickListener) {
        imageAdapter.setOnItemLongClickListener(longListener)
    }
    fun setData(list: List<ComponentElementEntity>) {
        data.clear()
        data.addAll(list)
        // One image uses one column, and two or four use two columns, so four make a 2x2 square.
        // Any other count, including zero or three, uses three columns.
        val spanCount = when(data.size){
            1-> 1
            2,4->2
            else -> 3
        }
        gridLayoutManager.spanCount = spanCount
        imageAdapter.notifyDataSetChanged()
    }
    inner class ImageGridAdapter(data: MutableList<ComponentElementEntity>) : BaseQuickAdapter<ComponentElementEntity, BaseViewHolder>(R.layout.item_multi_img, data) {
        override fun convert(holder: BaseViewHolder, item: ComponentElementEntity) {
            val imageView: ImageView = holder.getView(R.id.iv_img)
            // The cast on the cell's layout params requires the item layout to place iv_img in a
            // FrameLayout.
            if (data.size == 1) {
                val ratio = 0.5625
                // For example, a 1080 px wide grid gives 607.5, stored as 607 px. The width wraps
                // the image, with adjustViewBounds keeping its aspect.
                val fixedHeight = gridLayoutManager.width * ratio
                Log.i("baize_multiimage", "view width = ${gridLayoutManager.width}，fixedHeight = $fixedHeight")
                imageView.layoutParams = (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = fixedHeight.toInt()
                }
                imageView.adjustViewBounds = true
                ImageLoader.loadDefault(context,item.src, imageView)
            } else {
                // One margin is subtracted for two columns and two for three. For example, a 900
                // px grid with 12 px margins and three columns gives (900 - 24) / 3 = 292 px, used
                // as the cell height so cells come out about square.
                val extraPadding = if(isTwoOrFourItems()) marginSpace else marginSpace *2
                val childWidth = (gridLayoutManager.width-extraPadding)/gridLayoutManager.spanCount
                imageView.layoutParams = (imageView.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height= childWidth
                }
                ImageLoader.loadDefault(context,item.src, imageView)
            }
        }
    }
}
