// Stand-in for ImageWatcherHelper (github.com/iielse/ImageWatcher, package byc.imagewatcher; JitPack,
// not in the registry): puts one ImageWatcher over the activity's content and shows pictures in it.
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private ImageWatcher watcher;
    private int translucentStatus;
    private int errorImageRes;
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

}
