/*
 * Receives the QR code result requested by IslandQrcodeDialog: a non-empty URL is loaded into a
 * DrawableTarget, which takes the drawing and saving from there, and an error shows its message as
 * a toast.
 */
package com.seldetia.app.island.ui.dialog;

import android.app.Activity;

import toast.ToastUtils2;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.QrcodeEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.logic.ResultCallback;

import image.ImageLoader;

class QrcodeCallback implements ResultCallback<QrcodeEntity> {
    final Activity activity;
    final IslandQrcodeDialog dialog;
    final IslandEntity islandEntity;

    QrcodeCallback(IslandQrcodeDialog islandQrcodeDialog, Activity activity, IslandEntity islandEntity) {
        this.dialog = islandQrcodeDialog;
        this.activity = activity;
        this.islandEntity = islandEntity;
    }

    @Override
    public void onFinish(QrcodeEntity qrcodeEntity) {
        // When the URL is empty, nothing is loaded and the user sees no message.
        if (StringUtils.isNotEmpty(qrcodeEntity.url)) {
            // Passes itself so DrawableTarget can reach the dialog, activity and island.
            ImageLoader.loadDrawableCallback(this.activity, qrcodeEntity.url, new DrawableTarget(this));
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors only surface as a toast of the message. The numeric code is ignored.
        ToastUtils2.show(message);
    }
}
