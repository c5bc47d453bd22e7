/*
 * Crops a Glide bitmap to a centered circle and outlines it with a ring in the given color. The
 * stroke width is converted from density-independent units to pixels once, in the constructor, and
 * is used both to size the crop and to place the ring.
 */
package app.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    private float strokeWidth;
    private Paint strokePaint;

    public CircleCropTransformation(Context context, int width, int color) {
        // Width is multiplied by the system display density; width 2 at density 3 gives a 6 pixel
        // ring.
        strokeWidth = width * Resources.getSystem().getDisplayMetrics().density;
        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    private Bitmap circleCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // The side is the shorter edge minus half the stroke, truncated: 300x200 with a 6 px
        // stroke gives 197, then x = 51 and y = 1 center the square.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - strokeWidth / 2f);

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);

        // Falls back to a fresh bitmap when the pool returns none.
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (strokePaint != null) {
            // The ring's radius is pulled in by half the stroke, so its outer edge meets the
            // bitmap edge instead of being clipped.
            canvas.drawCircle(r, r, r - strokeWidth / 2f, strokePaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
