/*
 * Glide target that shares the post using the image at the given URL, turning the loaded drawable
 * into a bitmap for the share helper and closing the loading dialog on success or failure.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import app.image.ImageUtils
import share.ShareHelper
import com.bumptech.glide.request.transition.Transition
import com.seldetia.app.data.entity.island.IsPostPublicEntity

class UrlImageTarget(
    private val activity: IsPostDetailV2Activity,
    private val postEntity: IsPostPublicEntity,
    private val url: String
) : CustomTarget<Drawable?>() {

    /**
     * A URL containing .gif gets the format,jpg query appended before its type is looked up; other
     * URLs pass unchanged.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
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

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dismissLoadingDialog()
    }

    /**
     * Nothing to release, since the drawable is converted and passed on as soon as it arrives.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
