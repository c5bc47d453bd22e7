/*
 * A Glide target that SharePostListener uses for share type 2 when the list post has images. When
 * the cover drawable loads, it becomes a bitmap passed with the post to
 * ShareHelper.shareIslandPost, and the image type comes from the URL, which already carries the
 * jpg query for .gif files. Success and failure both dismiss the list activity's loading dialog.
 */
package com.seldetia.app.island.ui.activity.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageUtils;
import com.bumptech.glide.request.transition.Transition;

import share.ShareHelper;

import com.bumptech.glide.request.target.CustomTarget;

class ShareCoverTarget extends CustomTarget<Drawable> {
    final SharePostListener listener;
    final String imageUrl;

    ShareCoverTarget(SharePostListener listener, String imageUrl) {
        this.listener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        listener.activity.dismissLoadingDialog();
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        ShareHelper.shareIslandPost(listener.activity.activity, listener.post, null, bitmap,
            ShareHelper.getImageType(imageUrl));
        listener.activity.dismissLoadingDialog();
    }
}
