/*
 * Contract for showing images in an ImageViewerPopupView. It resolves an image reference given as
 * any Object to a File, loads it into an ImageHolder with an optional ImageView snapshot, and
 * builds the View shown for each page position, given the popup, holder and a ProgressBar.
 */
package app.popup.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.ui.xpopup.core.ImageViewerPopupView;

import java.io.File;

import app.popup.view.ImageHolder;

/**
 * Description: 预览加载器接口
 */
public interface ImageLoader {
    File getImageFile(@NonNull Context context, @NonNull Object uri);

    void loadImage(@NonNull Object uri, @NonNull ImageHolder imageHolder, @Nullable ImageView snapshot);

    View createView(int position, @NonNull Object uri, @NonNull ImageViewerPopupView popupView, @NonNull ImageHolder imageHolder, @NonNull ProgressBar progressBar);
}
