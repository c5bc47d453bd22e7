/*
 * Draws a filled circle in fillColor centred in the view, then draws the icon scaled to iconWidth
 * by iconHeight and centred on top of it. Each of these can come from XML attributes, read once in
 * initAttributes. On each draw a VectorDrawable is drawn into a bitmap at its intrinsic size, with
 * an optional tint; any other icon must be a BitmapDrawable. Both the bitmap and its scaled copy
 * are created again on every draw.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.seldetia.app.R;

public class IconView extends View {

    public int fillColor = Color.argb(255, 0, 0, 0);
    /**
     * Pixel values: the defaults given to getDimensionPixelSize are used as pixels, not dp.
     */
    public int iconWidth = 66;
    public int iconHeight = 66;
    public Drawable icon = getResources().getDrawable(R.drawable.ic_add_a_photo_blue_32dp, null);
    /**
     * 0 means no tint.
     */
    public int tint = 0;

    Paint paint;
    Context context;

    public IconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs){
        paint = new Paint();
        paint.setAntiAlias(true);

        if ( null != attrs ) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconView);
            try {
                // Read with getInt, so fill_color is expected to be an integer colour value.
                fillColor = a.getInt(R.styleable.IconView_fill_color, fillColor);
                iconWidth = a.getDimensionPixelSize(R.styleable.IconView_icon_width, iconWidth);
                iconHeight = a.getDimensionPixelSize(R.styleable.IconView_icon_height, iconHeight);
                // keep the default icon when the attribute is not set
                if (a.hasValue(R.styleable.IconView_icon))
                    icon = a.getDrawable(R.styleable.IconView_icon);
                tint = a.getInt(R.styleable.IconView_tint, tint);
            } finally {
                if (null != a)
                    a.recycle();
            }
        }
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10f);

        // The radius is half the width, so the circle fills a square view; in a wider view it can
        // spill past the top and bottom.
        canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2, paint);

        Bitmap bitmap;

        if ( icon instanceof VectorDrawable ) {
            // mutate gives this drawable its own state, so the tint does not affect other users of
            // the same resource.
            if ( tint != 0)
                icon.mutate().setTint(tint);

            // Opaque black keeps the paint alpha at full, so the bitmap is drawn without fading.
            paint.setColor(0xff000000);
            bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas iconCanvas = new Canvas(bitmap);
            icon.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
            icon.draw(iconCanvas);
        } else
            bitmap=((BitmapDrawable)icon).getBitmap();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Scale factors that stretch the bitmap to exactly iconWidth by iconHeight. Example: a
        // 24x24 bitmap with 66x66 gives 2.75 on each axis.
        float scaleWidth = ((float)iconWidth) / width;
        float scaleHeight = ((float)iconHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Centres the scaled bitmap. Example: a 100x100 view with a 66x66 bitmap draws it at 17,
        // 17.
        canvas.drawBitmap(resizedBitmap, getWidth()/2 - resizedBitmap.getWidth()/2, getHeight()/2 - resizedBitmap.getHeight()/2, paint);

    }

}
