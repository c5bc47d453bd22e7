/*
 * Glide target that shares an island post with its loaded image. It converts the drawable to a
 * bitmap and calls ShareHelper.shareIslandPost, with the image type taken straight from the URL.
 * The loading dialog is dismissed whether the load succeeds or fails.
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
 * 分享图片目标
 */
class ShareImageTarget extends CustomTarget<Drawable> {

    final SharePostListener listener;
    final String imageUrl;

    ShareImageTarget(SharePostListener listener, String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        // The URL is typed without the GIF conversion used by ShareGifSafeImageTarget.
        ShareHelper.shareIslandPost(listener.detailActivity.activity, null, listener.detailPost, bitmap, ShareHelper.getImageType(imageUrl));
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
