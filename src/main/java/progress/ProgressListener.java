package progress;

/**
 * Download progress of one url, as ProgressManager reports it; isFinish is true once all bytes
 * are read.
 */
public interface ProgressListener {
    void onProgress(String imageUrl, boolean isFinish, int percent, long bytesRead, long totalBytes);
}
