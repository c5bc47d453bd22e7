// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview; JCenter only, not in the registry): shows
// what lies behind it blurred, under an overlay colour. Before each frame it draws the window into a
// bitmap a quarter of its size, blurs that (two box-blur passes) and redraws itself when the result changed.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;

public class RealtimeBlurView extends View {
    private static final float DOWNSAMPLE = 4f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final int[] location = new int[2];
    private final int[] rootLocation = new int[2];
    private final int blurRadius;
    private int overlayColor = 0xAAFFFFFF;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int[] pixels;
    private int lastHash;
    private boolean capturing;
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (capture()) invalidate();
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blurRadius = Math.max(1, (int) (10 * context.getResources().getDisplayMetrics().density / DOWNSAMPLE));
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    /** Draws the window behind into the bitmap and blurs it; returns whether the picture changed. */
    private boolean capture() {
        int w = getWidth(), h = getHeight();
        if (!isShown() || w == 0 || h == 0) return false;
        int bw = Math.max(1, (int) (w / DOWNSAMPLE)), bh = Math.max(1, (int) (h / DOWNSAMPLE));
        // a new bitmap and canvas for each capture: a view kept past its window's life keeps no stale canvas
        bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        pixels = new int[bw * bh];
        View root = getRootView();
        getLocationInWindow(location);
        root.getLocationInWindow(rootLocation);
        bitmap.eraseColor(Color.TRANSPARENT);
        int saved = bitmapCanvas.save();
        bitmapCanvas.scale(bw / (float) w, bh / (float) h);
        bitmapCanvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        capturing = true;
        try {
            root.draw(bitmapCanvas);
        } finally {
            capturing = false;
            bitmapCanvas.restoreToCount(saved);
        }
        bitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
        for (int pass = 0; pass < 2; pass++) {
            int[] tmp = new int[pixels.length];
            blurLines(pixels, tmp, bw, bh, 1, bw);
            blurLines(tmp, pixels, bh, bw, bw, 1);
        }
        bitmap.setPixels(pixels, 0, bw, 0, 0, bw, bh);
        int hash = Arrays.hashCode(pixels);
        boolean changed = hash != lastHash;
        lastHash = hash;
        return changed;
    }

    /** Box-blurs `lines` lines of `len` pixels; pixel i of a line is at line * lineStride + i * step. */
    private void blurLines(int[] in, int[] out, int len, int lines, int step, int lineStride) {
        int r = blurRadius, div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = in[base + Math.max(0, Math.min(i, len - 1)) * step];
                a += c >>> 24;
                red += (c >> 16) & 255;
                g += (c >> 8) & 255;
                b += c & 255;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div);
                int gone = in[base + Math.max(i - r, 0) * step];
                int come = in[base + Math.min(i + r + 1, len - 1) * step];
                a += (come >>> 24) - (gone >>> 24);
                red += ((come >> 16) & 255) - ((gone >> 16) & 255);
                g += ((come >> 8) & 255) - ((gone >> 8) & 255);
                b += (come & 255) - (gone & 255);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the bitmap, this view leaves itself out.
        if (!capturing) super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, src, dst, paint);
        }
        canvas.drawColor(overlayColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        bitmap = null;
        super.onDetachedFromWindow();
    }
}
