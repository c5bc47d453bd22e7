/*
 * Glide target that waits for the post's first image, turns it into a bitmap and starts sharing
 * the post with it. The activity's loading dialog is closed on both success and failure.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import app.image.ImageUtils
import com.bumptech.glide.request.transition.Transition
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import share.ShareHelper

class FirstImageTarget(
    private val activity: IsPostDetailV2Activity,
    private val postEntity: IsPostPublicEntity,
    private val images: List<IsResourceInfoEntity>
) : CustomTarget<Drawable?>() {

    /**
     * Reads images[0], so the list must hold at least one entry. A URL containing .gif gets the
     * format,jpg query appended before its type is looked up, e.g. a.gif becomes
     * a.gif?x-oss-process=image/format,jpg.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
        val bitmap = ImageUtils.drawableToBitmap(resource)
        ShareHelper.shareIslandPost(
            activity.activity,
            null,
            postEntity,
            bitmap,
            ShareHelper.getImageType(
                if (images[0].resourceUrl.contains(".gif")) images[0].resourceUrl + "?x-oss-process=image/format,jpg" else images[0].resourceUrl
            )
        )
        // On success, the loading dialog is closed after the share starts.
        activity.dismissLoadingDialog()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dismissLoadingDialog()
    }

    /**
     * Nothing to release: the drawable is converted and handed off as soon as it arrives.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
