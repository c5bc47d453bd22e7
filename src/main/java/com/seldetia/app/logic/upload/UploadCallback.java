package com.seldetia.app.logic.upload;

import com.seldetia.app.logic.FileUploadLogic;

/**
 * Adapts UploadListener: raw byte counts are ignored, and progress arrives only through the
 * UploadParams overload after the percent is updated.
 */
public abstract class UploadCallback<T> implements FileUploadLogic.UploadListener {

    public abstract void onProgress(UploadParams<T> param);

    public abstract void onFinish(UploadParams<T> param);

    /**
     * The form MediaUploadLogic reports failures in; by default it passes them on to onError(String).
     */
    public void onError(UploadParams<T> param, String errorString) {
        onError(errorString);
    }

    @Override
    public abstract void onError(String errorString);

    /**
     * Final and empty so subclasses cannot receive raw byte progress.
     */
    @Override
    public final void onProgress(long completeSize, long totalSize) {
    }
}
