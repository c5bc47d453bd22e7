package com.seldetia.app.ui.gallery.glide.progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import progress.ProgressListener;

/**
 * Keeps one progress listener per url. The OkHttp client of ProgressClientProvider reports the
 * bytes read for each url here; the listener is dropped once its download finishes.
 */
public final class ProgressManager {

    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    private ProgressManager() {
    }

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(url);
        }
    }

    /** totalBytes is -1 when the length is unknown; the percent then stays 0 until the end. */
    static void notifyProgress(String url, long bytesRead, long totalBytes, boolean isFinish) {
        ProgressListener listener = LISTENERS.get(url);
        if (listener == null) {
            return;
        }
        int percent = isFinish ? 100 : totalBytes > 0 ? (int) (bytesRead * 100 / totalBytes) : 0;
        listener.onProgress(url, isFinish, percent, bytesRead, totalBytes);
        if (isFinish) {
            LISTENERS.remove(url);
        }
    }
}
