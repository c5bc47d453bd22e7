// Stand-in for ImageWatcher (github.com/iielse/ImageWatcher, package byc.imagewatcher; JitPack, not in
// the registry): a full-screen black layer over the page that pages through pictures loaded by the
// app's Loader; a tap closes it. Only the members the app calls, without the zoom animations.
package byc.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    public static final int STATE_ENTER_DISPLAYING = 3;
    public static final int STATE_EXIT_HIDING = 4;

    /** Loads one picture for the watcher. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final List<Uri> uris = new ArrayList<>();
    final List<OnStateChangedListener> listeners = new ArrayList<>();
    Loader loader;
    int errorImageRes;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> hide());
                container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                loader.load(container.getContext(), uris.get(position), new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            image.setImageDrawable(errorDrawable);
                        } else if (errorImageRes != 0) {
                            image.setImageResource(errorImageRes);
                        }
                    }
                });
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Shows the pictures from position on. */
    public void show(List<Uri> list, int position) {
        uris.clear();
        uris.addAll(list);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(position, false);
        setVisibility(VISIBLE);
        for (OnStateChangedListener l : listeners) {
            // The library's ImageWatcher reports onStateChangeUpdate repeatedly during its enter
            // animation from the clicked view. This stub reports it once, with no clicked view and
            // an animated value of 1, followed at once by onStateChanged.
            l.onStateChangeUpdate(this, null, position, uris.get(position), 1f, STATE_ENTER_DISPLAYING);
            l.onStateChanged(this, position, uris.get(position), STATE_ENTER_DISPLAYING);
        }
    }

    /** Closes the layer; returns false when it was not showing. */
    public boolean hide() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        setVisibility(GONE);
        int position = pager.getCurrentItem();
        Uri uri = position < uris.size() ? uris.get(position) : null;
        for (OnStateChangedListener l : listeners) {
            // Hiding is also reported in a single step, with a value of 0 and no clicked view,
            // where the library animates the exit.
            l.onStateChangeUpdate(this, null, position, uri, 0f, STATE_EXIT_HIDING);
            l.onStateChanged(this, position, uri, STATE_EXIT_HIDING);
        }
        return true;
    }
}
