/*
 * Glide target that shares a post as a webpage once its image has loaded. It converts the drawable
 * to a bitmap and passes that bitmap with the safe text, a group line of at most the truncate
 * limit of 20 and an app link for the post. The image type is taken from the raw URL, with no GIF
 * handling. The loading dialog is hidden on success and on failure, so the user is never left
 * waiting.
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
 * 分享转发目标
 */
class ShareForwardTarget extends CustomTarget<Drawable> {

    final SharePostListener listener;
    final String text;
    final String imageUrl;

    ShareForwardTarget(SharePostListener listener, String text, String imageUrl) {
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
                ShareHelper.getImageType(imageUrl));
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
