/*
 * Glide target that shares a post as a web page once the first selected image has loaded. The
 * bitmap is shrunk with ImageUtils.compressToMaxSize using the limit 32. Unlike PosterImageTarget,
 * it dismisses the loading dialog before calling ShareHelper. Title and summary are built the same
 * way, from the activity's island and the post's page URL.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.util.DodoUrlBuilder
import app.image.ImageUtils
import share.ShareHelper

class ShareImageTarget(private val url: String, private val activity: IsPostDetailV2Activity, private val post: IsPostPublicEntity, private val selectImage: List<IsResourceInfoEntity>) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawableBitmap = ImageUtils.compressToMaxSize(ImageUtils.drawableToBitmap(resource), 32)
        val shareUrl = StringUtils.escape(url)
        val island: IslandEntity? = IsPostDetailV2Activity.getIsland(activity)
        // Requires a non-null island from the activity, otherwise the !! throws, and the title is
        // cut to 20 characters.
        val title = StringUtils.truncate(String.format("来自超级群「%s」", island!!.title), 20)
        val summary = StringUtils.escape(DodoUrlBuilder.buildPageUrl(post.id))
        activity.dismissLoadingDialog()
        ShareHelper.shareWebpageWithEntity(
            shareUrl, title, summary,
            drawableBitmap, 1,
            ShareHelper.getImageType(if (selectImage[0].resourceUrl.contains(".gif"))
                selectImage[0].resourceUrl + "?x-oss-process=image/format,jpg" else selectImage[0].resourceUrl),
            null, post
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
