/*
 * Glide callback for a webpage share. Once the cover drawable loads, it becomes a bitmap and is
 * shared through ShareHelper.shareWebpage with the given title, the island title as description
 * and the post's app link. The loading dialog is dismissed on both success and failure, and
 * nothing needs releasing when the load is cleared.
 */
package com.seldetia.app.island.ui.activity.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.util.DodoUrlBuilder;

import app.image.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import share.ShareHelper;

class GifLinkCoverShareTarget extends CustomTarget<Drawable> {

    final PostShareHandler shareHandler;
    final String title;
    final String imageUrl;

    GifLinkCoverShareTarget(PostShareHandler shareHandler, String title, String imageUrl) {
        this.shareHandler = shareHandler;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        // imageUrl is the raw cover URL, so the jpg query is appended again to get the image type
        // of what was actually loaded. URLs not ending in ".gif" pass through unchanged.
        String thumbImageUrl = imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl;

        ShareHelper.shareWebpage(StringUtils.toSafeString(title),
                StringUtils.truncate(String.format("来自超级群「%s」", shareHandler.activity.island.getTitle()), 20),
                StringUtils.toSafeString(DodoUrlBuilder.buildAppLinkUrl(shareHandler.entity.id)),
                bitmap, 1, ShareHelper.getImageType(thumbImageUrl));

        shareHandler.activity.dismissLoadingDialog();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        shareHandler.activity.dismissLoadingDialog();
    }
}
