/*
 * Blurs a Glide bitmap in three steps. It first draws the bitmap shrunk by the sampling factor
 * into a pooled bitmap, then blurs that copy with a RenderScript helper, and switches to a
 * software helper when RenderScript throws. A nonzero fill color is then drawn over the blurred
 * result as a flat layer. Radius, sampling and fill color are fixed at construction and feed both
 * the disk cache key and equals.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.seldetia.app.MyApplication;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    /**
     * Blur radius handed to both blur helpers; the constructor annotations mark 1 to 25 as its
     * range.
     */
    private final int radius;
    /**
     * Downscale divisor; it must not be zero, because transform divides the bitmap size by it with
     * integer division.
     */
    private final int sampling;
    /**
     * Color drawn over the blur; 0 means no overlay is drawn.
     */
    private int fillColor = 0;

    public BlurTransformation() {
        this(25, 1);
    }

    public BlurTransformation(@IntRange(from = 1, to = 25) int radius, int sampling) {
        this(radius, sampling, 0);
    }

    public BlurTransformation(@IntRange(from = 1, to = 25) int radius, int sampling, @ColorInt int fillColor) {
        this.radius = radius;
        this.sampling = sampling;
        this.fillColor = fillColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide matches cached results by this key, so it must change whenever radius, sampling or
        // fillColor changes.
        messageDigest.update(
                ("jp.wasabeef.glide.transformations.BlurTransformation.1" + radius + "," + sampling + "," + fillColor).getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division truncates: a 401x300 source with sampling 4 gives a 100x75 bitmap.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at 0,0 and land
        // exactly on the smaller bitmap; FILTER_BITMAP_FLAG smooths the shrink.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        try {
            bitmap = blur.RenderScriptBlur.blur(MyApplication.getAppContext(), bitmap, radius);
        } catch (RSRuntimeException e) {
            // RenderScript failed, fall back to the software blur
            bitmap = blur.SoftwareBlur.blur(bitmap, radius, true);
        }
        // applyFill is skipped when fillColor is 0, so no extra bitmaps are taken for a
        // transparent fill.
        return fillColor == 0 ? bitmap : applyFill(pool, bitmap);
    }

    /**
     * Copies source into a pooled bitmap and draws a solid fillColor layer over it with the
     * default source-over blending. The fill's alpha therefore decides how much of the blur shows
     * through, and an opaque fill covers it fully.
     */
    protected Bitmap applyFill(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                               @NonNull Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.setDensity(source.getDensity());

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);

        Bitmap fillBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        fillBitmap.eraseColor(fillColor);
        canvas.drawBitmap(fillBitmap, 0, 0, null);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling && other.fillColor == fillColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 737513610 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
