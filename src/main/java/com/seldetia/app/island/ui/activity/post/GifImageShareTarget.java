/*
 * Glide callback for an image share: the loaded drawable becomes a bitmap that ShareHelper shares
 * as an island post of shareHandler's entity. The loading dialog opened before the load is closed
 * on both success and failure.
 */
package com.seldetia.app.island.ui.activity.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import share.ShareHelper;

class GifImageShareTarget extends CustomTarget<Drawable> {

    final PostShareHandler shareHandler;
    final String imageUrl;

    GifImageShareTarget(PostShareHandler shareHandler, String imageUrl) {
        this.shareHandler = shareHandler;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        // imageUrl arrives unconverted, so the jpg-format query is added again before the type is
        // picked. For example, "a.gif" becomes "a.gif?x-oss-process=image/format,jpg", the same
        // URL Glide loaded.
        String thumbImageUrl = imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl;
        ShareHelper.shareIslandPost(shareHandler.activity.activity, null, shareHandler.entity, bitmap, ShareHelper.getImageType(thumbImageUrl));
        shareHandler.activity.dismissLoadingDialog();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        shareHandler.activity.dismissLoadingDialog();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
