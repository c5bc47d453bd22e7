package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.Drawable
import target.CustomTarget
import app.image.ImageUtils
import share.ShareHelper
import app.transition.Transition2
import com.seldetia.app.data.entity.island.IsPostPublicEntity

/**
 * Shares a post using an image loaded from a given URL.
 */
class UrlImageTarget(
    private val activity: IsPostDetailV2Activity,
    private val postEntity: IsPostPublicEntity,
    private val url: String
) : CustomTarget<Drawable?>() {

    override fun onResourceReady(resource: Drawable, transition: Transition2<in Drawable?>?) {
        val bitmap = ImageUtils.drawableToBitmap(resource)
        ShareHelper.shareIslandPost(
            activity.activity,
            null,
            postEntity,
            bitmap,
            ShareHelper.getImageType(
                if (url.contains(".gif")) url + "?x-oss-process=image/format,jpg" else url
            )
        )
        activity.dismissLoadingDialog()
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
