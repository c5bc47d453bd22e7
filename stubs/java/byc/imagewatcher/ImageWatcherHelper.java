// Stand-in for ImageWatcherHelper (github.com/iielse/ImageWatcher, package byc.imagewatcher; JitPack,
// not in the registry): puts one ImageWatcher over the activity's content and shows pictures in it.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int translucentStatus;
    private int errorImageRes;
    private int loadingRes;
    private final java.util.List<ImageWatcher.OnStateChangedListener> listeners = new java.util.ArrayList<>();

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of a translucent status bar, kept free at the top of the layer. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        translucentStatus = statusBarHeight;
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int resId) {
        errorImageRes = resId;
        return this;
    }

    /** Picture shown while a page loads; 0 for none. */
    public ImageWatcherHelper setLoadingRes(int resId) {
        loadingRes = resId;
        return this;
    }

    public ImageWatcherHelper addOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    public void show(List<Uri> urlList, int defPos) {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.loader = loader;
            watcher.errorImageRes = errorImageRes;
            watcher.listeners.addAll(listeners);
            watcher.setPadding(0, translucentStatus, 0, 0);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        watcher.show(urlList, defPos);
    }

    /** Shows urlList from the picture whose view in imageGroup is clicked (the first when absent). */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urlList) {
        int position = 0;
        for (int i = 0; imageGroup != null && i < imageGroup.size(); i++) {
            if (imageGroup.valueAt(i) == clicked) {
                position = imageGroup.keyAt(i);
                break;
            }
        }
        show(urlList, position);
    }

    public boolean isShowing() {
        return watcher != null && watcher.getVisibility() == View.VISIBLE;
    }
}
