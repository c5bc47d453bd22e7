/*
 * Tints a Glide bitmap by copying it into a pooled bitmap and drawing a full-size layer of one
 * color resource over it. The resource id, not the resolved color, goes into the cache key, equals
 * and hashCode, so instances with the same id are treated as interchangeable.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.seldetia.app.MyApplication;

import java.security.MessageDigest;

public class ColorFilterTransformation extends BitmapTransformation {

    private static final String ID = "tb.d";

    /**
     * Color resource id; it is resolved through the application context each time transform runs,
     * not through the constructor's context.
     */
    private int colorRes;

    public ColorFilterTransformation(@NonNull Context context, @ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + colorRes).getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                               @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.setDensity(source.getDensity());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);

        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(ContextCompat.getColor(MyApplication.getAppContext(), colorRes));
        // Drawn with the default source-over blending, so the color's alpha sets the tint strength
        // and an opaque color hides the source.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ColorFilterTransformation && ((ColorFilterTransformation) obj).colorRes == colorRes;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + colorRes * 10;
    }
}
