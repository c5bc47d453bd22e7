/*
 * Blurs a Glide bitmap by drawing it shrunk by the sampling factor into a pooled bitmap and
 * running RenderScript's intrinsic blur on that copy in place. The RenderScript objects are
 * created on each call and released in the finally block, whether or not the blur succeeds. A
 * RenderScript failure is not caught here, so it propagates out of transform.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

@Deprecated
public class RenderScriptBlurTransformation extends BitmapTransformation {

    private static final String ID = "tb.a";

    private Context context;
    /**
     * Radius goes to ScriptIntrinsicBlur.setRadius, which accepts values above 0 up to 25;
     * sampling is the downscale divisor and must not be zero.
     */
    private int blurRadius, sampling;
    /**
     * When true, transform passes the blurred bitmap through applyFill to draw fillColor over it.
     */
    private boolean keepAlpha;
    private int fillColor;

    public RenderScriptBlurTransformation(Context context,
                                          @IntRange(from = 1, to = 25) int blurRadius,
                                          @IntRange(from = 1, to = 10) int sampling) {
        this.context = context;
        this.blurRadius = blurRadius;
        this.sampling = sampling;
        this.keepAlpha = false;
        this.fillColor = 0;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text joins ID, radius, sampling and the keepAlpha flag as 1 or 0; for example,
        // radius 10 with sampling 2 gives ID followed by _10_2_0.
        String key = String.format("%s_%d_%d_%d", ID, blurRadius, sampling, keepAlpha ? 1 : 0);
        messageDigest.update(key.getBytes());
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // The canvas scale maps the full-size draw onto the smaller bitmap; 800x600 with sampling
        // 2 is drawn into 400x300.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // The input allocation is backed by the downscaled bitmap and the output shares its
            // type, so copyTo can write the blur back into that same bitmap.
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 is four unsigned bytes per pixel, matching the ARGB_8888 bitmap taken from the
            // pool.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(blurRadius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                // Only rs is destroyed, so contexts used by other blurs stay alive.
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return keepAlpha ? applyFill(pool, bitmap) : bitmap;
    }

    /**
     * Copies source into a pooled bitmap, then draws a full-size bitmap of fillColor over it with
     * source-over blending, so fillColor's alpha decides how much of the blur shows.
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
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
