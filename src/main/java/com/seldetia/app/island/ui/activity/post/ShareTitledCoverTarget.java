/*
 * A Glide target for share type 3 on the list screen when the post has images. On load, the
 * drawable becomes a bitmap shared as a webpage with the precomputed title, a "From super group"
 * subtitle with the island title passed through StringUtils.truncate with 20, and the post's page
 * URL with null turned into empty. The image type comes from the URL, which already has the jpg
 * query for .gif. Success and failure both dismiss the loading dialog, and it reads
 * listener.activity and listener.post.
 */
package com.seldetia.app.island.ui.activity.post;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageUtils;
import com.bumptech.glide.request.transition.Transition;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.island.util.DodoUrlBuilder;

import share.ShareHelper;

import com.bumptech.glide.request.target.CustomTarget;

class ShareTitledCoverTarget extends CustomTarget<Drawable> {
    final SharePostListener listener;
    final String shareTitle;
    final String imageUrl;

    ShareTitledCoverTarget(SharePostListener listener, String shareTitle, String imageUrl) {
        this.listener = listener;
        this.shareTitle = shareTitle;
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
        ShareHelper.shareWebpage(StringUtils.nullToEmpty(shareTitle),
            StringUtils.truncate(String.format("来自超级群「%s」", listener.activity.island.getTitle()), 20),
            StringUtils.nullToEmpty(DodoUrlBuilder.buildPageUrl(listener.post.getId())),
            bitmap, 1, ShareHelper.getImageType(imageUrl));
        listener.activity.dismissLoadingDialog();
    }
}
