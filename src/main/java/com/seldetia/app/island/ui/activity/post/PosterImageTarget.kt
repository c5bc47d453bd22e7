/*
 * Glide target that, once the cover image has loaded, converts it to a bitmap and shares the post
 * as a web page through ShareHelper. The title comes from the island of the activity, and the
 * summary is the post's page URL. The loading dialog is dismissed only after the share call.
 * onLoadCleared does nothing, since the target holds no reference to the drawable.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.util.DodoUrlBuilder
import app.image.ImageUtils
import share.ShareHelper

class PosterImageTarget(private val url: String, private val activity: IsPostDetailV2Activity, private val post: IsPostPublicEntity, private val imageUrl: String) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawableBitmap = ImageUtils.drawableToBitmap(resource)
        val shareUrl = StringUtils.escape(url)
        val island: IslandEntity? = IsPostDetailV2Activity.getIsland(activity)
        // IsPostDetailV2Activity.getIsland must return non-null here, otherwise the !! throws
        // before sharing. The title is cut to 20 characters.
        val title = StringUtils.truncate(String.format("来自超级群「%s」", island!!.title), 20)
        val summary = StringUtils.escape(DodoUrlBuilder.buildPageUrl(post.id))

        ShareHelper.shareWebpageWithEntity(
            shareUrl, title, summary,
            drawableBitmap, 1,
            ShareHelper.getImageType(if (imageUrl.contains(".gif"))
                imageUrl + "?x-oss-process=image/format,jpg" else imageUrl),
            null, post
        )
        activity.dismissLoadingDialog()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
