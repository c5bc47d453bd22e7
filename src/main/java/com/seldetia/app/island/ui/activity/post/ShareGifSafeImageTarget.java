/*
 * Glide target that shares an island post through ShareHelper.shareIslandPost once its image has
 * loaded. It uses the converted bitmap and passes null as the second argument. GIF URLs get the
 * JPEG format query added before the image type is chosen. The loading dialog is hidden after
 * sharing or after a failed load.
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

/**
 * 分享GIF安全图片目标
 */
class ShareGifSafeImageTarget extends CustomTarget<Drawable> {

    final SharePostListener listener;
    final String imageUrl;

    ShareGifSafeImageTarget(SharePostListener listener, String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        // Example: "x.gif" is typed as "x.gif?x-oss-process=image/format,jpg", and any other URL
        // is typed as it is.
        ShareHelper.shareIslandPost(listener.detailActivity.activity, null, listener.detailPost, bitmap, ShareHelper.getImageType(imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl));
        listener.detailActivity.dismissLoadingDialog();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        listener.detailActivity.dismissLoadingDialog();
    }
}
