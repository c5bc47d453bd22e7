/*
 * Draws a Glide bitmap into a pooled bitmap with a vertical color gradient composed on top of it,
 * taking the two gradient ends from color resources. The key given to the constructor goes into
 * the disk cache key, with null turned into an empty string. hashCode is the same for every
 * instance.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;

import java.security.MessageDigest;

public class GradientOverlayTransformation extends BitmapTransformation {

    private static final String ID = "tb.e";

    private Context context;
    private String key;

    public GradientOverlayTransformation(@NonNull Context context, String key) {
        this.context = context;
        this.key = StringUtils.nullToEmpty(key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String keys = String.format("%s_%s", key, ID);
        // getBytes here uses the platform default charset, not Glide's Key.CHARSET; for key "a"
        // the digested text is "a_" followed by ID.
        messageDigest.update(keys.getBytes());
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This draws into a bitmap from the pool and returns it, so toTransform, which may be
        // immutable or shared, is left as it is.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Shader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The gradient spans 0 to outHeight, so when the bitmap is taller than outHeight its lower
        // rows take the end color through CLAMP.
        Shader gradient = new LinearGradient(0, 0, 0, outHeight,
                ContextCompat.getColor(context, R.color.gradient_overlay_start),
                ContextCompat.getColor(context, R.color.gradient_overlay_end),
                Shader.TileMode.CLAMP);
        // The bitmap shader is the destination and the gradient the source, so with SRC_OVER the
        // gradient's alpha decides how much of the image shows.
        Shader shader2 = new ComposeShader(shader, gradient, PorterDuff.Mode.SRC_OVER);

        Paint paint = new Paint();
        paint.setShader(shader2);
        canvas.drawRect(0, 0, toTransform.getWidth(), toTransform.getHeight(), paint);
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
