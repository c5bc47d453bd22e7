/*
 * Glide target for the QR code image: once the drawable is ready it goes into the dialog's badge
 * view, the dialog's card is saved through saveQrcodeImage, and the count view is made visible.
 */
package com.seldetia.app.island.ui.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

class DrawableTarget extends CustomTarget<Drawable> {
    final QrcodeCallback callback;

    DrawableTarget(QrcodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        // The drawable is set before saveQrcodeImage renders binding.avatarWrapper to a file.
        this.callback.dialog.binding.badge.setImageDrawable(drawable);
        this.callback.dialog.saveQrcodeImage(this.callback.activity, this.callback.islandEntity);
        this.callback.dialog.binding.count.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the badge view untouched when the load is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
