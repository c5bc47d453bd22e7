/*
 * A Glide target that SharePostListener uses for share type 2 when the list post has no image list
 * and the cover is a link's video cover, link image or the author's avatar. It receives the
 * unmodified URL, so for .gif it adds the jpg format query before asking getImageType, matching
 * the URL that was actually loaded. The bitmap is shared through shareIslandPost, and success or
 * failure dismisses the loading dialog.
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

class ShareGifCoverTarget extends CustomTarget<Drawable> {
    final SharePostListener listener;
    final String imageUrl;

    ShareGifCoverTarget(SharePostListener listener, String imageUrl) {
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
            ShareHelper.getImageType(imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl));
        listener.activity.dismissLoadingDialog();
    }
}
