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
     * Optional hook with a no-op default. Only onError(String) must be implemented.
     */
    public void onError(UploadParams<T> param, String errorString) {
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
