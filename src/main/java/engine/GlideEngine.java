/*
 * Every caller of createGlideEngine shares one instance. Each method starts a Glide request tied
 * to the lifecycle of the given context, and Glide places the result into the target view when it
 * is ready. The variants differ only in cropping and in decoding the image as a still bitmap.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The gallery picker's image loader: thumbnails and previews are loaded with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created eagerly; the class has no fields, so one instance serves every caller.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The preview of one picture; long pictures are shown in imageView as well. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The callback may be null, so both calls to it are guarded.
        if (callback != null) {
            callback.onShowLoading();
        }
        // into returns once the request is started, so the hide call below runs right after this
        // start, not when the picture has loaded.
        Glide.with(context).load(url).into(imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes a single still frame, so an animated image shows as a static folder
        // cover.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the grid cell and cuts off whatever overflows it.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
