/*
 * Single callback taking the image viewer popup and an int position, for page changes.
 */
package app.popup.callback;

import androidx.annotation.NonNull;

import com.seldetia.app.ui.xpopup.core.ImageViewerPopupView;

/**
 * Description: ImageViewer事件监听
 */
public interface ImageViewerListener {
    void onPageChanged(@NonNull ImageViewerPopupView viewerPopupView,int postion);
}
