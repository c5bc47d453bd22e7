/*
 * Lets a caller give okdownload a DownloadListener3 and override only the callbacks it needs.
 * Every one of the eight overrides has an empty body, so any event a subclass does not override is
 * dropped.
 */
package download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

/**
 * A DownloadListener3 whose callbacks do nothing, so a caller overrides only those it needs.
 */
public class DownloadListenerAdapter extends DownloadListener3 {
    @Override
    protected void started(@NonNull DownloadTask task) {
    }

    @Override
    protected void completed(@NonNull DownloadTask task) {
    }

    @Override
    protected void canceled(@NonNull DownloadTask task) {
    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    @Override
    protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
    }

    @Override
    protected void warn(@NonNull DownloadTask task) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    /**
     * Reports how many blocks the download uses and the offset it resumes from, along with the
     * total length.
     */
    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    /**
     * Offsets are in bytes. A subclass that wants a percentage computes currentOffset * 100 /
     * totalLength itself: 512 of 2048 bytes is 25.
     */
    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
    }
}
