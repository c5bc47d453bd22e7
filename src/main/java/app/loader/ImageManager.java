/*
 * Loads an image from a Uri into an ImageView through Glide, using a small builder. getInstance
 * returns the one shared manager, with(context) starts a Request, and setDefaultImages and
 * setListener fill it in before load starts the Glide request. The listener is told the outcome,
 * and Glide still does its normal handling afterwards.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image into a view through Glide, with placeholder and error images and a listener
 * told of the outcome.
 */
public final class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private ImageManager() {
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public Request with(Context context) {
        return new Request(context);
    }

    /** Empties Glide's memory cache; call on the main thread. */
    public void clearCache() {
        Glide.get(com.seldetia.app.MyApplication.getAppContext()).clearMemory();
    }

    public static final class Request {
        private final Context context;
        /**
         * Both stay 0 until setDefaultImages sets them; load passes them to Glide unchanged.
         */
        private int placeholder;
        private int error;
        /**
         * The Glide callbacks read this field when the load ends, so null at that moment means
         * nobody is told.
         */
        private LoadListener listener;

        Request(Context context) {
            this.context = context;
        }

        public Request setDefaultImages(@DrawableRes int placeholder, @DrawableRes int error) {
            this.placeholder = placeholder;
            this.error = error;
            return this;
        }

        public Request setListener(LoadListener listener) {
            this.listener = listener;
            return this;
        }

        public void load(Uri uri, ImageView imageView) {
            Glide.with(context).load(uri).placeholder(placeholder).error(error)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            if (listener != null) listener.onFailure();
                            // Returning false lets Glide go on and show the error image in the
                            // view; true would stop that.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) listener.onSuccess();
                            // Returning false lets Glide put the drawable into the view as usual.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }
}
