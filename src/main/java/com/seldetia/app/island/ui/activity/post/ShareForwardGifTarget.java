/*
 * Glide target that shares a post as a webpage once its cover image has loaded. It turns the
 * drawable into a bitmap and sends that bitmap with the text, a line naming the group and an app
 * link built from the post id. A GIF URL has a JPEG conversion query added before the image type
 * is worked out. The loading dialog is hidden both after sharing and when the load fails.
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

/**
 * 分享转发GIF目标
 */
class ShareForwardGifTarget extends CustomTarget<Drawable> {

    final SharePostListener listener;
    final String text;
    final String imageUrl;

    ShareForwardGifTarget(SharePostListener listener, String text, String imageUrl) {
        this.listener = listener;
        this.text = text;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        ShareHelper.shareWebpage(
                StringUtils.safeString(text),
                StringUtils.truncate(String.format("来自超级群「%s」", listener.detailActivity.island.getTitle()), 20),
                StringUtils.safeString(DodoUrlBuilder.buildAppLinkUrl(listener.detailPost.id)),
                bitmap,
                1,
                ShareHelper.getImageType(imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl));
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
