/*
 * Shows resource images at the screen width minus 32dp, each with a height scaled to keep the
 * bitmap's aspect ratio. Every bind requests a resized JPEG bitmap through a URL query and sizes
 * the ImageView when the bitmap arrives. The adapter's context must be an Activity.
 */
package com.seldetia.app.island.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.luck.picture.lib.tools.ScreenUtils
import app.helper.AppUtils
import image.ImageLoader

class ResourceImageAdapter(listData: MutableList<IsResourceInfoEntity>) :
    BaseQuickAdapter<IsResourceInfoEntity, BaseViewHolder>(R.layout.chat_resource_image_item, listData) {
    private var images: List<IsResourceInfoEntity> = listData
    override fun convert(helper: BaseViewHolder, entity: IsResourceInfoEntity) {
        // The row width is the same for every item: the screen width less the 32dp margin,
        // converted to pixels.
        val width = ScreenUtils.getScreenWidth(context) - AppUtils.dp2px(context, 32F)
        // Holders are not recycled, so each row keeps the size it set for its own bitmap.
        helper.setIsRecyclable(false)
        val image = helper.getView<ImageView>(R.id.image)
        // The query string asks the image server for a resized JPEG rather than the full original.
        var url = "${entity.resourceUrl}?x-oss-process=image/resize,w_300/format,jpg"

        // The context cast requires an Activity. No load starts once that Activity is finishing or
        // destroyed.
        if (!(context as Activity).isDestroyed && !(context as Activity).isFinishing) {
            ImageLoader.loadBitmapCallback(context, url, object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                    val params = image.layoutParams
                    params.width = width
                    // Integer math keeps the aspect ratio. For example, width 1000 with a 300x450
                    // bitmap gives a height of 1000*450/300 = 1500.
                    params.height = width * resource.height / resource.width
                    image.layoutParams = params
                    image.setImageBitmap(resource)
                }
            })
        }

    }

    companion object ResourceCompanion

}
